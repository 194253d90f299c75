/*
 * Checks MainActivity, the start screen: it reads a config from a replaced database, stores its
 * values, makes the game folders, notifies and moves on to HomeActivity. It also shows panels for
 * a missing or outdated game, falls back to a mirror when the read is cancelled, and opens a
 * connection-error dialog when no data arrives. setUp captures every AsyncTask instead of running
 * it, grants storage, turns automatic time on and writes the default config, which individual
 * tests then change. The database is replaced by a JSON file named in the firebase.database.file
 * system property; config and database build that file from stubs/database.json.
 */
package com.Ixbevia.Label.Apps.Ruster.WarDate.bla3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileReader;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class MainActivityTest extends AppTestSupport {
	
	private static final String GAME = "com.corrodinggames.rts";
	/**
	 * The store-page intent description for the game, as recorded among started screens.
	 */
	private static final String STORE = "android.intent.action.VIEW https://play.google.com/store/apps/details?id=" + GAME;
	
	/** The mirror fetches that BackTask started; none of them runs, so no test leaves this machine. */
	private final List<Runnable> mirrorFetches = new ArrayList<>();
	
	@Before
	public void setUp() throws Exception {
		// Each submitted task is added to mirrorFetches instead of being executed.
		ShadowPausedAsyncTask.overrideExecutor(mirrorFetches::add);
		grantStorage();
		autoTime(true);
		// Every test starts from the unchanged config unless it rewrites the file.
		database(config());
	}
	
	/** The config child of stubs/database.json, with the given keys changed. */
	private static JsonObject config(String... keyValues) throws Exception {
		JsonObject config;
		try (FileReader reader = new FileReader("stubs/database.json")) {
			config = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("fdbpush").getAsJsonObject("config");
		}
		// Takes key and value pairs: config("URL2dialog", "x") sets that one property; an odd
		// count runs past the array.
		for (int i = 0; i < keyValues.length; i += 2) {
			config.addProperty(keyValues[i], keyValues[i + 1]);
		}
		return config;
	}
	
	/** Points the database replacement at a file holding these children of fdbpush. */
	private static void database(JsonObject... children) throws Exception {
		JsonObject fdbpush = new JsonObject();
		// Children are named child0, child1 and so on; with none, fdbpush stays empty, which
		// serves as a database holding no data.
		for (int i = 0; i < children.length; i++) {
			fdbpush.add("child" + i, children[i]);
		}
		JsonObject root = new JsonObject();
		root.add("fdbpush", fdbpush);
		File file = File.createTempFile("database", ".json");
		Files.write(file.toPath(), root.toString().getBytes("UTF-8"));
		// The property is read by the database replacement when the screen starts, so it must be
		// set before start.
		System.setProperty("firebase.database.file", file.getPath());
	}
	
	private void installGame(String versionName) {
		PackageInfo game = new PackageInfo();
		game.packageName = GAME;
		game.versionName = versionName;
		shadowOf(app().getPackageManager()).installPackage(game);
	}
	
	private void autoTime(boolean on) {
		Settings.Global.putInt(app().getContentResolver(), Settings.Global.AUTO_TIME, on ? 1 : 0);
	}
	
	private static String text(MainActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
	
	@Test
	public void startStoresConfigMakesFoldersNotifiesAndOpensHome() throws Exception {
		prefs("notifica", "true", "chekH", "1");
		// 1.15 matches the game version in the default config, so no outdated panel appears.
		installGame("1.15");
		// The tip snackbar comes and goes while Robolectric runs the start's animations: watch for it.
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create();
		final List<String> snackbars = new ArrayList<>();
		((ViewGroup) controller.get().findViewById(R.id.linear1).getParent()).setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
			@Override
			public void onChildViewAdded(View parent, View child) {
				TextView text = child.findViewById(com.google.android.material.R.id.snackbar_text);
				if (text != null) {
					snackbars.add(text.getText().toString());
				}
			}
			
			@Override
			public void onChildViewRemoved(View parent, View child) {
			}
		});
		// Starting through the controller after the listener is attached catches a snackbar that
		// is added and removed during start.
		MainActivity activity = started(controller.start().postCreate(null).resume().visible().get());
		
		// These values come from the default config, stored under their numbered keys.
		assertEquals("https://example.com/dialog", dataR().getString("01", ""));
		assertEquals("true", dataR().getString("14", ""));
		assertEquals("https://example.com/help2", dataR().getString("44", ""));
		assertEquals("https://example.com/changelog.png", dataR().getString("45", ""));
		assertEquals("1.0", dataR().getString("version", ""));
		assertEquals("true", dataR().getString("isConnected", ""));
		// Exactly one tip is shown, chosen from this fixed set of texts.
		assertEquals(1, snackbars.size());
		assertTrue(snackbars.get(0), Arrays.asList("Tip: Open Clash of Warfare whit connection 1 time to able the game offline.",
				"Remember that ads are essential for the app to continue working", "All downloadable files are analyzed in our antivirus.",
				"From android 5 to android 10 files are imported automatically, other versions must be imported manually.",
				"Zorvan-Xq is my developer!").contains(snackbars.get(0)));
		String storage = Environment.getExternalStorageDirectory().getAbsolutePath();
		assertTrue(new File(storage, "rustedWarfare/units/.nomedia").exists());
		assertTrue(new File(storage, "rustedWarfare/maps/.nomedia").exists());
		assertTrue(startedScreens().isEmpty());
		
		// After 3400 ms the notification has been posted, HomeActivity started and this screen
		// finished.
		waitReal(3400);
		NotificationManager notifications = activity.getSystemService(NotificationManager.class);
		Notification notification = notifications.getActiveNotifications()[0].getNotification();
		assertEquals("id 1", notification.getChannelId());
		assertEquals("New content", notification.extras.getString(Notification.EXTRA_TITLE));
		assertEquals(3, notification.actions.length);
		assertEquals("Addons", notification.actions[0].title.toString());
		assertEquals("Total conversions", notification.actions[1].title.toString());
		assertEquals("Maps", notification.actions[2].title.toString());
		assertEquals(Arrays.asList("HomeActivity"), startedScreens());
		assertEquals("1.0", dataR().getString("versionDisp", ""));
		assertTrue(activity.isFinishing());
	}
	
	@Test
	public void withoutChekHNoNotificationAndAMissingGameShowsItsPanel() throws Exception {
		// notifica true alone is not enough: without chekH no notification is posted.
		prefs("notifica", "true");
		MainActivity activity = start(MainActivity.class);
		// With the game not installed, the panel offers its store page after the delay.
		waitReal(3400);
		assertEquals(0, activity.getSystemService(NotificationManager.class).getActiveNotifications().length);
		assertEquals("Game no found", text(activity, R.id.D_title));
		assertEquals("GET GAME HERE", text(activity, R.id.materialbutton1));
		activity.findViewById(R.id.materialbutton1).performClick();
		assertEquals(Arrays.asList(STORE), startedScreens());
	}
	
	@Test
	public void outdatedGameShowsThePanelWhoseButtonOpensTheStore() {
		// 1.14 is below the config's 1.15, so the outdated panel names both versions and its
		// button opens the store and finishes.
		installGame("1.14");
		MainActivity activity = start(MainActivity.class);
		activity._isGameInstalled();
		assertEquals("GAME OUTDATED !", text(activity, R.id.D_title));
		assertTrue(text(activity, R.id.D_message).contains("the last game version is (v1.15) but you have (v1.14)"));
		assertEquals(View.GONE, activity.findViewById(R.id.linear2).getVisibility());
		activity.findViewById(R.id.materialbutton1).performClick();
		assertEquals(Arrays.asList(STORE), startedScreens());
		assertTrue(activity.isFinishing());
	}
	
	@Test
	public void startHomeWithoutAutomaticTimeOpensTheCheck() {
		// With automatic time off, continuing is refused with a toast and ChechActivity opens.
		autoTime(false);
		MainActivity activity = start(MainActivity.class);
		activity.findViewById(R.id.materialbutton3).performClick();
		assertEquals("Check that your date and time are correct !", lastToast());
		assertEquals(Arrays.asList("ChechActivity"), startedScreens());
	}
	
	@Test
	public void cancelledReadFallsBackToTheMirrorWhoseBodyIsParsed() throws Exception {
		// Without the property the read is cancelled: a toast, serverStats false and exactly one
		// mirror fetch, which is never run.
		System.clearProperty("firebase.database.file");
		MainActivity activity = start(MainActivity.class);
		assertEquals("Error connecting a server\nTrying connect to server 2", lastToast());
		assertEquals("false", dataR().getString("serverStats", ""));
		assertEquals(1, mirrorFetches.size());
		
		// The mirror's body is written into edittext0 by hand, as the fetch would.
		EditText body = activity.findViewById(R.id.edittext0);
		// An exception text stores nothing, and nor does a config whose URL2dialog key is renamed,
		// so 01 stays absent.
		body.setText("java.net.UnknownHostException: appdata.example");
		body.setText(config().toString().replace("\"URL2dialog\"", "\"other\""));
		assertNull(dataR().getString("01", null));
		// A config holding URL2dialog stores it under 01 and stores the other keys too, such as
		// 45.
		body.setText(config("URL2dialog", "https://mirror.example/dialog").toString());
		assertEquals("https://mirror.example/dialog", dataR().getString("01", ""));
		assertEquals("https://example.com/changelog.png", dataR().getString("45", ""));
	}
	
	@Test
	public void noDataForTwentySecondsOpensTheConnectionErrorDialogUnlessTheAppLeft() throws Exception {
		// An empty database means no data arrives at all.
		database();
		prefs("gameLoad", "true");
		start(MainActivity.class);
		// A second screen is opened, left for HomeActivity and destroyed, to show that only the
		// screen still running shows the dialog.
		ActivityController<MainActivity> left = controller(MainActivity.class);
		left.get().findViewById(R.id.materialbutton3).performClick();
		assertEquals(Arrays.asList("HomeActivity"), startedScreens());
		left.pause().stop().destroy();
		waitReal(3400);
		assertEquals("Error connecting a server\nTrying connect to server 2", lastToast());
		// 3400 ms plus 17800 ms passes the twenty seconds, after which exactly one dialog is
		// counted.
		waitReal(17800);
		assertEquals(1, ShadowDialog.getShownDialogs().size());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Connection Error", shadowOf(dialog).getTitle().toString());
		assertEquals("File Explorer", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		assertEquals("Exit app", dialog.getButton(DialogInterface.BUTTON_NEUTRAL).getText().toString());
		// File Explorer opens FileActivity and stores fileDrawer false.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals(Arrays.asList("FileActivity"), startedScreens());
		assertEquals("false", dataR().getString("fileDrawer", ""));
		// With gameLoad true the negative button is offered and opens ClashofwarfareActivity.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertEquals(Arrays.asList("ClashofwarfareActivity"), startedScreens());
	}
	
	@Test
	public void connectionErrorDialogOffersOpenGameOnlyAfterAGameLoad() throws Exception {
		MainActivity activity = start(MainActivity.class);
		// Only the connection-error title opens a dialog; another title shows nothing.
		activity._dialogNoCommection("Old App detect", "Please uninstall old version", "Retry");
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		activity._dialogNoCommection("Connection Error", "Please check your connectivity ...", "Exit app");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// gameLoad is unset, so the option to open the game is hidden.
		assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
		dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		idle();
		assertTrue(activity.isFinishing());
	}
	
	@Test
	public void refusedPermissionsCloseTheAppAndHomeIsDenied() {
		// Denied storage permissions leave the screen running until the result arrives.
		shadowOf(app()).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
		MainActivity activity = start(MainActivity.class);
		assertFalse(activity.isFinishing());
		// Denial of request 1000 finishes the screen, and continuing then only toasts.
		activity.onRequestPermissionsResult(1000, new String[] {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
				new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
		assertTrue(activity.isFinishing());
		activity.findViewById(R.id.materialbutton3).performClick();
		assertEquals("Permision danied", lastToast());
		
		// Below API 23 the permissions were granted at install.
		int sdk = Build.VERSION.SDK_INT;
		// SDK_INT is restored in finally so later tests see the real level even if the check
		// throws.
		ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 22);
		try {
			activity._checkStorageEnabled();
		} finally {
			ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
		}
		// Discards anything started so far, so only the home start is checked.
		startedScreens();
		activity.findViewById(R.id.materialbutton3).performClick();
		assertEquals(Arrays.asList("HomeActivity"), startedScreens());
	}
	
	@Test
	public void longPressShowsTheHiddenFieldThatOpensVideos() {
		// fy holding fy lets the long press reveal the hidden field.
		prefs("fy", "fy");
		MainActivity activity = start(MainActivity.class);
		EditText field = activity.findViewById(R.id.edittext1);
		assertEquals(View.GONE, field.getVisibility());
		activity.findViewById(R.id.textview1).performLongClick();
		assertEquals(View.VISIBLE, field.getVisibility());
		// Each text change is checked: the shorter text starts nothing, the full one opens
		// VideosActivity and finishes.
		field.setText("com.Ixbevia.Label");
		assertTrue(startedScreens().isEmpty());
		field.setText("com.Ixbevia.Label.Apps");
		assertEquals(Arrays.asList("VideosActivity"), startedScreens());
		assertTrue(activity.isFinishing());
	}
	
	@Test
	public void adFreePeriodIsCountedDownAndReset() {
		// A fresh start stores noAdVal false and an end of 0.
		MainActivity activity = start(MainActivity.class);
		assertEquals("false", dataR().getString("noAdVal", ""));
		assertEquals("0", dataR().getString("noAdValEnd", ""));
		
		// Days are counted as day of the year: an end of today + 5 leaves 5 days and keeps noAdVal
		// true.
		int today = Integer.parseInt(new SimpleDateFormat("DDD").format(new Date()));
		prefs("noAdVal", "true", "noAdValEnd", String.valueOf(today + 5));
		activity._noValAd(false);
		assertEquals("5", dataR().getString("noAdValDays", ""));
		assertEquals("true", dataR().getString("noAdVal", ""));
		
		// An end of today or earlier resets all four values to false or 0.
		for (int end : new int[] {today, today - 3}) {
			prefs("noAdVal", "true", "noAdValStart", "1", "noAdValEnd", String.valueOf(end));
			activity._noValAd(false);
			assertEquals("false", dataR().getString("noAdVal", ""));
			assertEquals("0", dataR().getString("noAdValStart", ""));
			assertEquals("0", dataR().getString("noAdValEnd", ""));
			assertEquals("0", dataR().getString("noAdValDays", ""));
		}
	}
	
	@Test
	public void moreDataResetsValuesOutsideTheirPair() {
		// Values outside their allowed pairs are replaced (yes becomes false, 3 becomes 1, empty
		// becomes false) while valid ones stay, and a missing isDownNormal becomes 29.
		prefs("snowInGame", "yes", "tumb", "true", "notifica", "false", "adVal", "3", "fabSmoll", "", "oldFolderSite", "false", "valsCoins", "7");
		start(MainActivity.class);
		assertEquals("false", dataR().getString("snowInGame", ""));
		assertEquals("true", dataR().getString("tumb", ""));
		assertEquals("false", dataR().getString("notifica", ""));
		assertEquals("1", dataR().getString("adVal", ""));
		assertEquals("false", dataR().getString("fabSmoll", ""));
		assertEquals("false", dataR().getString("oldFolderSite", ""));
		assertEquals("7", dataR().getString("valsCoins", ""));
		assertEquals("29", dataR().getString("isDownNormal", ""));
	}
	
	@Test
	public void makeFoldersPicksThePairAndLeavesAnExistingFolder() {
		String storage = Environment.getExternalStorageDirectory().getAbsolutePath();
		File gameFiles = new File(storage, "Android/data/" + GAME + "/files");
		// An existing maps folder is left as it is, so no .nomedia is added to it, while units is
		// created with one.
		new File(gameFiles, "maps").mkdirs();
		prefs("oldFolderSite", "false");
		MainActivity activity = start(MainActivity.class);
		assertTrue(new File(gameFiles, "units/.nomedia").exists());
		assertFalse(new File(gameFiles, "maps/.nomedia").exists());
		assertFalse(new File(storage, "rustedWarfare").exists());
		
		prefs("oldFolderSite", "true");
		// With oldFolderSite true, both folders and their .nomedia files are made under
		// rustedWarfare instead.
		activity._makefolders();
		assertTrue(new File(storage, "rustedWarfare/units/.nomedia").exists());
		assertTrue(new File(storage, "rustedWarfare/maps/.nomedia").exists());
	}
	
	@Test
	public void playVideoAndContinueButtons() {
		MainActivity activity = start(MainActivity.class);
		// The play button loads HTML whose embed frame points at a fixed video.
		activity.findViewById(R.id.d_button_playVideo).performClick();
		assertTrue(shadowOf((WebView) activity.findViewById(R.id.webview1)).getLastLoadedUrl()
				.contains("src=\"https://www.youtube.com/embed/ThvETLiNZWg\""));
		activity.findViewById(R.id.materialbutton3).performClick();
		assertEquals(Arrays.asList("HomeActivity"), startedScreens());
	}
	
	@Test
	public void webDownloadGoesToTheDownloadManager() {
		MainActivity activity = start(MainActivity.class);
		WebView web = activity.findViewById(R.id.webview1);
		// A download started in webview1 becomes one DownloadManager request plus a toast.
		shadowOf(web).getDownloadListener().onDownloadStart("https://example.com/files/unit.rwmod", "agent", "", "application/zip", 10);
		DownloadManager downloads = activity.getSystemService(DownloadManager.class);
		assertEquals(1, shadowOf(downloads).getRequestCount());
		assertEquals("Downloading File....", lastToast());
	}
}
