/*
 * Robolectric tests of 智能组队, where at least five heroes are picked on the edit screen and the
 * result screen shows teams for them. smartTeam() reaches both screens through position 5 of the
 * first menu page. The picks are saved as a JSON array of ids under the "ids" preference and, for
 * a signed-in user, sent to the server. The result screen reads the server copy in that case.
 * signOut clears the static state on User and TuzhuUpRecommendEditActivity, so sign-in and picks
 * do not carry over between tests.
 */
package com.obvetor.mttwo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.obvetor.login.controller.Login_Activity_Main;
import com.obvetor.login.model.User;
import com.obvetor.mttwo.activity.MainActivity;
import com.obvetor.mttwo.activity.TuZhuMainActivity;
import com.obvetor.mttwo.activity.TuzhuHeroDetailsActivity;
import com.obvetor.mttwo.activity.TuzhuUpRecommendEditActivity;
import com.obvetor.mttwo.activity.TuzhuUpRecommendResultActivity;
import com.obvetor.mttwo.bean.CardsModel;
import com.obvetor.mttwo.bean.CommentCards;
import com.obvetor.mttwo.utils.GetJsonFromNet;
import com.obvetor.mttwo.utils.SharePrefUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SmartTeamTest {
	/**
	 * Five hero ids, the fewest a save accepts. The server answers this set with three teams.
	 */
	private static final String TEAM = "[{\"id\":1},{\"id\":6},{\"id\":7},{\"id\":3},{\"id\":14}]";
	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() {
		AppRunner.server();
		stub.ApiServer.reset();
	}

	@After
	public void signOut() {
		User.getInstance().setIsLogin(false);
		User.getInstance().setUser_id(null);
		TuzhuUpRecommendEditActivity.map = null;
		TuzhuUpRecommendEditActivity.ids = null;
	}

	@Test
	public void editFiltersSearchesPicksAndSavesAtLeastFive() {
		TuzhuUpRecommendEditActivity edit = smartTeam(TuzhuUpRecommendEditActivity.class);
		GridView grid = edit.findViewById(R.id.gv_up_recommend_edit_gridview);
		assertEquals(20, grid.getCount());
		tab(edit, 0, 1); // 力量
		tab(edit, 1, 1); // 前排
		assertEquals(8, grid.getCount());
		// Searches match by pinyin or by title text: "shuang" finds both 霜 heroes.
		search(edit, "shuang");
		assertEquals("霜语法师 冰霜女巫", titles(grid));
		search(edit, "骑士");
		assertEquals("铁壁骑士 圣光骑士", titles(grid));
		search(edit, "i"); // 25 pinyin matches, none by title: the second page loads
		// Position 19 is the last of the first twenty, and selecting it loads the next page up to
		// twenty-five.
		grid.setSelection(19);
		assertTrue(AppRunner.until(() -> grid.getCount() == 25));
		tab(edit, 1, 2); // 中排 alone: the search has reset the other rows to 全部
		assertEquals(9, grid.getCount());
		search(edit, "");
		// Position 0 is tapped twice, which unpicks it, so 0,1,2,3,0 leaves three picks.
		for (int i : new int[] {0, 1, 2, 3, 0}) {
			tap(grid, i);
		}
		TextView count = edit.findViewById(R.id.count);
		assertEquals("3", count.getText());
		edit.findViewById(R.id.clear).performClick();
		assertEquals("0", count.getText());
		for (int i = 0; i < 4; i++) {
			tap(grid, i);
		}
		// With four picks, the save shows a toast and starts nothing.
		edit.findViewById(R.id.tv_up_recommend_edit_save).performClick();
		assertEquals("至少选择5个英雄", ShadowToast.getTextOfLatestToast());
		assertNull(AppRunner.nextStarted());
		tap(grid, 4);
		assertEquals("5", count.getText());
		// After the fifth pick, saving writes ids 1 to 5 and finishes the edit screen, which leads
		// to the result screen.
		edit.findViewById(R.id.tv_up_recommend_edit_save).performClick();
		assertEquals("[{\"id\":1},{\"id\":2},{\"id\":3},{\"id\":4},{\"id\":5}]", SharePrefUtil.getString(app, "ids", ""));
		assertTrue(edit.isFinishing());
		AppRunner.open(TuzhuUpRecommendResultActivity.class);
	}

	@Test
	public void resultShowsTheServersTeamsForTheSavedHeroes() {
		SharePrefUtil.saveString(app, "ids", TEAM);
		TuzhuUpRecommendResultActivity result = smartTeam(TuzhuUpRecommendResultActivity.class);
		ListAdapter teams = teams(result);
		// The saved TEAM gives three teams. The first row has three reasons and two heroes still
		// to acquire.
		assertEquals(3, teams.getCount());
		assertEquals("烈焰冲锋 疾风突袭 铁壁守护", names(teams));
		View row = teams.getView(0, null, null);
		ListAdapter reasons = ((ListView) row.findViewById(R.id.lv_recommend_reason_list)).getAdapter();
		ListAdapter missing = ((ListView) row.findViewById(R.id.lv_recommend_acquire_hero_list)).getAdapter();
		assertEquals(3, reasons.getCount());
		assertEquals("前排开团，冲锋打乱阵型", ((CommentCards.Data) reasons.getItem(0)).getReason());
		assertEquals("月光祭司 霜语法师", ((CommentCards.Data) missing.getItem(0)).getTitle() + " " + ((CommentCards.Data) missing.getItem(1)).getTitle());
		GridView heroes = row.findViewById(R.id.gv_up_recommend_result_gridview);
		assertTrue(((CommentCards.Data) heroes.getAdapter().getItem(2)).isHave());
		// Cell 2 is owned. Rebinding that view to position 4, which is not owned, must show the
		// v_layer overlay again, and its icon then opens details for card 2.
		View cell = heroes.getAdapter().getView(2, null, heroes);
		heroes.getAdapter().getView(4, cell, heroes); // reused for a hero not owned
		assertEquals(View.VISIBLE, cell.findViewById(R.id.v_layer).getVisibility());
		cell.findViewById(R.id.iv_hero_icon_da).performClick();
		Intent details = AppRunner.nextStarted();
		assertEquals(TuzhuHeroDetailsActivity.class.getName(), details.getComponent().getClassName());
		assertEquals(2, details.getIntExtra("cardId", 0));
		// The edit screen opened from the result starts with the five saved picks.
		result.findViewById(R.id.tv_up_recommend_goto_edit).performClick();
		TuzhuUpRecommendEditActivity edit = AppRunner.open(TuzhuUpRecommendEditActivity.class);
		assertEquals("5", ((TextView) edit.findViewById(R.id.count)).getText());
	}

	@Test
	public void aResultRowReusedForATeamWithNothingToAcquireHidesThatSection() {
		SharePrefUtil.saveString(app, "ids", "[{\"id\":1},{\"id\":6},{\"id\":7},{\"id\":5},{\"id\":2}]");
		ListAdapter teams = teams(smartTeam(TuzhuUpRecommendResultActivity.class));
		assertEquals("烈焰冲锋 疾风突袭", names(teams));
		// The row is built for 疾风突袭, which has heroes to acquire. Reused for 烈焰冲锋, the to-acquire
		// label must go GONE and its list must be unset or empty.
		View row = teams.getView(1, null, null);
		assertEquals(View.VISIBLE, row.findViewById(R.id.tv_reason_hero).getVisibility());
		teams.getView(0, row, null); // every hero of 烈焰冲锋 is owned
		assertEquals(View.GONE, row.findViewById(R.id.tv_reason_hero).getVisibility());
		ListAdapter missing = ((ListView) row.findViewById(R.id.lv_recommend_acquire_hero_list)).getAdapter();
		assertTrue(missing == null || missing.getCount() == 0);
	}

	@Test
	public void signedInSaveSendsTheTeamAndTheResultReadsItFromTheServer() throws Exception {
		Login_Activity_Main login = Robolectric.buildActivity(Login_Activity_Main.class).setup().get();
		// The form's first child takes the user name and its third child submits it.
		ViewGroup form = (ViewGroup) ((ViewGroup) login.findViewById(android.R.id.content)).getChildAt(0);
		((EditText) form.getChildAt(0)).setText("tester");
		form.getChildAt(2).performClick();
		// Taken after sign-in, so the server is queried as the same user the save was sent as.
		String user = User.getInstance().getUser_id();
		TuzhuUpRecommendResultActivity empty = smartTeam(TuzhuUpRecommendResultActivity.class);
		AppRunner.settle();
		empty.findViewById(R.id.tv_up_recommend_goto_edit).performClick();
		TuzhuUpRecommendEditActivity edit = AppRunner.open(TuzhuUpRecommendEditActivity.class);
		GridView grid = edit.findViewById(R.id.gv_up_recommend_edit_gridview);
		// These five grid positions give the ids in TEAM.
		for (int i : new int[] {0, 5, 6, 2, 13}) {
			tap(grid, i);
		}
		edit.findViewById(R.id.tv_up_recommend_edit_save).performClick();
		String mycards = "http://mt2.cardapp.example/api/mycards";
		// Waits until the server's list holds 14, the last pick. The whole reply must then be TEAM
		// as an escaped string under ret.
		assertTrue(AppRunner.until(() -> {
			try {
				return GetJsonFromNet.getMyServerCards(user, mycards).readString().contains("14");
			} catch (Exception e) {
				return false;
			}
		}));
		assertEquals("{\"ret\":\"" + TEAM.replace("\"", "\\\"") + "\"}", GetJsonFromNet.getMyServerCards(user, mycards).readString());
		SharePrefUtil.saveString(app, "ids", "[{\"id\":23}]"); // the local team differs: the server's is read
		assertEquals("烈焰冲锋 疾风突袭 铁壁守护", names(teams(AppRunner.open(TuzhuUpRecommendResultActivity.class))));
	}

	/** Starts the app and taps the 智能组队 module (page 0, position 5); returns the screen it opens. */
	private static <T extends android.app.Activity> T smartTeam(Class<T> screen) {
		Robolectric.buildActivity(MainActivity.class).setup();
		TuZhuMainActivity main = AppRunner.open(TuZhuMainActivity.class);
		GridView page = main.findViewById(R.id.mianactivity_viewpager).findViewWithTag(0);
		page.performItemClick(null, 5, 5);
		return AppRunner.open(screen);
	}

	private static void tab(TuzhuUpRecommendEditActivity edit, int row, int option) {
		// The click goes to the parent of the option's text view, and settle lets the grid refresh
		// after the filter.
		ViewGroup rows = edit.findViewById(R.id.lin_up_recommend_edit_title);
		((View) ((ViewGroup) rows.getChildAt(row)).getChildAt(option).findViewById(R.id.tv_title_text).getParent()).performClick();
		AppRunner.settle();
	}

	private static void search(TuzhuUpRecommendEditActivity edit, String text) {
		((EditText) edit.findViewById(R.id.et_up_recommend_edit_search_edit)).setText(text);
		AppRunner.settle();
	}

	private static void tap(GridView grid, int position) {
		// A new cell view is built for the position, so cells that are not laid out can still be
		// tapped.
		grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
	}

	/**
	 * Joins the titles with single spaces so the whole list is compared at once.
	 */
	private static String titles(GridView grid) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < grid.getCount(); i++) {
			sb.append(i == 0 ? "" : " ").append(((CardsModel) grid.getAdapter().getItem(i)).getTitle());
		}
		return sb.toString();
	}

	private static ListAdapter teams(TuzhuUpRecommendResultActivity result) {
		ListView list = result.findViewById(R.id.lv_up_recommend_result_list);
		// The adapter is set only once the teams have loaded, so its presence is waited for.
		assertTrue(AppRunner.until(() -> list.getAdapter() != null));
		return list.getAdapter();
	}

	/**
	 * Joins the team names with single spaces, in list order.
	 */
	private static String names(ListAdapter teams) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < teams.getCount(); i++) {
			sb.append(i == 0 ? "" : " ").append(((CommentCards) teams.getItem(i)).getName());
		}
		return sb.toString();
	}
}
