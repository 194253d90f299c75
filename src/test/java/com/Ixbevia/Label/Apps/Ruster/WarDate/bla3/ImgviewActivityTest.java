/*
 * Checks ImgviewActivity in its two modes, chosen by stored values: an image file named by imgset,
 * or a video thumbnail built from vidCode. zoom clicks the plus or minus button and runs each 500
 * ms animation to its end on the paused main looper, returning the resulting scale. Image loads
 * from the web are answered by serveWebImages, which also records the requested URLs. The last
 * test checks the banner hiding on purchase and the FAB closing the screen.
 */
package com.Ixbevia.Label.Apps.Ruster.WarDate.bla3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

public class ImgviewActivityTest extends AppTestSupport {
	
	private ImgviewActivity activity;
	
	/** Clicks a zoom button and lets its 500 ms animation end; returns the image's scale. */
	private float zoom(int button, int clicks) {
		for (int i = 0; i < clicks; i++) {
			activity.findViewById(button).performClick();
			// Advancing the main looper 600 ms, past the 500 ms animation, makes the read scale
			// final.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
		}
		View image = activity.findViewById(R.id.imageview2);
		// Both axes must scale together, so returning X alone is enough.
		assertEquals(image.getScaleX(), image.getScaleY(), 0.001);
		return image.getScaleX();
	}
	
	@Test
	public void imageModeShowsTheStoredImageAndZoomsInSteps() throws Exception {
		File file = File.createTempFile("picture", ".png");
		// An 8 by 6 PNG lets the width check show the stored file was decoded.
		Files.write(file.toPath(), png(8, 6));
		prefs("imgset", file.getPath());
		grantStorage();
		activity = start(ImgviewActivity.class);
		ImageView image = activity.findViewById(R.id.imageview2);
		assertEquals(View.VISIBLE, image.getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.imageview1).getVisibility());
		assertEquals(8, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
		// imgset is cleared to empty once the image has been shown.
		assertEquals("", dataR().getString("imgset", null));
		
		assertEquals(1.2f, zoom(R.id.btnMore, 1), 0.001);
		// Steps are 0.2 with a cap of 1.6: three more clicks from 1.2 would give 1.8 but stop at
		// 1.6.
		assertEquals(1.6f, zoom(R.id.btnMore, 3), 0.001);
		assertEquals(1.4f, zoom(R.id.btnless, 1), 0.001);
		// Four clicks down from 1.4 would reach 0.6 but stop at 1.0, and the next click up gives
		// 1.2 again.
		assertEquals(1.0f, zoom(R.id.btnless, 4), 0.001);
		assertEquals(1.2f, zoom(R.id.btnMore, 1), 0.001);
	}
	
	@Test
	public void videoModeShowsTheThumbnailThatOpensTheVideo() throws Exception {
		List<String> served = serveWebImages();
		prefs("vidCode", "abc123");
		grantStorage();
		activity = start(ImgviewActivity.class);
		ImageView thumbnail = activity.findViewById(R.id.imageview1);
		Drawable placeholder = thumbnail.getDrawable();
		assertEquals(View.GONE, activity.findViewById(R.id.imageview2).getVisibility());
		waitReal(1000);
		// The thumbnail URL is built from vidCode, and the loaded image replaces the placeholder
		// drawable.
		assertEquals(Arrays.asList("https://img.youtube.com/vi/abc123/sddefault.jpg"), served);
		assertNotSame(placeholder, thumbnail.getDrawable());
		thumbnail.performClick();
		assertEquals(Arrays.asList("android.intent.action.VIEW https://youtu.be/abc123"), startedScreens());
	}
	
	@Test
	public void fabClosesTheScreenAndAPurchaseHidesTheBanner() throws Exception {
		serveWebImages();
		prefs("noAdVal", "true");
		grantStorage();
		activity = start(ImgviewActivity.class);
		LinearLayout banner = activity.findViewById(R.id.linear_ad);
		assertEquals(1, banner.getChildCount());
		// With noAdVal true the banner keeps one child at first and is hidden after 1100 ms.
		waitReal(1100);
		assertEquals(View.GONE, banner.getVisibility());
		activity.findViewById(R.id._fab).performClick();
		assertTrue(activity.isFinishing());
	}
}
