/*
 * Robolectric tests of the main screen: the paged menu grid and its dots, the notice list and
 * banner, the offline dialog and the about screen. Each test starts from a reset stub server and
 * opens TuZhuMainActivity through main(). It then taps views and checks each Intent that follows
 * through started(). The helpers find grid pages by tag, tap cells by position and read the
 * resource id a drawable was built from. TuzhuUpRecommendEditActivity.ids is static state that one
 * test sets, so tearDown clears it after every test.
 */
package com.obvetor.mttwo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.obvetor.mttwo.activity.AboutActivity;
import com.obvetor.mttwo.activity.CommentActivity;
import com.obvetor.mttwo.activity.MainActivity;
import com.obvetor.mttwo.activity.MycollectWebView;
import com.obvetor.mttwo.activity.TuZhuAdvisoryStrategyActivity;
import com.obvetor.mttwo.activity.TuZhuMainActivity;
import com.obvetor.mttwo.activity.TuzhuHeroActivity;
import com.obvetor.mttwo.activity.TuzhuOptimumGroupActivity;
import com.obvetor.mttwo.activity.TuzhuStrongHeroActivity;
import com.obvetor.mttwo.activity.TuzhuUnionFbActivity;
import com.obvetor.mttwo.activity.TuzhuUpRecommendEditActivity;
import com.obvetor.mttwo.activity.TuzhuUpRecommendResultActivity;
import com.obvetor.mttwo.activity.WebviewActivity;
import com.obvetor.mttwo.activity.Yi_Jian_Sumbit;
import com.obvetor.mttwo.adpter.AboutAppAdapter;
import com.obvetor.mttwo.bean.Mian_Activity_list_model;
import com.obvetor.mttwo.bean.TeamCardsPost;
import com.obvetor.mttwo.utils.SharePrefUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
	@Before
	public void setUp() {
		// Calls AppRunner.server() and then resets stub.ApiServer, so each test begins from the
		// same server data.
		AppRunner.server();
		stub.ApiServer.reset();
	}

	@After
	public void tearDown() {
		// smartTeamOpensTheResultWithChosenOrSavedHeroes sets this static field. If it stayed set,
		// a tap on cell 5 in a later test could open the result screen instead of the edit screen.
		TuzhuUpRecommendEditActivity.ids = null;
	}

	@Test
	public void menuGridPagesDotsAndTaps() {
		TuZhuMainActivity main = main();
		ViewPager pager = (ViewPager) main.findViewById(R.id.mianactivity_viewpager);
		ViewGroup dots = (ViewGroup) main.findViewById(R.id.main_menu_dian);
		// There is one dot per grid page, so both counts must be two for sixteen menu entries at
		// eight cells per page.
		assertEquals(2, pager.getAdapter().getCount());
		assertEquals(2, dots.getChildCount());
		GridView page0 = page(pager, 0), page1 = page(pager, 1);
		assertEquals(8, page0.getAdapter().getCount());
		assertEquals(8, page1.getAdapter().getCount());
		// Cell 0 has a bundled drawable and is checked at once, while cell 6 gets its icon from a
		// URL and has to be waited for.
		assertEquals(R.drawable.yingxiongtujing, resId(icon(page0, 0).getDrawable()));
		assertTrue(AppRunner.until(() -> icon(page0, 6).getDrawable() != null)); // blh: icon URL
		assertDots(dots, R.drawable.main_menu_checked_bar, R.drawable.main_menu_not_checked_bar);
		// Moving to page 1 must move the checked bar from the first dot to the second one.
		pager.setCurrentItem(1);
		AppRunner.settle();
		assertDots(dots, R.drawable.main_menu_not_checked_bar, R.drawable.main_menu_checked_bar);

		// The first seven cells of page 0 each start their own screen, in this order. Each
		// started() call consumes one Intent, so the order must match the cells.
		Class<?>[] targets = {TuzhuHeroActivity.class, TuzhuStrongHeroActivity.class,
				TuZhuAdvisoryStrategyActivity.class, TuzhuUnionFbActivity.class, TuzhuOptimumGroupActivity.class,
				TuzhuUpRecommendEditActivity.class, CommentActivity.class};
		for (int i = 0; i < targets.length; i++) {
			tap(page0, i);
			started(targets[i]);
		}
		tap(page1, 1);
		// This link entry passes the menu's title, url and tag "1" to WebviewActivity. The banner
		// below uses tag "2" for the same url.
		Intent link = started(WebviewActivity.class);
		assertEquals("活动日历", link.getStringExtra("title"));
		assertEquals("http://game.example/news/calendar.htm", link.getStringExtra("url"));
		assertEquals("1", link.getStringExtra("tag"));
		tap(page1, 0); // nav.json padding
		tap(page1, 7); // padding added for the page
		// Neither padding cell starts anything, so no Intent is left waiting.
		assertNull(AppRunner.nextStarted());
	}

	@Test
	public void aThirdMenuPageOpensItsEntries() throws Exception {
		// nav.json exists only after the splash's menu update has written it. read() returns an
		// empty string until then, so the wait below just stays false.
		File nav = new File(main().getFilesDir(), "MtTwo/nav.json");
		assertTrue(AppRunner.until(() -> read(nav).contains("本周活动安排"))); // the menu update is done
		// After the update, the menu has ten entries. Six copies of entry 8 and one of entry 7
		// bring it to seventeen, so at eight per page a third page holds a single cell.
		JsonObject o = JsonParser.parseString(read(nav)).getAsJsonObject();
		JsonArray menu = o.getAsJsonArray("MenuList");
		for (int i = 0; i < 6; i++) {
			menu.add(menu.get(8)); // padding
		}
		menu.add(menu.get(7)); // 新手指南, the 17th entry
		Files.write(nav.toPath(), o.toString().getBytes(StandardCharsets.UTF_8));
		// A new activity is built so the menu is read again from the rewritten file.
		ViewPager pager = (ViewPager) Robolectric.buildActivity(TuZhuMainActivity.class).setup().get()
				.findViewById(R.id.mianactivity_viewpager);
		assertEquals(3, pager.getAdapter().getCount());
		pager.setCurrentItem(2);
		AppRunner.settle();
		// Cell 0 of page 2 is the seventeenth entry, the copied 新手指南, which opens guide.htm.
		tap(page(pager, 2), 0);
		assertEquals("http://game.example/news/guide.htm", started(WebviewActivity.class).getStringExtra("url"));
	}

	@Test
	public void smartTeamOpensTheResultWithChosenOrSavedHeroes() {
		TuZhuMainActivity main = main();
		GridView page0 = page((ViewPager) main.findViewById(R.id.mianactivity_viewpager), 0);
		TeamCardsPost hero = new TeamCardsPost();
		hero.setId(1);
		TuzhuUpRecommendEditActivity.ids = new ArrayList<TeamCardsPost>(Arrays.asList(hero));
		tap(page0, 5);
		started(TuzhuUpRecommendResultActivity.class);
		// This is cleared so the second tap can only rely on the saved preference.
		TuzhuUpRecommendEditActivity.ids = null;
		SharePrefUtil.saveString(main, "ids", "[{\"id\":1}]");
		tap(page0, 5);
		started(TuzhuUpRecommendResultActivity.class);
	}

	@Test
	public void noticesFromTheNotelistAndTheBanner() {
		TuZhuMainActivity main = main();
		ListView list = (ListView) main.findViewById(R.id.tz_main_activity_list);
		// The adapter is checked only for being set, which marks the notice list as loaded.
		assertTrue("notelist over https", AppRunner.until(() -> list.getAdapter() != null));
		String[] titles = {"版本更新公告", "服务器维护通知", "精英关卡掉落调整", "公会活动开启"};
		// Each notice has its own background icon, in the same order as the titles.
		int[] icons = {R.drawable.activity_mian_imag_gonggao, R.drawable.activity_mian_imag_huodong,
				R.drawable.activity_mian_imag_tiuxin, R.drawable.activity_mian_imag_oem};
		assertEquals(4, list.getAdapter().getCount());
		for (int i = 0; i < 4; i++) {
			View row = list.getAdapter().getView(i, null, list);
			assertEquals(titles[i], ((TextView) row.findViewById(R.id.main_activity_listview_item_text)).getText());
			assertEquals(icons[i], resId(row.findViewById(R.id.main_activity_listview_item_image).getBackground()));
		}
		// Notice 0 opens its page directly. Notice 1 shows an AlertDialog with its title and HTML
		// body instead.
		list.performItemClick(null, 0, 0);
		assertEquals("http://game.example/news/1001.htm", started(WebviewActivity.class).getStringExtra("url"));

		list.performItemClick(null, 1, 1);
		AppRunner.settle();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof AlertDialog && dialog.isShowing());
		assertEquals("服务器维护通知", ((TextView) dialog.findViewById(R.id.tuzhu_activity_dialig_text)).getText());
		WebView web = (WebView) dialog.findViewById(R.id.tuzhu_activity_dialig_web);
		assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("停服维护"));
		// A link tapped inside the dialog's WebView is sent on to WebviewActivity with that url.
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://game.example/news/1002.htm");
		assertEquals("http://game.example/news/1002.htm", started(WebviewActivity.class).getStringExtra("url"));
		dialog.dismiss();

		// A click on row 1's holder view removes that notice. The count drops from four to three,
		// and 精英关卡掉落调整 moves up to position 1.
		list.getAdapter().getView(1, null, list).findViewById(R.id.holder).performClick();
		assertEquals(3, list.getAdapter().getCount());
		assertEquals("精英关卡掉落调整", ((Mian_Activity_list_model) list.getAdapter().getItem(1)).getTitle());

		ImageView banner = (ImageView) main.findViewById(R.id.activity_mian_activity_image);
		// The banner loads on its own; once it is drawn, its border is shown and a tap opens the
		// calendar page with tag "2".
		assertTrue("banner", AppRunner.until(() -> banner.getDrawable() != null));
		assertTrue(main.findViewById(R.id.main_top_img_border).isShown());
		banner.performClick();
		Intent ad = started(WebviewActivity.class);
		assertEquals("http://game.example/news/calendar.htm", ad.getStringExtra("url"));
		assertEquals("2", ad.getStringExtra("tag"));
	}

	@Test
	public void offlineDialogOffersTheSettings() {
		Context app = RuntimeEnvironment.getApplication();
		// With no active network, starting the app shows a dialog. Button 1 sends
		// Settings.ACTION_SETTINGS and button 2 closes it.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		main();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertTrue(AppRunner.text(dialog.getWindow().getDecorView()).contains("网络设置"));
		dialog.findViewById(R.id.nifty_button1).performClick();
		assertEquals(Settings.ACTION_SETTINGS, AppRunner.nextStarted().getAction());
		dialog.findViewById(R.id.nifty_button2).performClick();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void aboutShowsVersionAppsAndEntries() {
		main().findViewById(R.id.tz_manactivity_aboutbuttondown).performClick();
		// The about button opens AboutActivity, which shows version 1.0 and a grid of two apps
		// filled by AboutAppAdapter.
		AboutActivity about = AppRunner.open(AboutActivity.class);
		assertTrue(AppRunner.text(about.findViewById(R.id.about_version)).contains("版本号:1.0"));
		GridView apps = (GridView) about.findViewById(R.id.about_app_grid);
		assertTrue("apps", AppRunner.until(() -> apps.getChildCount() == 2));
		assertTrue(apps.getAdapter() instanceof AboutAppAdapter);
		String text = AppRunner.text(apps);
		assertTrue(text, text.contains("卡牌图鉴") && text.contains("公会助手"));
		// The feedback and collect entries each start their own screen.
		about.findViewById(R.id.about_feedback).performClick();
		started(Yi_Jian_Sumbit.class);
		about.findViewById(R.id.about_collect).performClick();
		started(MycollectWebView.class);
	}

	private static TuZhuMainActivity main() {
		// The splash MainActivity starts TuZhuMainActivity, which is taken and then settled so its
		// views are filled before any check.
		Robolectric.buildActivity(MainActivity.class).setup();
		TuZhuMainActivity main = AppRunner.open(TuZhuMainActivity.class);
		AppRunner.settle();
		return main;
	}

	/**
	 * Returns the file as UTF-8 text, or "" for any read error, such as a file not yet written.
	 * Callers poll with contains, which stays false until then.
	 */
	private static String read(File f) {
		try {
			return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * Pages are matched by an Integer tag equal to the page index, because the pager's child order
	 * need not follow page order. A page that is not attached fails the test.
	 */
	private static GridView page(ViewPager pager, int index) {
		for (int i = 0; i < pager.getChildCount(); i++) {
			if (Integer.valueOf(index).equals(pager.getChildAt(i).getTag())) {
				return (GridView) pager.getChildAt(i);
			}
		}
		throw new AssertionError("no page " + index);
	}

	private static ImageView icon(GridView grid, int cell) {
		return (ImageView) grid.getChildAt(cell).findViewById(R.id.drag_item_image);
	}

	private static void tap(GridView grid, int cell) {
		// The cell index is passed as both position and id.
		grid.performItemClick(grid.getChildAt(cell), cell, cell);
	}

	/**
	 * The shadow records the resource id only for drawables made from a resource.
	 */
	private static int resId(android.graphics.drawable.Drawable d) {
		return shadowOf(d).getCreatedFromResId();
	}

	private static void assertDots(ViewGroup dots, int first, int second) {
		assertEquals(first, resId(dots.getChildAt(0).getBackground()));
		assertEquals(second, resId(dots.getChildAt(1).getBackground()));
	}

	/**
	 * Takes the next started Intent, fails if there is none or it targets another class, and
	 * returns it so callers can read its extras.
	 */
	private static Intent started(Class<?> cls) {
		Intent i = AppRunner.nextStarted();
		assertNotNull(cls.getSimpleName() + " not started", i);
		assertEquals(cls.getName(), i.getComponent().getClassName());
		return i;
	}
}
