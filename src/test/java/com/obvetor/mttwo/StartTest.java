/*
 * Starts the splash with no active network, checks that each of four data files under files/MtTwo
 * exists and is non-empty, then opens the main screen and checks two menu labels in its view
 * pager.
 */
package com.obvetor.mttwo;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;

import com.obvetor.mttwo.activity.MainActivity;
import com.obvetor.mttwo.activity.TuZhuMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void startsOfflineCopiesTheBundledFilesAndShowsTheMenu() {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		Robolectric.buildActivity(MainActivity.class).setup();
		for (String name : new String[] {"nav.json", "cards.sqlite", "client_json.txt", "strongest_card.txt"}) {
			// File.length is 0 for a missing file as well as an empty one, so this rules out both.
			assertTrue(name, new File(app.getFilesDir(), "MtTwo/" + name).length() > 0);
		}
		TuZhuMainActivity main = AppRunner.open(TuZhuMainActivity.class);
		String text = AppRunner.text(main.findViewById(R.id.mianactivity_viewpager));
		assertTrue(text, text.contains("英雄图鉴") && text.contains("智能组队"));
	}
}
