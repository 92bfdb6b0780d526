package com.nortefen.bean;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Loads photos kept in the local image cache for preview.
 */
public class AsyncImageLoaders {

    /**
     * Decodes the file named fileName inside dirPath (which ends with '/'), halving its size until
     * both sides fit in 800 pixels so a camera photo does not fill the heap. Returns null when the
     * file is missing or cannot be decoded.
     */
    public static Bitmap getPicByPath(String dirPath, String fileName) {
        String path = dirPath + fileName;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        while (options.outWidth / sampleSize > 800 || options.outHeight / sampleSize > 800) {
            sampleSize *= 2;
        }
        options.inSampleSize = sampleSize;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }
}
