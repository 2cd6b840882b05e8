package com.obvetor.mttwo.utils;

import com.obvetor.mttwo.getJson.return_byte;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {

	/** Renames from over to, replacing a file already there. */
	public static void movefile(String from, String to) {
		new File(from).renameTo(new File(to));
	}

	/** Writes content as UTF-8 to path, replacing what was there. */
	public static void contentToTxt(String path, String content) {
		try {
			OutputStream out = new FileOutputStream(path);
			try {
				out.write(content.getBytes("utf-8"));
			} finally {
				out.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/** The whole file as UTF-8 text. */
	public static String readTxtFile(File file) throws Exception {
		InputStream in = new FileInputStream(file);
		try {
			return return_byte.getCode(in);
		} finally {
			in.close();
		}
	}
}
