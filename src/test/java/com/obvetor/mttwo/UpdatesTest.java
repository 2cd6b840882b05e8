/*
 * Robolectric tests of the splash screen run against ApiServer. Each test adjusts the server
 * through its static setters, starts MainActivity, and then checks one of four things: what the
 * app wrote under files/MtTwo, its saved preferences, the update dialog, or what it starts next.
 * The server's state is static and outlives a single test, so the @Before method resets it, and
 * the @After method clears the object from User.getInstance. Results that arrive from the worker
 * thread are awaited with AppRunner.until before they are asserted.
 */
package com.obvetor.mttwo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obvetor.login.model.User;
import com.obvetor.login.utils.PreferencesService;
import com.obvetor.mttwo.activity.MainActivity;
import com.obvetor.mttwo.activity.TuZhuMainActivity;
import com.obvetor.mttwo.utils.NetUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import stub.ApiServer;

/** The splash (MainActivity) online, against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class UpdatesTest {
	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void server() {
		AppRunner.server();
		// ApiServer.start runs once per JVM, so stored comments, votes, update type, force flag
		// and app version would carry over from earlier tests without this reset.
		ApiServer.reset();
	}

	/**
	 * The User object is shared across tests, so a sign-in made or restored here would otherwise
	 * leak into the next test.
	 */
	@After
	public void signOut() {
		User user = User.getInstance();
		user.setIsLogin(false);
		user.setName(null);
		user.setUser_id(null);
	}

	@Test
	public void splashShowsTheVersionCopiesTheBundledFilesAndHandsOver() {
		MainActivity splash = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals("版本号:1.0", ((TextView) splash.findViewById(R.id.tv_splash_version)).getText().toString());
		for (String name : new String[] {"nav.json", "cards.sqlite", "client_json.txt", "strongest_card.txt"}) {
			assertTrue(name, file(name).length() > 0);
		}
		AppRunner.open(TuZhuMainActivity.class);
		// Checked only after the main screen has opened, so it shows that the splash finished
		// itself as part of handing over.
		assertTrue(splash.isFinishing());
	}

	@Test
	public void aSavedSignInIsRestoredAtTheNextStart() {
		User user = User.getInstance();
		user.setName("tester");
		user.setUser_id("42");
		user.setIsLogin(true);
		new PreferencesService(app).save(user);
		// Clears only the in-memory object and keeps the saved preferences, so the values asserted
		// below can come back only from what was saved.
		signOut();
		Robolectric.buildActivity(MainActivity.class).setup();
		// These read the same object obtained before the start, so they pass only if the restore
		// writes into that instance.
		assertTrue(user.getIsLogin());
		assertEquals("tester", user.getName());
		assertEquals("42", user.getUser_id());
	}

	@Test
	public void aNewerMenuIsDownloadedAndItsVersionSaved() throws IOException {
		Robolectric.buildActivity(MainActivity.class).setup();
		// The default "1" stands for the app's bundled version; the loop waits until the app has
		// stored the version it received from /api/navUpdate.
		assertTrue(AppRunner.until(() -> "2".equals(NetUtil.getString(app, "nav_Version", "1"))));
		JsonObject nav = JsonParser.parseString(read(file("nav.json"))).getAsJsonObject();
		assertEquals(2, nav.get("version").getAsInt());
		assertEquals(5, nav.getAsJsonArray("Articles").size());
	}

	@Test
	public void aDatabaseUpdateOfType1RunsTheServersSql() {
		startAndAwaitDatabaseVersion();
		// Under the reset's update type 1, the server points the app at files/cards_update.sql, so
		// this row shows that the SQL ran against the local database.
		assertEquals("烈焰剑圣/6", card(1));
	}

	@Test
	public void aDatabaseUpdateOfType2ReplacesTheWholeFile() {
		ApiServer.setUpdateType(2);
		startAndAwaitDatabaseVersion();
		// With type 2, /api/update points at files/cards.sqlite instead. String.valueOf turns a
		// missing row's null into "null", so the check fails with a message instead of a
		// NullPointerException.
		assertTrue(String.valueOf(card(27)).startsWith("星落法师/"));
	}

	@Test
	public void anOptionalUpdateIsOfferedAndLaterGoesOn() throws IOException {
		// ApiServer.compare("1.1", "1.0") first compares 1 with 1 and finds them equal, then
		// compares 1 with 0 and returns 1, so /api/version answers needupdate 1. Because force is
		// still 0 after the reset, the dialog offers a choice.
		ApiServer.setAppVersion("1.1");
		Robolectric.buildActivity(MainActivity.class).setup();
		AlertDialog dialog = updateDialog();
		assertEquals("立刻升级", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		assertEquals("下次更新", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
		JsonObject client = JsonParser.parseString(read(file("client_json.txt"))).getAsJsonObject();
		assertEquals(1, client.get("needupdate").getAsInt());
		assertEquals("1.1", client.get("version").getAsString());
		// Declining must still lead on to the main screen, which the next line waits for.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		AppRunner.open(TuZhuMainActivity.class);
	}

	@Test
	public void aForcedUpdateDownloadsTheApkForTheInstaller() {
		ApiServer.setAppVersion("1.1");
		// With force 1 and the app behind, /api/version answers force 1 instead of 0.
		ApiServer.setForce(1);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		MainActivity splash = Robolectric.buildActivity(MainActivity.class).setup().get();
		AlertDialog dialog = updateDialog();
		assertEquals("下次再说", dialog.getButton(DialogInterface.BUTTON_NEUTRAL).getText().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// A one-slot array lets the lambda below store the intent it finds, because a lambda can
		// only capture effectively final locals.
		Intent[] install = new Intent[1];
		assertTrue(AppRunner.until(() -> (install[0] = AppRunner.nextStarted()) != null));
		assertEquals("application/vnd.android.package-archive", install[0].getType());
		assertTrue(new File(install[0].getData().getPath()).length() > 0);
		// The server sends a Content-Length equal to body.length, so the stub HttpUtils's last
		// onLoading call has current equal to total.
		assertEquals("下载进度：100%", ((TextView) splash.findViewById(R.id.tv_splash_progress)).getText().toString());
	}

	@Test
	public void laterOnAForcedUpdateClosesTheApp() {
		ApiServer.setAppVersion("1.1");
		ApiServer.setForce(1);
		MainActivity splash = Robolectric.buildActivity(MainActivity.class).setup().get();
		updateDialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		assertTrue(AppRunner.until(splash::isFinishing));
		// Null means that neither the installer nor the main screen was started after the neutral
		// button.
		assertNull(AppRunner.nextStarted());
	}

	@Test
	public void theStrongestCardsAreReplacedByTheServersList() throws IOException {
		// Uses the same stub.data property as ApiServer.data, but without its default, so the
		// property must be set or Paths.get throws.
		String served = read(Paths.get(System.getProperty("stub.data"), "data", "strongest_card.json").toFile());
		Robolectric.buildActivity(MainActivity.class).setup();
		assertTrue(AppRunner.until(() -> {
			try {
				// Compares parsed trees rather than text, because the server re-serializes the
				// file with Gson and the app's copy need not match it byte for byte.
				return JsonParser.parseString(served).equals(JsonParser.parseString(read(file("strongest_card.txt"))));
			} catch (IOException e) {
				// A file that is missing or unreadable counts as not updated yet.
				return false;
			}
		}));
	}

	private File file(String name) {
		return new File(app.getFilesDir(), "MtTwo/" + name);
	}

	private static String read(File f) throws IOException {
		return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
	}

	private void startAndAwaitDatabaseVersion() {
		Robolectric.buildActivity(MainActivity.class).setup();
		// A missing key reads as "1.0", so the wait ends only once the app has stored the server's
		// database version.
		assertTrue(AppRunner.until(() -> "1.1".equals(NetUtil.getString(app, "database_Version", "1.0"))));
	}

	/** "Title/recStar" of the card with the id in files/MtTwo/cards.sqlite. */
	private String card(int id) {
		// Opened read-only so that the check cannot change the database under test.
		SQLiteDatabase db = SQLiteDatabase.openDatabase(file("cards.sqlite").getPath(), null, SQLiteDatabase.OPEN_READONLY);
		try (Cursor c = db.rawQuery("SELECT Title, recStar FROM cards WHERE id = ?", new String[] {String.valueOf(id)})) {
			// moveToFirst is false when no card has that id, which gives null.
			return c.moveToFirst() ? c.getString(0) + "/" + c.getInt(1) : null;
		} finally {
			// Runs after the try-with-resources has closed the cursor, and runs even when the
			// query throws.
			db.close();
		}
	}

	private static AlertDialog updateDialog() {
		// Waits until any dialog has been shown and returns the latest one, so the dialog must be
		// the update prompt.
		assertTrue(AppRunner.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
		return ShadowAlertDialog.getLatestAlertDialog();
	}
}
