/* Stand-in for the photo picker library's picker intent (its setters keep the short name the callers use). The picker answers with the chosen paths in the String list extra "select_result". */
package com.lidong.photopicker.intent;

import android.content.Context;
import android.content.Intent;

import com.lidong.photopicker.PhotoPickerActivity;
import com.lidong.photopicker.SelectModel;

import java.util.ArrayList;

public class PhotoPickerIntent extends Intent {

    public PhotoPickerIntent(Context context) {
        super(context, PhotoPickerActivity.class);
    }

    /** How the user chooses; the stand-in picker has only the MULTI mode. */
    public void a(SelectModel model) {
    }

    /** Whether the grid starts with a take-a-photo cell. */
    public void a(boolean showCamera) {
        putExtra(PhotoPickerActivity.EXTRA_SHOW_CAMERA, showCamera);
    }

    /** Most photos the user may choose. */
    public void a(int maxTotal) {
        putExtra(PhotoPickerActivity.EXTRA_SELECT_COUNT, maxTotal);
    }

    /** The paths chosen so far; they start ticked and come back in the result. */
    public void a(ArrayList<String> selectedPaths) {
        putStringArrayListExtra(PhotoPickerActivity.EXTRA_DEFAULT_SELECTED_LIST, selectedPaths);
    }
}
