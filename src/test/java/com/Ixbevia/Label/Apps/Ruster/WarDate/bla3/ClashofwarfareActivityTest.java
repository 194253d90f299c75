/*
 * Checks ClashofwarfareActivity under Robolectric: which asset its web view loads, how it charges
 * and grants coins, its update and exit dialogs, its connectivity poll and its drawer links. Each
 * test seeds stored values with prefs, starts the screen with start or controller, clicks views or
 * calls its methods, then reads the outcome through dataR, toasts, lastToast, startedScreens and
 * Robolectric shadows. The assertions rely on startedScreens holding only the screens started
 * since its previous call, while toasts keeps every toast of the test. waitReal lets delayed and
 * repeating work run on the real clock, and idle runs work posted by dialog clicks.
 */
package com.Ixbevia.Label.Apps.Ruster.WarDate.bla3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.InputStream;
import java.util.Arrays;

public class ClashofwarfareActivityTest extends AppTestSupport {
	
	/**
	 * The toast expected when starting the screen spends one of five coins.
	 */
	private static final String NOW_FOUR = "Now you have 4 coins !";
	/**
	 * The toast expected whenever a coin is needed and the stored count is already zero.
	 */
	private static final String NO_COINS = "You no have coins, after the AD you can skip ads by pressing on the coin";
	
	/**
	 * Reads through the WebView shadow the last URL loaded into the game's wv view.
	 */
	private static String loadedUrl(ClashofwarfareActivity activity) {
		return shadowOf((WebView) activity.findViewById(R.id.wv)).getLastLoadedUrl();
	}
	
