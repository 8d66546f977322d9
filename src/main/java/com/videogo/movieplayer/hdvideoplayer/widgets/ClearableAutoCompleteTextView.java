/*
 * Auto-complete box that places a clear image as its end drawable and tests each finger lift
 * against that image's area. A hit empties the text, tells an optional listener and consumes the
 * touch. All other touches go to the normal text handling.
 */
package com.videogo.movieplayer.hdvideoplayer.widgets;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.core.content.ContextCompat;

import com.videogo.movieplayer.hdvideoplayer.R;

// An auto-complete box with a clear image at its end (its own until a caller sets another):
// touching the image empties the box
public class ClearableAutoCompleteTextView extends AppCompatAutoCompleteTextView {
    private Drawable imgClearButton;
    private OnClearListener onClearListener;

    public ClearableAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setImgClearButton(ContextCompat.getDrawable(context, R.drawable.ic_d_close));
    }

    public void setImgClearButton(Drawable imgClearButton) {
        this.imgClearButton = imgClearButton;
        // Passing null removes the image and turns the clear touch off, because onTouchEvent
        // checks the field for null.
        setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, imgClearButton, null);
    }

    public void setOnClearListener(OnClearListener onClearListener) {
        this.onClearListener = onClearListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the lift counts, at an x past width minus right padding minus image width; for
        // example, width 500, padding 20 and an image 48 wide need x above 432.
        if (imgClearButton != null && event.getAction() == MotionEvent.ACTION_UP
                && event.getX() > getWidth() - getPaddingRight() - imgClearButton.getIntrinsicWidth()) {
            setText("");
            if (onClearListener != null) {
                // The listener runs after the text is already empty.
                onClearListener.onClear();
            }
            // Returning true keeps super from handling this lift.
            return true;
        }
        return super.onTouchEvent(event);
    }

    public interface OnClearListener {
        void onClear();
    }
}
