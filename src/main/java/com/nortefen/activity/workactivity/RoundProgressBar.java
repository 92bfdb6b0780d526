/*
 * Draws a grey ring, an orange arc starting at twelve o'clock, and the progress number centred
 * inside, all within the largest square that fits the padded area. setProgress is the only input;
 * it asks for a redraw through postInvalidate, so it can be called off the UI thread.
 */
package com.nortefen.activity.workactivity;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * Ring with the progress value written in its middle. The coloured arc covers progress/100 of the
 * ring (a full ring from 100 up); the number is shown as given.
 */
public class RoundProgressBar extends View {

    private static final int MAX = 100;

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int progress;

    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float ringWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4,
                getResources().getDisplayMetrics());
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(ringWidth);
        ringPaint.setColor(Color.parseColor("#e0e0e0"));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(ringWidth);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.parseColor("#fe671e"));
        textPaint.setColor(Color.parseColor("#fe671e"));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                getResources().getDisplayMetrics()));
    }

    public synchronized void setProgress(int progress) {
        // Negative values become 0, while values above 100 are kept, so the text can read 150
        // while the arc stays full.
        this.progress = progress < 0 ? 0 : progress;
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = ringPaint.getStrokeWidth() / 2;
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        // The stroke is centred on the circle's path, so half its width is taken off to keep the
        // ring inside the box. A 200x160 content area with an 8px stroke gives size 160 and radius
        // 76.
        float radius = size / 2 - half;
        if (radius <= 0) {
            return;
        }
        canvas.drawCircle(cx, cy, radius, ringPaint);
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        // The arc starts at -90 degrees (the top) and sweeps clockwise: progress 25 gives 90
        // degrees, and 150 is capped to 100 and gives 360.
        canvas.drawArc(oval, -90, 360f * Math.min(progress, MAX) / MAX, false, progressPaint);
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        // Ascent is negative and descent positive, so this moves the baseline to centre the
        // glyphs: ascent -30 and descent 8 put the baseline 11 below cy.
        canvas.drawText(String.valueOf(progress), cx, cy - (metrics.ascent + metrics.descent) / 2, textPaint);
    }
}
