/*
 * Binds one album to each grid cell. The cover goes through BitmapCache with the album's first
 * picture. The cover view's tag holds that picture's path, so the callback can drop a bitmap that
 * arrives after the cell was reused for another album.
 */
package com.alvifen.app.util.photo.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.xnzn2017.R;

import java.util.List;

/**
 * Album grid of PicActivity: each cell shows the album's first picture, its name and how many
 * pictures it holds.
 */
public class ImageBucketAdapter extends BaseAdapter {

    private Activity activity;
    private List<ImageBucket> buckets;
    /**
     * Each adapter has its own bitmap map; the worker threads are shared by every BitmapCache.
     */
    private BitmapCache cache = new BitmapCache();

    private BitmapCache.ImageLoadCallback callback = new BitmapCache.ImageLoadCallback() {
        @Override
        public void onImageLoaded(ImageView imageView, Bitmap bmp, Object... params) {
            // The view may have been reused for another album meanwhile.
            if (bmp != null && params[0] != null && params[0].equals(imageView.getTag())) {
                imageView.setImageBitmap(bmp);
            }
        }
    };

    public ImageBucketAdapter(Activity activity, List<ImageBucket> buckets) {
        this.activity = activity;
        this.buckets = buckets;
    }

    @Override
    public int getCount() {
        // A null list shows an empty grid.
        return buckets == null ? 0 : buckets.size();
    }

    @Override
    public Object getItem(int position) {
        return buckets.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        // Inflates a cell and keeps its three views in a Holder on the cell's tag, so recycled
        // cells skip findViewById.
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.item_image_bucket, null);
            holder = new Holder();
            holder.cover = (ImageView) convertView.findViewById(R.id.item_image_bucket_cover);
            holder.name = (TextView) convertView.findViewById(R.id.item_image_bucket_name);
            holder.count = (TextView) convertView.findViewById(R.id.item_image_bucket_count);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        ImageBucket bucket = buckets.get(position);
        holder.name.setText(bucket.bucketName);
        holder.count.setText(String.valueOf(bucket.count));
        if (bucket.images != null && bucket.images.size() > 0) {
            ImageItem first = bucket.images.get(0);
            // The tag must be set before displayBitmap, because a cache hit calls back right away
            // and compares against it.
            holder.cover.setTag(first.imagePath);
            cache.displayBitmap(holder.cover, first.thumbnailPath, first.imagePath, callback);
        } else {
            // An album without pictures clears both the tag and the image, so a load still running
            // for the cell's previous album is ignored.
            holder.cover.setTag(null);
            holder.cover.setImageBitmap(null);
        }
        return convertView;
    }

    class Holder {
        private ImageView cover;
        private TextView name;
        private TextView count;
    }
}
