/*
 * Draws upload progress as a translucent full ring, a white arc for the share done, and the
 * percentage as centred text. setProcess only stores the value and asks for a redraw; onDraw works
 * out the geometry again from the current size each time.
 */
package com.jalnorex.yuzong.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 上传进度：圆环加百分比文字
 */
public class MyProcessView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ring = new RectF();
    private int process;

    public MyProcessView(Context context) {
        this(context, null);
    }

    public MyProcessView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * @param percent 0~100
     */
    public void setProcess(int percent) {
        process = percent;
        // postInvalidate may be called off the UI thread, so a progress callback can call this
        // directly.
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = getResources().getDisplayMetrics().density * 3;
        // One stroke width of margin is kept inside the shorter side. For example, a 100 px wide
        // view at density 2 gives a stroke of 6 and a radius of 44.
        float radius = Math.min(getWidth(), getHeight()) / 2f - stroke;
        ring.set(getWidth() / 2f - radius, getHeight() / 2f - radius, getWidth() / 2f + radius, getHeight() / 2f + radius);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.parseColor("#66FFFFFF"));
        canvas.drawOval(ring, paint);
        paint.setColor(Color.WHITE);
        // The sweep starts at 12 o'clock and runs clockwise; a process of 25 gives 90 degrees.
        canvas.drawArc(ring, -90, 360f * process / 100, false, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(radius * 0.6f);
        // drawText's y is the baseline, so shifting by half of ascent plus descent centres the
        // glyphs on the middle.
        canvas.drawText(process + "%", getWidth() / 2f, getHeight() / 2f - (paint.ascent() + paint.descent()) / 2, paint);
    }
}
