package com.obvetor.mttwo;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.obvetor.mttwo.activity.MainActivity;
import com.obvetor.mttwo.activity.TuZhuMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Runs the app on demand (not a test): starts the API stand-in, launches MainActivity, waits for the
 * splash to hand over, prints the visible text of the screen it reaches and writes target/screen.png.
 * -Dactivity=com.obvetor.mttwo.activity.SomeActivity then opens that screen instead.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Launch {
	@Test
	public void run() throws Exception {
		AppRunner.server();
		String name = System.getProperty("activity", "");
		Robolectric.buildActivity(MainActivity.class).setup();
		Activity screen = AppRunner.open(TuZhuMainActivity.class);
		if (!name.isEmpty()) {
			screen = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class)).setup().get();
		}
		AppRunner.settle();
		View root = screen.getWindow().getDecorView();
		System.out.println("== " + screen.getClass().getSimpleName() + " ==\n" + AppRunner.text(root));
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
