package app.core.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Image helpers of the app.
 */
public class ImageUtils {

	public Context context;

	public ImageUtils(Context context) {
		this.context = context;
	}

	/**
	 * Decodes a picture scaled down by powers of two while both sides stay at least minSide px.
	 */
	public static Bitmap decodeScaled(String path, int minSide) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int inSampleSize = 1;
		// With 1600x1200 and minSide 100 this stops at 8, giving 200x150; a further halving would
		// leave a 75 px side.
		while (options.outWidth / inSampleSize / 2 >= minSide && options.outHeight / inSampleSize / 2 >= minSide) {
			inSampleSize *= 2;
		}
		// These are new options, so inJustDecodeBounds is off and the pixels decode.
		options = new BitmapFactory.Options();
		options.inSampleSize = inSampleSize;
		return BitmapFactory.decodeFile(path, options);
	}
}
