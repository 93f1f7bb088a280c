package com.syrodor.chargingtoneapp.play;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * 声波: a few vertical bars whose heights move while the view is shown (during playback); drawing
 * stops by itself once the view is hidden or detached.
 */
public class AudioWaveView extends View {
    private static final int BAR_COLOR = 0xFFFF6B81;
    private static final int BAR_COUNT = 4;
    private static final long FRAME_DELAY = 80;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AudioWaveView(Context context) {
        this(context, null);
    }

    public AudioWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(BAR_COLOR);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (width <= 0 || height <= 0) {
            return;
        }
        float slot = width / (float) BAR_COUNT;
        float barWidth = slot * 0.5f;
        double phase = SystemClock.uptimeMillis() / 150.0;
        for (int i = 0; i < BAR_COUNT; i++) {
            float barHeight = height * (0.25f + 0.75f * (float) Math.abs(Math.sin(phase + i * 0.9)));
            float left = getPaddingLeft() + i * slot + (slot - barWidth) / 2;
            float bottom = getPaddingTop() + height;
            canvas.drawRect(left, bottom - barHeight, left + barWidth, bottom, paint);
        }
        // The next frame is asked for only while the whole chain up to the window is visible.
        if (isShown() && isAttachedToWindow()) {
            postInvalidateDelayed(FRAME_DELAY);
        }
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == VISIBLE) {
            invalidate();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        invalidate();
    }
}
