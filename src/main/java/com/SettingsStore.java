/*
 * Static accessors for the same private preferences file that PrefsHelper uses by default, so
 * values written here can be read there and the other way round. The getters differ only in the
 * value they return when the key is absent, and each writer commits synchronously before
 * returning. Most methods log the key at error level under the tag Utils1, but putStringQuiet and
 * getStringOrZero log nothing.
 */
package com;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public class SettingsStore {


    /**
     * Does the same write as putStringLogged but skips the log line, so the value never appears in
     * logcat.
     */
    public static void putStringQuiet(Context c, String key, String value) {
        SharedPreferences prefs = c.getSharedPreferences(
                "SHARED_PREFS1", Context.MODE_PRIVATE);
       SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        editor.commit();

    }

    /**
     * An absent key yields the string "0", not the empty string that PrefsHelper.getString
     * returns.
     */
    public static String getStringOrZero(Context c, String key) {
        SharedPreferences prefs = c.getSharedPreferences(
                "SHARED_PREFS1", Context.MODE_PRIVATE);
        return prefs.getString(key, "0");
    }

    /**
     * An absent key yields the fixed colon-separated string "0:1:5" rather than "0".
     */
    public static String getStringOrDefault(Context c, String key) {
        Log.e("Utils1", "Get:" + key);
        SharedPreferences prefs = c.getSharedPreferences(
                "SHARED_PREFS1", Context.MODE_PRIVATE);
        return prefs.getString(key, "0:1:5");
    }


    public static void putStringLogged(Context c, String key, String value) {
        Log.e("Utils1", "Saving:" + key + ":" + value);
        SharedPreferences prefs = c.getSharedPreferences(
                "SHARED_PREFS1", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public static void putIntLogged(Context c, String key, int value) {
        Log.e("Utils1", "Saving:" + key + ":" + value);
        SharedPreferences prefs = c.getSharedPreferences(
                "SHARED_PREFS1", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    /**
     * SharedPreferences.getInt throws ClassCastException if the key holds a string written by one
     * of the put-string methods.
     */
    public static int getIntOrZero(Context c, String key) {
        Log.e("Utils1", "Get:" + key);
        SharedPreferences prefs = c.getSharedPreferences(
                "SHARED_PREFS1", Context.MODE_PRIVATE);
        return prefs.getInt(key, 0);
    }

    /**
     * The getIntOr methods below repeat this body and change only the fallback, which is 1, 5, 30,
     * 40 or 50.
     */
    public static int getIntOrOne(Context c, String key) {
        Log.e("Utils1", "Get:" + key);
        SharedPreferences prefs = c.getSharedPreferences(
                "SHARED_PREFS1", Context.MODE_PRIVATE);
        return prefs.getInt(key, 1);
    }

    public static int getIntOr5(Context c, String key) {
        Log.e("Utils1", "Get:" + key);
        SharedPreferences prefs = c.getSharedPreferences(
                "SHARED_PREFS1", Context.MODE_PRIVATE);
        return prefs.getInt(key, 5);
    }

    public static int getIntOr30(Context c, String key) {
        Log.e("Utils1", "Get:" + key);
        SharedPreferences prefs = c.getSharedPreferences(
                "SHARED_PREFS1", Context.MODE_PRIVATE);
        return prefs.getInt(key, 30);
    }


    public static int getIntOr40(Context c, String key) {
        Log.e("Utils1", "Get:" + key);
        SharedPreferences prefs = c.getSharedPreferences(
                "SHARED_PREFS1", Context.MODE_PRIVATE);
        return prefs.getInt(key, 40);
    }

    public static int getIntOr50(Context c, String key) {
        Log.e("Utils1", "Get:" + key);
        SharedPreferences prefs = c.getSharedPreferences(
                "SHARED_PREFS1", Context.MODE_PRIVATE);
        return prefs.getInt(key, 50);
    }


}