	@Test
	public void gameScreenLoadsItsAssetWithTitleBannerAndSmallFab() throws Exception {
		// Setting version equal to versionDisp keeps the update dialog away, which the later
		// null-dialog check depends on; fabSmoll true is what makes the FAB mini-sized.
		prefs("noAdVal", "true", "fabSmoll", "true", "version", "1.0", "versionDisp", "1.0");
		ClashofwarfareActivity activity = start(ClashofwarfareActivity.class);
		assertEquals("file:android_asset/b.zap", loadedUrl(activity));
		// read() returns -1 on an empty stream, so a value above zero shows the asset exists and
		// has content.
		try (InputStream page = app().getAssets().open("b.zap")) {
			assertTrue(page.read() > 0);
		}
		assertEquals("true", dataR().getString("gameLoad", ""));
		LinearLayout banner = activity.findViewById(R.id.linear_ad);
		assertEquals(1, banner.getChildCount());
		assertEquals(FloatingActionButton.SIZE_MINI, ((FloatingActionButton) activity.findViewById(R.id._fab)).getSize());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		// With noAdVal true the banner keeps its one child at first and is hidden only after a
		// delay, so the test waits 1300 ms before checking it is gone and the snackbar shows.
		waitReal(1300);
		assertEquals(View.GONE, banner.getVisibility());
		assertEquals("Clash of Warfare", ((TextView) activity.findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString());
	}
	
	@Test
	public void noSnowPicksTheOtherAssetAndANewVersionShowsTheUpdateDialog() {
		// snowInGame false selects d.zap instead of b.zap, and version 2.0 above versionDisp 1.0
		// triggers the update dialog built from the keys 16, 17, 18 and 20.
		prefs("snowInGame", "false", "version", "2.0", "versionDisp", "1.0", "16", "Update", "17", "New units", "18", "Get it",
				"19", "Later", "20", "https://example.com/update", "21", "UPDATE");
		ClashofwarfareActivity activity = start(ClashofwarfareActivity.class);
		assertEquals("file:android_asset/d.zap", loadedUrl(activity));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Update", shadowOf(dialog).getTitle().toString());
		// The message joins the texts stored under 17 and 18 with a blank line between them.
		assertEquals("New units\n\nGet it", shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals(Arrays.asList("android.intent.action.VIEW https://example.com/update"), startedScreens());
	}
	
	@Test
	public void connectivityPollShowsTheFabOnlineAndHidesItOffline() throws Exception {
		prefs("isConnected", "true");
		// The controller is kept so the screen's lifecycle can be ended later, which the last part
		// of the test needs.
		ActivityController<ClashofwarfareActivity> controller = controller(ClashofwarfareActivity.class);
		ClashofwarfareActivity activity = controller.get();
		FloatingActionButton fab = activity.findViewById(R.id._fab);
		waitReal(300);
		assertTrue(fab.isOrWillBeShown());
		// Removing the active network makes the next poll store false and hide the FAB.
		shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		waitReal(800);
		assertEquals("false", dataR().getString("isConnected", ""));
		assertTrue(fab.isOrWillBeHidden());
		DrawerLayout drawer = activity.findViewById(R.id._drawer);
		// The drawer state is read only after settle, so its motion has finished.
		settle(drawer);
		assertFalse(drawer.isDrawerOpen(GravityCompat.START));
		
		// The poll ends with the screen.
		controller.pause().stop().destroy();
		idle();
		// Writing true again after the screen is destroyed and finding it unchanged 800 ms later
		// shows no poll is still writing false; the same 800 ms was enough for the live poll.
		prefs("isConnected", "true");
		waitReal(800);
		assertEquals("true", dataR().getString("isConnected", ""));
	}
	
	@Test
	public void startSpendsACoinOrShowsTheAdAtNone() {
		// With noAdVal false and five coins, opening the screen spends one, leaving four and
		// showing NOW_FOUR.
		prefs("noAdVal", "false", "valsCoins", "5");
		start(ClashofwarfareActivity.class);
		assertEquals("4", dataR().getString("valsCoins", ""));
		assertEquals(Arrays.asList(NOW_FOUR), toasts());
		
		// At zero the count stays zero, two toasts follow the earlier one, and StatusadActivity
		// opens.
		prefs("valsCoins", "0");
		start(ClashofwarfareActivity.class);
		assertEquals("0", dataR().getString("valsCoins", ""));
		assertEquals(Arrays.asList(NOW_FOUR, "You no have coins, after the AD you can get more coins to skip ADS", NO_COINS), toasts());
		assertEquals(Arrays.asList("StatusadActivity"), startedScreens());
		
		// noAdVal is still false from the first seeding, so only the offline flag keeps the count
		// at five.
		prefs("isConnected", "false", "valsCoins", "5");
		start(ClashofwarfareActivity.class);
		assertEquals("5", dataR().getString("valsCoins", ""));
	}
	
	@Test
	public void coinRules() {
		prefs("noAdVal", "true", "valsCoins", "5", "isConnected", "false");
		ClashofwarfareActivity activity = start(ClashofwarfareActivity.class);
		// With noAdVal true, neither the 0 nor the 999 call changes the count or shows a toast.
		activity._valsCoinss(0, 0);
		activity._valsCoinss(999, 0);
		assertEquals("5", dataR().getString("valsCoins", ""));
		assertTrue(toasts().isEmpty());
		
		prefs("noAdVal", "false");
		// Covers each count from 20 down to 1; every call with 0 lowers the stored count by
		// exactly one.
		for (int coins = 20; coins > 0; coins--) {
			prefs("valsCoins", String.valueOf(coins));
			activity._valsCoinss(0, 0);
			assertEquals(String.valueOf(coins - 1), dataR().getString("valsCoins", ""));
		}
		// At zero the spend is refused: the count stays 0 and NO_COINS is shown.
		activity._valsCoinss(0, 0);
		assertEquals("0", dataR().getString("valsCoins", ""));
		assertEquals(NO_COINS, lastToast());
		
		prefs("valsCoins", "20");
		// At the cap of 20, a call with 999 is refused with a toast naming the maximum.
		activity._valsCoinss(999, 0);
		assertEquals("You can't get more coins, the max is 20 !", lastToast());
		prefs("valsCoins", "0");
		// Because toasts accumulates, comparing its size before and after shows that 999 at zero
		// coins adds no toast.
		int shown = toasts().size();
		activity._valsCoinss(999, 0);
		assertEquals(shown, toasts().size());
		
		// With z holding z, a call with 10 toasts a check mark.
		prefs("z", "z");
		activity._valsCoinss(10, 0);
		assertEquals("✔", lastToast());
		// With z emptied, a call with 10 starts nothing while coins remain (3) and opens
		// StatusadActivity at 0.
		prefs("z", "", "valsCoins", "3");
		activity._valsCoinss(10, 0);
		assertTrue(startedScreens().isEmpty());
		prefs("valsCoins", "0");
		activity._valsCoinss(10, 0);
		assertEquals(Arrays.asList("StatusadActivity"), startedScreens());
	}
	
	@Test
	public void coinButtonConfirmsBeforeTheRewardsUnlessAPurchaseIsActive() {
		prefs("noAdVal", "true", "isConnected", "false");
		ClashofwarfareActivity activity = start(ClashofwarfareActivity.class);
		View coinButton = activity.findViewById(R.id.fabsMain).findViewById(R.id.linear1);
		// While noAdVal is true the coin button only toasts the active purchase and opens no
		// dialog.
		coinButton.performClick();
		assertEquals("Sorry, you currently have an active purchase ...", lastToast());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		
		prefs("noAdVal", "false");
		coinButton.performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Are you sure you want to get more coins?", shadowOf(dialog).getTitle().toString());
		// The positive button starts nothing; the negative one opens RewarecoinsActivity and
		// finishes this screen.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(startedScreens().isEmpty());
		coinButton.performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertEquals(Arrays.asList("RewarecoinsActivity"), startedScreens());
		assertTrue(activity.isFinishing());
	}
	
	@Test
	public void drawerItemsOpenTheirTargets() {
		prefs("isConnected", "false", "06", "https://example.com/facebook", "10", "https://example.com/tournaments");
		ClashofwarfareActivity activity = start(ClashofwarfareActivity.class);
		// Links first: the items that open a screen of the app close this one (finishAffinity).
		String[][] targets = {
				{"lin0", "android.intent.action.VIEW https://tlk.io/rusty-chat"},
				{"lin10", "android.intent.action.VIEW https://example.com/tournaments"},
				{"lin11", "android.intent.action.VIEW https://example.com/facebook"},
				{"lin8", "android.intent.action.VIEW https://play.google.com/store/apps/details?id=com.Ixbevia.Label.Apps.RustyMaker.bla2"},
				{"img_noads", "IncomeActivity"}, {"lin0", "android.intent.action.VIEW https://tlk.io/rusty-chat"},
				{"lin1", "HomeActivity"}, {"lin2", "VideosActivity"}, {"lin3", "AddonActivity"}, {"lin4", "TotalcActivity"},
				{"lin5", "MapsActivity"}, {"lin6", "UploadsActivity"}, {"lin7", "FileActivity"}, {"lin12", "NewsActivity"},
				{"lin13", "SettingsActivity"}};
		// Each click must start exactly the listed target, and the item name is the assertion
		// message, so a failure shows which drawer item was wrong.
		for (String[] target : targets) {
			// The table holds view names, so each one is resolved to its id at run time.
			int id = activity.getResources().getIdentifier(target[0], "id", activity.getPackageName());
			activity.findViewById(R.id._nav_view).findViewById(id).performClick();
			assertEquals(target[0], Arrays.asList(target[1]), startedScreens());
		}
		// Of all the clicks, only lin8 (package not installed) and lin12 toast.
		assertEquals(Arrays.asList("Please install", "Opening news ..."), toasts());
		
		// Once that package is installed with a launcher entry, lin8 starts a screen recorded as
		// Main instead of its store page.
		installLaunchable("com.Ixbevia.Label.Apps.RustyMaker");
		activity.findViewById(R.id.lin8).performClick();
		assertEquals(Arrays.asList("Main"), startedScreens());
		assertEquals("Opening RustyMaker", lastToast());
		
		DrawerLayout drawer = activity.findViewById(R.id._drawer);
		// lin9 is expected to close a drawer that is already fully open.
		drawer.openDrawer(GravityCompat.START, false);
		activity.findViewById(R.id.lin9).performClick();
		settle(drawer);
		assertFalse(drawer.isDrawerOpen(GravityCompat.START));
	}
	
	@Test
	public void backClosesTheDrawerThenWarnsThenAsksToExit() throws Exception {
		prefs("isConnected", "false");
		ClashofwarfareActivity activity = start(ClashofwarfareActivity.class);
		DrawerLayout drawer = activity.findViewById(R.id._drawer);
		drawer.openDrawer(GravityCompat.START, false);
		// With the drawer open, back only closes it and no toast follows.
		activity.onBackPressed();
		settle(drawer);
		assertFalse(drawer.isDrawerOpen(GravityCompat.START));
		waitReal(800);
		assertTrue(toasts().isEmpty());
		
		activity.onBackPressed();
		waitReal(800);
		assertEquals("Press again to exit", lastToast());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		
		// Two quick presses after the warning bring up the exit dialog.
		activity.onBackPressed();
		activity.onBackPressed();
		waitReal(800);
		AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(exit.isShowing());
		// The exit dialog's controls are found by id in its content rather than through getButton;
		// button2 still responds after butclose has dismissed it.
		exit.findViewById(R.id.butclose).performClick();
		assertFalse(exit.isShowing());
		exit.findViewById(R.id.button2).performClick();
		assertEquals(Arrays.asList("android.intent.action.VIEW https://play.google.com/store/apps/details?id=com.Ixbevia.Label.Apps.Ruster.WarDate"), startedScreens());
		exit.findViewById(R.id.button1).performClick();
		assertTrue(activity.isFinishing());
	}
}
