/*
 * Static helpers that read and write strings and ints in the private SharedPreferences file named
 * by PREFS_NAME, committing each write synchronously before returning. The int methods also leave
 * the last opened preferences in the shared static prefs field, while the string methods use a
 * local variable and log the key at debug level.
 */
package com;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public class PrefsHelper {

	public static String PREFS_NAME = "SHARED_PREFS1";

	public static SharedPreferences prefs;

	public static void putString(Context c, String key, String value) {
		Log.d("Utils1", "Saving:" + key + ":" + value);
		SharedPreferences prefs = c.getSharedPreferences(PREFS_NAME,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(key, value);
		editor.commit();
	}

	public static void putInt(Context c, String key, int value) {
		prefs = c.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt(key, value);
		editor.commit();
	}

	public static int getInt(Context c, String key, int value) {
		prefs = c.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		return prefs.getInt(key, value);
	}

	public static String getString(Context c, String key) {
		Log.d("Utils1", "Get:" + key);
		SharedPreferences prefs = c.getSharedPreferences(PREFS_NAME,
				Context.MODE_PRIVATE);
		// A missing key reads as an empty string.
		return prefs.getString(key, "");
	}

}
