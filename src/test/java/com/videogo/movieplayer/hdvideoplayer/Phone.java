package com.videogo.movieplayer.hdvideoplayer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.PopupMenu;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.videogo.movieplayer.hdvideoplayer.UI.Activityes.MainActivity;
import com.videogo.movieplayer.hdvideoplayer.host.Device;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

/** What a person does with the phone in these tests, through the app's own screens. */
final class Phone {
    private Phone() {}

    /** A video file of `bytes` bytes under folder/, scanned into the media store. */
    static File video(TemporaryFolder storage, String folder, String name, int bytes, int durationMs) throws IOException {
        File dir = new File(storage.getRoot(), folder);
        dir.mkdirs();
        File file = new File(dir, name);
        Files.write(file.toPath(), new byte[bytes]);
        Device.scan(file, durationMs, 640, 480);
        return file;
    }

    static MainActivity launch() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Device.allow(activity);
        return activity;
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        Device.idle();
        return activity;
    }

    static <T extends Fragment> T fragment(MainActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 5000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static Intent nextStarted(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError("nothing started");
        }
        return intent;
    }

    /** Picks an item of the popup menu just shown. */
    static void pick(int itemId) {
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(itemId));
        Device.idle();
    }

    /** Presses a button (DialogInterface.BUTTON_*) of the alert dialog just shown. */
    static void press(int which) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((androidx.appcompat.app.AlertDialog) dialog).getButton(which).performClick();
        Device.idle();
    }
}
