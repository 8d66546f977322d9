/*
 * Queries the external video table of MediaStore and turns each row into a VideoItem, plus lookup
 * maps keyed by file path, inside a VideoDataStore. The public constructor registers the loader
 * with the activity's LoaderManager as loader 0. The platform then calls onCreateLoader, where
 * sortType picks the ORDER BY clause, and later onLoadFinished. handleCursor rebuilds the store
 * from the cursor, groups the videos by folder through FolderUtils and passes the store to the
 * listener if one is set.
 */
package com;

import android.app.LoaderManager;
import android.content.Context;
import android.content.CursorLoader;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.format.DateFormat;
import android.util.Log;

import java.util.Date;

public class VideoLoader implements LoaderManager.LoaderCallbacks, DataLoadCallbacks {
    /**
     * Each column read in readCursor must be listed here, because getColumnIndexOrThrow throws
     * IllegalArgumentException for a missing column and getColumnIndex returns -1.
     */
    private static final String[] PROJECTION = {
            MediaStore.Video.Media.DATA,
            MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Video.Media.BUCKET_ID,
            MediaStore.Video.Media._ID,
            MediaStore.Video.Media.SIZE,
            MediaStore.Video.Media.DATE_TAKEN,
            MediaStore.Video.Media.RESOLUTION,
            MediaStore.Video.Media.HEIGHT,
            MediaStore.Video.Media.WIDTH,
            MediaStore.Video.Media.DATE_ADDED,
            MediaStore.Video.Media.TITLE,
            MediaStore.Video.Media.DURATION,
            MediaStore.Video.Media.TITLE,
            MediaStore.Video.Media.MIME_TYPE,
            MediaStore.Video.Media.DISPLAY_NAME
    };
    /**
     * Receives the finished VideoDataStore; while it is null, results are still built but are not
     * delivered.
     */
    private DataLoadCallbacks.LoadCallback listener;
    private VideoDataStore videoData = new VideoDataStore();
    private Context context;
    /**
     * Selects the sort order in onCreateLoader: 0 and 1 sort by name ascending and descending, 2
     * and 3 by date added, 4 and 5 by size, and any other value falls back to date added
     * descending.
     */
    private int sortType;
    private BaseActivity activity;


    public VideoLoader(Context context, int sortType) {
        this.context = context;
        this.sortType = sortType;
        // The cast requires the Context to be a BaseActivity; any other Context throws
        // ClassCastException here.
        activity = (BaseActivity) context;
        // If loader 0 already exists with data, initLoader may deliver that data at once, before
        // setListener can run; otherwise the result arrives later through onLoadFinished.
        activity.getLoaderManager().initLoader(0, null, this);
    }

    // Without a LoaderManager: FolderLoader hands the cursor to handleCursor itself
    VideoLoader(Context context) {
        this.context = context;
        // 3 selects the same date-added descending order that onCreateLoader uses as its default.
        this.sortType = 3;
    }

    private void readCursor(Cursor cursor) {
        videoData = new VideoDataStore();
        videoData.clearAll();
        // On an empty cursor moveToFirst returns false, and the loop below runs zero times because
        // getCount is 0.
        cursor.moveToFirst();
        // The path is the key of every map below, so two rows with the same path overwrite each
        // other's map entries, while both still enter the path list and the unique video list.
        int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
        for (int i = 0; i < cursor.getCount(); i++) {
            videoData.getVideoPaths().add(cursor.getString(columnIndex));
            videoData.getIdsMap().put(cursor.getString(columnIndex), cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID)));
            videoData.getDisplayNamesMap().put(cursor.getString(columnIndex), cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME)));
            videoData.getHeightsMap().put(cursor.getString(columnIndex), cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.HEIGHT)));
            videoData.getWidthsMap().put(cursor.getString(columnIndex), cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.WIDTH)));
            videoData.getDurationsMap().put(cursor.getString(columnIndex), cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION)));
            // The VideoItem built below keeps size as a string instead, and
            // SortComparators.BY_SIZE parses that string as a long.
            videoData.getSizesMap().put(cursor.getString(columnIndex), cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE)));



            VideoItem item;
            String path = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA));
            String title = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.TITLE));
            int duration = cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media.DURATION));
            String bucketId = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.BUCKET_ID));
            String bucketDisplayName = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.BUCKET_DISPLAY_NAME));
            String mimeType = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.MIME_TYPE));
            String displayName = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DISPLAY_NAME));
            String id = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media._ID));
            String size = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.SIZE));
            int height = cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media.HEIGHT));
            int width = cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media.WIDTH));
            long date = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.DATE_TAKEN));
            String videoResolution = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.RESOLUTION));
            Log.e("size", size);

            item = new VideoItem();
            item.path = path;
            // title takes the file's display name, not the TITLE column read above, so BY_TITLE
            // sorts by file name.
            item.title = displayName;
            item.duration = duration;
            item.bucketId = bucketId;
            item.thumbnail = id;
            item.videoId = id;
            item.size = size;
            item.mimeType = mimeType;
            item.width = width;
            item.height = height;
            item.bucketDisplayName = bucketDisplayName;
            // DATE_TAKEN holds milliseconds since the epoch, and the pattern gives a month and day
            // such as "Mar 05" with no year.
            item.formattedDate = String.valueOf(DateFormat.format("MMM dd", new Date(date)).toString());
            videoData.getUniqueVideos().add(item);
            cursor.moveToNext();
        }
    }

    public void handleCursor(Loader<Cursor> loader, Cursor cursor) {
        // A null cursor leaves the previous store in place and notifies nobody.
        if (cursor != null) {
            readCursor(cursor);
            // Must run after readCursor, which swaps in a new store, so the albums are grouped
            // from the list that was just built.
            FolderUtils.groupByFolder(videoData.getUniqueVideos(), videoData.getAlbumVideos());
            if (this.listener != null) {
                this.listener.onLoaded(videoData);
            }
        }
    }

    public void setListener(DataLoadCallbacks.LoadCallback listener) {
        this.listener = listener;
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        switch (sortType) {
            case  0:
                return new CursorLoader(this.context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, PROJECTION, null, null, MediaStore.Video.Media.DISPLAY_NAME + " ASC");
            case 1:
                return new CursorLoader(this.context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, PROJECTION, null, null, MediaStore.Video.Media.DISPLAY_NAME + " DESC");
            case 2:
                return new CursorLoader(this.context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, PROJECTION, null, null, MediaStore.Video.Media.DATE_ADDED + " ASC");
            case 3:
                return new CursorLoader(this.context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, PROJECTION, null, null, MediaStore.Video.Media.DATE_ADDED + " DESC");
            case 4:
                return new CursorLoader(this.context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, PROJECTION, null, null, MediaStore.Video.Media.SIZE + " ASC");
            case 5:
                return new CursorLoader(this.context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, PROJECTION, null, null, MediaStore.Video.Media.SIZE + " DESC");
            default:
                return new CursorLoader(this.context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, PROJECTION, null, null, MediaStore.Video.Media.DATE_ADDED + " DESC");
        }
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        // The raw LoaderCallbacks type delivers the data as an Object; here it is the Cursor from
        // the CursorLoader that onCreateLoader returns on every path.
        handleCursor(loader, (Cursor) data);
    }

    @Override
    public void onLoaderReset(Loader loader) {
    }
}
