/*
 * Process-wide holder whose single, lazily created instance carries a mutable bitmap list that
 * stays null until a caller assigns it.
 */
package com.obvetor.mttwo.instance;

import android.app.Activity;
import android.graphics.Bitmap;

import java.util.List;

public class Select_Pic_Instance {

	public static Select_Pic_Instance pic = null;
	public List<Bitmap> ImageList;
	public static Select_Pic_Instance getInstance(Activity content) {
		if (pic == null) {
			try {
				pic = new Select_Pic_Instance();
			} catch (Exception e) {
				return null;
			}
		}
		return pic;
	}

}
