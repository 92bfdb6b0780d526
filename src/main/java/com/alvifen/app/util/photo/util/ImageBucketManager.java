/*
 * Builds the album list from two media store queries. The first maps each picture id to its
 * thumbnail file; the second reads every picture, newest modified first, and adds each to the
 * album for its bucket id. The single shared instance caches the list and hands the same list
 * object to every caller until a refresh replaces it.
 */
package com.alvifen.app.util.photo.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Reads the pictures of the media store and groups them into albums (buckets). One shared
 * instance; init must be called before getBucketList.
 */
public class ImageBucketManager {

    private static ImageBucketManager instance;

    private ContentResolver resolver;
    private List<ImageBucket> buckets;

    private ImageBucketManager() {
    }

    public static synchronized ImageBucketManager getInstance() {
        if (instance == null) {
            instance = new ImageBucketManager();
        }
        return instance;
    }

    public void init(Context context) {
        // Only the first context's resolver is kept; later calls do nothing.
        if (resolver == null) {
            resolver = context.getContentResolver();
        }
    }

    /**
     * The albums found, newest picture first inside each. The list is read once and reused
     * unless refresh is true.
     */
    public List<ImageBucket> getBucketList(boolean refresh) {
        if (refresh || buckets == null) {
            buckets = buildBuckets();
        }
        return buckets;
    }

    private List<ImageBucket> buildBuckets() {
        HashMap<String, String> thumbnails = new HashMap<String, String>();
        // IMAGE_ID and DATA come back as columns 0 and 1; if one picture has several thumbnails,
        // the last one read wins.
        Cursor thumbCursor = resolver.query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Thumbnails.IMAGE_ID, MediaStore.Images.Thumbnails.DATA},
                null, null, null);
        if (thumbCursor != null) {
            while (thumbCursor.moveToNext()) {
                thumbnails.put(thumbCursor.getString(0), thumbCursor.getString(1));
            }
            thumbCursor.close();
        }

        // Keyed by bucket id and kept in insertion order, so albums are listed by their newest
        // picture. Example: A in X, B in Y, C in X, newest first, gives X with [A, C] and count 2,
        // then Y with [B].
        LinkedHashMap<String, ImageBucket> byId = new LinkedHashMap<String, ImageBucket>();
        Cursor cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
                        MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME},
                null, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC");
        // A null cursor leaves the list empty. Columns follow the projection: id, path, bucket id,
        // bucket name.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String id = cursor.getString(0);
                String bucketId = cursor.getString(2);
                ImageBucket bucket = byId.get(bucketId);
                if (bucket == null) {
                    bucket = new ImageBucket();
                    bucket.bucketName = cursor.getString(3);
                    bucket.images = new ArrayList<ImageItem>();
                    byId.put(bucketId, bucket);
                }
                ImageItem item = new ImageItem();
                item.imagePath = cursor.getString(1);
                // Null when the media store has no thumbnail for this id; BitmapCache then decodes
                // imagePath instead.
                item.thumbnailPath = thumbnails.get(id);
                bucket.images.add(item);
                bucket.count++;
            }
            cursor.close();
        }
        return new ArrayList<ImageBucket>(byId.values());
    }
}
