/*
 * Shrinks the image at imagePath and overwrites that same file with a JPEG at quality 90. A first
 * decode reads only the dimensions to choose inSampleSize, and a second decode loads the reduced
 * bitmap.
 */
package util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;

public class ImageCompressor {
	public static Boolean compressImage(String paramString1, String imagePath) {
		Boolean bCheck = false;
		try {

			BitmapFactory.Options localOptions = new BitmapFactory.Options();
			localOptions.inJustDecodeBounds = true;

			BitmapFactory.decodeFile(imagePath, localOptions);

			// The divisor is 1600 for portrait images and 1200 otherwise. A ratio of 1 or less
			// gives 1, and a larger one gets 2 added: a portrait 4000 pixels tall gives 4000 /
			// 1600 = 2, then 4.
			int i = (int) (localOptions.outHeight / 1200.0F);
			if (localOptions.outHeight > localOptions.outWidth) {
				i = (int) (localOptions.outHeight / 1600.0F);
			}
			if (i <= 0) {
				i = 1;
			}
			if (i <= 1)
				i = 1;
			else {
				i += 2;
			}

			localOptions.inSampleSize = i;
			if (localOptions.inSampleSize <= 0) {
				localOptions.inSampleSize = 1;
			}
			Log.d("test", localOptions.inSampleSize + "");
			localOptions.inJustDecodeBounds = false;

			Bitmap bitmap = BitmapFactory.decodeFile(imagePath,
					localOptions);
			// A file that cannot be decoded returns false and leaves the file unchanged.
			if (bitmap == null)
				return false;

			File out_file = new File(imagePath);
			try {
				FileOutputStream fos = new FileOutputStream(out_file);
				if (bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos)) {
					fos.flush();
					fos.close();
				}
			} catch (Exception e) {
				bCheck = false;
			}

			bCheck = true;
		} catch (Exception e) {
			bCheck = false;
		}
		return bCheck;

	}
}
