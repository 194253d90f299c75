/*
 * Robolectric tests of UploadsActivity, driven through AppTestSupport helpers: each test writes
 * key/value preferences with prefs, starts the activity, clicks views and checks the toasts,
 * dialogs and started intents that result. The first two tests show that the values under keys
 * "14" and "32" decide which block is visible and which group of stored URLs the buttons open. The
 * third covers the drawer, the back-press dialog and exit toast, the links to other screens, and
 * teardown.
 */
package com.Ixbevia.Label.Apps.Ruster.WarDate.bla3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

public class UploadsActivityTest extends AppTestSupport {
	
	/**
	 * Ends in a space so that VIEW + url matches entries expected as the action, one space, then
	 * the data URL.
	 */
	private static final String VIEW = "android.intent.action.VIEW ";
	
	/**
	 * Alternating key and value pairs: keys "33" to "35" hold the upload pages, "36" to "38" the
	 * form pages.
	 */
	private static final String[] PAGES = {"33", "https://example.com/upload/addons", "34", "https://example.com/upload/maps",
			"35", "https://example.com/upload/tc", "36", "https://example.com/form/addons", "37", "https://example.com/form/maps",
			"38", "https://example.com/form/tc"};
	
	private UploadsActivity activity;
	
	/**
	 * Each click must toast "Loading ..." and start exactly one VIEW intent, for the given url.
	 */
	private void assertOpens(int button, String url) {
		activity.findViewById(button).performClick();
		assertEquals("Loading ...", lastToast());
		assertEquals(Arrays.asList(VIEW + url), startedScreens());
	}
	
	@Test
	public void uploadScreenShowsItsLogoAndOpensTheUploadPages() throws Exception {
		// Collects the URLs requested from the image server; the wait before the final check lets
		// the logo request arrive.
		List<String> served = serveWebImages();
		prefs(PAGES);
		// With "14" true and "32" equal to "1", the upload block shows, the buttons open pages
		// "33" to "35", and "02" names the logo that must be fetched.
		prefs("14", "true", "32", "1", "02", "https://example.com/logo.png");
		activity = start(UploadsActivity.class);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.block_upload).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.block_full).getVisibility());
		DrawerLayout drawer = activity.findViewById(R.id._drawer);
		settle(drawer);
		assertTrue(drawer.isDrawerOpen(GravityCompat.START));
		assertOpens(R.id.button_addons, "https://example.com/upload/addons");
		assertOpens(R.id.button_maps, "https://example.com/upload/maps");
		assertOpens(R.id.button_tc, "https://example.com/upload/tc");
		waitReal(300);
		assertEquals(Arrays.asList("https://example.com/logo.png"), served);
	}
	
	@Test
	public void otherKeysShowTheFullBlockAndTheSecondPages() {
		serveWebImages();
		prefs(PAGES);
		// With "14" false and "32" equal to "2", the full block shows and the buttons open the
		// form pages "36" and "38".
		prefs("14", "false", "32", "2");
		activity = start(UploadsActivity.class);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.block_full).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.block_upload).getVisibility());
		assertOpens(R.id.button_addons, "https://example.com/form/addons");
		assertOpens(R.id.button_tc, "https://example.com/form/tc");
	}
	
	@Test
	public void drawerClosesOnUploadsOpensIncomeLinksAndTheGameAndBackAsksToExit() throws Exception {
		serveWebImages();
		// A controller rather than start, so the test can later drive the activity through pause,
		// stop and destroy.
		ActivityController<UploadsActivity> controller = controller(UploadsActivity.class);
		activity = controller.get();
		DrawerLayout drawer = activity.findViewById(R.id._drawer);
		settle(drawer);
		activity.findViewById(R.id.lin6).performClick();
		settle(drawer);
		assertFalse(drawer.isDrawerOpen(GravityCompat.START));
		assertTrue(startedScreens().isEmpty());
		
		// Two back presses followed by the wait show one dialog; after it is closed with butclose,
		// one more back press toasts instead and the shown-dialog count stays at 1.
		activity.onBackPressed();
		activity.onBackPressed();
		waitReal(800);
		assertEquals(1, ShadowDialog.getShownDialogs().size());
		ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.butclose).performClick();
		activity.onBackPressed();
		waitReal(800);
		assertEquals("Press again to exit", lastToast());
		assertEquals(1, ShadowDialog.getShownDialogs().size());
		
		activity.findViewById(R.id.img_noads).performClick();
		assertEquals(Arrays.asList("IncomeActivity"), startedScreens());
		activity.findViewById(R.id.lin0).performClick();
		assertEquals(Arrays.asList(VIEW + "https://tlk.io/rusty-chat"), startedScreens());
		// lin9 both starts ClashofwarfareActivity and finishes this activity.
		activity.findViewById(R.id.lin9).performClick();
		assertEquals(Arrays.asList("ClashofwarfareActivity"), startedScreens());
		assertTrue(activity.isFinishing());
		controller.pause().stop().destroy();
		// Destroying the activity must leave its timer stopped.
		assertFalse(timerRuns(activity));
	}
}
