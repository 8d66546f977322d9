package com.videogo.movieplayer.hdvideoplayer.host;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/** The start's main(): runs {@link LauncherScreen} under Robolectric, prints what it shows. */
public class RunApp {
    public static void main(String[] args) {
        if (args.length > 0) {
            System.setProperty("videos", args[0]);
        }
        Result result = new JUnitCore().run(LauncherScreen.class);
        for (Failure f : result.getFailures()) {
            System.err.println(f.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
