/*
 * Draws a rectangular outline the size of the view to show autofocus. beginFocus shows it in
 * white, and endFocus turns it green or red and schedules hiding after HIDE_DELAY milliseconds.
 * The view starts invisible.
 */
package widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 对焦框：对焦时显示白色方框，对焦成功变绿、失败变红，随后隐藏。
 */
public class FocusView extends View {

    private static final long HIDE_DELAY = 800;

    private final Paint paint = new Paint();
    private final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            setVisibility(INVISIBLE);
        }
    };

    public FocusView(Context context) {
        this(context, null);
    }

    public FocusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
        paint.setAntiAlias(true);
        setVisibility(INVISIBLE);
    }

    /**
     * 开始对焦
     */
    public void beginFocus() {
        // Cancels a hide still pending from the previous endFocus, so a new focus started within
        // 800 ms is not hidden part-way.
        removeCallbacks(hideRunnable);
        paint.setColor(Color.WHITE);
        setVisibility(VISIBLE);
        invalidate();
    }

    /**
     * 对焦结束
     */
    public void endFocus(boolean success) {
        paint.setColor(success ? Color.GREEN : Color.RED);
        invalidate();
        postDelayed(hideRunnable, HIDE_DELAY);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stroke is centred on the path, so insetting by half its width, 2 px here, keeps the
        // whole outline inside the view.
        float half = paint.getStrokeWidth() / 2;
        canvas.drawRect(half, half, getWidth() - half, getHeight() - half, paint);
    }
}
