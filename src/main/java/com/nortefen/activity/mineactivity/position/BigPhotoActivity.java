/*
 * Shows one image full-screen in a zoomable PhotoView, taking its location from the "uri" intent
 * extra. The overridden hooks depend on each other's fields, so they must run in order:
 * prepareData reads the extra into imageUrl, initVariable turns it into imageUri, and initContent
 * hands that URI to Glide. initEvent is left empty because the view needs no listeners of its own.
 */
package com.nortefen.activity.mineactivity.position;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import basic.BasicActivity;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.xnzn2017.R;

import java.io.File;

import uk.co.senab.photoview.PhotoView;

public class BigPhotoActivity extends BasicActivity {

    @Bind(R.id.iv_pager)
    PhotoView ivPager;

    private String imageUrl;
    private Uri imageUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_big_photo);
        // Binding has to come after setContentView so iv_pager exists, and before init() so the
        // hooks find ivPager already set.
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void prepareData() {
        if(getIntent() != null) {
            imageUrl = getIntent().getStringExtra("uri");
        }
    }

    @Override
    protected void initVariable() {
        // imageUrl must be non-null here. Strings starting with "http" are parsed as web URIs, and
        // anything else is treated as a local path, so "/sdcard/a.jpg" becomes a file URI.
        if(imageUrl.startsWith("http")) {
            imageUri = Uri.parse(imageUrl);
        } else {
            imageUri = Uri.fromFile(new File(imageUrl));
        }
    }

    @Override
    protected void initContent() {
        // If the load fails, Glide shows the default_error image. Otherwise the loaded image
        // cross-fades into the PhotoView.
        RequestOptions options = new RequestOptions()
                .error(R.mipmap.default_error);
        Glide
                .with(getContext())
                .load(imageUri)
                .apply(options)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(ivPager);

    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected Context getContext() {
        return BigPhotoActivity.this;
    }

    @Override
    protected Activity getActivity() {
        return BigPhotoActivity.this;
    }
}
