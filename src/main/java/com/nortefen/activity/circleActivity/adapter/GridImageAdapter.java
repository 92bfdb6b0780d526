/*
 * Shows the chosen media items in a RecyclerView grid, plus an add tile after them while the list
 * holds fewer than maxSelectNum items. getItemCount and getItemViewType decide whether the
 * trailing slot is the add tile (type 1) or a media item (type 2), and renderItem binds each slot
 * to match. The adapter keeps the list passed to setMedias and changes it in place, so the delete
 * button's removals show up in the caller's own list. Taps on the add tile go to the
 * OnAddClickListener given to the constructor, and taps on media go to the optional
 * OnItemClickListener.
 */
package com.nortefen.activity.circleActivity.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.tools.DebugUtil;
import com.luck.picture.lib.tools.StringUtils;
import com.xnzn2017.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class GridImageAdapter extends RecyclerView.Adapter {
    /**
     * This listener is attached in renderItem only if it is non-null at bind time, so it must be
     * set before items are bound for those items to respond.
     */
    protected OnItemClickListener itemClickListener;
    private LayoutInflater inflater;
    private Context context;
    /**
     * The add tile disappears at this cap. With 9 and 9 medias, getItemCount returns 9 and no add
     * tile is shown.
     */
    private int maxSelectNum = 9;
    private List<com.luck.picture.lib.entity.LocalMedia> medias = new ArrayList<>();
    private OnAddClickListener addClickListener;

    public void setMaxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
    }

    /**
     * This setter stores the caller's list itself and calls no notify method, so the caller must
     * refresh the adapter after changing the list.
     */
    public void setMedias(List<com.luck.picture.lib.entity.LocalMedia> medias) {
        this.medias = medias;
    }


    public GridImageAdapter(Context context, OnAddClickListener addClickListener) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.addClickListener = addClickListener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        renderItem((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 marks the add tile and type 2 a media item, and renderItem branches on these
        // values.
        return isAddPosition(position) ? 1 : 2;
    }

    @Override
    public int getItemCount() {
        // One extra slot holds the add tile while under the cap. For example, 3 medias with a cap
        // of 9 give 4 items, and 9 medias give 9.
        return medias.size() < maxSelectNum ? medias.size() + 1 : medias.size();
    }

    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.gv_filter_image, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    /**
     * The add tile sits right after the last media, so its position equals the list size, which is
     * 0 for an empty list. When the list is full, getItemCount stops at the size, so this position
     * is never bound.
     */
    private boolean isAddPosition(int position) {
        int size = medias.size();
        return position == (size == 0 ? 0 : size);
    }

    public void renderItem(final ViewHolder holder, int position) {
        if (getItemViewType(position) == 1) {
            // For the add tile, a click on the image calls back to the host. The delete button is
            // made INVISIBLE, so it keeps its layout space.
            holder.imageView.setImageResource(R.drawable.addimg_1x);
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    addClickListener.onAddClick();
                }
            });
            holder.deleteLayout.setVisibility(View.INVISIBLE);
        } else {

            holder.deleteLayout.setVisibility(View.VISIBLE);

            holder.deleteLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read when the click happens because the bound position goes
                    // stale after earlier deletions. NO_POSITION is skipped so nothing is removed
                    // for a holder that is no longer attached to data.
                    int index = holder.getAdapterPosition();
                    if (index != RecyclerView.NO_POSITION) {
                        medias.remove(index);
                        notifyItemRemoved(index);
                        // The items after the removed one are rebound so that the shifted media
                        // and the add tile refresh.
                        notifyItemRangeChanged(index, medias.size());
                        DebugUtil.a("delete position:", index + "--->remove after:" + medias.size());
                    }
                }
            });
            com.luck.picture.lib.entity.LocalMedia media = medias.get(position);
            int mimeType = media.getMimeType();
            String path = "";
            // The display path is chosen in this order: an item that is cropped but not compressed
            // shows the crop, any compressed item shows the compressed file, and every other item
            // shows its original path.
            if (media.isCut() && !media.isCompressed()) {
                path = media.getCutPath();
            } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
                path = media.getCompressPath();
            } else {
                path = media.getPath();
            }
            if (media.isCompressed()) {
                // The size is logged in kilobytes using integer division, so a 1500-byte file logs
                // as 1k.
                Log.i("compress image result:", new File(media.getCompressPath()).length() / 1024 + "k");
                Log.i("\u538b\u7f29\u5730\u5740::", media.getCompressPath());
            }

            Log.i("\u539f\u56fe\u5730\u5740::", media.getPath());

            final int pictureType = com.luck.picture.lib.config.PictureMimeType.a(media.getPictureType());
            if (media.isCut()) {
                Log.i("\u88c1\u526a\u5730\u5740::", media.getCutPath());
            }
            long duration = media.getDuration();
            // The duration label shows only when the value from PictureMimeType.a is 2. The
            // mimeType check below can then force it visible again.
            holder.durationText.setVisibility(pictureType == 2
                    ? View.VISIBLE : View.GONE);
            // The mimeType that matches PictureMimeType.d() gets the picture_audio drawable and a
            // visible label. Every other type gets the video icon beside the duration text.
            if (mimeType == com.luck.picture.lib.config.PictureMimeType.d()) {
                holder.durationText.setVisibility(View.VISIBLE);
                Drawable drawable = ContextCompat.getDrawable(context, R.drawable.picture_audio);
                StringUtils.a(holder.durationText, drawable, 0);
            } else {
                Drawable drawable = ContextCompat.getDrawable(context, R.drawable.video_icon);
                StringUtils.a(holder.durationText, drawable, 0);
            }
            holder.durationText.setText(com.luck.picture.lib.tools.DateUtils.a(duration));
            // For that same mimeType a fixed placeholder image is shown. Otherwise Glide loads the
            // chosen path center-cropped and caches both the source and the transformed image on
            // disk.
            if (mimeType == com.luck.picture.lib.config.PictureMimeType.d()) {
                holder.imageView.setImageResource(R.drawable.audio_placeholder);
            } else {
                RequestOptions options = new RequestOptions()
                        .centerCrop().placeholder(R.color.color_f6).diskCacheStrategy(DiskCacheStrategy.ALL);
                com.bumptech.glide.Glide.with(holder.itemView.getContext())
                        .load(path)
                        .apply(options)
                        .into(holder.imageView);
            }
            if (itemClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // As with the delete button, the position is read at click time so that
                        // earlier removals are reflected.
                        int adapterPosition = holder.getAdapterPosition();
                        itemClickListener.onItemClick(adapterPosition, v);
                    }
                });
            }
        }
    }

    /**
     * Caches the three child views of gv_filter_image that renderItem uses. Every slot, including
     * the add tile, inflates this same layout.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        LinearLayout deleteLayout;
        TextView durationText;

        public ViewHolder(View view) {
            super(view);
            imageView = (ImageView) view.findViewById(R.id.fiv);
            deleteLayout = (LinearLayout) view.findViewById(R.id.ll_del);
            durationText = (TextView) view.findViewById(R.id.tv_duration);
        }
    }


    public interface OnAddClickListener {
        void onAddClick();
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }
}
