/*
 * Launches a single activity under Robolectric the way a device would, then prints what a user
 * would see. System properties set up the world first: storage access, an optional installed game
 * package with a chosen version and the automatic-time setting. After waiting on the real clock so
 * delayed work runs, it prints the window's texts, any dialog still showing, the latest toast and
 * the first screen the activity started.
 */
package com.Ixbevia.Label.Apps.Ruster.WarDate.bla3;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.provider.Settings;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * Starts the app as a phone would and prints its screen (not part of the test suite):
 * mvn -q test -Dtest=AppStart [-Dactivity=Name] [-Dseconds=4] [-Dgame.version=V] [-Dauto.time=true|false]
 * [-Dfirebase.database.file=data.json]
 */
public class AppStart extends AppTestSupport {
	
	@Test
	public void start() throws Exception {
		grantStorage();
		if (System.getProperty("game.version") != null) {
			PackageInfo game = new PackageInfo();
			game.packageName = "com.corrodinggames.rts";
			game.versionName = System.getProperty("game.version");
			shadowOf(app().getPackageManager()).installPackage(game);
		}
		// Boolean.getBoolean yields true only for the text true in any case, so any other given
		// value switches automatic time off.
		if (System.getProperty("auto.time") != null) {
			Settings.Global.putInt(app().getContentResolver(), Settings.Global.AUTO_TIME, Boolean.getBoolean("auto.time") ? 1 : 0);
		}
		// With no activity property the app's launcher intent is used; otherwise the name is
		// joined to the package, so MapsActivity targets the package name plus .MapsActivity.
		Intent intent = System.getProperty("activity") == null
				? app().getPackageManager().getLaunchIntentForPackage(app().getPackageName())
				: new Intent().setClassName(app(), app().getPackageName() + "." + System.getProperty("activity"));
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = started(Robolectric.buildActivity(type, intent).setup().get());
		// The seconds value may be fractional: 2.5 becomes 2500 ms.
		waitReal((long) (Double.parseDouble(System.getProperty("seconds", "4")) * 1000));
		System.out.println("== " + type.getSimpleName() + (activity.isFinishing() ? " (finishing)" : ""));
		System.out.println("-- screen\n" + texts(activity.getWindow().getDecorView()));
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing()) {
			System.out.println("-- dialog\n" + texts(dialog.getWindow().getDecorView()));
		}
		if (lastToast() != null) {
			System.out.println("-- latest toast\n" + lastToast());
		}
		List<String> screens = startedScreens();
		if (!screens.isEmpty()) {
			System.out.println("-- started " + screens.get(0));
		}
	}
}
