/*
 * Robolectric tests of the screens that read the stub server: guild dungeon, recommended lineups
 * and news, each opened by its key on the first menu page. Each test resets the server, starts the
 * app through main(), opens a screen with tap() and checks views, WebView loads and started
 * Intents. Failure cases point the system property stub.data at a missing or temporary folder and
 * restore it in a finally block, so later tests read the usual data. Offline cases clear the
 * active network instead.
 */
package com.obvetor.mttwo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.obvetor.mttwo.activity.MainActivity;
import com.obvetor.mttwo.activity.TuZhuAdvisoryStrategyActivity;
import com.obvetor.mttwo.activity.TuZhuMainActivity;
import com.obvetor.mttwo.activity.TuzhuOptimumGroupActivity;
import com.obvetor.mttwo.activity.TuzhuUnionFbActivity;
import com.obvetor.mttwo.activity.WebviewActivity;
import com.obvetor.mttwo.nav.bean.MenuList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

/** The guild dungeon, recommended lineups and news screens, reached from the main menu. */
@RunWith(RobolectricTestRunner.class)
public class ServerScreensTest {
	/**
	 * Lineup pages live in this folder: links inside it load in place, and links outside it are
	 * sent to other screens.
	 */
	private static final String GROUP = "http://other-guide.example/group/";

	@Before
	public void start() {
		// Calls AppRunner.server() and resets stub.ApiServer, so each test starts from the same
		// server data.
		AppRunner.server();
		stub.ApiServer.reset();
	}

	/** Starts the app and waits on its main screen until the splash's downloads are done. */
	private static TuZhuMainActivity main() {
		Robolectric.buildActivity(MainActivity.class).setup();
		TuZhuMainActivity main = AppRunner.open(TuZhuMainActivity.class);
		AppRunner.settle();
		return main;
	}

	/** Taps the first menu page's module with the key and opens the screen it starts. */
	private static <T extends Activity> T tap(TuZhuMainActivity main, String key, Class<T> cls) {
		// Page 0 is found by its tag; its items are MenuList entries, matched by key.
		AdapterView<?> grid = (AdapterView<?>) main.findViewById(R.id.mianactivity_viewpager).findViewWithTag(0);
		// Every entry with a matching key is clicked. AppRunner.open then returns the screen of
		// type cls that was started.
		for (int i = 0; i < grid.getCount(); i++) {
			if (key.equals(((MenuList) grid.getItemAtPosition(i)).getKey())) {
				grid.performItemClick(grid.getChildAt(i), i, i);
			}
		}
		return AppRunner.open(cls);
	}

	private static void offline() {
		Context app = RuntimeEnvironment.getApplication();
		// The app then sees no connection for the rest of the test.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
	}

	/**
	 * Consumes the next Intent and joins its short class name to the named extra. For example, a
	 * hero tap gives ".activity.TuzhuHeroDetailsActivity 26".
	 */
	private static String extra(String name) {
		Intent i = AppRunner.nextStarted();
		return i.getComponent().getShortClassName() + " " + i.getExtras().get(name);
	}

