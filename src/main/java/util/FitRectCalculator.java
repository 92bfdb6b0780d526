/*
 * Computes where a bitmap lands when it is scaled down to fit a view while keeping its aspect
 * ratio, centred along the axis that has space left. Both public methods delegate to
 * computeFitRect. A bitmap no larger than the view on either axis keeps its size and is centred.
 */
package util;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.View;

/**
 * 图片在视图中的“适配矩形”计算工具。
 */
public class FitRectCalculator {

    public static Rect getFitRect(Bitmap bitmap, View view) {
        return computeFitRect(bitmap.getWidth(), bitmap.getHeight(), view.getWidth(), view.getHeight());
    }

    public static Rect fitRectForSize(int bitmapWidth, int bitmapHeight, int viewWidth, int viewHeight) {
        return computeFitRect(bitmapWidth, bitmapHeight, viewWidth, viewHeight);
    }

    private static Rect computeFitRect(int bitmapWidth, int bitmapHeight, int width, int height) {
        // Infinity marks an axis that already fits, so that axis never wins the comparison below.
        double wRatio = Double.POSITIVE_INFINITY;
        double hRatio = Double.POSITIVE_INFINITY;
        if (width < bitmapWidth) {
            wRatio = (double) width / bitmapWidth;
        }
        if (height < bitmapHeight) {
            hRatio = (double) height / bitmapHeight;
        }

        double adjustedWidth = bitmapWidth;
        double adjustedHeight = bitmapHeight;

        if (wRatio != Double.POSITIVE_INFINITY || hRatio != Double.POSITIVE_INFINITY) {
            // The smaller ratio decides the scale. For example, a 400×200 bitmap in a 200×200 view
            // gives wRatio 0.5 and hRatio infinity, so the width becomes 200 and the height
            // becomes 100.
            if (wRatio <= hRatio) {
                adjustedWidth = width;
                adjustedHeight = adjustedWidth * bitmapHeight / bitmapWidth;
            } else {
                adjustedHeight = height;
                adjustedWidth = adjustedHeight * bitmapWidth / bitmapHeight;
            }
        }

        int offsetX;
        int offsetY;
        // Continuing the example, the width matches, so offsetY = round((200-100)/2) = 50, giving
        // Rect(0,50,200,150).
        if (adjustedWidth == width) {
            offsetX = 0;
            offsetY = (int) Math.round((height - adjustedHeight) / 2);
        } else if (adjustedHeight == height) {
            offsetX = (int) Math.round((width - adjustedWidth) / 2);
            offsetY = 0;
        } else {
            offsetX = (int) Math.round((width - adjustedWidth) / 2);
            offsetY = (int) Math.round((height - adjustedHeight) / 2);
        }

        // The width and height are rounded up with ceil, while the offsets are rounded to the
        // nearest integer.
        return new Rect(offsetX, offsetY, (int) Math.ceil(adjustedWidth) + offsetX, (int) Math.ceil(adjustedHeight) + offsetY);
    }
}
