/* Stand-in for the PhotoView library's image view (uk.co.senab.photoview.PhotoView): an ImageView
 * that shows the whole image fitted to the view; the app only loads an image into it. Own code,
 * written from the app's calls. */
package uk.co.senab.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PhotoView extends ImageView {

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }
}
