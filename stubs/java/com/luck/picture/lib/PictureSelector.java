/* Stand-in for the picture selector library's entry point (its members keep the short names the callers use): opens the selector screen, previews chosen media, and reads the selector's answer. */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {
    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector a(Activity activity) {
        return new PictureSelector(activity);
    }

    /** Opens the gallery of the given kind (PictureMimeType). */
    public PictureSelectionModel a(int mediaType) {
        return new PictureSelectionModel(activity, mediaType, false);
    }

    /** Goes straight to the camera (or sound recorder) for the given kind. */
    public PictureSelectionModel b(int mediaType) {
        return new PictureSelectionModel(activity, mediaType, true);
    }

    /** Shows the chosen pictures, starting at position. */
    public void a(int position, List<LocalMedia> medias) {
        Intent intent = new Intent(activity, PicturePreviewActivity.class);
        intent.putExtra(PicturePreviewActivity.EXTRA_MEDIAS, new ArrayList<LocalMedia>(medias));
        intent.putExtra(PicturePreviewActivity.EXTRA_POSITION, position);
        activity.startActivity(intent);
    }

    /** Plays a video in the device's player. */
    public void a(String path) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(new File(path)), "video/*"));
    }

    /** Plays an audio file in the device's player. */
    public void b(String path) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(new File(path)), "audio/*"));
    }

    /** The media the selector answered with (empty if none). */
    @SuppressWarnings("unchecked")
    public static List<LocalMedia> a(Intent data) {
        List<LocalMedia> result = data == null ? null
                : (List<LocalMedia>) data.getSerializableExtra(PictureSelectorActivity.EXTRA_RESULT);
        return result != null ? result : new ArrayList<LocalMedia>();
    }
}
