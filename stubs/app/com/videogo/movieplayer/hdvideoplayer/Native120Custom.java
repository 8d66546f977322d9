package com.videogo.movieplayer.hdvideoplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the ad network's native banner view: ads are not rebuilt here, so it never loads
 * one and reports that at once.
 */
public class Native120Custom extends FrameLayout {

    public Native120Custom(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLoading(LoadListener listener) {
        listener.onAdFailed();
    }

    public interface LoadListener {
        void onAdFailed();

        void onAdLoaded();
    }
}
