/*
 * Holds static selection state shared across photo screens: selected paths, bitmaps, images, a
 * count and a ready flag. It also decodes an image file into a bitmap whose sides are each at most
 * 1000 pixels, using a bounds-only pass followed by a subsampled decode.
 */
package com.alvifen.app.util.photo.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PhotoStore {
    public static int selectedCount = 0;
    public static boolean ready = true;
    public static List<Bitmap> bitmaps = new ArrayList<Bitmap>();
    public static List<String> selectedPaths = new ArrayList<String>();
    public static ArrayList<ImageItem> images = new ArrayList<ImageItem>();

    public static Bitmap decodeSampledBitmap(String path) throws IOException {
        final int targetWidth = 1000;
        final int targetHeight = 1000;
        BufferedInputStream bis;
        bis = new BufferedInputStream(new FileInputStream(new File(path)));
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // This pass reads only the dimensions and allocates no pixel memory.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(bis, null, options);
        bis.close();
        // Halve the dimensions until both fit within the target size.
        int scale = 0;
        // A 4000x3000 image stops at scale 2 because 4000>>2 = 1000 and 3000>>2 = 750, neither of
        // which exceeds 1000.
        for (; options.outWidth >> scale > targetWidth
                || options.outHeight >> scale > targetHeight; scale++);

        // The first stream was consumed and closed, so the file is reopened for the real decode.
        bis = new BufferedInputStream(new FileInputStream(new File(path)));
        // Gives 2 to the power of scale, so the example above decodes at a sample size of 4,
        // yielding 1000x750.
        options.inSampleSize = (int) Math.pow(2.0D, scale);
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeStream(bis, null, options);
        bis.close();
        return bitmap;
    }
}
