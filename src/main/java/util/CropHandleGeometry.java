/*
 * Hit-tests a touch point against a crop rectangle's corners, edges and interior, and measures how
 * far the touch sits from the point the chosen handle controls. getHandleAt picks a CropHandle
 * using a radius that callers can take from getTouchRadius. getHandleOffset then takes that
 * handle, with the same touch and rectangle, and returns the offset. The only shared state is
 * CropOverlayView's static fixed-aspect flag, which decides whether the interior takes priority
 * over the edge bands.
 */
package util;

import android.content.Context;
import android.util.Pair;
import android.util.TypedValue;

import widget.CropOverlayView;
import widget.handle.CropHandle;

/**
 * 裁剪句柄的几何计算工具。
 */
public class CropHandleGeometry {

    /**
     * Converts 24 dp to pixels for the current display density; for example, a density of 2.0
     * gives 48 px.
     */
    public static float getTouchRadius(Context context) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                24, context.getResources().getDisplayMetrics());
    }

    public static CropHandle getHandleAt(float x, float y,
                                         float left, float top, float right, float bottom,
                                         float touchRadius) {
        // Corners are tested first, each as a square of side 2×touchRadius rather than a circle,
        // so a touch near a corner never resolves to an edge.
        if (isNear(x, y, left, top, touchRadius)) return CropHandle.TOP_LEFT;
        if (isNear(x, y, right, top, touchRadius)) return CropHandle.TOP_RIGHT;
        if (isNear(x, y, left, bottom, touchRadius)) return CropHandle.BOTTOM_LEFT;
        if (isNear(x, y, right, bottom, touchRadius)) return CropHandle.BOTTOM_RIGHT;
        // With a free aspect ratio, any strictly interior point becomes CENTER before the edges
        // are checked, so the edge bands only catch touches on or just outside the box; with a
        // fixed ratio the edge bands win and CENTER is the last fallback.
        if (isInside(x, y, left, top, right, bottom) && isFreeAspect()) return CropHandle.CENTER;
        if (isOnHorizontalEdge(x, y, left, right, top, touchRadius)) return CropHandle.TOP;
        if (isOnHorizontalEdge(x, y, left, right, bottom, touchRadius)) return CropHandle.BOTTOM;
        if (isOnVerticalEdge(x, y, left, top, bottom, touchRadius)) return CropHandle.LEFT;
        if (isOnVerticalEdge(x, y, right, top, bottom, touchRadius)) return CropHandle.RIGHT;
        if (isInside(x, y, left, top, right, bottom) && !isFreeAspect()) return CropHandle.CENTER;
        // Reached only when the touch is outside every corner square, every edge band and the box.
        return null;
    }

    /**
     * 计算触点到句柄建议点的偏移量。
     */
    public static Pair<Float, Float> getHandleOffset(CropHandle handle, float x, float y,
                                                     float left, float top, float right, float bottom) {
        // A null handle, such as a miss from getHandleAt, yields null rather than a zero offset.
        if (handle == null) return null;

        float px;
        float py;
        // Each offset is the handle's target point minus the touch. For example, TOP_LEFT at
        // (100,50) with a touch at (110,45) gives (-10,5). Edge handles set the axis they do not
        // move to zero.
        switch (handle) {
            case TOP_LEFT:
                px = left - x;
                py = top - y;
                break;
            case TOP_RIGHT:
                px = right - x;
                py = top - y;
                break;
            case BOTTOM_LEFT:
                px = left - x;
                py = bottom - y;
                break;
            case BOTTOM_RIGHT:
                px = right - x;
                py = bottom - y;
                break;
            case LEFT:
                px = left - x;
                py = 0f;
                break;
            case TOP:
                px = 0f;
                py = top - y;
                break;
            case RIGHT:
                px = right - x;
                py = 0f;
                break;
            case BOTTOM:
                px = 0f;
                py = bottom - y;
                break;
            case CENTER:
                // CENTER measures to the rectangle's midpoint, so the touch keeps its relative
                // position while the whole box is dragged.
                px = (right + left) / 2 - x;
                py = (top + bottom) / 2 - y;
                break;
            default:
                px = 0f;
                py = 0f;
        }
        return new Pair<>(px, py);
    }

    /**
     * The comparisons are inclusive, so a touch exactly touchRadius away on an axis still counts
     * as near.
     */
    private static boolean isNear(float x, float y, float targetX, float targetY, float touchRadius) {
        return Math.abs(x - targetX) <= touchRadius
                && Math.abs(y - targetY) <= touchRadius;
    }

    private static boolean isOnHorizontalEdge(float x, float y,
                                              float left, float right, float edgeY,
                                              float touchRadius) {
        // The span along the edge is strict, so x equal to left or right is not part of the band.
        return x > left && x < right && Math.abs(y - edgeY) <= touchRadius;
    }

    private static boolean isOnVerticalEdge(float x, float y,
                                            float edgeX, float top, float bottom,
                                            float touchRadius) {
        return Math.abs(x - edgeX) <= touchRadius && y > top && y < bottom;
    }

    private static boolean isInside(float x, float y, float left, float top, float right, float bottom) {
        return x > left && x < right && y > top && y < bottom;
    }

    /**
     * Reads static global state instead of a parameter, so the same touch can map to a different
     * handle after that flag changes.
     */
    private static boolean isFreeAspect() {
        return !CropOverlayView.isFixAspectRatio();
    }
}
