package com.Ixbevia.Label.Apps.Ruster.WarDate.bla3;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app as a phone would and prints its screen (not part of the test suite):
 * mvn -q test -Dtest=AppStart [-Dactivity=Name] [-Dseconds=4] [-Dgame.version=V] [-Dauto.time=true|false]
 * [-Dfirebase.database.file=data.json]
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
	
	@Test
	public void start() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
		if (System.getProperty("game.version") != null) {
			PackageInfo game = new PackageInfo();
			game.packageName = "com.corrodinggames.rts";
			game.versionName = System.getProperty("game.version");
			shadowOf(app.getPackageManager()).installPackage(game);
		}
		if (System.getProperty("auto.time") != null) {
			Settings.Global.putInt(app.getContentResolver(), Settings.Global.AUTO_TIME, Boolean.getBoolean("auto.time") ? 1 : 0);
		}
		Intent intent = System.getProperty("activity") == null
				? app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
				: new Intent().setClassName(app, app.getPackageName() + "." + System.getProperty("activity"));
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(type, intent).setup().get();
		long end = System.currentTimeMillis() + (long) (Double.parseDouble(System.getProperty("seconds", "4")) * 1000);
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("== " + type.getSimpleName() + (activity.isFinishing() ? " (finishing)" : ""));
		System.out.println("-- screen");
		printTexts(activity.getWindow().getDecorView());
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing()) {
			System.out.println("-- dialog");
			printTexts(dialog.getWindow().getDecorView());
		}
		Toast toast = ShadowToast.getLatestToast();
		if (toast != null) {
			System.out.println("-- latest toast");
			if (toast.getView() != null) {
				printTexts(toast.getView());
			}
			else {
				System.out.println(ShadowToast.getTextOfLatestToast());
			}
		}
		for (Intent next = shadowOf(app).getNextStartedActivity(); next != null; next = shadowOf(app).getNextStartedActivity()) {
			System.out.println("-- started " + (next.getComponent() != null ? next.getComponent().getShortClassName() : next.getAction() + " " + next.getData()));
		}
	}
	
	private static void printTexts(View view) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println(((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printTexts(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
