/*
 * Draws the crop box over the image area and dims the part of that area outside the box. The user
 * can drag a corner, an edge or the box's interior. setBitmapRect sets the bounding area and
 * resets the box. On down, CropHandleGeometry picks a handle; each move shifts that handle while
 * the box is clamped to the area and to a minimum size; up or cancel releases it. left, top, right
 * and bottom hold the box in this view's coordinates, and getCropRect reads them back.
 */
package widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;

import util.CropHandleGeometry;
import widget.handle.CropHandle;

/**
 * 盖在图片上的裁剪框：框外变暗，拖动角、边可改变大小，拖动框内可移动，框限制在图片范围内。
 */
public class CropOverlayView extends View {

    /**
     * 裁剪框不固定宽高比
     */
    private static boolean fixAspectRatio = false;

    private final Paint dimPaint = new Paint();
    private final Paint borderPaint = new Paint();
    private final Paint cornerPaint = new Paint();
    /**
     * Comes from CropHandleGeometry. It is the grab distance for handles, the length of each
     * corner mark and the smallest width and height the box may shrink to.
     */
    private final float touchRadius;

    /**
     * Null until setBitmapRect is called; while it is null, nothing is drawn and touches are
     * ignored.
     */
    private Rect bitmapRect;
    private float left, top, right, bottom;
    /**
     * Handle grabbed in the current gesture; null when no drag is active.
     */
    private CropHandle pressedHandle;
    /**
     * Captured on down and added to every move position before moveHandle.
     */
    private Pair<Float, Float> touchOffset;

    public CropOverlayView(Context context) {
        this(context, null);
    }