	@Test
	public void guildDungeonShowsChaptersPassesAndTeams() {
		TuzhuUnionFbActivity fb = tap(main(), "tdfb", TuzhuUnionFbActivity.class);
		ViewGroup rows = fb.findViewById(R.id.union_fb_title_layout);
		assertTrue(AppRunner.until(() -> rows.getChildCount() == 2));
		ViewGroup chapters = (ViewGroup) ((ViewGroup) rows.getChildAt(0)).getChildAt(0);
		ViewGroup passes = (ViewGroup) ((ViewGroup) rows.getChildAt(1)).getChildAt(0);
		TextView description = fb.findViewById(R.id.tv_description);
		ImageView icon = fb.findViewById(R.id.iv_union_fb_icon);
		ListView teams = fb.findViewById(R.id.lv_union_fb_list);
		assertEquals("第一章 迷雾森林\n第二章 熔岩山谷\n", AppRunner.text(chapters));
		assertEquals("林间小径\n森林之心\n古树营地\n", AppRunner.text(passes));
		assertEquals("前排双坦，祭司护盾保平安。", description.getText().toString());
		// The second pass of chapter one has two teams, and each row's grid opens details for its
		// own heroes.
		passes.getChildAt(1).performClick();
		assertEquals("敏捷输出快速击杀首领。", description.getText().toString());
		assertEquals(2, teams.getCount());
		// each team row shows its own heroes
		GridView second = teams.getAdapter().getView(1, null, teams).findViewById(R.id.gv_hero_list);
		second.getAdapter().getView(0, null, second).findViewById(R.id.iv_hero_icon).performClick();
		assertEquals(".activity.TuzhuHeroDetailsActivity 26", extra("cardId"));
		// the second chapter has two passes: the third slot is hidden
		chapters.getChildAt(1).performClick();
		assertEquals("熔岩入口\n火山之巅\n", AppRunner.text(passes));
		assertEquals("熔岩巨人站场，治疗续航。", description.getText().toString());
		// The icon and the team rows appear only after loading, so both are waited for together.
		assertTrue(AppRunner.until(() -> icon.getDrawable() != null && teams.getChildCount() == 1));
		View row = teams.getChildAt(0);
		assertTrue(AppRunner.text(row).contains("岩心\n三区\n晨星公会\n"));
		((ViewGroup) row.findViewById(R.id.gv_hero_list)).getChildAt(0).findViewById(R.id.iv_hero_icon).performClick();
		assertEquals(".activity.TuzhuHeroDetailsActivity 23", extra("cardId"));
		// The screenshot opens ShowWebImageActivity with the image URL.
		row.findViewById(R.id.iv_screenshot_image).performClick();
		assertEquals(".iamgview.ShowWebImageActivity http://game.example/images/guild_shot_4.png", extra("image"));
		// a pass without teams clears the icon and the description
		passes.getChildAt(1).performClick();
		assertEquals("", description.getText().toString());
		assertNull(icon.getBackground());
		// The icon keeps a BitmapDrawable whose bitmap is null, rather than having no drawable.
		assertNull(((BitmapDrawable) icon.getDrawable()).getBitmap());
		assertEquals(0, teams.getCount());
	}

	@Test
	public void lineupsLoadTheFirstTeamAndATappedLabelsPage() {
		TuzhuOptimumGroupActivity group = tap(main(), "zrtj", TuzhuOptimumGroupActivity.class);
		WebView web = group.findViewById(R.id.wv_optimum_group_web_view);
		// The first label's page, tuitu.htm, loads on opening.
		assertTrue(AppRunner.until(() -> (GROUP + "tuitu.htm").equals(shadowOf(web).getLastLoadedUrl())));
		ViewGroup labels = group.findViewById(R.id.optimal_radioGroup);
		// The group holds the 筛选： prefix and then one label per lineup from the server.
		assertEquals("筛选：\n推图阵容\n竞技场阵容\n团队副本阵容\n", AppRunner.text(labels));
		// The view with id 3 is 团队副本阵容. Tapping it loads fuben.htm and colours the label
		// 0xfff5af05.
		labels.findViewById(3).performClick();
		assertTrue(AppRunner.until(() -> (GROUP + "fuben.htm").equals(shadowOf(web).getLastLoadedUrl())));
		assertEquals(0xfff5af05, ((TextView) labels.findViewById(3)).getCurrentTextColor());
	}

