/* Stand-in for the picture selector library's file helper: the selector keeps its compressed copies in one cache folder, which a(Context) empties. */
package com.luck.picture.lib.tools;

import android.content.Context;

import java.io.File;

public class PictureFileUtils {
    /** The folder that holds the selector's compressed copies. */
    public static File compressDir(Context context) {
        File cache = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        return new File(cache, "picture_compress");
    }

    /** Deletes the selector's cached copies. */
    public static void a(Context context) {
        File[] files = compressDir(context).listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }
}
