/*
 * Keeps the running Application in a static field so that code without a Context can reach it.
 */
package com.videogo.movieplayer.hdvideoplayer;

import android.app.Application;

public class AppController extends Application {
    private static AppController instance;

    public static AppController getInstance() {
        // Null until onCreate has run.
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
