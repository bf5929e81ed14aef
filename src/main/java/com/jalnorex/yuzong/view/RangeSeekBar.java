/*
 * A two-thumb slider over the fixed range MIN to MAX. Values map linearly onto a track inset by
 * one thumb radius on each side, so thumbs at the ends stay fully drawn. A touch picks a thumb on
 * down and moves it while keeping lower no greater than upper. The listener gets upper first, then
 * lower.
 */
package com.jalnorex.yuzong.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 年龄区间选择条：两个滑块，范围 18~40 岁（附近的人筛选）
 */
public class RangeSeekBar extends View {
    public static final float MIN = 18;
    public static final float MAX = 40;

    /**
     * 回调的第一个值是区间上限，第二个是下限（筛选对话框按此读取）
     */
    public interface OnRangeChangedListener {
        void onRangeMoved(float upper, float lower);

        void onRangeChanged(float upper, float lower);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float thumbRadius;
    private float lower = MIN;
    private float upper = MAX;
    private int dragging; // 1 上限，-1 下限，0 两滑块重合、按移动方向再定
    private OnRangeChangedListener listener;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumbRadius = getResources().getDisplayMetrics().density * 10;
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height fits one thumb diameter plus vertical padding, and the width takes what the
        // parent offers.
        int height = (int) (thumbRadius * 2) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    private float left() {
        return getPaddingLeft() + thumbRadius;
    }

    private float trackWidth() {
        return getWidth() - getPaddingRight() - thumbRadius - left();
    }

    private float toX(float value) {
        // With MIN 18 and MAX 40, the value 29 lands at the middle of the track, since (29 - 18) /
        // 22 = 0.5.
        return left() + (value - MIN) / (MAX - MIN) * trackWidth();
    }

    private float toValue(float x) {
        float value = MIN + (x - left()) / trackWidth() * (MAX - MIN);
        // Clamping pins the value at MIN or MAX when the finger goes past either end.
        return Math.max(MIN, Math.min(MAX, value));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        paint.setStrokeWidth(thumbRadius / 3);
        paint.setColor(Color.parseColor("#D1D1D1"));
        canvas.drawLine(left(), y, left() + trackWidth(), y, paint);
        paint.setColor(Color.parseColor("#A860F5"));
        canvas.drawLine(toX(lower), y, toX(upper), y, paint);
        canvas.drawCircle(toX(lower), y, thumbRadius, paint);
        canvas.drawCircle(toX(upper), y, thumbRadius, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        float value = toValue(event.getX());
        if (action == MotionEvent.ACTION_DOWN) {
            // Overlapping thumbs can't be told apart by distance, so the choice waits for
            // movement. Otherwise the nearer thumb wins, and a tie goes to lower.
            dragging = upper == lower ? 0 : Math.abs(value - upper) < Math.abs(value - lower) ? 1 : -1;
            // Stops a scrolling parent from taking over the gesture mid-drag.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        if (dragging == 0 && value != upper) {
            // This settles the overlap case by direction: right of the shared value takes upper,
            // left takes lower.
            dragging = value > upper ? 1 : -1;
        }
        // A cancel moves no thumb and only reports the current range.
        if (action != MotionEvent.ACTION_CANCEL) {
            if (dragging == 1) {
                // Clamping against the other thumb stops the two at each other instead of letting
                // them cross.
                upper = Math.max(value, lower);
            } else if (dragging == -1) {
                lower = Math.min(value, upper);
            }
            invalidate();
        }
        if (listener != null) {
            // Up and cancel report the final range, while down and move report it as still moving.
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                listener.onRangeChanged(upper, lower);
            } else {
                listener.onRangeMoved(upper, lower);
            }
        }
        return true;
    }
}