	@Test
	public void lineupLinksFollowTheRules() {
		TuzhuOptimumGroupActivity group = tap(main(), "zrtj", TuzhuOptimumGroupActivity.class);
		WebView web = group.findViewById(R.id.wv_optimum_group_web_view);
		assertTrue(AppRunner.until(() -> (GROUP + "tuitu.htm").equals(shadowOf(web).getLastLoadedUrl())));
		// shouldOverrideUrlLoading returns true when the app handles a url itself and false when
		// the WebView loads it.
		WebViewClient client = shadowOf(web).getWebViewClient();
		// a page in the same folder loads in place; a card link is kept on the page
		assertFalse(client.shouldOverrideUrlLoading(web, GROUP + "jingji.htm"));
		// A true result with no started Intent means the card link is dropped.
		assertTrue(client.shouldOverrideUrlLoading(web, "http://game.example/hero.htm?card=12"));
		assertNull(AppRunner.nextStarted());
		// A .png inside the folder opens in ShowWebImageActivity.
		client.shouldOverrideUrlLoading(web, GROUP + "map.png");
		assertEquals(".iamgview.ShowWebImageActivity " + GROUP + "map.png", extra("image"));
		// A guide.example news page is opened in its m_ form, so 1003.htm becomes m_1003.htm. The
		// title is empty and isfrist is "yes", which gives the double space.
		client.shouldOverrideUrlLoading(web, "http://guide.example/news/1003.htm");
		Intent i = AppRunner.nextStarted();
		assertEquals(WebviewActivity.class.getName(), i.getComponent().getClassName());
		assertEquals("http://guide.example/news/m_1003.htm  yes",
				i.getStringExtra("url") + " " + i.getStringExtra("title") + " " + i.getStringExtra("isfrist"));
		// An m2_ page is rewritten to m_ as well: m2_1002.htm becomes m_1002.htm.
		client.shouldOverrideUrlLoading(web, "http://guide.example/news/m2_1002.htm");
		assertEquals(".activity.WebviewActivity http://guide.example/news/m_1002.htm", extra("url"));
		// other-guide pages outside the folder open unchanged in WebviewActivity
		client.shouldOverrideUrlLoading(web, "http://other-guide.example/news/1001.htm");
		assertEquals(".activity.WebviewActivity http://other-guide.example/news/1001.htm", extra("url"));
	}

	@Test
	public void serverScreensShowNetworkErrorWhenTheServerFails() {
		TuZhuMainActivity main = main();
		// The value is kept so the finally block can restore it.
		String data = System.getProperty("stub.data");
		// the server answers nothing while its data files are missing
		System.setProperty("stub.data", "missing");
		try {
			for (Class<? extends Activity> cls : new Class[] {TuzhuUnionFbActivity.class, TuzhuOptimumGroupActivity.class}) {
				// Reset each time, so the toast checked comes from this screen and not the one
				// before.
				ShadowToast.reset();
				Activity screen = tap(main, cls == TuzhuUnionFbActivity.class ? "tdfb" : "zrtj", cls);
				assertTrue(AppRunner.until(() -> "网络异常".equals(ShadowToast.getTextOfLatestToast())));
				// Each screen has its own progress bar, and it must be hidden after the failure.
				assertEquals(View.GONE, screen.findViewById(cls == TuzhuUnionFbActivity.class ? R.id.pb_myprogressBar : R.id.progressBar2).getVisibility());
			}
		} finally {
			System.setProperty("stub.data", data);
		}
	}

