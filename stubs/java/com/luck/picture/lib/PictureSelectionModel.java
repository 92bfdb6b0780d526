/*
 * Stand-in for the picture selector library's option builder (its setters keep the short names
 * the callers use). The stand-in selector neither crops, nor plays sounds, nor previews inside
 * the grid, nor applies the library's styles: those setters are accepted and change nothing.
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class PictureSelectionModel {
    private final Activity activity;
    private final Intent intent;

    PictureSelectionModel(Activity activity, int mediaType, boolean openCamera) {
        this.activity = activity;
        intent = new Intent(activity, PictureSelectorActivity.class);
        intent.putExtra(PictureSelectorActivity.EXTRA_MEDIA_TYPE, mediaType);
        intent.putExtra(PictureSelectorActivity.EXTRA_OPEN_CAMERA, openCamera);
    }

    /** Style of the selector screen (not applied). */
    public PictureSelectionModel a(int themeStyleId) {
        return this;
    }

    /** Most items the user may choose. */
    public PictureSelectionModel c(int maxSelectNum) {
        intent.putExtra(PictureSelectorActivity.EXTRA_MAX, maxSelectNum);
        return this;
    }

    /** Fewest items the user must choose before confirming. */
    public PictureSelectionModel d(int minSelectNum) {
        intent.putExtra(PictureSelectorActivity.EXTRA_MIN, minSelectNum);
        return this;
    }

    /** Columns of the grid. */
    public PictureSelectionModel e(int spanCount) {
        intent.putExtra(PictureSelectorActivity.EXTRA_SPAN, spanCount);
        return this;
    }

    /** 1 picks a single item at the first tap, 2 lets the user tick several and confirm. */
    public PictureSelectionModel b(int selectionMode) {
        intent.putExtra(PictureSelectorActivity.EXTRA_SELECTION_MODE, selectionMode);
        return this;
    }

    /** Preview of a picture inside the grid (not offered). */
    public PictureSelectionModel m(boolean enable) {
        return this;
    }

    /** Preview of a video inside the grid (not offered). */
    public PictureSelectionModel n(boolean enable) {
        return this;
    }

    /** Playing an audio inside the grid (not offered). */
    public PictureSelectionModel b(boolean enable) {
        return this;
    }

    /** Compression strength (the stand-in has one). */
    public PictureSelectionModel g(int grade) {
        return this;
    }

    /** Whether the grid starts with a take-a-photo (or record) cell. */
    public PictureSelectionModel k(boolean showCamera) {
        intent.putExtra(PictureSelectorActivity.EXTRA_SHOW_CAMERA, showCamera);
        return this;
    }

    /** Zoom animation of the grid (not offered). */
    public PictureSelectionModel i(boolean enable) {
        return this;
    }

    /** Cropping of chosen pictures (not offered). */
    public PictureSelectionModel a(boolean enable) {
        return this;
    }

    /** Whether chosen pictures get a smaller copy (LocalMedia.getCompressPath). */
    public PictureSelectionModel h(boolean compress) {
        intent.putExtra(PictureSelectorActivity.EXTRA_COMPRESS, compress);
        return this;
    }

    /** Compression method (the stand-in has one). */
    public PictureSelectionModel f(int compressMode) {
        return this;
    }

    /** Size the grid's thumbnails are loaded at. */
    public PictureSelectionModel b(int width, int height) {
        intent.putExtra(PictureSelectorActivity.EXTRA_THUMB_WIDTH, width);
        intent.putExtra(PictureSelectorActivity.EXTRA_THUMB_HEIGHT, height);
        return this;
    }

    /** Crop aspect ratio (no cropping). */
    public PictureSelectionModel a(int x, int y) {
        return this;
    }

    /** Crop screen controls (no cropping). */
    public PictureSelectionModel g(boolean hide) {
        return this;
    }

    /** Whether GIF pictures are listed. */
    public PictureSelectionModel l(boolean showGif) {
        intent.putExtra(PictureSelectorActivity.EXTRA_GIF, showGif);
        return this;
    }

    /** Free-style crop (no cropping). */
    public PictureSelectionModel c(boolean enable) {
        return this;
    }

    /** Circular crop (no cropping). */
    public PictureSelectionModel d(boolean enable) {
        return this;
    }

    /** Crop frame (no cropping). */
    public PictureSelectionModel e(boolean show) {
        return this;
    }

    /** Crop grid (no cropping). */
    public PictureSelectionModel f(boolean show) {
        return this;
    }

    /** Click sound (none). */
    public PictureSelectionModel o(boolean enable) {
        return this;
    }

    /** The items chosen before; they start ticked. */
    public PictureSelectionModel a(List<LocalMedia> selected) {
        intent.putExtra(PictureSelectorActivity.EXTRA_SELECTED, new ArrayList<LocalMedia>(selected));
        return this;
    }

    /** Preview paging extras (no in-grid preview). */
    public PictureSelectionModel j(boolean enable) {
        return this;
    }

    /** Opens the selector; it answers the caller's onActivityResult under requestCode. */
    public void h(int requestCode) {
        activity.startActivityForResult(intent, requestCode);
    }
}
