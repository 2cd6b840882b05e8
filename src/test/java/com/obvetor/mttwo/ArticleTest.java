/*
 * Drives the app's screens under Robolectric against the API server that AppRunner starts. It
 * covers articles opened from the main screen's banner, notices and menu, with their share,
 * favourite and link rules, as well as the image viewer, the feedback form, the favourites list
 * and the swipe-back gesture. Helpers at the end open screens, reach into the WebView's shadow,
 * sign in through the login form and query the server directly. Each test starts with a reset
 * server and ends signed out with direct connections restored, because User is a shared singleton
 * and the proxy selector is process-wide.
 */
package com.obvetor.mttwo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.obvetor.login.controller.Login_Activity_Main;
import com.obvetor.login.model.User;
import com.obvetor.mttwo.activity.AboutActivity;
import com.obvetor.mttwo.activity.MainActivity;
import com.obvetor.mttwo.activity.MycollectWebView;
import com.obvetor.mttwo.activity.TuZhuMainActivity;
import com.obvetor.mttwo.activity.WebviewActivity;
import com.obvetor.mttwo.activity.Yi_Jian_Sumbit;
import com.obvetor.mttwo.iamgview.ShowWebImageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ArticleTest {
	/**
	 * The tests expect the banner to open CALENDAR. IMAGE is the picture address given to the
	 * image viewer.
	 */
	static final String CALENDAR = "http://game.example/news/calendar.htm", IMAGE = "http://game.example/images/equip_chart.png";

	@Before
	public void serve() {
		AppRunner.server();
		// Resets the server's stored data before each test, so results do not depend on test
		// order.
		stub.ApiServer.reset();
	}

	@After
	public void signOut() {
		// User is a process-wide singleton, so the signed-in state would otherwise carry into the
		// next test; cut(null) undoes any cut for the same reason.
		User.getInstance().setIsLogin(false);
		User.getInstance().setUser_id(null);
		AppRunner.cut(null);
	}

	@Test
	public void bannerArticleSharesAndKeepsTheSignedInUsersFavourite() {
		TuZhuMainActivity main = main();
		// Waiting for the banner's click listener shows the main screen has finished loading
		// before the network is cut.
		AppRunner.until(() -> main.findViewById(R.id.activity_mian_activity_image).hasOnClickListeners());
		// From here on, every plain-http request fails as on a lost connection, while https
		// requests still go through.
		AppRunner.cut(uri -> "http".equals(uri.getScheme()));
		WebviewActivity art = banner(main);
		assertEquals("活动日历", ((TextView) art.findViewById(R.id.tz_activity_title)).getText().toString());
		assertEquals(CALENDAR, web(art).getLastLoadedUrl());
		art.findViewById(R.id.tz_activity_iidown).performClick();
		Intent share = AppRunner.nextStarted();
		assertEquals(Intent.ACTION_SEND, share.getAction());
		// The share text is the prefix, the page title and the address joined with no separator.
		assertEquals("快来看:活动日历" + CALENDAR, share.getStringExtra(Intent.EXTRA_TEXT));
		// signed out: the star sends the user to sign in
		art.findViewById(R.id.tz_activity_collect).performClick();
		// Pressing the star while signed out started the login screen; signing in there sets the
		// user for the next article screen.
		signIn(AppRunner.open(Login_Activity_Main.class));
		art = banner(main);
		// Lets the new screen's pending requests and callbacks finish before the star is pressed.
		AppRunner.settle();
		art.findViewById(R.id.tz_activity_collect).performClick();
		// The favourite is confirmed by asking the server for the user's list, not by looking at
		// the icon.
		assertTrue(AppRunner.until(() -> favourites().contains(CALENDAR)));
		WebviewActivity again = banner(main);
		// A freshly opened screen shows the filled star once it learns the page is already a
		// favourite.
		assertTrue(AppRunner.until(() -> icon(again) == R.drawable.collectdown));
		again.findViewById(R.id.tz_activity_collect).performClick();
		// The icon switches back right away on the click, while the removal on the server is
		// awaited separately below.
		assertEquals(R.drawable.collectup, icon(again));
		assertTrue(AppRunner.until(() -> !favourites().contains(CALENDAR)));
	}

	@Test
	public void noticeAndMenuPagesHaveNoStarAndFollowTheLinkRules() {
		TuZhuMainActivity main = main();
		ListView notes = main.findViewById(R.id.tz_main_activity_list);
		AppRunner.until(() -> notes.getAdapter() != null && notes.getCount() > 0);
		// Opens the first notice; a null view at position 0 is enough for the list's item
		// listener.
		notes.performItemClick(null, 0, 0);
		WebviewActivity notice = AppRunner.open(WebviewActivity.class);
		assertEquals("http://game.example/news/1001.htm", web(notice).getLastLoadedUrl());
		assertEquals(View.GONE, notice.findViewById(R.id.tz_activity_collect).getVisibility());
		((AdapterView<?>) main.findViewById(R.id.mianactivity_viewpager).findViewWithTag(0)).performItemClick(null, 7, 0);
		WebviewActivity guide = AppRunner.open(WebviewActivity.class);
		assertEquals("http://game.example/news/guide.htm", web(guide).getLastLoadedUrl());
		assertEquals(View.GONE, guide.findViewById(R.id.tz_activity_collect).getVisibility());
		// An image link is taken over by the page, which starts the image viewer with the address
		// in the image extra.
		assertTrue(handles(guide, IMAGE));
		assertEquals(IMAGE, AppRunner.nextStarted().getStringExtra("image"));
		// A news link matching the app's rule opens a new WebviewActivity that keeps the guide's
		// title.
		assertTrue(handles(guide, "http://dtcq.cardapp.example/news/1001.htm"));
		WebviewActivity child = AppRunner.open(WebviewActivity.class);
		assertEquals("http://dtcq.cardapp.example/news/m_1001.htm", web(child).getLastLoadedUrl());
		assertEquals("新手指南", child.title);
		// a page opened from a link (isfrist) opens the next page of its folder as a new screen too
		String next = "http://dtcq.cardapp.example/news/1002.htm";
		assertTrue(handles(child, next));
		// The new screen loads the file name with m_ before it, so 1002.htm becomes m_1002.htm.
		assertEquals("http://dtcq.cardapp.example/news/m_1002.htm", AppRunner.nextStarted().getStringExtra("url"));
		// back steps back through the page history first
		// the shadow WebView loads nothing: record the two pages as a WebView would
		web(child).pushEntryToHistory(web(child).getLastLoadedUrl());
		web(child).pushEntryToHistory(next);
		// On the first back, goBack is called once and the screen neither finishes nor pauses its
		// WebView.
		back(child);
		assertEquals(1, web(child).getGoBackInvocations());
		assertFalse(child.isFinishing() || web(child).wasOnPauseCalled());
		// Once the history has no earlier page, back finishes the screen.
		back(child);
		assertTrue(child.isFinishing());
	}

	@Test
	public void anArticleLeftAndReturnedToRunsItsPageAgain() {
		ActivityController<WebviewActivity> art = Robolectric.buildActivity(WebviewActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), WebviewActivity.class).putExtra("url", CALENDAR)).setup();
		// The full pause, stop, restart and resume cycle checks that the WebView is paused when
		// the screen leaves and resumed when it returns.
		art.pause().stop().restart().start().resume();
		assertTrue(web(art.get()).wasOnPauseCalled() && web(art.get()).wasOnResumeCalled());
	}

	@Test
	public void imageShowsAndSavesOnlyOnceLoaded() {
		List<Runnable> tasks = new ArrayList<Runnable>();
		// AsyncTasks are queued here instead of run, so the save button can be pressed before the
		// image has loaded.
		ShadowPausedAsyncTask.overrideExecutor(tasks::add);
		ShowWebImageActivity show = Robolectric.buildActivity(ShowWebImageActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), ShowWebImageActivity.class).putExtra("image", IMAGE)).setup().get();
		show.findViewById(R.id.button).performClick();
		// Pressing save before the download finishes only shows a warning.
		assertEquals("图片未加载成功", ShadowToast.getTextOfLatestToast());
		// Runs the queued load, and settle then lets its result reach the main thread.
		tasks.forEach(Runnable::run);
		AppRunner.settle();
		ImageView image = show.findViewById(R.id.show_webimage_imageview);
		// The shown bitmap is expected to be 48 pixels wide, which proves the downloaded image was
		// decoded and displayed.
		assertEquals(48, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
		// a gallery that takes the picture (Robolectric has no media provider to write to)
		ByteArrayOutputStream saved = new ByteArrayOutputStream();
		shadowOf(show.getContentResolver()).registerOutputStream(Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1"), saved);
		show.findViewById(R.id.button).performClick();
		assertEquals("图片已保存至相册", ShadowToast.getTextOfLatestToast());
		assertTrue(saved.size() > 0);
		// The save goes to the external images collection.
		assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				shadowOf(show.getContentResolver()).getInsertStatements().get(0).getUri());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE) // decodes as Android does: a page is no image
	public void aLinkThatIsNoImageLeavesNothingToSave() {
		List<Runnable> tasks = new ArrayList<Runnable>();
		ShadowPausedAsyncTask.overrideExecutor(tasks::add);
		ShowWebImageActivity show = Robolectric.buildActivity(ShowWebImageActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), ShowWebImageActivity.class).putExtra("image", CALENDAR)).setup().get();
		tasks.forEach(Runnable::run);
		AppRunner.settle();
		show.findViewById(R.id.button).performClick();
		// A page address decodes to no bitmap, so saving still only shows the warning.
		assertEquals("图片未加载成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void feedbackNeedsBothFieldsAndClearsThemOnlyWhenStored() throws Exception {
		about().findViewById(R.id.about_feedback).performClick();
		Yi_Jian_Sumbit form = AppRunner.open(Yi_Jian_Sumbit.class);
		EditText content = form.findViewById(R.id.yijian_), contact = form.findViewById(R.id.yijian_lianxi);
		View send = form.findViewById(R.id.tz_yijian_sumbit);
		content.setText("组队界面闪退");
		// With the contact field empty, sending is refused with a toast.
		send.performClick();
		assertEquals("必须填写完毕", ShadowToast.getTextOfLatestToast());
		contact.setText("qq 12345");
		// the server cannot be reached: nothing is stored, the text stays and the user is told
		AppRunner.cut(uri -> true);
		send.performClick();
		AppRunner.settle();
		AppRunner.cut(null);
		assertEquals("组队界面闪退qq 12345", content.getText().toString() + contact.getText());
		assertTrue(feedback().isEmpty());
		assertEquals("提交失败", ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, form.findViewById(R.id.yijian_linear).getVisibility());
		send.performClick();
		// The retry reaches the server; until waits for the success toast because the request runs
		// off the main thread.
		assertTrue(AppRunner.until(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast())));
		// Both fields are cleared only after a submission is stored.
		assertEquals("", content.getText().toString() + contact.getText());
		assertEquals("组队界面闪退", feedback().get(0).get("content"));
		assertEquals("qq 12345", feedback().get(0).get("contact"));
	}

	@Test
	public void favouritesListTheSignedInUsersArticles() throws Exception {
		// Signing in on a bare login screen is enough to set User's id.
		signIn(Robolectric.buildActivity(Login_Activity_Main.class).setup().get());
		// Stores CALENDAR as the user's favourite directly on the server; the address is
		// URL-encoded because it is a query value.
		api("http://mt2.cardapp.example/api/favorite?user_id=" + User.getInstance().getUser_id() + "&url="
				+ URLEncoder.encode(CALENDAR, "UTF-8"));
		AboutActivity about = about();
		AppRunner.cut(uri -> "http".equals(uri.getScheme()));
		about.findViewById(R.id.about_collect).performClick();
		ListView list = AppRunner.open(MycollectWebView.class).findViewById(R.id.collect_list);
		// One favourite gives exactly one row, titled with the article's name.
		assertTrue(AppRunner.until(() -> list.getChildCount() == 1));
		assertTrue(AppRunner.text(list).contains("活动日历"));
		list.performItemClick(list.getChildAt(0), 0, 0);
		Intent open = AppRunner.nextStarted();
		assertEquals(WebviewActivity.class.getName(), open.getComponent().getClassName());
		assertEquals(CALENDAR, open.getStringExtra("url"));
		// An article opened from the favourites list carries the tag 2.
		assertEquals("2", open.getStringExtra("tag"));
	}

	@Test
	public void dragFromTheLeftEdgeClosesTheScreenOnlyPastTheThreshold() {
		AboutActivity about = about();
		View decor = about.getWindow().getDecorView();
		// A 60 px drag is expected to stay under the 0.3 threshold, so the content slides back and
		// the screen stays open.
		drag(decor, 60);
		assertFalse(about.isFinishing());
		// Two thirds of the width is past the 0.3 threshold, so on release the content slides out
		// and the activity finishes.
		drag(decor, decor.getWidth() * 2 / 3);
		assertTrue(about.isFinishing());
	}

	private static TuZhuMainActivity main() {
		// Starting MainActivity leads the app to start TuZhuMainActivity, which open waits for and
		// then creates.
		Robolectric.buildActivity(MainActivity.class).setup();
		return AppRunner.open(TuZhuMainActivity.class);
	}

	private static AboutActivity about() {
		main().findViewById(R.id.tz_manactivity_aboutbuttondown).performClick();
		return AppRunner.open(AboutActivity.class);
	}

	private static WebviewActivity banner(TuZhuMainActivity main) {
		main.findViewById(R.id.activity_mian_activity_image).performClick();
		return AppRunner.open(WebviewActivity.class);
	}

	private static ShadowWebView web(WebviewActivity art) {
		return shadowOf((WebView) art.findViewById(R.id.tz_activity_myweb_view2));
	}

	private static boolean handles(WebviewActivity art, String link) {
		return web(art).getWebViewClient().shouldOverrideUrlLoading(art.findViewById(R.id.tz_activity_myweb_view2), link);
	}

	private static int icon(WebviewActivity art) {
		return shadowOf(((ImageView) art.findViewById(R.id.tz_activity_collect)).getDrawable()).getCreatedFromResId();
	}

	private static void signIn(Login_Activity_Main login) {
		// The login form is the first child of the content view; its child 0 is the name field and
		// child 2 is the sign-in button.
		ViewGroup form = (ViewGroup) ((ViewGroup) login.findViewById(android.R.id.content)).getChildAt(0);
		((EditText) form.getChildAt(0)).setText("tester");
		form.getChildAt(2).performClick();
	}

	private static void back(WebviewActivity art) {
		// Both key down and key up are sent, so the back handling runs whichever of the two it
		// acts on.
		art.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		art.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	private static void drag(View decor, int toX) {
		long t = SystemClock.uptimeMillis();
		// The touch starts at x 2, inside the left edge zone where ViewDragHelper reports an edge
		// touch.
		decor.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 2, 200, 0));
		for (int x = 12; x < toX; x += 10) {
			// Moves go in 10 px steps starting at 12, each stamped x ms after the start, so the
			// helper sees a steady drag.
			decor.dispatchTouchEvent(MotionEvent.obtain(t, t + x, MotionEvent.ACTION_MOVE, x, 200, 0));
		}
		decor.dispatchTouchEvent(MotionEvent.obtain(t, t + toX, MotionEvent.ACTION_UP, toX, 200, 0));
		// Lets the settle animation run, so the activity finishes when the content ends fully out.
		AppRunner.settle();
	}

	private static String favourites() {
		// Returns the user's favourites as the server's raw text, so callers check them with
		// contains.
		return api("https://mt2.obvetor.com/api/favorite_list?user_id=" + User.getInstance().getUser_id());
	}
	private static String api(String url) {
		// Reads the whole response. IO failures become unchecked so that lambdas passed to until
		// can call this.
		try (InputStream in = new URL(url).openStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	@SuppressWarnings("unchecked")
	private static List<Map<String, String>> feedback() throws Exception {
		// Reads ApiServer's private static feedback list by reflection; each entry maps field
		// names such as content and contact to the stored values.
		java.lang.reflect.Field f = stub.ApiServer.class.getDeclaredField("feedback");
		f.setAccessible(true);
		return (List<Map<String, String>>) f.get(null);
	}
}
