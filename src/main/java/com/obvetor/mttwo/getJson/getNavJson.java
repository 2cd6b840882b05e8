package com.obvetor.mttwo.getJson;

import com.obvetor.mttwo.utils.FileUtils;

import java.io.File;

public class getNavJson {
	/**
	 * The text of dir + "MtTwo/nav.json" (dir ends with "/"), or null when it cannot be read.
	 */
	public static String show(String dir) {
		try {
			return FileUtils.readTxtFile(new File(dir + "MtTwo/nav.json"));
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
