/*
 * Shows an image downloaded from the URL in the "image" intent extra and lets the user save it to
 * the device gallery. onCreate sets up the views and starts GetDataTask. The task loads the image
 * on a background thread into the shared bitmap field, and onPostExecute then displays it. The
 * save handler dianji reads the same field, so a press before the download finishes, or after it
 * fails, only shows a toast.
 */
package com.obvetor.mttwo.iamgview;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.obvetor.mttwo.R;
import com.obvetor.mttwo.activity.MyBaseActivity;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class ShowWebImageActivity extends MyBaseActivity {
	private Button imageTextView = null;
	private String imagePath = null;
	private ZoomableImageView imageView = null;
	public Bitmap bitmap = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tuzhu_webview_show_webimage);
		// May be null when the extra is absent. In that case new URL throws a
		// MalformedURLException, the task catches it as an IOException, and bitmap stays null.
		imagePath = getIntent().getStringExtra("image");
		imageTextView = (Button) findViewById(R.id.button);
		imageTextView.setText("保存图片");
		imageView = (ZoomableImageView) findViewById(R.id.show_webimage_imageview);
		imageView
				.setOnImageTouchedListener(new OnImageTouchedListener() {
					@Override
					public void onImageTouched() {
						ZoomableImageView imageView = new ZoomableImageView(
								getApplicationContext());
						if (imageView.mImageTouchedListener == null)
							finish();
					}
				});
		new GetDataTask().execute();
	}
	public void dianji(View view){
		ContentResolver cr = getContentResolver();  
		// Returns early with a toast while bitmap is still null, either because the download is
		// still running or because it failed.
		if(bitmap==null){
			Toast.makeText(getApplicationContext(), "图片未加载成功", Toast.LENGTH_SHORT).show();
			return ;
		}
		try {
			// The image path becomes the gallery title, and the description is empty. A null
			// result means the gallery did not take it.
			String saved = MediaStore.Images.Media.insertImage(cr, bitmap, imagePath+"", "");
			Toast.makeText(getApplicationContext(), saved != null ? "图片已保存至相册" : "图片保存失败", Toast.LENGTH_LONG).show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * 加载网络图片
	 */
	public static Drawable loadImageFromUrl(String url) throws IOException {
		// getContent opens the connection and returns the response body. createFromStream decodes
		// it, and the stream is closed only after decoding has finished.
		URL imageUrl = new URL(url);
		InputStream in = (InputStream) imageUrl.getContent();
		Drawable drawable = Drawable.createFromStream(in, "src");
		in.close();
		return drawable;
	}

	@Override
	public void onClick(View v) {

	}

	/**
	 * Produces no result value. It hands the image over through the activity's bitmap field, which
	 * doInBackground writes and onPostExecute then reads on the UI thread.
	 */
	private class GetDataTask extends AsyncTask<Void, Void, String[]> {
		@Override
		protected String[] doInBackground(Void... params) {
			Bitmap dr = null;
			try {
				// null when the content is no image
				Drawable drawable = loadImageFromUrl(imagePath);
				if (drawable != null)
					dr = ((BitmapDrawable) drawable).getBitmap();
			} catch (IOException e) {
				e.printStackTrace();
			}
			// Assigned even after a failure, so a failed load leaves bitmap null and the save
			// handler shows its not-loaded toast.
			bitmap=dr;
			return null;
		}

		@Override
		protected void onPostExecute(String[] result) {
			// Skips a failed download, so the view keeps whatever the layout already shows.
			if (bitmap != null) {
				imageView.setImageBitmap(bitmap);
			}
			super.onPostExecute(result);
		}
	}

	@Override
	public void initView() {
		
	}

	@Override
	public void initData() {
		
	}
}
