package com.videogo.movieplayer.hdvideoplayer.host;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start (not a unit test: the name does not match surefire's includes). Fills the media
 * store stand-in from the video files under -Dvideos=DIR, starts the launcher activity that
 * AndroidManifest.xml declares, allows the permissions it asks for and prints the visible views.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherScreen {

    @Test
    public void show() throws Exception {
        Device.start();
        String videos = System.getProperty("videos", "");
        if (!videos.isEmpty()) {
            scanFolder(new File(videos));
        }
        Context ctx = RuntimeEnvironment.getApplication();
        Intent intent = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
        String name = intent.getComponent().getClassName();
        Class<? extends Activity> type = Class.forName(name).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        Device.allow(activity);
        System.out.println("=== " + name);
        dump(activity.getWindow().getDecorView(), "");
    }

    private static void scanFolder(File folder) {
        File[] files = folder.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                scanFolder(file);
            } else if (Device.mimeType(file.getName()) != null) {
                // Every file is stored with a duration, width and height of 0, unlike a real media
                // scanner, which reads them from the file.
                Device.scan(file, 0, 0, 0);
            }
        }
    }

    private static void dump(View v, String indent) {
        if (!v.isShown()) {
            return;
        }
        StringBuilder line = new StringBuilder(indent).append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID) {
            try {
                line.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
            } catch (RuntimeException ignored) {
                // generated id
            }
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            line.append(" \"").append(((TextView) v).getText()).append('"');
        }
        if (v instanceof ViewPager && ((ViewPager) v).getAdapter() != null) {
            PagerAdapter tabs = ((ViewPager) v).getAdapter();
            for (int i = 0; i < tabs.getCount(); i++) {
                line.append(i == 0 ? " tabs: " : " | ").append(tabs.getPageTitle(i));
            }
        }
        line.append(" [").append(v.getWidth()).append('x').append(v.getHeight()).append(']');
        System.out.println(line);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                dump(g.getChildAt(i), indent + "  ");
            }
        }
    }
}
