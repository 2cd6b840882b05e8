/*
 * Robolectric tests that reach the card-database screens the way a user does. module() starts
 * AppRunner's server, lets the launcher finish its downloads, taps a tile on the main menu's first
 * page and returns the screen that opens. The gallery test covers paging, the two filter rows,
 * icon reuse and the details intent. The details tests cover the hero, skill and equipment tabs,
 * the material source window and a recreate. The strongest-heroes test compares its list with the
 * JSON file in the app's files directory. forgetStrongList clears a static list after each test so
 * no list carries over to the next test.
 */
package com.obvetor.mttwo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obvetor.mttwo.activity.MainActivity;
import com.obvetor.mttwo.activity.TuZhuMainActivity;
import com.obvetor.mttwo.activity.TuzhuHeroActivity;
import com.obvetor.mttwo.activity.TuzhuHeroDetailsActivity;
import com.obvetor.mttwo.activity.TuzhuMateriaSourceWindowActivity;
import com.obvetor.mttwo.activity.TuzhuStrongHeroActivity;
import com.obvetor.mttwo.bean.CardsModel;
import com.obvetor.mttwo.bean.ItemModel;
import com.obvetor.mttwo.database.BaseData;
import com.obvetor.mttwo.instance.StrongHero_Dao_Instance;
import com.obvetor.mttwo.nav.bean.StrongHero_model;
import com.obvetor.mttwo.utils.FileUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.List;

/** The screens that read the local card database, reached from the main menu. */
@RunWith(RobolectricTestRunner.class)
public class CardScreensTest {
	/**
	 * Starts the app with the server, lets the splash's downloads finish, and taps the module at pos
	 * on the main menu's first page.
	 */
	private static <T extends Activity> T module(int pos, Class<T> cls) {
		// The server has to be up before MainActivity is built, since the launcher downloads data
		// as it starts.
		AppRunner.server();
		Robolectric.buildActivity(MainActivity.class).setup();
		TuZhuMainActivity main = AppRunner.open(TuZhuMainActivity.class);
		// Settling first makes sure the pager has created its first page before it is looked up by
		// tag 0.
		AppRunner.settle();
		GridView page = main.findViewById(R.id.mianactivity_viewpager).findViewWithTag(0);
		// With a null view the click listener still gets pos as both position and id, so pos
		// indexes the tiles of that first page.
		page.performItemClick(null, pos, pos);
		return AppRunner.open(cls);
	}

