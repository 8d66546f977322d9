package com.videogo.movieplayer.hdvideoplayer.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.android.util.concurrent.InlineExecutorService;

/**
 * Host stand-in (Robolectric): the parts of the phone the app leans on. The media store (a
 * {@link MediaStoreProvider} filled as a media scanner would), the decoder (media info for each
 * source, its duration as the media store has it; its size in {@link DecoderShadow}), the
 * surface a device creates, and the person's answer to a permission request.
 */
public final class Device {
    private Device() {}

    /** Starts the media store and the decoder; loaders run at once, as on an idle phone. */
    public static void start() {
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
        ShadowMediaPlayer.setMediaInfoProvider(Device::mediaInfo);
    }

    /** The media scanner's row for a video file: its folder is its bucket. */
    public static void scan(File file, int durationMs, int width, int height) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        File folder = file.getAbsoluteFile().getParentFile();
        ContentValues v = new ContentValues();
        v.put(MediaStore.Video.Media.DATA, file.getAbsolutePath());
        v.put(MediaStore.Video.Media.TITLE, dot > 0 ? name.substring(0, dot) : name);
        v.put(MediaStore.Video.Media.DISPLAY_NAME, name);
        v.put(MediaStore.Video.Media.BUCKET_ID, String.valueOf(folder.getPath().toLowerCase(Locale.ROOT).hashCode()));
        v.put(MediaStore.Video.Media.BUCKET_DISPLAY_NAME, folder.getName());
        v.put(MediaStore.Video.Media.SIZE, file.length());
        v.put(MediaStore.Video.Media.DURATION, durationMs);
        v.put(MediaStore.Video.Media.WIDTH, width);
        v.put(MediaStore.Video.Media.HEIGHT, height);
        v.put(MediaStore.Video.Media.RESOLUTION, width + "x" + height);
        v.put(MediaStore.Video.Media.MIME_TYPE, mimeType(name));
        v.put(MediaStore.Video.Media.DATE_TAKEN, file.lastModified());
        v.put(MediaStore.Video.Media.DATE_ADDED, file.lastModified() / 1000);
        context().getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, v);
    }

    /** The mime type of a video file by its extension, or null when it is no video. */
    public static String mimeType(String name) {
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        switch (ext) {
            case "mp4": case "m4v": return "video/mp4";
            case "3gp": return "video/3gpp";
            case "webm": return "video/webm";
            case "mkv": return "video/x-matroska";
            case "avi": return "video/x-msvideo";
            case "mov": return "video/quicktime";
            default: return null;
        }
    }

    /** The decoder: a source's duration is what the media store holds for its path, else 0. */
    private static ShadowMediaPlayer.MediaInfo mediaInfo(DataSource source) {
        return new ShadowMediaPlayer.MediaInfo(stored(source, MediaStore.Video.Media.DURATION), 0);
    }

    /** What the media store holds in a number column for a source's path, else 0. */
    static int stored(DataSource source, String column) {
        try (Cursor c = context().getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Video.Media.DATA, column}, null, null, null)) {
            while (c != null && c.moveToNext()) {
                if (DataSource.toDataSource(c.getString(0)).equals(source)) {
                    return c.getInt(1);
                }
            }
        }
        return 0;
    }

    /** The device creates the surface of a shown SurfaceView and tells its callbacks. */
    public static void createSurface(SurfaceView view) {
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(view).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
            callback.surfaceCreated(holder);
        }
        idle();
    }

    /** The person allows what the activity asked for last. */
    public static void allow(Activity activity) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        int[] results = new int[request.requestedPermissions.length];
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        idle();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Context context() {
        return RuntimeEnvironment.getApplication();
    }
}