    public CropOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchRadius = CropHandleGeometry.getTouchRadius(context);
        dimPaint.setColor(0x99000000);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2);
        cornerPaint.setColor(Color.WHITE);
        cornerPaint.setStyle(Paint.Style.STROKE);
        cornerPaint.setStrokeWidth(6);
    }

    public static boolean isFixAspectRatio() {
        return fixAspectRatio;
    }

    /**
     * 设置图片在本View中的显示区域，裁剪框重置为其内缩10%的区域
     */
    public void setBitmapRect(Rect bitmapRect) {
        this.bitmapRect = bitmapRect;
        // Example: a display area of 0,0,1000,500 gives insets of 100 and 50 and a box of
        // 100,50,900,450.
        float insetX = bitmapRect.width() * 0.1f;
        float insetY = bitmapRect.height() * 0.1f;
        left = bitmapRect.left + insetX;
        top = bitmapRect.top + insetY;
        right = bitmapRect.right - insetX;
        bottom = bitmapRect.bottom - insetY;
        invalidate();
    }

    /**
     * 裁剪框在本View中的位置
     */
    public RectF getCropRect() {
        // A new RectF is built on each call, so callers cannot move the box by changing the
        // returned object.
        return new RectF(left, top, right, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmapRect == null) {
            return;
        }
        // 框外变暗
        canvas.drawRect(bitmapRect.left, bitmapRect.top, bitmapRect.right, top, dimPaint);
        // Together with the strip above the box, these strips cover the image area outside the box
        // without overlapping, so each dimmed pixel is darkened only once.
        canvas.drawRect(bitmapRect.left, bottom, bitmapRect.right, bitmapRect.bottom, dimPaint);
        canvas.drawRect(bitmapRect.left, top, left, bottom, dimPaint);
        canvas.drawRect(right, top, bitmapRect.right, bottom, dimPaint);
        // Thin outline of the box; thicker marks follow at each corner.
        canvas.drawRect(left, top, right, bottom, borderPaint);
        // 四个角
        float len = touchRadius;
        // Each corner gets two strokes of length touchRadius running along the box edges.
        canvas.drawLine(left, top, left + len, top, cornerPaint);
        canvas.drawLine(left, top, left, top + len, cornerPaint);
        canvas.drawLine(right, top, right - len, top, cornerPaint);
        canvas.drawLine(right, top, right, top + len, cornerPaint);
        canvas.drawLine(left, bottom, left + len, bottom, cornerPaint);
        canvas.drawLine(left, bottom, left, bottom - len, cornerPaint);
        canvas.drawLine(right, bottom, right - len, bottom, cornerPaint);
        canvas.drawLine(right, bottom, right, bottom - len, cornerPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false until an area is set lets touches reach the views below.
        if (bitmapRect == null) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Decided by CropHandleGeometry from the finger position, the box edges and
                // touchRadius.
                pressedHandle = CropHandleGeometry.getHandleAt(x, y, left, top, right, bottom, touchRadius);
                if (pressedHandle == null) {
                    // Declining the down means this view gets no further events of that gesture,
                    // so touches away from every handle pass on.
                    return false;
                }
                touchOffset = CropHandleGeometry.getHandleOffset(pressedHandle, x, y, left, top, right, bottom);
                // Keeps a scrolling parent from taking over the drag; this is released again on up
                // or cancel.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (pressedHandle == null) {
                    return false;
                }
                // Uses the finger position plus the offset recorded on down, and redraws after
                // every move.
                moveHandle(pressedHandle, x + touchOffset.first, y + touchOffset.second);
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pressedHandle == null) {
                    return false;
                }
                pressedHandle = null;
                getParent().requestDisallowInterceptTouchEvent(false);
                return true;
        }
        // Other actions, such as those of extra pointers, are not consumed.
        return false;
    }

    /**
     * Corner handles move one vertical and one horizontal edge, side handles move one edge, and
     * CENTER moves the whole box. Every path keeps the box inside bitmapRect.
     */
    private void moveHandle(CropHandle handle, float x, float y) {
        switch (handle) {
            case TOP_LEFT:
                moveLeft(x);
                moveTop(y);
                break;
            case TOP_RIGHT:
                moveRight(x);
                moveTop(y);
                break;
            case BOTTOM_LEFT:
                moveLeft(x);
                moveBottom(y);
                break;
            case BOTTOM_RIGHT:
                moveRight(x);
                moveBottom(y);
                break;
            case LEFT:
                moveLeft(x);
                break;
            case TOP:
                moveTop(y);
                break;
            case RIGHT:
                moveRight(x);
                break;
            case BOTTOM:
                moveBottom(y);
                break;
            case CENTER:
                // x, y 为新的框中心，整体移动并保持在图片范围内
                float halfW = (right - left) / 2;
                float halfH = (bottom - top) / 2;
                // Clamps the centre so the whole box stays in the area. With an area of 0..1000, a
                // half-width of 100 and x 980, cx becomes 900, giving left 800 and right 1000.
                float cx = Math.max(bitmapRect.left + halfW, Math.min(x, bitmapRect.right - halfW));
                float cy = Math.max(bitmapRect.top + halfH, Math.min(y, bitmapRect.bottom - halfH));
                left = cx - halfW;
                right = cx + halfW;
                top = cy - halfH;
                bottom = cy + halfH;
                break;
        }
    }

    /**
     * Keeps left inside the area and at least touchRadius to the left of right. With right 500,
     * touchRadius 40 and area left 0, x 480 gives 460 and x -20 gives 0.
     */
    private void moveLeft(float x) {
        left = Math.max(bitmapRect.left, Math.min(x, right - touchRadius));
    }

    /**
     * Mirror of moveLeft: right stays inside the area and at least touchRadius past left.
     */
    private void moveRight(float x) {
        right = Math.min(bitmapRect.right, Math.max(x, left + touchRadius));
    }

    /**
     * Same rule on the vertical axis: top stays inside the area and at least touchRadius above
     * bottom.
     */
    private void moveTop(float y) {
        top = Math.max(bitmapRect.top, Math.min(y, bottom - touchRadius));
    }

    private void moveBottom(float y) {
        bottom = Math.min(bitmapRect.bottom, Math.max(y, top + touchRadius));
    }
}
