/*
 * Shows one album's pictures in a grid through ImageGridAdapter. The adapter tracks the ticked
 * paths, reports the count back through a listener and reports the cap through the handler. init
 * runs after setContentView so the hooks can find the views. The finish button then decodes each
 * ticked path into the shared PhotoStore lists.
 */
package com.alvifen.app.util.photo.util;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.Toast;

import basic.BasicActivity;

import com.xnzn2017.R;

import java.io.IOException;
import java.util.List;

/**
 * Pictures of one album (the "imagelist" extra from PicActivity). The user ticks up to nine in
 * all; "完成" adds the ticked paths to PhotoStore.selectedPaths and their bitmaps to
 * PhotoStore.bitmaps, then closes.
 */
public class ImageGridActivity extends BasicActivity {

    private List<ImageItem> items;
    private GridView gridView;
    private Button finishButton;
    private ImageGridAdapter adapter;

    // ImageGridAdapter sends what = 0 when a tick would pass the nine-picture cap.
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                Toast.makeText(ImageGridActivity.this, "最多选择9张图片", Toast.LENGTH_SHORT).show();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photo_image_grid);
        init();
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void prepareData() {
        items = (List<ImageItem>) getIntent().getSerializableExtra("imagelist");
    }

    @Override
    protected void initVariable() {
        gridView = (GridView) findViewById(R.id.gridview);
        finishButton = (Button) findViewById(R.id.bt_image_grid_finish);
        adapter = new ImageGridAdapter(this, items, handler);
        gridView.setAdapter(adapter);
    }

    @Override
    protected void initContent() {
        // A plain label until the first tick changes the count.
        finishButton.setText("完成");
    }

    @Override
    protected void initEvent() {
        adapter.setListener(new ImageGridAdapter.SelectionListener() {
            @Override
            public void onSelectionCountChanged(int selectedCount) {
                // For three ticks the label reads 完成(3).
                finishButton.setText("完成(" + selectedCount + ")");
            }
        });
        finishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The path is added to selectedPaths only after its bitmap decodes, so both
                // PhotoStore lists grow together and stay in the same order. A file that fails
                // gets a toast and is left out of both lists.
                for (String path : adapter.selectedPaths.values()) {
                    try {
                        PhotoStore.bitmaps.add(PhotoStore.decodeSampledBitmap(path));
                        PhotoStore.selectedPaths.add(path);
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "图片读取失败", Toast.LENGTH_SHORT).show();
                    }
                }
                // The screen closes even when some files failed, keeping the pictures that did
                // load.
                finish();
            }
        });
    }

    @Override
    protected Context getContext() {
        return this;
    }

    @Override
    protected Activity getActivity() {
        return this;
    }
}
