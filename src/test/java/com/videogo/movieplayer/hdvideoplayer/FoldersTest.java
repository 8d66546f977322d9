/*
 * Robolectric tests of the launcher's Folders tab, driven through the Phone helpers. setUp fills
 * the media store with three videos: two in Movies and one in Camera. The tests check the tab
 * titles, folder rows and their counts, the permission-denial path, the label of the storage root,
 * and tapping into a folder's list and on to the player. They also check the row popup's open,
 * details and delete actions. Rows are found by their index in GlobalState.folders, so that list
 * and the adapter must keep the same order.
 */
package com.videogo.movieplayer.hdvideoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.GlobalState;
import com.VideoItem;
import com.videogo.movieplayer.hdvideoplayer.UI.Activityes.MainActivity;
import com.videogo.movieplayer.hdvideoplayer.UI.Activityes.VideoListActivity;
import com.videogo.movieplayer.hdvideoplayer.UI.Activityes.VideoPlayActivity;
import com.videogo.movieplayer.hdvideoplayer.host.Device;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FoldersTest {
    @Rule
    public TemporaryFolder storage = new TemporaryFolder();

    @Before
    public void setUp() throws Exception {
        // Started before the videos are written, since Phone.video scans each one through Device.
        Device.start();
        // These sizes and durations feed later checks. Movies totals 3 KB + 2 KB = 5 KB in the
        // details dialog, and Party's 65000 ms shows as 01:05.
        Phone.video(storage, "Movies", "Holiday.mp4", 3 * 1024, 5000);
        Phone.video(storage, "Movies", "Party.mp4", 2 * 1024, 65000);
        Phone.video(storage, "Camera", "Clip.mp4", 1024, 1000);
    }

    private RecyclerView folders(MainActivity activity) {
        return activity.findViewById(R.id.album_recyclerview);
    }

    /** The folder's row: its position in the list, found by its name. */
    private int folder(MainActivity activity, String name) {
        // Searches the folder list the launcher loaded. The index matches the adapter position
        // only while both keep the same order.
        for (int i = 0; i < GlobalState.folders.size(); i++) {
            if (GlobalState.folders.get(i).getName().equals(name)) {
                return i;
            }
        }
        // A missing folder fails with its name instead of a later null view holder.
        throw new AssertionError("no folder " + name);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void launcherShowsThreeTabsAndTheFoldersWithTheirCounts() {
        MainActivity activity = Phone.launch();
        ViewPager pager = activity.findViewById(R.id.viewpager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("Folders", pager.getAdapter().getPageTitle(0));
        assertEquals("Videos", pager.getAdapter().getPageTitle(1));
        assertEquals("Settings", pager.getAdapter().getPageTitle(2));
        // Two rows, because setUp's three videos sit in only two folders.
        assertEquals(2, folders(activity).getAdapter().getItemCount());
        View movies = Phone.row(folders(activity), folder(activity, "Movies"));
        assertEquals("Movies", text(movies, R.id.tv_folder_name));
        // The label reads "2 Video", so the expected text keeps the singular word for any count.
        assertEquals("2 Video", text(movies, R.id.tv_no_video));
        assertEquals("1 Video", text(Phone.row(folders(activity), folder(activity, "Camera")), R.id.tv_no_video));
    }

    @Test
    public void aDenialThatMayBeAskedAgainOrACancelledRequestClosesTheLauncher() {
        // Marking both permissions as ones the system may ask for again makes a denial a plain
        // refusal rather than a permanent one.
        for (String permission : new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}) {
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setShouldShowRequestPermissionRationale(permission, true);
        }
        MainActivity denied = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(denied).getLastRequestedPermission();
        // Answers exactly the permissions the activity asked for, all denied, so the test doesn't
        // depend on which ones it requests.
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        denied.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        assertTrue(denied.isFinishing());
        // The launcher is expected both to finish and to toast "Permission Denied".
        assertEquals("Permission Denied", ShadowToast.getTextOfLatestToast());

        MainActivity cancelled = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Empty arrays are what the system passes when the request dialog is cancelled. The
        // launcher must close without building its tabs, so the pager has no adapter.
        cancelled.onRequestPermissionsResult(shadowOf(cancelled).getLastRequestedPermission().requestCode, new String[0], new int[0]);
        assertTrue(cancelled.isFinishing());
        assertNull(((ViewPager) cancelled.findViewById(R.id.viewpager)).getAdapter());
    }

    @Test
    public void theStoragesRootFolderIsNamedInternalMemory() throws Exception {
        // A folder named "0", like the last part of a primary storage path, is expected to be
        // labelled Internal Memory rather than by its name.
        Phone.video(storage, "0", "Root.mp4", 1024, 1000);
        MainActivity activity = Phone.launch();
        assertEquals("Internal Memory", text(Phone.row(folders(activity), folder(activity, "0")), R.id.tv_folder_name));
    }

    @Test
    public void tappingAFolderListsItsVideosAndATapPlaysOne() {
        MainActivity activity = Phone.launch();
        Phone.row(folders(activity), folder(activity, "Movies")).performClick();
        Intent intent = Phone.nextStarted(activity);
        assertEquals(VideoListActivity.class.getName(), intent.getComponent().getClassName());
        // The list screen receives the folder's index as a string extra, not an int.
        assertEquals(String.valueOf(folder(activity, "Movies")), intent.getStringExtra("group_pos"));

        // Robolectric only records the start, so the list screen is built by hand from the
        // captured intent.
        VideoListActivity list = Phone.start(VideoListActivity.class, intent);
        RecyclerView videos = list.findViewById(R.id.recyclerView);
        assertEquals(2, videos.getAdapter().getItemCount());
        // Rows are matched by name, because the test doesn't fix the order of the two videos.
        View party = null;
        for (int i = 0; i < 2; i++) {
            View row = Phone.row(videos, i);
            if (text(row, R.id.video_name).equals("Party")) {
                party = row;
                // For Party, 65000 ms shows as 01:05, 2048 bytes as 2.0 KB, and the resolution
                // label is hidden.
                assertEquals("01:05", text(row, R.id._time));
                assertEquals("2.0 KB", text(row, R.id.size));
                assertEquals(View.GONE, row.findViewById(R.id.resolution).getVisibility());
            }
        }
        // Stays null if no row reads "Party", which is the case if titles keep their .mp4
        // extension.
        assertNotNull("rows show names without extension", party);

        party.findViewById(R.id.mainlayout).performClick();
        Intent play = Phone.nextStarted(list);
        assertEquals(VideoPlayActivity.class.getName(), play.getComponent().getClassName());
        // The player gets the whole folder list plus the tapped index, so that index must point at
        // Party.mp4 within the list.
        ArrayList<VideoItem> data = (ArrayList<VideoItem>) play.getSerializableExtra("Data");
        assertEquals("Party.mp4", data.get(play.getIntExtra("position", -1)).title);
    }

    @Test
    public void popupOpenListsTheFoldersVideos() {
        MainActivity activity = Phone.launch();
        // iv_more opens the row's popup menu, which Phone.pick then answers.
        Phone.row(folders(activity), folder(activity, "Camera")).findViewById(R.id.iv_more).performClick();
        Phone.pick(R.id.action_open);
        Intent intent = Phone.nextStarted(activity);
        // Open passes the folder's videos themselves under FilesList, rather than a folder index.
        ArrayList<VideoItem> files = (ArrayList<VideoItem>) intent.getSerializableExtra("FilesList");
        assertEquals(1, files.size());
        assertEquals("Clip.mp4", files.get(0).title);
    }

    @Test
    public void popupDetailsShowsTheCountAndTotalSize() {
        MainActivity activity = Phone.launch();
        Phone.row(folders(activity), folder(activity, "Movies")).findViewById(R.id.iv_more).performClick();
        Phone.pick(R.id.action_details);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Two videos of 3 KB and 2 KB give "5 KB", with no decimal, unlike the "2.0 KB" on list
        // rows.
        assertEquals("2 videos", text(dialog, R.id.contain_name));
        assertEquals("5 KB", text(dialog, R.id.totalsize_name));
    }


    @Test
    public void popupDeleteYesRemovesTheFolderAndItsMediaStoreRows() {
        MainActivity activity = Phone.launch();
        Phone.row(folders(activity), folder(activity, "Movies")).findViewById(R.id.iv_more).performClick();
        Phone.pick(R.id.action_delete);
        // Confirming removes both Movies rows from the media store (3 down to 1), the files on
        // disk and the folder row, leaving Camera as the only folder.
        Phone.press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, Phone.mediaStoreRows());
        assertEquals(0, movies().list().length);
        assertEquals(1, folders(activity).getAdapter().getItemCount());
        assertEquals("Camera", GlobalState.folders.get(0).getName());
    }

    @Test
    public void popupDeleteNoKeepsEverything() {
        MainActivity activity = Phone.launch();
        Phone.row(folders(activity), folder(activity, "Movies")).findViewById(R.id.iv_more).performClick();
        Phone.pick(R.id.action_delete);
        // Declining leaves the media store rows, the files and the folder list as setUp made them.
        Phone.press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(3, Phone.mediaStoreRows());
        assertEquals(2, movies().list().length);
        assertEquals(2, folders(activity).getAdapter().getItemCount());
    }

    /** The Movies folder on disk. */
    private File movies() {
        // The same path Phone.video used when writing the Movies videos.
        return new File(storage.getRoot(), "Movies");
    }

    @Test
    public void recordRowStartsTheCamerasVideoCapture() {
        MainActivity activity = Phone.launch();
        // With the camera permission held, the record row is expected to start the video capture
        // intent.
        activity.findViewById(R.id.lin_play_last).performClick();
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, Phone.nextStarted(activity).getAction());
    }

    @Test
    public void recordRowWithoutPermissionAsksForIt() {
        MainActivity activity = Phone.launch();
        // Denying the camera after launch makes the record row request it instead of starting
        // capture.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(android.Manifest.permission.CAMERA);
        activity.findViewById(R.id.lin_play_last).performClick();
        assertTrue(java.util.Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions)
                .contains(android.Manifest.permission.CAMERA));
        // Drains every recorded start, so a capture intent can't hide behind an earlier one.
        for (Intent started; (started = shadowOf(activity).getNextStartedActivity()) != null; ) {
            assertNotEquals(MediaStore.ACTION_VIDEO_CAPTURE, started.getAction());
        }
    }
}
