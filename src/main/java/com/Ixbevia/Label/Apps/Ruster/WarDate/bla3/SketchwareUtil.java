/*
 * Offers two static helpers: a short toast on a given context and a bounded random integer.
 */
package com.Ixbevia.Label.Apps.Ruster.WarDate.bla3;

import android.content.Context;
import android.widget.Toast;

import java.util.Random;

public class SketchwareUtil {
	
	public static void showMessage(Context _context, String _s) {
		Toast.makeText(_context, _s, Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * Both bounds are inclusive: 1 and 6 give nextInt(6) + 1, so 1 to 6; a _max below _min makes
	 * nextInt throw.
	 */
	public static int getRandom(int _min, int _max) {
		Random random = new Random();
		return random.nextInt(_max - _min + 1) + _min;
	}
}