	/** Ids of the heroes or items the adapter holds, e.g. "1,3,6". */
	private static String ids(AdapterView<?> v) {
		// Builds a comma-joined list of ids in adapter order. An empty adapter gives "".
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < v.getAdapter().getCount(); i++) {
			Object o = v.getAdapter().getItem(i);
			// Any item that is not a CardsModel is cast to ItemModel, so an adapter holding
			// another type throws ClassCastException.
			sb.append(i == 0 ? "" : ",").append(o instanceof CardsModel ? ((CardsModel) o).getId() : ((ItemModel) o).getId());
		}
		return sb.toString();
	}

	private static void option(Activity a, int row, int index) {
		// Filter rows carry view ids 10000 + row, and each option is a frame whose first child
		// takes the click. For example, option(a, 1, 1) clicks inside the second frame of the view
		// with id 10001.
		ViewGroup frame = (ViewGroup) ((ViewGroup) a.findViewById(10000 + row)).getChildAt(index);
		frame.getChildAt(0).performClick();
		AppRunner.settle();
	}

	@After
	public void forgetStrongList() {
		// The list is static and would otherwise outlive the test, so the next strongest-heroes
		// screen would skip loading the file.
		StrongHero_Dao_Instance.strongHero_model_list = null;
	}

	private static int bg(View v) {
		// The shadow reports which drawable resource the background was inflated from, so it can
		// be compared with R.drawable ids.
		return shadowOf(v.getBackground()).getCreatedFromResId();
	}

	@Test
	public void heroGalleryPagesFiltersAndOpensDetails() {
		TuzhuHeroActivity a = module(0, TuzhuHeroActivity.class);
		GridView grid = a.findViewById(R.id.hero_gridview);
		AppRunner.settle();
		// The first page holds 20 heroes.
		assertEquals("1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18,19,20", ids(grid));
		assertTrue(AppRunner.text(grid).contains("霜语法师\n石盾卫士\n"));
		// Selecting the last loaded row makes the gallery fetch the next page, which brings the
		// list to all 26 heroes.
		grid.setSelection(19);
		assertTrue(AppRunner.until(() -> grid.getAdapter().getCount() == 26));
		assertTrue(ids(grid).endsWith("20,21,22,23,24,25,26"));
		// Hero 3 loses its icon here, before the filter reloads the rows, so the reuse check below
		// has a hero with nothing to show.
		BaseData.getInstance().exe_Sql("UPDATE cards SET Icon='' WHERE id=3");
		option(a, 0, 1);
		assertEquals("1,3,6,9,12,15,18,21,23,25", ids(grid));
		// a row reused for a hero without an icon shows no other hero's icon
		View row = grid.getAdapter().getView(0, null, grid);
		ImageView icon = row.findViewById(R.id.hero_icon_da);
		assertTrue(AppRunner.until(() -> icon.getDrawable() != null));
		grid.getAdapter().getView(1, row, grid);
		AppRunner.settle();
		assertNull(icon.getDrawable());
		// The second row's option narrows the first filter's result further: ids 12 and 21 drop
		// out.
		option(a, 1, 1);
		assertEquals("1,3,6,9,15,18,23,25", ids(grid));
		// Under both filters, position 1 is hero 3, so the details intent must carry cardId 3.
		grid.performItemClick(null, 1, 1);
		Intent details = AppRunner.nextStarted();
		assertEquals(TuzhuHeroDetailsActivity.class.getName(), details.getComponent().getClassName());
		assertEquals(3, details.getExtras().getInt("cardId"));
		a.findViewById(R.id.tz_hero_goback).performClick();
		assertTrue(a.isFinishing());
	}

	/**
	 * Only rows that are laid out exist as children for getChildAt, so the screen must fit all
	 * four skill rows.
	 */
	@Test
	@Config(qualifiers = "w360dp-h1000dp") // tall enough for every skill row
	public void heroDetailsShowTheHeroItsEquipmentAndWhereMaterialsDrop() {
		TuzhuHeroActivity gallery = module(0, TuzhuHeroActivity.class);
		AppRunner.settle();
		((GridView) gallery.findViewById(R.id.hero_gridview)).performItemClick(null, 1, 1);
		TuzhuHeroDetailsActivity a = AppRunner.open(TuzhuHeroDetailsActivity.class);
		AppRunner.settle();
		assertEquals("霜语法师", AppRunner.text(a.findViewById(R.id.hero_details_name)).trim());
		assertEquals(4, ((ListView) a.findViewById(R.id.lv_decription_list)).getAdapter().getCount());
		assertTrue(AppRunner.text(a.findViewById(R.id.lv_decription_list)).startsWith("霜语法师，来自熔岩山谷的智力英雄。\n精通"));
		assertEquals(2, ((GridView) a.findViewById(R.id.star_gridview)).getAdapter().getCount());
		assertEquals("【第一章 迷雾森林:森林之心】\n",
				AppRunner.text(a.findViewById(R.id.tz_cards_provenance_item)));
		ListView skills = a.findViewById(R.id.lv_kill_list);
		// The expected background for each of the four skill rows, in list order.
		int[] look = {R.drawable.skill_required, R.drawable.skill_required, R.drawable.skill_optional, R.drawable.skill_not_recommend};
		for (int i = 0; i < 4; i++) {
			assertEquals(look[i], bg(skills.getChildAt(i).findViewById(R.id.linear_skiil_recommend_bg)));
		}
		assertTrue(AppRunner.text(skills).startsWith("霜语飞弹\n必选\n发射飞弹"));
		ImageView icon = a.findViewById(R.id.hero_details_icon);
		assertTrue(AppRunner.until(() -> icon.getDrawable() != null));

		// This click switches to the equipment tab, whose tier titles and items are checked next.
		a.findViewById(R.id.tz_item_evolution_rl_layout).performClick();
		AppRunner.settle();
		assertEquals("白色\n绿色\n蓝色\n蓝色+1\n紫色\n紫色+1\n橙色\n", AppRunner.text(a.findViewById(R.id.Frame_yue_title)));
		ListView items = a.findViewById(R.id.lv_item_list);
		assertEquals("103,104,105,106", ids(items));
		GridView materials = items.getChildAt(0).findViewById(R.id.gv_material_list);
		assertEquals("2\n3\n", AppRunner.text(materials));
		// Tapping the first material opens the window that lists where it drops.
		materials.performItemClick(materials.getChildAt(0), 0, 0);
		TuzhuMateriaSourceWindowActivity w = AppRunner.open(TuzhuMateriaSourceWindowActivity.class);
		ListView passes = w.findViewById(R.id.lv_materia_item);
		assertEquals("第一章 迷雾森林-雾中沼泽\n【普通】\n第二章 熔岩山谷-熔炉深处\n【精英】\n第四章 星辰海岸-潮汐洞穴\n【普通】\n",
				AppRunner.text(passes));
		// Only the first pass carries the recommend icon.
		assertEquals(View.VISIBLE, passes.getChildAt(0).findViewById(R.id.iv_fb_recommend_icon).getVisibility());
		assertEquals(View.GONE, passes.getChildAt(1).findViewById(R.id.iv_fb_recommend_icon).getVisibility());

		((ViewGroup) a.findViewById(1000)).getChildAt(1).performClick();
		// The view with id 1000 holds the tier tabs. Clicking its second child loads another
		// tier's items asynchronously, hence the wait.
		assertTrue(AppRunner.until(() -> ids(items).equals("109,110,111,112")));
	}

	@Test
	public void heroDetailsRecreatedShowOneTab() {
		TuzhuHeroActivity gallery = module(0, TuzhuHeroActivity.class);
		AppRunner.settle();
		((GridView) gallery.findViewById(R.id.hero_gridview)).performItemClick(null, 1, 1);
		// Building the activity from the started intent keeps a controller, which open() would not
		// give, so the screen can be recreated.
		ActivityController<TuzhuHeroDetailsActivity> c = Robolectric.buildActivity(TuzhuHeroDetailsActivity.class, AppRunner.nextStarted()).setup();
		c.get().findViewById(R.id.tz_item_evolution_rl_layout).performClick();
		AppRunner.settle();
		c.recreate(); // e.g. a rotation: the fragment manager restores both tabs
		AppRunner.settle();
		ViewGroup middle = c.get().findViewById(R.id.tz_activity_hero_details_middle);
		// Both tabs come back after the recreate, but the visible text has to show only the hero
		// tab and none of the tier titles.
		assertEquals(2, middle.getChildCount());
		String shown = AppRunner.text(middle);
		assertTrue(shown, shown.contains("霜语法师") && !shown.contains("白色"));
	}

	@Test
	public void strongestHeroesListTheFileWithTheirHeroes() throws Exception {
		TuzhuStrongHeroActivity a = module(1, TuzhuStrongHeroActivity.class);
		// The same file the screen reads, parsed with a TypeToken so Gson yields a typed list.
		List<StrongHero_model> file = new Gson().fromJson(FileUtils.readTxtFile(new File(
				RuntimeEnvironment.getApplication().getFilesDir(), "MtTwo/strongest_card.txt")),
				new TypeToken<List<StrongHero_model>>() {
				}.getType());
		ListView list = a.findViewById(R.id.stronghero_list);
		assertEquals(file.size(), list.getAdapter().getCount());
		for (int i = 0; i < file.size(); i++) {
			StrongHero_model row = (StrongHero_model) list.getAdapter().getItem(i);
			assertEquals(file.get(i).getTitle(), row.getTitle());
			// The file stores card_id as a string, so it is parsed before being compared with the
			// model's int id.
			assertEquals(Integer.parseInt(file.get(i).getCard_id()), row.getCardsModel().getId());
			assertTrue(row.getCardsModel().getIcon().endsWith(row.getCardsModel().getPinyin() + ".png"));
		}
		AppRunner.settle();
		StrongHero_model first = file.get(0);
		// Once laid out, the first row shows its title and then its first point.
		assertTrue(AppRunner.text(list).startsWith(first.getTitle() + "\n" + first.getPoints().get(0).getString()));
	}
}
