/*
 * Holds a crop made by CropImageView.getCroppedImage: the cut-out bitmap plus the region's left,
 * top, width and height in pixels of the source bitmap. The coordinates are fixed at construction,
 * while setBitmap can replace the bitmap.
 */
package widget;

import android.graphics.Bitmap;

/**
 * 裁剪结果：裁出的图片，以及裁剪区域在原图中的位置和大小（像素）。
 */
public class CroppedImageResult {

    private Bitmap bitmap;
    private final int x;
    private final int y;
    private final int width;
    private final int height;

    public CroppedImageResult(Bitmap bitmap, int x, int y, int width, int height) {
        this.bitmap = bitmap;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
