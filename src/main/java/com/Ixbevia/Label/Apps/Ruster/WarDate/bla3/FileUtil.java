package com.Ixbevia.Label.Apps.Ruster.WarDate.bla3;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class FileUtil {
	
	public static String getExternalStorageDir() {
		return Environment.getExternalStorageDirectory().getAbsolutePath();
	}
	
	public static boolean isExistFile(String _path) {
		return new File(_path).exists();
	}
	
	public static void makeDir(String _path) {
		new File(_path).mkdirs();
	}
	
	public static void writeFile(String _path, String _str) {
		File file = new File(_path);
		// _path must have a parent directory; it is created first so FileWriter can open the file.
		file.getParentFile().mkdirs();
		// false overwrites any earlier content instead of appending.
		try (FileWriter writer = new FileWriter(file, false)) {
			writer.write(_str);
		} catch (IOException e) {
			// Failures are only printed, so callers cannot tell that nothing was written.
			e.printStackTrace();
		}
	}
	
	/**
	 * Decodes the image at _path scaled down by the largest power of two that keeps both sides at
	 * least _reqWidth by _reqHeight, so a large picture does not fill the memory.
	 */
	public static Bitmap decodeSampleBitmapFromPath(String _path, int _reqWidth, int _reqHeight) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		// This first pass reads only the size, without pixels.
		BitmapFactory.decodeFile(_path, options);
		int sample = 1;
		// For example, 4000x3000 asked at 1000x750 goes 1, 2, 4 and stops, because 500 is below
		// 1000.
		while (options.outWidth / (sample * 2) >= _reqWidth && options.outHeight / (sample * 2) >= _reqHeight) {
			sample *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		return BitmapFactory.decodeFile(_path, options);
	}
}
