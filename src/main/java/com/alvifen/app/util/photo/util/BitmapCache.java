/*
 * Gives an ImageView a small bitmap through a callback that runs on the main thread. displayBitmap
 * first checks a per-instance map of soft references. On a miss it blanks the view and queues work
 * on a pool shared by all instances: the work decodes the thumbnail file, falls back to the full
 * picture, caches a non-null result and posts it back. The callback is posted even when both
 * decodes fail, with a null bitmap.
 */
package com.alvifen.app.util.photo.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads grid thumbnails off the main thread and keeps them in memory (softly, so the system can
 * take them back). The thumbnail file is used when it exists, otherwise the picture itself is
 * decoded at a reduced size.
 */
public class BitmapCache {

    /**
     * Receives a loaded bitmap on the main thread; params[0] is the picture's path.
     */
    public interface ImageLoadCallback {
        void onImageLoaded(ImageView imageView, Bitmap bmp, Object... params);
    }

    private static final int THUMB_SIZE = 256;

    private final HashMap<String, SoftReference<Bitmap>> cache = new HashMap<String, SoftReference<Bitmap>>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Static, so all BitmapCache instances share these three workers.
     */
    private static final ExecutorService executor = Executors.newFixedThreadPool(3);

    public void displayBitmap(final ImageView imageView, final String thumbPath,
                              final String sourcePath, final ImageLoadCallback callback) {
        if (TextUtils.isEmpty(thumbPath) && TextUtils.isEmpty(sourcePath)) {
            return;
        }
        // The same key serves for both lookup and store: the thumbnail path whenever one is given,
        // else the source path.
        final String key = !TextUtils.isEmpty(thumbPath) ? thumbPath : sourcePath;
        Bitmap cached = get(key);
        if (cached != null) {
            // A hit calls back at once on the caller's thread, with the source path as params[0],
            // just as in the posted case.
            callback.onImageLoaded(imageView, cached, sourcePath);
            return;
        }
        // Blanks a recycled view so it doesn't show its previous picture while this one loads.
        imageView.setImageBitmap(null);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bmp = null;
                if (!TextUtils.isEmpty(thumbPath) && new File(thumbPath).exists()) {
                    bmp = decode(thumbPath);
                }
                if (bmp == null && !TextUtils.isEmpty(sourcePath)) {
                    bmp = decode(sourcePath);
                }
                if (bmp != null) {
                    put(key, bmp);
                }
                final Bitmap result = bmp;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onImageLoaded(imageView, result, sourcePath);
                    }
                });
            }
        });
    }

    /**
     * Synchronized because workers store while the main thread reads; a reference the system has
     * cleared reads as a miss.
     */
    private synchronized Bitmap get(String key) {
        SoftReference<Bitmap> ref = cache.get(key);
        return ref == null ? null : ref.get();
    }

    private synchronized void put(String key, Bitmap bmp) {
        cache.put(key, new SoftReference<Bitmap>(bmp));
    }

    /**
     * Decodes the file halved until both sides fit THUMB_SIZE.
     */
    private static Bitmap decode(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Example: 1000×800 is 500×400 at sample 2, still too big, then 250×200 at 4, so sample is
        // 4. Bounds that can't be read come back as -1 and leave sample at 1.
        while (options.outWidth / sample > THUMB_SIZE || options.outHeight / sample > THUMB_SIZE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}
