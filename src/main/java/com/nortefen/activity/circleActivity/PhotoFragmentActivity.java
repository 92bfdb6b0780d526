/*
 * Hosts one fragment that draws the shared PhotoStore.bitmaps as a four-column grid followed by an
 * add tile. Tapping the tile opens PicActivity. Pictures picked later on land in PhotoStore, and
 * the fragment's onResume redraws the grid from it. When the fragment is destroyed for good, it
 * empties both PhotoStore lists.
 */
package com.nortefen.activity.circleActivity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvifen.app.util.photo.util.PhotoStore;
import com.alvifen.app.util.photo.util.PicActivity;
import com.xnzn2017.R;

/**
 * Picture choosing done from inside a fragment (SimpleActivity's second button): the activity only
 * hosts PhotoFragment, whose grid shows the pictures picked so far and ends with an add tile that
 * opens the album list (PicActivity).
 */
public class PhotoFragmentActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After a recreation the fragment manager restores the fragment itself; adding it again
        // here would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new PhotoFragment())
                    .commit();
        }
    }

    public static class PhotoFragment extends Fragment {

        private BaseAdapter adapter;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // 80dp in pixels, e.g. 160 at density 2.0; the spacing is a tenth of it, 16 pixels
            // there.
            final int cellSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80,
                    getResources().getDisplayMetrics());
            GridView gridView = new GridView(getActivity());
            // Four columns: the grid sets each cell's width, and cellSize sets its height.
            gridView.setNumColumns(4);
            gridView.setVerticalSpacing(cellSize / 10);
            gridView.setHorizontalSpacing(cellSize / 10);
            // The adapter reads PhotoStore on every call rather than holding a copy, so
            // notifyDataSetChanged is enough to show new picks.
            adapter = new BaseAdapter() {
                @Override
                public int getCount() {
                    // One extra cell for the add tile after the pictures.
                    return PhotoStore.bitmaps.size() + 1;
                }

                @Override
                public Object getItem(int position) {
                    // The add tile's position has no item and gives null.
                    return position < PhotoStore.bitmaps.size() ? PhotoStore.bitmaps.get(position) : null;
                }

                @Override
                public long getItemId(int position) {
                    return position;
                }

                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    // The tile is always the last position, e.g. position 3 when three pictures
                    // are picked and position 0 when none are.
                    if (position == PhotoStore.bitmaps.size()) {
                        // The add tile: its icon over a word, so a person can find it.
                        TextView addView = new TextView(getActivity());
                        // The add tile is built anew on each call rather than taken from
                        // convertView.
                        addView.setLayoutParams(new AbsListView.LayoutParams(
                                AbsListView.LayoutParams.MATCH_PARENT, cellSize));
                        addView.setGravity(Gravity.CENTER);
                        addView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_addpic_unfocused, 0, 0);
                        addView.setText("添加图片");
                        return addView;
                    }
                    // Only an ImageView can be reused; a recycled add tile, which is a TextView,
                    // is replaced by a new image cell.
                    ImageView imageView = convertView instanceof ImageView ? (ImageView) convertView : null;
                    if (imageView == null) {
                        imageView = new ImageView(getActivity());
                        imageView.setLayoutParams(new AbsListView.LayoutParams(
                                AbsListView.LayoutParams.MATCH_PARENT, cellSize));
                        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    }
                    imageView.setImageBitmap(PhotoStore.bitmaps.get(position));
                    return imageView;
                }
            };
            gridView.setAdapter(adapter);
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Only the add tile reacts to taps; picture cells do nothing.
                    if (position == PhotoStore.bitmaps.size()) {
                        startActivity(new Intent(getActivity(), PicActivity.class));
                    }
                }
            });
            return gridView;
        }

        @Override
        public void onResume() {
            super.onResume();
            // Pictures picked in ImageGridActivity arrive in PhotoStore while this page is away.
            adapter.notifyDataSetChanged();
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            // PhotoStore is static and shared; clearing it keeps these picks out of the next screen.
            if (getActivity() == null || !getActivity().isChangingConfigurations()) {
                // Reached when the activity is gone or isn't being recreated for a configuration
                // change; a rotation keeps the picks for the new fragment.
                PhotoStore.bitmaps.clear();
                PhotoStore.selectedPaths.clear();
            }
        }
    }
}
