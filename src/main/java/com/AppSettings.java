package com;

import android.content.Context;

/**
 * Every read goes back to stored preferences through the context, so a saved change shows on the
 * next call.
 */
public class AppSettings {
    private final Context context;

    public AppSettings(Context context) {
        this.context = context;
    }

    // VideoPlayActivity stores the path of the last played video when it pauses
    public boolean hasLastPlayed() {
        // An empty stored path counts as no last played video.
        return !PrefsHelper.getString(context, "LAST_VIDEO_PATH1").isEmpty();
    }

    // A stored "0" means auto-rotate is switched on, as SettingsFragment saves it
    public boolean isEnabled() {
        return SettingsStore.getStringOrZero(context, "AUTO_ROTATED").equals("0");
    }
}
