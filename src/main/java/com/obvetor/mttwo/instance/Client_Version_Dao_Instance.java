/*
 * Loads the client version model from client_json.txt in the app's files directory the first time
 * it is asked for, parses it with Gson and caches it in a static field for later calls.
 */
package com.obvetor.mttwo.instance;

import android.app.Activity;

import com.obvetor.mttwo.bean.Client_Version_model;
import com.obvetor.mttwo.utils.FileUtils;
import com.google.gson.Gson;

import java.io.File;

public class Client_Version_Dao_Instance {
	public static Client_Version_model client_Version_Dao_in = null;

	public static Client_Version_model getInstance(Activity content) {
		if (client_Version_Dao_in == null) {
			
			try {
				String str = FileUtils.readTxtFile(new File(content.getFilesDir	() + "/MtTwo/client_json.txt"
						)); 
						Gson gson = new Gson();
						client_Version_Dao_in = gson.fromJson(str, Client_Version_model.class);
			} catch (Exception e) {
				// A read or parse failure returns null without caching anything, so the next call
				// tries the file again.
				return null;
			}
		}
		return client_Version_Dao_in;

	}
}
