/*
 * Registers one low-importance notification channel with the identifier "video_player" through the
 * activity's notification service.
 */
package com;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

public class NotificationChannelHelper {
    private static final String CHANNEL_ID = "video_player";
    private final Activity activity;

    public NotificationChannelHelper(Activity activity) {
        this.activity = activity;
    }

    public void createChannels() {
        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // A channel whose identifier already exists is not added a second time, so repeated calls
        // still leave one channel.
        manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Video Player", NotificationManager.IMPORTANCE_LOW));
    }
}
