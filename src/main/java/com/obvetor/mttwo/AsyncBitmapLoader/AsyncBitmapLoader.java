/*
 * Keeps a string-keyed bitmap cache and a callback type for handing a loaded bitmap to an
 * ImageView.
 */
package com.obvetor.mttwo.AsyncBitmapLoader;

import android.graphics.Bitmap;
import android.widget.ImageView;

import java.lang.ref.SoftReference;
import java.util.HashMap;

public class AsyncBitmapLoader {
	/**
	 * Soft references let the garbage collector free cached bitmaps under memory pressure.
	 */
	private HashMap<String, SoftReference<Bitmap>> imageCache = null;

	public AsyncBitmapLoader() {
		imageCache = new HashMap<String, SoftReference<Bitmap>>();
	}

	public interface ImageCallBack
	{
		void imageLoad(ImageView imageView,Bitmap bitmap);
	}
}
