/*
 * Checks Downloader3streamActivity under Robolectric: how its three category buttons and _webstate
 * fill the listing web view and charge coins, how page starts in either web view are filtered, and
 * how downloads are confirmed and handed on. Helpers stand in for the web: pageStarted calls the
 * installed WebViewClient directly and download calls the DownloadListener, so nothing is fetched.
 * Results are read from stored values, toasts, started screens, view visibility and the buttons'
 * background tint. The activity field is assigned by every test before any helper reads it.
 */
package com.Ixbevia.Label.Apps.Ruster.WarDate.bla3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableWrapper;
import android.graphics.drawable.LayerDrawable;
import android.view.View;
import android.webkit.WebView;

import com.google.android.material.shape.MaterialShapeDrawable;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

public class Downloader3streamActivityTest extends AppTestSupport {
	
	/**
	 * A listing address is LISTING, then a tag such as Units, then SORT.
	 */
	private static final String LISTING = "https://steamcommunity.com/workshop/browse/?appid=647960&requiredtags%5B0%5D=";
	private static final String SORT = "&actualsort=mostrecent&browsesort=mostrecent&p=1";
	/**
	 * An item page; reaching it in the listing view is what triggers the copy to the clipboard.
	 */
	private static final String ITEM = "https://steamcommunity.com/sharedfiles/filedetails/?id=123";
	private static final String DOWNLOADER = "https://steamworkshopdownloader.io";
	/**
	 * A download link that is handed to the download listener.
	 */
	private static final String FILE = "https://example.com/files/unit.rwmod";
	
	private Downloader3streamActivity activity;
	
	private WebView web(int id) {
		return activity.findViewById(id);
	}
	
	/**
	 * Returns the 1-based index of the first of button1 to button3 whose background carries the
	 * highlight tint, or 0 if none does; only button3 tinted gives 3.
	 */
	private int highlighted() {
		int[] buttons = {R.id.button1, R.id.button2, R.id.button3};
		for (int i = 0; i < buttons.length; i++) {
			if (tinted(activity.findViewById(buttons[i]).getBackground())) {
				return i + 1;
			}
		}
		return 0;
	}
	
	/** The buttons are MaterialButtons: setBackgroundColor tints the shape inside their ripple. */
	private static boolean tinted(Drawable drawable) {
		// A shape counts only when its tint's default colour is exactly 0xFF009688.
		if (drawable instanceof MaterialShapeDrawable) {
			ColorStateList tint = ((MaterialShapeDrawable) drawable).getTintList();
			return tint != null && tint.getDefaultColor() == 0xFF009688;
		}
		// Searches every layer in turn, since the shape sits inside the ripple's layers.
		if (drawable instanceof LayerDrawable) {
			for (int i = 0; i < ((LayerDrawable) drawable).getNumberOfLayers(); i++) {
				if (tinted(((LayerDrawable) drawable).getDrawable(i))) {
					return true;
				}
			}
		}
		// Unwraps a wrapper drawable; any other drawable counts as not tinted.
		return drawable instanceof DrawableWrapper && tinted(((DrawableWrapper) drawable).getDrawable());
	}
	
	/**
	 * Calls onPageStarted directly to simulate navigation, with no favicon and no page load.
	 */
	private void pageStarted(int webId, String url) {
		shadowOf(web(webId)).getWebViewClient().onPageStarted(web(webId), url, null);
	}
	
	/**
	 * Sends the URL with user agent agent, an empty content disposition, type application/zip and
	 * length 10.
	 */
	private void download(String url) {
		shadowOf(web(R.id.webview1)).getDownloadListener().onDownloadStart(url, "agent", "", "application/zip", 10);
	}
	
