/*
 * Lists the device's image buckets in a grid. Tapping a bucket opens ImageGridActivity with that
 * bucket's images and closes this screen. onCreate sets the layout and initializes the
 * ImageBucketManager singleton, then calls the base init(). initVariable reads buckets, which
 * prepareData fills, so prepareData must run first. prepareData also decodes a shared add-picture
 * icon into a static field.
 */
package com.alvifen.app.util.photo.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import basic.BasicActivity;

import com.xnzn2017.R;

import java.io.Serializable;
import java.util.List;

public class PicActivity extends BasicActivity{

    List<ImageBucket> buckets;
    ImageBucketManager bucketManager;
    GridView gridView;
    ImageBucketAdapter adapter;
    public static Bitmap addPicIcon;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photo_image_bucket);
        bucketManager = ImageBucketManager.getInstance();
        // The manager gets a context before init() so prepareData can query buckets from it.
        bucketManager.init(getContext());
        init();
    }

    @Override
    protected void initContent() {

    }

    @Override
    protected void initVariable() {
        gridView = (GridView) findViewById(R.id.gridview);
        adapter = new ImageBucketAdapter(this, buckets);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
            @Override
            public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
                Intent intent = new Intent(PicActivity.this, ImageGridActivity.class);
                // Cast so the list fits an Intent extra; the list object must actually be
                // serializable for this to work.
                intent.putExtra("imagelist", (Serializable) buckets.get(position).images);
                startActivity(intent);
                // Finishing removes the bucket list from the back stack, so going back from the
                // grid skips it.
                finish();
            }
        });
    }

    @Override
    protected void prepareData() {
        buckets = bucketManager.getBucketList(false);
        // Stored in a static field so other screens can read the icon without decoding it again.
        addPicIcon= BitmapFactory.decodeResource(
                getResources(), R.drawable.icon_addpic_unfocused);
    }

    @Override
    protected void initEvent() {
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
