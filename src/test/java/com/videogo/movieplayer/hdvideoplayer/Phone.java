/*
 * Test helpers that act on the app the way a user would, settling the main looper through
 * Device.idle after each action. Video files are written under a TemporaryFolder and scanned into
 * the media store. Activities are built with Robolectric; those built through start are kept in
 * STARTED with their controllers, so idleDestroy can later run them through pause, stop and
 * destroy. Started intents, popup menus and dialogs are read from Robolectric's shadows, so each
 * helper acts on whatever was recorded most recently.
 */
package com.videogo.movieplayer.hdvideoplayer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.PopupMenu;

import androidx.recyclerview.widget.RecyclerView;

import com.videogo.movieplayer.hdvideoplayer.UI.Activityes.MainActivity;
import com.videogo.movieplayer.hdvideoplayer.host.Device;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

/** What a person does with the phone in these tests, through the app's own screens. */
public final class Phone {
    /**
     * Maps each activity built by start to its controller. idleDestroy needs an activity that went
     * through start, since otherwise remove gives null.
     */
    private static final Map<Activity, ActivityController<?>> STARTED = new HashMap<>();

    private Phone() {}

    /** A video file of `bytes` bytes under folder/, scanned into the media store. */
    public static File video(TemporaryFolder storage, String folder, String name, int bytes, int durationMs) throws IOException {
        File dir = new File(storage.getRoot(), folder);
        // mkdirs returns false when the folder already exists, which is expected for a second
        // video in the same folder.
        dir.mkdirs();
        File file = new File(dir, name);
        // The contents are zeros; only the byte count matters. The duration and the 640x480 size
        // are what the scan records.
        Files.write(file.toPath(), new byte[bytes]);
        Device.scan(file, durationMs, 640, 480);
        return file;
    }

    public static int mediaStoreRows() {
        // A null projection, selection and order count every video row.
        try (Cursor c = RuntimeEnvironment.getApplication().getContentResolver()
                .query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, null, null, null)) {
            return c.getCount();
        }
    }

    public static MainActivity launch() {
        // setup takes the activity through create, start and resume before Device.allow runs.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Device.allow(activity);
        return activity;
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        STARTED.put(controller.get(), controller);
        Device.idle();
        return controller.get();
    }

    /** The system destroys an activity that finished. */
    public static void idleDestroy(Activity activity) {
        STARTED.remove(activity).pause().stop().destroy();
        Device.idle();
    }

    public static View row(RecyclerView list, int position) {
        // A real measure and a 1000x5000 layout make the list bind its rows, so a view holder
        // exists for positions inside that area; a row outside it gives null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 5000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    public static Intent nextStarted(Activity activity) {
        // Each call consumes one recorded start, so a second call returns the next one.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError("nothing started");
        }
        return intent;
    }

    /** Types into a search box and waits for its list to be filtered (the filter runs on its own thread). */
    public static void type(AutoCompleteTextView box, String text) throws InterruptedException {
        box.setText(text);
        final CountDownLatch filtered = new CountDownLatch(1);
        ((Filterable) box.getAdapter()).getFilter().filter(text, new Filter.FilterListener() {
            @Override
            public void onFilterComplete(int count) {
                filtered.countDown();
            }
        });
        // Polls up to 500 times at 10 ms, about five seconds in all, idling the main looper so the
        // result can be published. It returns quietly if filtering never completes.
        for (int i = 0; i < 500 && filtered.getCount() > 0; i++) {
            Thread.sleep(10);
            Device.idle();
        }
    }

    /** Picks an item of the popup menu just shown. */
    public static void pick(int itemId) {
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // Calls the menu's listener directly with the item, without clicking any menu view.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(itemId));
        Device.idle();
    }

    /** Presses a button (DialogInterface.BUTTON_*) of the alert dialog just shown. */
    public static void press(int which) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((androidx.appcompat.app.AlertDialog) dialog).getButton(which).performClick();
        Device.idle();
    }
}
