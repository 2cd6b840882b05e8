/*
 * Reads strongest_card.txt from the app's files directory on the first call, parses its JSON array
 * into a list of StrongHero_model with Gson, and keeps the list in a static field for later calls.
 */
package com.obvetor.mttwo.instance;

import android.app.Activity;

import com.obvetor.mttwo.nav.bean.StrongHero_model;
import com.obvetor.mttwo.utils.FileUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.List;

public class StrongHero_Dao_Instance {

	public static List<StrongHero_model> strongHero_model_list = null;

	public static List<StrongHero_model> getInstance(Activity content) {
		if (strongHero_model_list == null) {
			try {
				String str = FileUtils.readTxtFile(new File(content
						.getFilesDir() + "/MtTwo/strongest_card.txt"));
				Gson gson = new Gson();
				// The anonymous TypeToken subclass keeps the List element type, which type erasure
				// would lose with a plain List.class.
				strongHero_model_list = gson.fromJson(
						str,
						new TypeToken<List<StrongHero_model>>() {
						}.getType());
			} catch (Exception e) {
				System.out.println(e.getMessage());
				// On failure the message is printed and null is returned without caching, so the
				// next call reads the file again.
				return null;
			}
		}
		return strongHero_model_list;

	}
}
