/*
 * Loads the device's videos synchronously by driving VideoLoader's loader steps by hand: build its
 * loader, run the query on the calling thread, hand the cursor back, and collect what the listener
 * receives.
 */
package com;

import android.content.Context;
import android.content.CursorLoader;
import android.database.Cursor;

import java.util.ArrayList;

public class FolderLoader {
    private final Context context;

    public FolderLoader(Context context) {
        this.context = context;
    }

    // Reads the media store's videos at once, the way VideoLoader reads them for its loader
    public ArrayList<VideoItem> getAllVideos() {
        final ArrayList<VideoItem> videos = new ArrayList<>();
        VideoLoader reader = new VideoLoader(context);
        // Only this callback fills the list, so the result holds what reached the listener before
        // handleCursor returned.
        reader.setListener(new DataLoadCallbacks.LoadCallback() {
            @Override
            public void onLoaded(VideoDataStore data) {
                videos.addAll(data.getUniqueVideos());
            }
        });
        CursorLoader loader = (CursorLoader) reader.onCreateLoader(0, null);
        Cursor cursor = loader.loadInBackground();
        reader.handleCursor(loader, cursor);
        // The cursor is closed only after handleCursor has read it; a null cursor is skipped.
        if (cursor != null) {
            cursor.close();
        }
        return videos;
    }
}
