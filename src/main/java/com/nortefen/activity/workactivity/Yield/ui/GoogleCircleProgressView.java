package com.nortefen.activity.workactivity.Yield.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * Circular progress arc in the style of the pull-to-refresh spinner. The arc runs from the start
 * trim to the end trim (fractions of a full circle) and is turned by the progress rotation
 * (also a fraction of a turn), so a pulling header can draw it by hand. start() spins it on its
 * own, the arc growing and shrinking and taking the next scheme color each turn; stop() ends that.
 */
public class GoogleCircleProgressView extends View {

    private static final long SPIN_DURATION = 1332;

    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcBounds = new RectF();
    private int[] colors = new int[]{Color.BLACK};
    private int colorIndex;
    private float startTrim;
    private float endTrim;
    private float rotation;
    private ValueAnimator spinAnimator;

    public GoogleCircleProgressView(Context context) {
        this(context, null);
    }

    public GoogleCircleProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GoogleCircleProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeCap(Paint.Cap.SQUARE);
        arcPaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3,
                getResources().getDisplayMetrics()));
        arcPaint.setColor(colors[0]);
    }

    public void setColorSchemeResources(int... colorResIds) {
        int[] schemeColors = new int[colorResIds.length];
        for (int i = 0; i < colorResIds.length; i++) {
            schemeColors[i] = getResources().getColor(colorResIds[i]);
        }
        colors = schemeColors;
        colorIndex = 0;
        arcPaint.setColor(colors[0]);
        invalidate();
    }

    public void setStartEndTrim(float startAngle, float endAngle) {
        startTrim = startAngle;
        endTrim = endAngle;
        invalidate();
    }

    public void setProgressRotation(float rotation) {
        this.rotation = rotation;
        invalidate();
    }

    public void start() {
        if (spinAnimator != null && spinAnimator.isRunning()) {
            return;
        }
        spinAnimator = ValueAnimator.ofFloat(0f, 1f);
        spinAnimator.setDuration(SPIN_DURATION);
        spinAnimator.setRepeatCount(ValueAnimator.INFINITE);
        spinAnimator.setRepeatMode(ValueAnimator.RESTART);
        spinAnimator.setInterpolator(new LinearInterpolator());
        final float[] baseRotation = {rotation};
        spinAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float t = (Float) animation.getAnimatedValue();
                // The head runs ahead in the first half of a turn and the tail catches up in the
                // second, so the arc grows from 0.05 to 0.8 of a circle and shrinks back.
                float grow = t < 0.5f ? t * 2 : 1f;
                float shrink = t < 0.5f ? 0f : (t - 0.5f) * 2;
                startTrim = 0.75f * shrink;
                endTrim = 0.05f + 0.75f * grow;
                rotation = baseRotation[0] + t;
                invalidate();
            }
        });
        spinAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationRepeat(Animator animation) {
                baseRotation[0] = (baseRotation[0] + 0.75f) % 1f;
                colorIndex = (colorIndex + 1) % colors.length;
                arcPaint.setColor(colors[colorIndex]);
            }
        });
        spinAnimator.start();
    }

    public void stop() {
        if (spinAnimator != null) {
            spinAnimator.cancel();
            spinAnimator = null;
        }
        rotation = 0;
        colorIndex = 0;
        arcPaint.setColor(colors[0]);
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (spinAnimator != null) {
            spinAnimator.cancel();
            spinAnimator = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = arcPaint.getStrokeWidth() / 2 + 1;
        arcBounds.set(getPaddingLeft() + inset, getPaddingTop() + inset,
                getWidth() - getPaddingRight() - inset, getHeight() - getPaddingBottom() - inset);
        float sweep = (endTrim - startTrim) * 360f;
        if (sweep == 0 || arcBounds.width() <= 0 || arcBounds.height() <= 0) {
            return;
        }
        canvas.save();
        canvas.rotate(rotation * 360f, arcBounds.centerX(), arcBounds.centerY());
        canvas.drawArc(arcBounds, startTrim * 360f - 90f, sweep, false, arcPaint);
        canvas.restore();
    }
}
