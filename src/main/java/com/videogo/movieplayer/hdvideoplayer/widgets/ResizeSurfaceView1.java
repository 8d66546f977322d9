/*
 * SurfaceView that measures itself to the exact size last given to setVideoSize, and falls back to
 * normal measuring while either size is zero or negative.
 */
package com.videogo.movieplayer.hdvideoplayer.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

// A surface that takes the size the player gives it, once given one
public class ResizeSurfaceView1 extends SurfaceView {
    private int videoWidth;
    private int videoHeight;

    public ResizeSurfaceView1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVideoSize(int width, int height) {
        videoWidth = width;
        videoHeight = height;
        // requestLayout makes onMeasure run again with the new size.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (videoWidth > 0 && videoHeight > 0) {
            // The parent's measure specs are ignored, so a 1920x1080 video measures 1920x1080 even
            // in a smaller parent.
            setMeasuredDimension(videoWidth, videoHeight);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
