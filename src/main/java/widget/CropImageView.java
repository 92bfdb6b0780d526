/*
 * Shows a bitmap in an ImageView that scales it down to fit and centres it, with a CropOverlayView
 * stacked on top, and maps the overlay's crop box back to source-bitmap pixels. setImageBitmap
 * stores the bitmap and flags a recompute. The next onLayout then hands the image's on-screen
 * rectangle to the overlay, which resets its box. getCroppedImage converts the box from view
 * coordinates to bitmap pixels and cuts that region out.
 */
package widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import util.FitRectCalculator;

/**
 * 裁剪面板：居中显示图片（只缩小不放大），上面盖一个可拖动的裁剪框。
 */
public class CropImageView extends FrameLayout {

    private ImageView imageView;
    private CropOverlayView overlayView;
    private Bitmap bitmap;
    /**
     * Set by setImageBitmap and cleared in onLayout, so a new bitmap triggers one recompute even
     * when the view's bounds are unchanged.
     */
    private boolean bitmapRectChanged = false;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Added after the ImageView, so FrameLayout draws the overlay above the image and offers
        // touches to it first.
        overlayView = new CropOverlayView(context);
        addView(overlayView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        imageView.setImageBitmap(bitmap);
        bitmapRectChanged = true;
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // 图片或大小变了才重新计算显示区域，避免重置用户拖好的裁剪框
        if (bitmap != null && imageView.getWidth() > 0 && (changed || bitmapRectChanged)) {
            overlayView.setBitmapRect(FitRectCalculator.getFitRect(bitmap, imageView));
            bitmapRectChanged = false;
        }
    }

    /**
     * 按裁剪框从原图裁出图片
     */
    public CroppedImageResult getCroppedImage() {
        // Needs a bitmap from setImageBitmap and a completed layout. The fit rectangle is computed
        // the same way as the one given to the overlay in onLayout.
        Rect fitRect = FitRectCalculator.getFitRect(bitmap, imageView);
        RectF cropRect = overlayView.getCropRect();
        // Source pixels per displayed pixel: a 2000x1000 bitmap shown in a 1000x500 fit rectangle
        // gives 2 on both axes.
        float scaleX = (float) bitmap.getWidth() / fitRect.width();
        float scaleY = (float) bitmap.getHeight() / fitRect.height();
        // Offset from the image's displayed corner, scaled to bitmap pixels and clamped at 0. With
        // fit left 0 and top 100 and crop left 100 and top 150, this gives x 200 and y 100.
        int x = Math.max(0, (int) ((cropRect.left - fitRect.left) * scaleX));
        int y = Math.max(0, (int) ((cropRect.top - fitRect.top) * scaleY));
        // Clamped so that x plus width never passes the bitmap edge, which createBitmap would
        // reject. At scale 2, a 500x250 box gives 1000x500.
        int width = Math.min(bitmap.getWidth() - x, (int) (cropRect.width() * scaleX));
        int height = Math.min(bitmap.getHeight() - y, (int) (cropRect.height() * scaleY));
        Bitmap cropped = Bitmap.createBitmap(bitmap, x, y, width, height);
        return new CroppedImageResult(cropped, x, y, width, height);
    }
}
