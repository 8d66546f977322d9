/*
 * Lays out, draws and handles touches for a SeekBar turned upright. Width and height are swapped
 * for measuring and sizing, the canvas is turned so the track runs upward, and a touch's height
 * sets the progress.
 */
package com.videogo.movieplayer.hdvideoplayer.VSeekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

// A SeekBar turned upright: its bottom is 0 and its top is max
public class VerticalSeekBar extends SeekBar {

    public VerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Swapped sizes make the base class lay its track along the view's height.
        super.onSizeChanged(h, w, oldh, oldw);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        // Swaps the measured sizes back so the view itself is tall and narrow.
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    protected void onDraw(Canvas c) {
        // Turning by -90 degrees and shifting left by the height maps the horizontal track onto
        // the upright view.
        c.rotate(-90);
        c.translate(-getHeight(), 0);
        super.onDraw(c);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // Progress falls as y grows. With max 100 and height 200, a touch at y 50 gives
                // 100 - 25 = 75.
                setProgress(getMax() - (int) (getMax() * event.getY() / getHeight()));
                // Re-applies the swapped sizes after each change of progress.
                onSizeChanged(getWidth(), getHeight(), 0, 0);
                break;
            default:
                break;
        }
        return true;
    }
}
