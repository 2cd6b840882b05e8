package com.obvetor.mttwo.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * A Toast with the given text and duration (Toast.LENGTH_SHORT or LENGTH_LONG).
 */
public class CustomToast {
	private Toast mToast;

	public CustomToast(Context context, String text, int duration) {
		mToast = Toast.makeText(context, text, duration);
	}

	public void show() {
		mToast.show();
	}
}
