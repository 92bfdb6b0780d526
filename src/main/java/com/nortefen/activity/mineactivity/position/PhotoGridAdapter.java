/*
 * Adapts a list of photo URL strings into grid cells, each an ImageView loaded through Glide,
 * except the marker entry, which shows a fixed drawable. getView inflates R.layout.item only when
 * no recycled view is passed in. It keeps the cell's ImageView in a holder stored as the view's
 * tag, so reused cells skip findViewById.
 */
package com.nortefen.activity.mineactivity.position;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.xnzn2017.R;

import java.util.ArrayList;

public class PhotoGridAdapter extends BaseAdapter {
    private LayoutInflater inflater;//得到一个LayoutInfalter对象用来导入布局
    private Context context;
    /**
     * The list passed to the constructor is stored by reference, not copied; getCount, getPhoto
     * and getView all read it directly.
     */
    private ArrayList<String> photoUrls;

    public PhotoGridAdapter(ArrayList<String> photoUrls, Context context) {
        this.photoUrls = photoUrls;
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public int getCount() {
        return photoUrls.size();
    }

    @Override
    public Object getItem(int position) {
        return getPhoto(position);
    }

    public String getPhoto(int position) {
        return photoUrls.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so an id follows the slot, not the photo, when entries are
        // inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ImageViewHolder holder;

        if (convertView == null) {
            holder = new ImageViewHolder();

            // attachToRoot is false so the parent's layout params are applied while the adapter
            // view itself adds the cell; a null parent here would drop them.
            convertView = inflater.inflate(R.layout.item, parent, false);
            holder.imageView = (ImageView) convertView.findViewById(R.id.imageView);

            convertView.setTag(holder);
        } else {
            // A recycled cell always carries the holder set above, because every inflated cell
            // gets its tag before being returned.
            holder = (ImageViewHolder) convertView.getTag();
        }

        String url = photoUrls.get(position);

        // "paizhao" marks the take-photo placeholder entry; everything else is an image loaded with Glide
        if (url.equals("paizhao")) {
            holder.imageView.setImageResource(R.drawable.lbs_checkin_photo_icon);
        } else {
            // The same default_error image is shown both while loading and on failure; centerCrop
            // fills the cell without distorting the aspect ratio.
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.mipmap.default_error)
                    .error(R.mipmap.default_error);
            // Loading into a reused ImageView makes Glide drop any request still pending for that
            // view, so a scrolled cell does not show the previous URL's image.
            Glide.with(context).load(url).apply(options).transition(DrawableTransitionOptions.withCrossFade()).into(holder.imageView);
        }
        return convertView;
    }

    class ImageViewHolder {
        ImageView imageView;
    }
}
