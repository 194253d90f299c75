package com.Ixbevia.Label.Apps.Ruster.WarDate.bla3;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/** What the screens' tests share: the app's prefs, real-time waits, toasts and started screens. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestSupport {
	
	/**
	 * Every activity here must declare a Timer field named _timer; stopTimers cancels each one.
	 */
	private final List<Activity> started = new ArrayList<>();
	
	protected Application app() {
		return RuntimeEnvironment.getApplication();
	}
	
	protected SharedPreferences dataR() {
		// Must be the same prefs file name the app's screens read.
		return app().getSharedPreferences("dataR", Activity.MODE_PRIVATE);
	}
	
	/** Stores key, value pairs in dataR, as the app's other screens would have. */
	protected void prefs(String... keyValues) {
		SharedPreferences.Editor editor = dataR().edit();
		// keyValues must come in pairs; an odd count throws at the last key.
		for (int i = 0; i < keyValues.length; i += 2) {
			editor.putString(keyValues[i], keyValues[i + 1]);
		}
		// commit writes at once, so the screen started next already reads the values.
		editor.commit();
	}
	
	protected void grantStorage() {
		shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
	}
	
	/** Installs a package whose launch intent the package manager resolves. */
	protected void installLaunchable(String packageName) {
		// startedScreens reports a launch of this package as "Main".
		ComponentName component = new ComponentName(packageName, packageName + ".Main");
		shadowOf(app().getPackageManager()).addActivityIfNotPresent(component);
		IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
		filter.addCategory(Intent.CATEGORY_LAUNCHER);
		shadowOf(app().getPackageManager()).addIntentFilterForActivity(component, filter);
	}
	
	protected <T extends Activity> T start(Class<T> type) {
		return controller(type).get();
	}
	
	/** Starts a screen as start does and hands back its controller, through which the test can end it. */
	protected <T extends Activity> ActivityController<T> controller(Class<T> type) {
		// setup runs the screen through create, start and resume, as a real launch would.
		ActivityController<T> controller = Robolectric.buildActivity(type).setup();
		started(controller.get());
		return controller;
	}
	
	/** Keeps an activity built by the test, so that its timers stop with the test. */
	protected <T extends Activity> T started(T activity) {
		started.add(activity);
		// Runs what onCreate posted before the test checks the screen.
		idle();
		return activity;
	}
	
	/** Runs what is due on the main thread, the fake clock moved on a frame so that views lay out. */
	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
	}
	
	/** Runs a drawer's open or close animation to its end, as the frames that draw it would. */
	protected static void settle(View drawer) {
		// 50 frames of 20 ms give the animation one second of fake time.
		for (int i = 0; i < 50; i++) {
			idle();
			drawer.computeScroll();
		}
	}
	
	/** Lets the app's own timers (java.util.Timer, real time) run, then runs what they posted. */
	protected static void waitReal(long millis) throws InterruptedException {
		// java.util.Timer runs on its own thread in real time, which the fake looper clock does
		// not move. Each round moves both clocks 20 ms, so waitReal(800) takes about 40 rounds.
		long end = System.currentTimeMillis() + millis;
		while (System.currentTimeMillis() < end) {
			idle();
			Thread.sleep(20);
		}
		// Runs what the timers posted during the last sleep.
		idle();
	}
	
	/** The texts of every toast shown so far, custom toasts by the text in their view. */
	protected List<String> toasts() {
		List<String> texts = new ArrayList<>();
		for (Toast toast : shadowOf(app()).getShownToasts()) {
			// A plain toast has no view, so its text is read from the shadow's "text" field.
			texts.add(toast.getView() != null ? texts(toast.getView()) : (String) ReflectionHelpers.getField(shadowOf(toast), "text"));
		}
		return texts;
	}
	
	protected String lastToast() {
		List<String> texts = toasts();
		return texts.isEmpty() ? null : texts.get(texts.size() - 1);
	}
	
	/** The shown texts of a view tree, one line each, empty ones left out. */
	protected static String texts(View view) {
		StringBuilder out = new StringBuilder();
		collect(view, out);
		return out.toString().trim();
	}
	
	private static void collect(View view, StringBuilder out) {
		// A hidden or gone view drops its whole subtree.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			out.append(((TextView) view).getText()).append('\n');
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), out);
			}
		}
	}
	
	/** The screens started since the last call, newest first, by class name, or the action and address. */
	protected List<String> startedScreens() {
		List<String> names = new ArrayList<>();
		// Each call drains the queue, so the next call sees only newer starts.
		for (Intent next = shadowOf(app()).getNextStartedActivity(); next != null; next = shadowOf(app()).getNextStartedActivity()) {
			// Short class names of the app's own screens start with "."; substring(1) drops it.
			// Implicit intents show action and address instead.
			names.add(next.getComponent() != null ? next.getComponent().getShortClassName().substring(1) : next.getAction() + " " + next.getData());
		}
		return names;
	}
	
	/** A small PNG image, as a server or a file would hold it. */
	protected static byte[] png(int width, int height) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		return out.toByteArray();
	}
	
	/**
	 * Has Glide fetch web images from this list instead of the network, which no test leaves:
	 * each address asked for is added to the list and answered with a small PNG.
	 */
	protected List<String> serveWebImages() {
		// Synchronized because Glide calls loadData from its own threads.
		final List<String> urls = Collections.synchronizedList(new ArrayList<String>());
		// Glide is a singleton; tearing it down makes the next get build a fresh registry for this
		// replacement.
		Glide.tearDown();
		Glide.get(app()).getRegistry().replace(GlideUrl.class, InputStream.class, new ModelLoaderFactory<GlideUrl, InputStream>() {
			@Override
			public ModelLoader<GlideUrl, InputStream> build(MultiModelLoaderFactory factory) {
				return new ModelLoader<GlideUrl, InputStream>() {
					@Override
					public LoadData<InputStream> buildLoadData(final GlideUrl url, int width, int height, Options options) {
						return new LoadData<>(url, new DataFetcher<InputStream>() {
							@Override
							public void loadData(Priority priority, DataCallback<? super InputStream> callback) {
								urls.add(url.toStringUrl());
								// Every address gets the same 4x3 image.
								callback.onDataReady(new ByteArrayInputStream(png(4, 3)));
							}
							
							@Override
							public void cleanup() {
							}
							
							@Override
							public void cancel() {
							}
							
							@Override
							public Class<InputStream> getDataClass() {
								return InputStream.class;
							}
							
							@Override
							public DataSource getDataSource() {
								return DataSource.REMOTE;
							}
						});
					}
					
					@Override
					public boolean handles(GlideUrl url) {
						// Every GlideUrl goes to this loader, so none reaches the network.
						return true;
					}
				};
			}
			
			@Override
			public void teardown() {
			}
		});
		return urls;
	}
	
	private static Timer timer(Activity activity) throws Exception {
		Field timer = activity.getClass().getDeclaredField("_timer");
		timer.setAccessible(true);
		return (Timer) timer.get(activity);
	}
	
	/** Whether the screen's timer still runs tasks, as it does until the screen stops it. */
	protected static boolean timerRuns(Activity activity) throws Exception {
		try {
			// A cancelled Timer throws IllegalStateException on schedule; a no-op task with zero
			// delay probes for that.
			timer(activity).schedule(new TimerTask() {
				@Override
				public void run() {
				}
			}, 0);
			return true;
		} catch (IllegalStateException cancelled) {
			return false;
		}
	}
	
	@After
	public void stopTimers() throws Exception {
		for (Activity activity : started) {
			// Cancelling keeps a timer thread from running into the next test.
			timer(activity).cancel();
		}
	}
}
