/*
 * Robolectric tests for the debate board (CommentActivity), its reply screen
 * (CommentDetailsActivity) and sign-in (Login_Activity_Main), all reached through the launcher and
 * main menu against stub.ApiServer. setUp starts AppRunner's server and resets ApiServer's static
 * state before each test, and signOut clears the User singleton's login flag and AppRunner's
 * request filter afterwards. Tests seed other users' comments and replies with post(), which sends
 * form requests straight to the server. They force failures with AppRunner.cut, busy() and direct
 * edits to server fields. board() taps the menu tile and returns only once the debate title and
 * differing vote counts have loaded, so each assertion starts from a filled screen.
 */
package com.obvetor.mttwo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.obvetor.mttwo.AppRunner.text;
import static com.obvetor.mttwo.AppRunner.until;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.obvetor.login.controller.Login_Activity_Main;
import com.obvetor.login.model.User;
import com.obvetor.mttwo.activity.CommentActivity;
import com.obvetor.mttwo.activity.CommentDetailsActivity;
import com.obvetor.mttwo.activity.MainActivity;
import com.obvetor.mttwo.activity.TuZhuMainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/** The debate board and replies, and sign-in, reached from the launcher and the menu's 辩论会. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class DebateTest {
	/**
	 * Views used by several tests: the foot button that opens the comment editor, the editor and
	 * its send button, and the send button on the reply screen.
	 */
	private static final int FOOT = R.id.tz_activity_hero_details_foot_image3,
			EDIT = R.id.tz_activity_comment_latest_list_listview2_comment_editText,
			SEND = R.id.tz_activity_comment_latest_list_listview2_send_button2,
			REPLY_SEND = R.id.tz_activity_comment_latest_details_comment_edit_send;
	/**
	 * Set by the first board() call. JUnit makes a new instance for each test, so it starts as
	 * null in every test.
	 */
	private TuZhuMainActivity main;

	@Before
	public void setUp() {
		AppRunner.server();
		// ApiServer's fields are static, so without this reset a comment or vote from one test
		// would appear in the next.
		stub.ApiServer.reset();
	}

	@After
	public void signOut() {
		// User is a process-wide singleton, so a sign-in would otherwise carry into the next test.
		User.getInstance().setIsLogin(false);
		// A null filter lets every request through again.
		AppRunner.cut(null);
	}

	@Test
	public void signInFromTheLoginDialogFillsSavesAndClosesAndIsRestoredAtStart() {
		CommentActivity board = board();
		click(board, FOOT);
		type(board, EDIT, "好");
		// Sending while signed out raises the sign-in dialog, and its first button leads to the
		// sign-in screen.
		click(board, SEND);
		ShadowDialog.getLatestDialog().findViewById(R.id.nifty_button1).performClick();
		Login_Activity_Main login = AppRunner.open(Login_Activity_Main.class);
		// A name of only a space is refused with a toast, and the user stays signed out on the
		// same screen.
		submit(login, " ");
		assertEquals("请输入用户名", ShadowToast.getTextOfLatestToast());
		assertFalse(User.getInstance().getIsLogin() || login.isFinishing());
		submit(login, "阿明");
		User user = User.getInstance();
		assertTrue(user.getIsLogin() && login.isFinishing() && "阿明".equals(user.getName()));
		String id = user.getUser_id();
		// Clearing the in-memory user and launching again shows that MainActivity restores the
		// saved sign-in with the same id.
		user.setIsLogin(false);
		user.setUser_id(null);
		Robolectric.buildActivity(MainActivity.class).setup();
		assertTrue(user.getIsLogin() && id.equals(user.getUser_id()));
	}

	@Test
	public void boardShowsSourceSystemCommentsAndCommentsRefreshesAndPages() throws Exception {
		// The reply is stored before the board loads, so 寒月's row (tweet 3) starts with one reply.
		post("/comment/reply", "user_id", "路人", "tweet_id", "3", "content", "同意");
		CommentActivity board = board();
		String text = text(board.getWindow().getDecorView());
		assertTrue(text, text.contains("前排双坦是否优于单坦？\n") && text.contains("12票") && text.contains("8票"));
		assertTrue(text, text.contains("双坦容错高，推图更稳\n赞\n6\n") && text.contains("单坦多一个输出位，速度更快\n赞\n4\n"));
		// The support bar is wider than the oppose bar, matching 12 votes against 8.
		assertTrue(board.findViewById(R.id.comment_image_lang).getLayoutParams().width
				> board.findViewById(R.id.comment_image_lang3).getLayoutParams().width);
		assertTrue(until(() -> ((ImageView) board.findViewById(R.id.comment_image)).getDrawable() != null));
		ListView list = list(board);
		String first = text(row(list, "寒月"));
		assertTrue(first, first.startsWith("1回复\n寒月\t\t2015-") && first.contains("\n第三章精英关卡没有双坦很难过。\n路人\n刚刚\n同意\n"));
		// Each side's comments get their own row colour; the colour for the other side is checked
		// in the comment test below.
		assertEquals(Color.parseColor("#652D1E"), colour(row(list, "寒月")));
		assertTrue(text(row(list, "夜行者")).startsWith("回复\n夜行者\t\t2015-"));

		// Thirteen more comments than the board first loaded, which are fetched only by the
		// refresh below.
		for (int i = 1; i <= 13; i++) {
			post("/comment/add", "user_id", "u" + i, "type", "1", "content", "新评论" + i);
		}
		pullDown(board.findViewById(R.id.tz_activity_comment_latest_list_listView2));
		assertTrue(until(() -> text(list).contains("u13\t\t刚刚\n新评论13\n")));
		// The refreshed list holds 15 of the 16 stored comments, and scrolling to the end fetches
		// the last one.
		assertEquals(15, rows(list));
		scrollToEnd(board);
		assertTrue(until(() -> rows(list) == 16));
		// The oldest comment is brought into view to confirm the second page added it.
		list.setSelection(list.getCount() - 2);
		AppRunner.settle();
		assertTrue(text(list).contains("风吟\t\t2015-02-2"));
		// With everything loaded, further scrolls to the end only toast that there is no more and
		// leave the 16 rows as they are.
		scrollToEnd(board);
		scrollToEnd(board);
		assertEquals("没有了", ShadowToast.getTextOfLatestToast());
		assertEquals(16, rows(list));
	}

	@Test
	public void votesOnceAndLikesASystemCommentOnce() {
		signIn("阿明");
		CommentActivity board = board();
		// what carries the user goes over https: plain http may be cut off
		AppRunner.cut(uri -> "http".equals(uri.getScheme()));
		// The support vote succeeds even with plain http cut off, and a later vote for the other
		// side is refused on the client.
		click(board, R.id.tz_activity_comment_latest_source_support);
		assertTrue(until(() -> "投票成功".equals(ShadowToast.getTextOfLatestToast())));
		click(board, R.id.tz_activity_comment_latest_source_oppose);
		assertEquals("您只能投一次票", ShadowToast.getTextOfLatestToast());
		ListView system = board.findViewById(R.id.tz_activity_comment_latest_systemlist_listView);
		// The first layout in a system row is the like button for the support side.
		Runnable like = () -> system.getChildAt(0).findViewById(R.id.tz_activity_comment_latest_list_item1__relativeLayout1).performClick();
		like.run();
		// The like raises the count from 6 to 7.
		assertTrue(until(() -> text(system.getChildAt(0)).contains("赞\n7\n")));
		assertEquals("+1", ShadowToast.getTextOfLatestToast());
		like.run();
		assertEquals("您只赞一次", ShadowToast.getTextOfLatestToast());
		// a like on the oppose side counts there
		system.getChildAt(1).findViewById(R.id.tz_activity_comment_latest_list_item1__relativeLayout2).performClick();
		// A like in the second row's other layout raises the oppose side from 4 to 5.
		assertTrue(until(() -> text(system.getChildAt(1)).contains("赞\n5\n")));

		// A fresh board() reloads from the server, which shows that the vote and the like were
		// stored: support went from 12 to 13.
		String text = text(board().getWindow().getDecorView());
		assertTrue(text, text.contains("13票") && text.contains("8票") && text.contains("赞\n7\n"));
	}

	@Test
	public void signedInCommentIsRefusedWhenEmptyAndStoredAndShownOtherwise() {
		signIn("阿明");
		CommentActivity board = board();
		View editor = board.findViewById(R.id.tz_activity_comment_latest_list_listview2_edit);
		click(board, FOOT);
		assertTrue(editor.isShown());
		// Sending with an empty editor is refused with a toast before anything is sent.
		click(board, SEND);
		assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
		click(board, FOOT);
		// radio1 picks the side, and its colour is checked below against the colour of the 寒月 row.
		click(board, R.id.tz_activity_comment_latest_list_listview2_comment_radio1);
		type(board, EDIT, "单坦更快");
		click(board, SEND);
		ListView list = list(board);
		assertTrue(until(() -> text(list).contains(User.getInstance().getUser_id() + "\t\t刚刚\n单坦更快\n")));
		assertEquals(Color.parseColor("#273037"), colour(row(list, "单坦更快")));
		// A successful send hides the editor and adds one row to the list.
		assertFalse(editor.isShown());
		assertEquals(4, rows(list));
	}

	@Test
	public void offlineBoardShowsTheLastCachedReply() throws Exception {
		signIn("阿明");
		board();
		post("/comment/add", "user_id", "u1", "type", "1", "content", "离线看不到");
		// With no active network, the second board() shows what the first one cached, so the
		// comment stored in between must not appear.
		shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		CommentActivity board = board();
		assertEquals("网络无联接,将加载历史数据", ShadowToast.getTextOfLatestToast());
		assertFalse(text(list(board)).contains("离线看不到"));
	}

	@Test
	public void repliesAskNotSignedInUsersToSignInAndBothButtonsClose() {
		CommentActivity board = board();
		// Opening a comment while signed out raises the sign-in dialog over the reply screen.
		CommentDetailsActivity details = openRow(board, "寒月");
		ShadowDialog.getLatestDialog().findViewById(R.id.nifty_button1).performClick();
		// The first button closes the reply screen and starts sign-in. The second closes both the
		// reply screen and the dialog.
		assertTrue(details.isFinishing());
		assertEquals(Login_Activity_Main.class.getName(), AppRunner.nextStarted().getComponent().getClassName());
		details = openRow(board, "寒月");
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.nifty_button2).performClick();
		assertTrue(details.isFinishing() && !dialog.isShowing());
	}

	@Test
	public void signedInRepliesFollowTheCommentAndASentReplyIsStoredAndShown() throws Exception {
		// Tweet 2 is 夜行者's comment, so its reply screen opens with this one reply.
		post("/comment/reply", "user_id", "路人", "tweet_id", "2", "content", "同意");
		signIn("阿明");
		CommentActivity board = board();
		AppRunner.cut(uri -> "http".equals(uri.getScheme()));
		CommentDetailsActivity details = openRow(board, "夜行者");
		ListView list = details.findViewById(R.id.tz_activity_comment_latest_details_listView);
		assertTrue(until(() -> text(list).contains("同意")));
		String text = text(list);
		assertTrue(text, text.startsWith("1\t回复\n夜行者\t2015-") && text.contains("\n竞技场还是单坦加刺客更强。\n路人\t刚刚\n同意\n"));
		click(details, REPLY_SEND);
		assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
		type(details, R.id.tz_activity_comment_latest_details_comment_edit, "说得对");
		click(details, REPLY_SEND);
		assertTrue(until(() -> text(list).contains("说得对")));
		// The reply count in the header goes from 1 to 2 after the sent reply.
		assertTrue(text(list).startsWith("2\t回复\n"));
	}

	@Test
	public void repliesOutliveAListThatCannotLoadAndAReplyThatFails() {
		signIn("阿明");
		CommentActivity board = board();
		// Only the reply list fails, so the screen falls back to history with a toast.
		AppRunner.cut(uri -> uri.getPath().endsWith("/replylist"));
		CommentDetailsActivity details = openRow(board, "夜行者");
		assertTrue(until(() -> "下载失败,将加载历史数据".equals(ShadowToast.getTextOfLatestToast())));
		type(details, R.id.tz_activity_comment_latest_details_comment_edit, "先回一句");
		// Clearing toasts makes the wait below see a new toast rather than the one above.
		ShadowToast.reset();
		click(details, REPLY_SEND);
		assertTrue(until(() -> "下载失败,将加载历史数据".equals(ShadowToast.getTextOfLatestToast())));
		// Now only sending fails. Reopening the comment shows that the earlier reply was stored
		// despite the failed list.
		AppRunner.cut(uri -> uri.getPath().endsWith("/reply"));
		CommentDetailsActivity again = openRow(board, "夜行者");
		ListView list = again.findViewById(R.id.tz_activity_comment_latest_details_listView);
		assertTrue(until(() -> text(list).contains("先回一句")));
		type(again, R.id.tz_activity_comment_latest_details_comment_edit, "再回一句");
		click(again, REPLY_SEND);
		assertTrue(until(() -> "网格故障，请稍后再试".equals(ShadowToast.getTextOfLatestToast())));
		// The failed reply adds nothing, so the list keeps its two entries.
		assertEquals(2, list.getCount());
	}

	@Test
	public void boardWaitsForAServerThatAnswersAfterASecond() throws Exception {
		board();
		post("/comment/add", "user_id", "u1", "type", "1", "content", "慢一点也能看到");
		// The server is held for 1.5 seconds, so board() has to wait longer than one second for
		// the board to fill.
		busy(1500);
		assertTrue(text(list(board())).contains("慢一点也能看到"));
	}

	@Test
	public void aNewDebateShowsItsZeroVotesAndItsTitleOpensNoComment() throws Exception {
		((List<?>) server("comments")).clear();
		((JsonObject) server("source")).addProperty("oppose", "0");
		CommentActivity board = board();
		assertEquals("0票", ((TextView) board.findViewById(R.id.comment_fenshu_lan)).getText().toString());
		click(board, R.id.tz_activity_comment_latest_source_title);
		// Tapping the title of a debate with no comments starts no screen.
		assertNull(AppRunner.nextStarted());
	}

	/** Launcher -> main menu -> 辩论会: the debate board once its list and vote bar are filled. */
	private CommentActivity board() {
		// The first call goes through the launcher, and later calls reuse the same main menu.
		if (main == null) {
			Robolectric.buildActivity(MainActivity.class).setup();
			main = AppRunner.open(TuZhuMainActivity.class);
		}
		ViewGroup grid = main.findViewById(R.id.mianactivity_viewpager).findViewWithTag(0);
		// The tile is found by its text rather than by position.
		for (int i = 0; i < grid.getChildCount(); i++) {
			if (text(grid.getChildAt(i)).contains("辩论会")) {
				((AbsListView) grid).performItemClick(grid.getChildAt(i), i, i);
			}
		}
		CommentActivity board = AppRunner.open(CommentActivity.class);
		assertTrue(until(() -> text(board.getWindow().getDecorView()).contains("前排双坦是否优于单坦？")));
		TextView support = board.findViewById(R.id.comment_fenshu_hong);
		TextView oppose = board.findViewById(R.id.comment_fenshu_lan);
		// Both counts read the same until the vote data has loaded, and each test's data gives
		// them different values.
		assertTrue(until(() -> !support.getText().toString().equals(oppose.getText().toString())));
		return board;
	}

	private static CommentDetailsActivity openRow(CommentActivity board, String nickname) {
		ListView list = list(board);
		View row = row(list, nickname);
		// The row's adapter position and id are passed, as a real tap would pass them.
		int position = list.getPositionForView(row);
		list.performItemClick(row, position, list.getItemIdAtPosition(position));
		return AppRunner.open(CommentDetailsActivity.class);
	}

	/** Signs in through the sign-in screen; board() then restores the user through MainActivity. */
	private static void signIn(String name) {
		submit(Robolectric.buildActivity(Login_Activity_Main.class).setup().get(), name);
	}

	private static void submit(Login_Activity_Main login, String name) {
		// The form is the first view under the content frame. Child 0 is the name field and child
		// 2 is the submit button.
		ViewGroup form = (ViewGroup) ((ViewGroup) login.findViewById(android.R.id.content)).getChildAt(0);
		((EditText) form.getChildAt(0)).setText(name);
		form.getChildAt(2).performClick();
	}

	private static void click(Activity screen, int id) {
		screen.findViewById(id).performClick();
	}

	private static void type(Activity screen, int id, String text) {
		((EditText) screen.findViewById(id)).setText(text);
	}

	private static ListView list(CommentActivity board) {
		return ((PullToRefreshListView) board.findViewById(R.id.tz_activity_comment_latest_list_listView2)).getRefreshableView();
	}

	private static int rows(ListView list) {
		// The count leaves out the pull-to-refresh header and the loading footer.
		return list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	private static View row(ListView list, String text) {
		// Only laid-out rows are searched, which is why the class asks for a tall screen. A miss
		// fails with the list's full text.
		for (int i = 0; i < list.getChildCount(); i++) {
			if (text(list.getChildAt(i)).contains(text)) {
				return list.getChildAt(i);
			}
		}
		throw new AssertionError(text + " not in " + text(list));
	}

	private static int colour(View row) {
		// The row background must be a ColorDrawable, or the cast throws.
		return ((ColorDrawable) row.findViewById(R.id.tz_activity_comment_latest_list_item2).getBackground()).getColor();
	}

	/** A finger dragging the list down from its top, as the pull-to-refresh gesture. */
	private static void pullDown(View v) {
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
		// Moves in 40 px steps from y 140 to 1100, dragging far enough for the refresh to trigger.
		for (int y = 140; y <= 1100; y += 40) {
			v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
		}
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 1100, 0));
		AppRunner.settle();
	}

	/** Scrolls to the last comment (the footer can't be selected) and lets the scroll rest, as a fling does. */
	private static void scrollToEnd(CommentActivity board) {
		PullToRefreshListView pull = board.findViewById(R.id.tz_activity_comment_latest_list_listView2);
		ListView list = pull.getRefreshableView();
		// count - 2 is the last comment, since the final position is the footer.
		list.setSelection(list.getCount() - 2);
		AppRunner.settle();
		// Reporting the idle state directly runs the view's end-of-list check, which is what loads
		// the next page or toasts that there is no more.
		pull.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		AppRunner.settle();
	}

	/** Stores comments and replies on the API stand-in the way other users' clients do. */
	private static void post(String path, String... form) throws Exception {
		String body = "";
		// form holds name, value pairs. Each value is URL-encoded as UTF-8 and each pair gets a
		// leading "&". The first "&" is cut below, so an empty form makes substring(1) throw.
		for (int i = 0; i < form.length; i += 2) {
			body += "&" + form[i] + "=" + URLEncoder.encode(form[i + 1], "UTF-8");
		}
		HttpURLConnection c = (HttpURLConnection) new URL("http://mt2.api.example" + path).openConnection();
		c.setDoOutput(true);
		try (OutputStream out = c.getOutputStream()) {
			out.write(body.substring(1).getBytes(StandardCharsets.UTF_8));
		}
		// Reading the response completes the request, and an error status surfaces as an
		// IOException.
		c.getInputStream().readAllBytes();
	}
	/** Keeps the stand-in busy for ms, as a slow connection would: it answers one request at a time. */
	private static void busy(long ms) throws InterruptedException {
		CountDownLatch held = new CountDownLatch(1);
		new Thread(() -> {
			// The thread holds ApiServer's class lock for ms, so server requests that lock on the
			// class wait until it is released.
			synchronized (stub.ApiServer.class) {
				held.countDown();
				try {
					Thread.sleep(ms);
				} catch (InterruptedException e) {
				}
			}
		}).start();
		// busy returns only once the thread holds the lock, so the board() that follows is sure to
		// meet the delay.
		held.await();
	}

	/** The stand-in's state (ApiServer.reset() restores it before each test). */
	private static Object server(String field) throws Exception {
		// The fields are static, so get(null) reads them directly, and setAccessible lets private
		// fields be read.
		Field f = stub.ApiServer.class.getDeclaredField(field);
		f.setAccessible(true);
		return f.get(null);
	}
}
