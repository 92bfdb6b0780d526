/* Stand-in for the photo picker library's preview intent (its setters keep the short name the callers use). The preview answers with the remaining paths in the String list extra "preview_result". */
package com.lidong.photopicker.intent;

import android.content.Context;
import android.content.Intent;

import com.lidong.photopicker.PhotoPreviewActivity;

import java.util.ArrayList;

public class PhotoPreviewIntent extends Intent {

    public PhotoPreviewIntent(Context context) {
        super(context, PhotoPreviewActivity.class);
    }

    /** Index of the photo shown first. */
    public void a(int currentItem) {
        putExtra(PhotoPreviewActivity.EXTRA_CURRENT_ITEM, currentItem);
    }

    /** The photos to page through. */
    public void a(ArrayList<String> paths) {
        putStringArrayListExtra(PhotoPreviewActivity.EXTRA_PHOTOS, paths);
    }

    /** Preview mode: "0" lets the user delete photos, any other value only shows them. */
    public void a(String mode) {
        putExtra(PhotoPreviewActivity.EXTRA_MODE, mode);
    }
}
