package com.weldazo.explore.cropimage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Crops an image file to an aspect ratio and returns the cropped copy.
 *
 * Extras: "image-path" (the file), "aspectX" and "aspectY" (the ratio, 1:1 if absent). The
 * largest centred area of that ratio is kept, the picture being read at most MAX_SIDE pixels on
 * its longer side, and written as JPEG next to the original with "_crop" added to the name. The
 * result is RESULT_OK with the extra "image-path" holding the new file's path, or RESULT_CANCELED
 * when the image cannot be read or written. The "scale" extra callers pass has no effect: with no
 * output size given there is nothing to scale to.
 */
public class CropImage extends Activity {

	private static final int MAX_SIDE = 1024;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Intent request = getIntent();
		String path = request.getStringExtra("image-path");
		int aspectX = request.getIntExtra("aspectX", 1);
		int aspectY = request.getIntExtra("aspectY", 1);

		String cropped = crop(path, aspectX, aspectY);
		if (cropped == null) {
			setResult(RESULT_CANCELED);
		} else {
			Intent result = new Intent();
			result.putExtra("image-path", cropped);
			setResult(RESULT_OK, result);
		}
		finish();
	}

	/**
	 * @return the path of the cropped JPEG, or null if the image cannot be read or written
	 */
	private static String crop(String path, int aspectX, int aspectY) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		if (options.outWidth <= 0 || options.outHeight <= 0) {
			return null;
		}

		// Example: a 4000x3000 picture is read at 1000x750 (sample size 4).
		int sampleSize = 1;
		while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_SIDE) {
			sampleSize *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sampleSize;
		Bitmap source = BitmapFactory.decodeFile(path, options);
		if (source == null) {
			return null;
		}

		// Example: aspect 1:1 on 1000x750 keeps the centred 750x750.
		int width = source.getWidth();
		int height = source.getHeight();
		if ((long) width * aspectY > (long) height * aspectX) {
			width = (int) ((long) height * aspectX / aspectY);
		} else {
			height = (int) ((long) width * aspectY / aspectX);
		}
		Bitmap cropped = Bitmap.createBitmap(source, (source.getWidth() - width) / 2,
				(source.getHeight() - height) / 2, width, height);

		File original = new File(path);
		String name = original.getName();
		int dot = name.lastIndexOf('.');
		File output = new File(original.getParentFile(), (dot > 0 ? name.substring(0, dot) : name) + "_crop.jpg");
		try {
			FileOutputStream out = new FileOutputStream(output);
			try {
				cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
			} finally {
				out.close();
			}
		} catch (IOException e) {
			return null;
		}
		return output.getPath();
	}
}