	@Test
	public void categoryButtonsLoadTheirListingAndChargeACoinOnTheFirstPick() {
		prefs("noAdVal", "false", "valsCoins", "5");
		activity = start(Downloader3streamActivity.class);
		// The first pick shows webview2 with the Units listing, highlights button1 and spends a
		// coin, 5 to 4.
		activity.findViewById(R.id.button1).performClick();
		assertEquals(View.VISIBLE, web(R.id.webview2).getVisibility());
		assertEquals(LISTING + "Units" + SORT, shadowOf(web(R.id.webview2)).getLastLoadedUrl());
		assertEquals(1, highlighted());
		assertEquals("4", dataR().getString("valsCoins", ""));
		assertEquals("Now you have 4 coins !", lastToast());
		// Re-clicking the current category costs nothing, while the next two picks of other
		// categories cost one each, 4 to 2.
		activity.findViewById(R.id.button1).performClick();
		assertEquals("4", dataR().getString("valsCoins", ""));
		activity.findViewById(R.id.button2).performClick();
		activity.findViewById(R.id.button3).performClick();
		assertEquals(LISTING + "Maps" + SORT, shadowOf(web(R.id.webview2)).getLastLoadedUrl());
		assertEquals("2", dataR().getString("valsCoins", ""));
		
		// With no coins left, a category pick opens StatusadActivity and shows the no-coins toast.
		prefs("valsCoins", "0");
		activity = start(Downloader3streamActivity.class);
		activity.findViewById(R.id.button2).performClick();
		assertEquals(Arrays.asList("StatusadActivity"), startedScreens());
		assertEquals("You no have coins, after the AD you can skip ads by pressing on the coin", lastToast());
	}
	
