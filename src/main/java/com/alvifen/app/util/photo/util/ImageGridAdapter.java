/*
 * Shows one bucket's image items as grid cells and lets the user toggle a selection on each by
 * tapping its thumbnail. Cells are reused through a ViewHolder kept in the view tag. Thumbnails
 * load through a BitmapCache whose callback sets a bitmap only if it still matches the path tagged
 * on the view. Selections made here are counted in selectedCount and keyed by path in
 * selectedPaths. The cap is checked against that count plus the size of PhotoStore.selectedPaths.
 * A registered SelectionListener hears each count change, and a refused selection sends a message
 * to the handler instead.
 */
package com.alvifen.app.util.photo.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.xnzn2017.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/****
 * ImageGridAdapter is adapter for show images of one bucket.

 *
 */
public class ImageGridAdapter extends BaseAdapter {
    /** The listener. */
    private SelectionListener listener = null;

    /** The log tag. */
    final String logTag = getClass().getSimpleName();

    /** The selected paths. */
    Map<String, String> selectedPaths = new HashMap<String, String>();
    Activity activity;
    List<ImageItem> items;
    BitmapCache imageCache;
    /**
     * Counts only selections made through this adapter; the nine-item cap adds
     * PhotoStore.selectedPaths.size() to it.
     */
    private int selectedCount = 0;

    /** The handler. */
    private Handler handler;

    /***
     * Instantiates a new image grid adapter.
     *
     * @param activity the activity
     * @param dectArr the image items
     * @param handler the handler
     */
    public ImageGridAdapter(Activity activity, List<ImageItem> dectArr,
                            Handler handler) {
        this.activity = activity;
        this.items = dectArr;
        // Each adapter owns its own cache, so thumbnails are not shared between adapter instances.
        imageCache = new BitmapCache();
        this.handler = handler;
    }

    /***
     * Sets the listener.
     *
     * @param listener the new listener
     */
    public void setListener(SelectionListener listener) {
        this.listener = listener;
    }

    /*
     * (non-Javadoc)
     *
     * @see android.widget.Adapter#getCount()
     */
    @Override
    public int getCount() {
        // A null item list yields an empty grid rather than an exception.
        return items != null ? items.size() : 0;
    }

    /*
     * (non-Javadoc)
     *
     * @see android.widget.Adapter#getItem(int)
     */
    @Override
    public Object getItem(int position) {
        // Returns null for every position, so item data is read from the items list by position
        // instead.
        return null;
    }

    /*
     * (non-Javadoc)
     *
     * @see android.widget.Adapter#getItemId(int)
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /*
     * (non-Javadoc)
     *
     * @see android.widget.Adapter#getView(int, android.view.View,
     * android.view.ViewGroup)
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A fresh cell is inflated and its three child views are looked up once into the holder; a
        // recycled cell reuses the holder stored in its tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(activity, R.layout.item_image_grid,
                    null);
            holder.thumbnail = (ImageView) convertView
                    .findViewById(com.facebook.R.id.image);
            holder.selectedIcon = (ImageView) convertView
                    .findViewById(R.id.isselected);
            holder.titleView = (TextView) convertView
                    .findViewById(R.id.item_image_grid_text);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final ImageItem item = items.get(position);
        // The tag is set before the load starts so the callback can tell whether this view has
        // since been recycled for another image.
        holder.thumbnail.setTag(item.imagePath);
        imageCache.displayBitmap(holder.thumbnail, item.thumbnailPath,
                item.imagePath, loadCallback);
        // The anonymous click listener needs a final reference to this cell's holder.
        final ViewHolder capturedHolder = holder;
        // The state is reapplied on every bind because a recycled cell may still show the previous
        // item's selection.
        if (item.isSelected) {
            holder.selectedIcon.setImageResource(R.drawable.icon_data_select);
            holder.titleView.setBackgroundResource(R.drawable.bgd_relatly_line);
        } else {
            holder.selectedIcon.setImageResource(-1);
            holder.titleView.setBackgroundColor(0x0000000);
        }
        holder.thumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the same path as item.imagePath, fetched again from the list by position.
                String _path = items.get(position).imagePath;
                // Below the cap a tap toggles freely. With 5 paths in PhotoStore and 3 selected
                // here, 8 < 9 allows a fourth, but at 5 + 4 = 9 only deselection is possible.
                if (PhotoStore.selectedPaths.size()+selectedCount<9) {
                    item.isSelected = !item.isSelected;
                    if (item.isSelected) {
                        capturedHolder.selectedIcon
                                .setImageResource(R.drawable.icon_data_select);
                        capturedHolder.titleView.setBackgroundResource(R.drawable.bgd_relatly_line);
                        selectedCount++;
                        if (listener != null) {
                            listener.onSelectionCountChanged(selectedCount);
                        }
                        // Keyed by path, so selecting the same path twice leaves one entry.
                        selectedPaths.put(_path, _path);
                    } else if (!item.isSelected) {
                        capturedHolder.selectedIcon.setImageResource(-1);
                        capturedHolder.titleView.setBackgroundColor(0x0000000);
                        selectedCount--;
                        if (listener != null) {
                            listener.onSelectionCountChanged(selectedCount);
                        }
                        selectedPaths.remove(_path);
                    }
                } else if (PhotoStore.selectedPaths.size()+selectedCount>=9) {
                    if (item.isSelected) {
                        item.isSelected = !item.isSelected;
                        capturedHolder.selectedIcon.setImageResource(-1);
                        capturedHolder.titleView.setBackgroundColor(0x0000000);
                        selectedCount--;
                        if (listener != null) {
                            listener.onSelectionCountChanged(selectedCount);
                        }
                        selectedPaths.remove(_path);
                    }else {
                        // Sends a message with what set to 0 to the supplied handler, so the
                        // caller decides how to report that the limit was reached.
                        Message msg = Message.obtain(handler, 0);
                        msg.sendToTarget();
                    }
                }
            }
        });

        return convertView;
    }

    /**
     * Caches the three child views of one cell so getView avoids repeated findViewById calls.
     */
    class ViewHolder {
        private ImageView thumbnail;
        private ImageView selectedIcon;
        private TextView titleView;
    }

    /***
     * The listener interface for receiving selection events. The class that is
     * interested in processing a selection event implements this interface, and
     * the object created with that class is registered with the adapter using
     * its setListener method. When the selection count changes, that object's
     * appropriate method is invoked.
     *
     *
     */
    public interface SelectionListener {

        /***
         * On selection changed.
         *
         * @param selectedCount
         *            the selected count
         */
        void onSelectionCountChanged(int selectedCount);
    }
    /**
     * Compares the first extra parameter with the path tag set in getView. A mismatch means the
     * cell now shows a different item, so the late bitmap is dropped rather than shown on the
     * wrong image.
     */
    BitmapCache.ImageLoadCallback loadCallback = new BitmapCache.ImageLoadCallback() {
        @Override
        public void onImageLoaded(ImageView imageView, Bitmap bmp, Object... params) {
            // A missing view or bitmap is only logged; the cell keeps whatever it showed before.
            if (imageView == null || bmp == null) {
                Log.e(logTag, "callback, bmp null");
                return;
            }
            String path = (String) params[0];
            if (path != null && path.equals((String) imageView.getTag())) {
                imageView.setImageBitmap(bmp);
            } else {
                Log.e(logTag, "callback, bmp not match");
            }
        }
    };
}