	@Test
	public void serverScreensBearEmptyLists() throws Exception {
		TuZhuMainActivity main = main();
		// The value is kept so the finally block can restore it.
		String data = System.getProperty("stub.data");
		// the server's data: no lineups; a chapter without passes, one with none yet, one with a pass
		Path dir = Files.createDirectories(Files.createTempDirectory("stub").resolve("data"));
		Files.write(dir.resolve("strongest_group.json"), "[]".getBytes());
		Files.write(dir.resolve("guild_group.json"), ("[{\"chapter\": \"第一章\"}, {\"chapter\": \"第二章\", \"pass\": []},"
				+ " {\"chapter\": \"第三章\", \"pass\": [{\"name\": \"入口\"}]}]").getBytes(StandardCharsets.UTF_8));
		// The property names the folder that contains data, not data itself.
		System.setProperty("stub.data", dir.getParent().toString());
		try {
			TuzhuOptimumGroupActivity group = tap(main, "zrtj", TuzhuOptimumGroupActivity.class);
			// The progress bar going away marks the empty lineup load as finished.
			assertTrue(AppRunner.until(() -> group.findViewById(R.id.progressBar2).getVisibility() == View.GONE));
			// With no lineups, only the prefix is left.
			assertEquals("筛选：\n", AppRunner.text(group.findViewById(R.id.optimal_radioGroup)));
			ViewGroup rows = tap(main, "tdfb", TuzhuUnionFbActivity.class).findViewById(R.id.union_fb_title_layout);
			assertTrue(AppRunner.until(() -> rows.getChildCount() == 2));
			ViewGroup chapters = (ViewGroup) ((ViewGroup) rows.getChildAt(0)).getChildAt(0);
			// A chapter with an empty pass list leaves the pass row blank. The chapter that has no
			// pass key, shown first on opening, must not stop the two rows from being built.
			chapters.getChildAt(1).performClick();
			assertEquals("", AppRunner.text(rows.getChildAt(1)));
			chapters.getChildAt(2).performClick();
			assertEquals("入口\n", AppRunner.text(rows.getChildAt(1)));
		} finally {
			System.setProperty("stub.data", data);
		}
	}

	@Test
	public void serverScreensPromptForTheNetworkWhenOffline() {
		TuZhuMainActivity main = main();
		offline();
		for (Class<? extends Activity> cls : new Class[] {TuzhuUnionFbActivity.class, TuzhuOptimumGroupActivity.class}) {
			Activity screen = tap(main, cls == TuzhuUnionFbActivity.class ? "tdfb" : "zrtj", cls);
			// The latest dialog is this screen's prompt, shown in place of a load.
			Dialog prompt = ShadowDialog.getLatestDialog();
			assertTrue(prompt.isShowing() && AppRunner.text(prompt.getWindow().getDecorView()).contains("当前没有可用的网络"));
			assertEquals(View.GONE, screen.findViewById(cls == TuzhuUnionFbActivity.class ? R.id.pb_myprogressBar : R.id.progressBar2).getVisibility());
			// Dismissed so the next screen's prompt is the one found next.
			prompt.dismiss();
		}
	}

	@Test
	public void newsListsTheNavArticlesAndOpensOne() throws Exception {
		// The File is built before main() so the wait below can poll it as soon as the update
		// runs.
		File nav = new File(RuntimeEnvironment.getApplication().getFilesDir(), "MtTwo/nav.json");
		TuZhuMainActivity main = main();
		// the menu update has replaced nav.json by the server's, which adds a fifth article
		assertTrue(AppRunner.until(() -> read(nav).contains("本周活动安排")));
		ListView list = tap(main, "zxgl", TuZhuAdvisoryStrategyActivity.class).findViewById(R.id.advisory_list);
		AppRunner.settle();
		// The list shows the updated nav's five articles in order. Tapping the fifth sends its
		// title and url to WebviewActivity.
		assertEquals("新手入门：从第一章开始\n装备进阶与材料获取\n前中后排的阵容搭配\n精英关卡掉落一览\n本周活动安排\n", AppRunner.text(list));
		list.performItemClick(list.getChildAt(4), 4, 4);
		Intent i = AppRunner.nextStarted();
		assertEquals(WebviewActivity.class.getName(), i.getComponent().getClassName());
		assertEquals("本周活动安排 http://game.example/news/calendar.htm", i.getStringExtra("title") + " " + i.getStringExtra("url"));
	}

	/**
	 * Returns "" for any read error, so polling for text stays false until the file is written.
	 */
	private static String read(File f) {
		try {
			return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
		} catch (Exception e) {
			return "";
		}
	}
}
