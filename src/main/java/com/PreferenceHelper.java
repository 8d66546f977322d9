/*
 * Reads the boolean "flag" from the private preferences file named by PrefsHelper.PREFS_NAME,
 * giving false when it was never stored.
 */
package com;

import android.content.Context;

public class PreferenceHelper {
    private final Context context;

    public PreferenceHelper(Context context) {
        this.context = context;
    }

    public boolean getFlag() {
        return context.getSharedPreferences(PrefsHelper.PREFS_NAME, Context.MODE_PRIVATE).getBoolean("flag", false);
    }
}