	@Test
	public void webStateSetsThePageTypeAndHighlight() {
		activity = start(Downloader3streamActivity.class);
		String[] tags = {"Units", "Total+Conversion", "Maps"};
		// States 1 to 6 map to (state - 1) % 3: state 5 gives category 1, Total+Conversion, isMod
		// true and button2 highlighted; only states 1 to 3 also load webview2, so 4 to 6 leave its
		// last URL as it was.
		for (int state = 1; state <= 6; state++) {
			String before = shadowOf(web(R.id.webview2)).getLastLoadedUrl();
			activity._webstate(state);
			int category = (state - 1) % 3;
			assertEquals(LISTING + tags[category] + SORT, ReflectionHelpers.getField(activity, "actualWeb"));
			assertEquals(category != 2, (boolean) ReflectionHelpers.getField(activity, "isMod"));
			assertEquals(category + 1, highlighted());
			assertEquals(state <= 3 ? LISTING + tags[category] + SORT : before, shadowOf(web(R.id.webview2)).getLastLoadedUrl());
		}
		// State 0 switches to the downloader view instead of a listing.
		activity._webstate(0);
		assertEquals(View.GONE, activity.findViewById(R.id.imageview1).getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.linearWEB).getVisibility());
		assertEquals(DOWNLOADER, shadowOf(web(R.id.webview1)).getLastLoadedUrl());
	}
	
	@Test
	public void listingFilterRefusesOtherPagesAndCopiesAnItemPage() {
		activity = start(Downloader3streamActivity.class);
		activity.findViewById(R.id.button1).performClick();
		// A listing URL with different trailing parameters is still accepted, and its tag moves
		// the highlight to Maps.
		pageStarted(R.id.webview2, LISTING + "Maps&p=2");
		assertEquals(3, highlighted());
		assertEquals(View.VISIBLE, web(R.id.webview2).getVisibility());
		assertTrue(toasts().isEmpty());
		
		// Any other page of that site is refused with a toast and hides the listing view.
		pageStarted(R.id.webview2, "https://steamcommunity.com/market/");
		assertEquals("Please select only addons, tc or maps !", lastToast());
		assertEquals(View.GONE, web(R.id.webview2).getVisibility());
		
		// An item page is copied to the clipboard and the downloader page opens in place of the
		// listing area.
		pageStarted(R.id.webview2, ITEM);
		ClipboardManager clipboard = activity.getSystemService(ClipboardManager.class);
		assertEquals(ITEM, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
		assertEquals("Now paste the url in this part & press in download ⇶", lastToast());
		assertEquals(View.GONE, activity.findViewById(R.id.linear1).getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.linearWEB).getVisibility());
		assertEquals(DOWNLOADER, shadowOf(web(R.id.webview1)).getLastLoadedUrl());
		
		// Leaving the downloader's address in webview1 brings the listing area back.
		pageStarted(R.id.webview1, "https://example.com/elsewhere");
		assertEquals(View.VISIBLE, activity.findViewById(R.id.linear1).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.linearWEB).getVisibility());
	}
	
	@Test
	public void downloadIsConfirmedThenSentToTheFileScreen() throws Exception {
		// Coins go 3 to 2 on the button1 pick, then 2 to 1 on the confirmed download.
		prefs("isDownNormal", "29", "noAdVal", "false", "valsCoins", "3");
		activity = start(Downloader3streamActivity.class);
		activity.findViewById(R.id.button1).performClick();
		download(FILE);
		// The confirmation dialog appears only after a delay, so each download waits 4400 ms.
		waitReal(4400);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.findViewById(R.id.butclose).performClick();
		assertFalse(dialog.isShowing());
		assertEquals("Download canceled !", lastToast());
		
		download(FILE);
		waitReal(4400);
		// Confirming spends a coin and, after a further delay, stores mod because the Units
		// category set isMod, then opens FileActivity.
		ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.button).performClick();
		waitReal(3400);
		assertEquals("1", dataR().getString("valsCoins", ""));
		assertEquals("Now you have 1 coins !", lastToast());
		assertEquals("mod", dataR().getString("tipeFileEx", ""));
		assertEquals(FILE, dataR().getString("sendFile", ""));
		assertEquals("no", dataR().getString("authfold", ""));
		assertEquals(View.VISIBLE, activity.findViewById(R.id.block_launch).getVisibility());
		assertEquals(Arrays.asList("FileActivity"), startedScreens());
		
		// A screen left within the four seconds asks nothing.
		ActivityController<Downloader3streamActivity> left = controller(Downloader3streamActivity.class);
		activity = left.get();
		download(FILE);
		left.pause().stop().destroy();
		// The dialog count is taken after destruction, so a dialog shown by the destroyed screen
		// would raise it.
		int dialogs = ShadowDialog.getShownDialogs().size();
		waitReal(4400);
		assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
	}
	
	@Test
	public void sendFilesMarksMapsAndOpensOtherDownloadsInACustomTab() throws Exception {
		prefs("isDownNormal", "29");
		activity = start(Downloader3streamActivity.class);
		// State 3 selects Maps, which makes _sendFiles store map as the file type.
		activity._webstate(3);
		activity._sendFiles(FILE);
		assertEquals("map", dataR().getString("tipeFileEx", ""));
		// Discards the screen this send started, so the next check sees only the next one.
		startedScreens();
		
		// With isDownNormal 30 the file is opened as a VIEW intent instead, and a toast follows
		// 1800 ms later.
		prefs("isDownNormal", "30");
		activity._sendFiles(FILE);
		assertEquals(Arrays.asList("android.intent.action.VIEW " + FILE), startedScreens());
		waitReal(1800);
		assertEquals("When the download is finished import it manually in the game", lastToast());
	}
	
	@Test
	public void launchBarOpensTheGameOrItsStorePage() {
		activity = start(Downloader3streamActivity.class);
		// Without the game installed, the button toasts and opens the game's store page.
		activity.findViewById(R.id.button_launch_game1).performClick();
		assertEquals("Please install !!", lastToast());
		assertEquals(Arrays.asList("android.intent.action.VIEW https://play.google.com/store/apps/details?id=com.corrodinggames.rts"), startedScreens());
		
		installLaunchable("com.corrodinggames.rts");
		activity._sendFiles(FILE);
		// Discards whatever _sendFiles started, so only the launch is checked.
		startedScreens();
		// With the game installed, launching it starts a screen recorded as Main and hides the
		// launch bar.
		activity.findViewById(R.id.button_launch_game2).performClick();
		assertEquals("Opening Game", lastToast());
		assertEquals(Arrays.asList("Main"), startedScreens());
		assertEquals(View.GONE, activity.findViewById(R.id.block_launch).getVisibility());
	}
	
	@Test
	public void backClosesTheBarThenStepsBackThenAsksToExit() {
		prefs("isDownNormal", "29");
		activity = start(Downloader3streamActivity.class);
		activity._sendFiles(FILE);
		// The first back only hides the launch bar and lin1.
		activity.onBackPressed();
		assertEquals(View.GONE, activity.findViewById(R.id.block_launch).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.lin1).getVisibility());
		
		activity.findViewById(R.id.button1).performClick();
		// While the listing can go back, back steps its history once and keeps it visible.
		shadowOf(web(R.id.webview2)).setCanGoBack(true);
		activity.onBackPressed();
		assertEquals(1, shadowOf(web(R.id.webview2)).getGoBackInvocations());
		assertEquals(View.VISIBLE, web(R.id.webview2).getVisibility());
		
		shadowOf(web(R.id.webview2)).setCanGoBack(false);
		// With no history left, back hides the listing and asks to leave; the positive button
		// finishes the screen.
		activity.onBackPressed();
		assertEquals(View.GONE, web(R.id.webview2).getVisibility());
		AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Do you like exit the tool integrated in home?", shadowOf(exit).getMessage().toString());
		exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(activity.isFinishing());
	}
}
