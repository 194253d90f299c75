package com.Ixbevia.Label.Apps.Ruster.WarDate.bla3;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/** What the screens' tests share: the app's prefs, real-time waits, toasts and started screens. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestSupport {
	
	private final List<Activity> started = new ArrayList<>();
	
	protected Application app() {
		return RuntimeEnvironment.getApplication();
	}
	
	protected SharedPreferences dataR() {
		return app().getSharedPreferences("dataR", Activity.MODE_PRIVATE);
	}
	
	/** Stores key, value pairs in dataR, as the app's other screens would have. */
	protected void prefs(String... keyValues) {
		SharedPreferences.Editor editor = dataR().edit();
		for (int i = 0; i < keyValues.length; i += 2) {
			editor.putString(keyValues[i], keyValues[i + 1]);
		}
		editor.commit();
	}
	
	protected void grantStorage() {
		shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
	}
	
	/** Installs a package whose launch intent the package manager resolves. */
	protected void installLaunchable(String packageName) {
		ComponentName component = new ComponentName(packageName, packageName + ".Main");
		shadowOf(app().getPackageManager()).addActivityIfNotPresent(component);
		IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
		filter.addCategory(Intent.CATEGORY_LAUNCHER);
		shadowOf(app().getPackageManager()).addIntentFilterForActivity(component, filter);
	}
	
	protected <T extends Activity> T start(Class<T> type) {
		return started(Robolectric.buildActivity(type).setup().get());
	}
	
	/** Keeps an activity built by the test, so that its timers stop with the test. */
	protected <T extends Activity> T started(T activity) {
		started.add(activity);
		idle();
		return activity;
	}
	
	/** Runs what is due on the main thread, the fake clock moved on a frame so that views lay out. */
	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
	}
	
	/** Runs a drawer's open or close animation to its end, as the frames that draw it would. */
	protected static void settle(View drawer) {
		for (int i = 0; i < 50; i++) {
			idle();
			drawer.computeScroll();
		}
	}
	
	/** Lets the app's own timers (java.util.Timer, real time) run, then runs what they posted. */
	protected static void waitReal(long millis) throws InterruptedException {
		long end = System.currentTimeMillis() + millis;
		while (System.currentTimeMillis() < end) {
			idle();
			Thread.sleep(20);
		}
		idle();
	}
	
	/** The texts of every toast shown so far, custom toasts by the text in their view. */
	protected List<String> toasts() {
		List<String> texts = new ArrayList<>();
		for (Toast toast : shadowOf(app()).getShownToasts()) {
			texts.add(toast.getView() != null ? texts(toast.getView()) : (String) ReflectionHelpers.getField(shadowOf(toast), "text"));
		}
		return texts;
	}
	
	protected String lastToast() {
		List<String> texts = toasts();
		return texts.isEmpty() ? null : texts.get(texts.size() - 1);
	}
	
	/** The shown texts of a view tree, one line each. */
	protected static String texts(View view) {
		StringBuilder out = new StringBuilder();
		collect(view, out);
		return out.toString().trim();
	}
	
	private static void collect(View view, StringBuilder out) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
			out.append(((TextView) view).getText()).append('\n');
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), out);
			}
		}
	}
	
	/** The screens started since the last call, by class name, or the action and address. */
	protected List<String> startedScreens() {
		List<String> names = new ArrayList<>();
		for (Intent next = shadowOf(app()).getNextStartedActivity(); next != null; next = shadowOf(app()).getNextStartedActivity()) {
			names.add(next.getComponent() != null ? next.getComponent().getShortClassName().substring(1) : next.getAction() + " " + next.getData());
		}
		return names;
	}
	
	@After
	public void stopTimers() throws Exception {
		for (Activity activity : started) {
			Field timer = activity.getClass().getDeclaredField("_timer");
			timer.setAccessible(true);
			((Timer) timer.get(activity)).cancel();
		}
	}
}
