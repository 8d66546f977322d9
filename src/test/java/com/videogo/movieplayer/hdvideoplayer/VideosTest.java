/*
 * Robolectric tests that drive the app's main video grid and a folder's video list through taps,
 * long presses and popup menus. Each test checks what the rows show, which intent gets started,
 * what the details dialog holds, and what a delete does to the file, the media store rows and the
 * shared folder state. Before each test, setUp starts Device and writes two videos into a fresh
 * "Movies" folder. The private helpers find a row by its shown name and open its popup, so each
 * test reads as a sequence of user actions.
 */
package com.videogo.movieplayer.hdvideoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.FolderLoader;
import com.GlobalState;
import com.VideoAdapter;
import com.VideoFolderAdapter;
import com.VideoItem;
import com.VideoListFragment;
import com.videogo.movieplayer.hdvideoplayer.UI.Activityes.MainActivity;
import com.videogo.movieplayer.hdvideoplayer.UI.Activityes.VideoListActivity;
import com.videogo.movieplayer.hdvideoplayer.UI.Activityes.VideoPlayActivity;
import com.videogo.movieplayer.hdvideoplayer.host.Device;
import com.videogo.movieplayer.hdvideoplayer.host.MediaStoreProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class VideosTest {
    /**
     * This name is longer than 25 characters, so its card shows a shortened name: the first 25
     * characters are "A very long holiday video", and the card adds "..".
     */
    private static final String LONG_NAME = "A very long holiday video name.mp4";

    /**
     * A new folder is made for each test, so every test starts with exactly the two videos from
     * setUp.
     */
    @Rule
    public TemporaryFolder storage = new TemporaryFolder();
    /**
     * Kept so tests can check whether the file still exists after a delete, and compare its parent
     * path with the details dialog.
     */
    private File party;

    @Before
    public void setUp() throws Exception {
        Device.start();
        // Both videos go in the same folder. The main grid then has a header plus two cards, three
        // items in all, and the folder list has two rows. The tests expect 2 * 1024 to show as
        // "2.0 KB" and 65000 as "01:05".
        party = Phone.video(storage, "Movies", "Party.mp4", 2 * 1024, 65000);
        Phone.video(storage, "Movies", LONG_NAME, 1024, 5000);
    }

    /**
     * Throws ClassCastException if the view with that id is not a TextView, which fails the test.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static RecyclerView grid(MainActivity activity) {
        return activity.findViewById(R.id.recyclerView);
    }

    /** The grid's card of a video, by its title. */
    private static int card(RecyclerView grid, String title) {
        // Starts at 1 because position 0 is the header row, as gridListsEveryVideoUnderTheHeader
        // asserts.
        for (int i = 1; i < grid.getAdapter().getItemCount(); i++) {
            // Shown names may be cut and end in "..". Removing the ".." leaves a prefix of the
            // title, so startsWith still matches. For example, "A very long holiday video.."
            // becomes "A very long holiday video", which LONG_NAME starts with. The first matching
            // card in grid order wins.
            if (title.startsWith(text(Phone.row(grid, i), R.id.video_name).replace("..", ""))) {
                return i;
            }
        }
        throw new AssertionError("no card " + title);
    }


    @Test
    public void gridListsEveryVideoUnderTheHeader() {
        RecyclerView grid = grid(Phone.launch());
        // Three items: the header and one card for each of the two videos.
        assertEquals(3, grid.getAdapter().getItemCount());
        View header = Phone.row(grid, 0);
        assertEquals("All Videos", text(header, R.id.gallery_title));
        assertEquals(View.GONE, header.findViewById(R.id.ad_container).getVisibility());
        GridLayoutManager layout = (GridLayoutManager) grid.getLayoutManager();
        // The header fills span 2 of the grid, while each video card takes span 1.
        assertEquals(2, layout.getSpanSizeLookup().getSpanSize(0));
        assertEquals(1, layout.getSpanSizeLookup().getSpanSize(1));

        View card = Phone.row(grid, card(grid, LONG_NAME));
        assertEquals(LONG_NAME.substring(0, 25) + "..", text(card, R.id.video_name));
        View partyCard = Phone.row(grid, card(grid, "Party.mp4"));
        // 65000 is 65 seconds, shown as 1 minute 5 seconds, "01:05". 2 * 1024 bytes is shown as
        // "2.0 KB".
        assertEquals("01:05", text(partyCard, R.id._time));
        assertEquals("2.0 KB", text(partyCard, R.id.size));
    }

    @Test
    public void tappingACardPlaysThatVideo() {
        MainActivity activity = Phone.launch();
        Phone.row(grid(activity), card(grid(activity), "Party.mp4")).findViewById(R.id.mainlayout).performClick();
        Intent play = Phone.nextStarted(activity);
        assertEquals(VideoPlayActivity.class.getName(), play.getComponent().getClassName());
        ArrayList<VideoItem> data = (ArrayList<VideoItem>) play.getSerializableExtra("Data");
        // The player gets the whole list as "Data" and an index as "position". The test checks the
        // item at that index rather than the index itself, so list order doesn't matter. A missing
        // index gives -1, and get then throws, which fails the test.
        assertEquals("Party.mp4", data.get(play.getIntExtra("position", -1)).title);
    }

    /**
     * Opens the titled card's overflow popup, then chooses the menu item with the given id.
     */
    private void popup(MainActivity activity, String title, int item) {
        Phone.row(grid(activity), card(grid(activity), title)).findViewById(R.id.iv_more).performClick();
        Phone.pick(item);
    }

    @Test
    public void popupPlayStartsThePlayerOnThatVideo() {
        MainActivity activity = Phone.launch();
        popup(activity, "Party.mp4", R.id.action_play);
        Intent play = Phone.nextStarted(activity);
        ArrayList<VideoItem> data = (ArrayList<VideoItem>) play.getSerializableExtra("Data");
        assertEquals("Party.mp4", data.get(play.getIntExtra("position", -1)).title);
    }

    @Test
    public void popupShareOffersTheFileThroughTheFileProvider() {
        MainActivity activity = Phone.launch();
        popup(activity, "Party.mp4", R.id.action_share);
        Intent chooser = Phone.nextStarted(activity);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual ACTION_SEND intent, which carries the file's content URI as
        // its stream.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(activity.getPackageName() + ".provider", uri.getAuthority());
        assertTrue(uri.getPath().endsWith("/Movies/Party.mp4"));
    }

    @Test
    public void popupDetailsDescribesTheFile() {
        MainActivity activity = Phone.launch();
        popup(activity, "Party.mp4", R.id.action_details);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The details dialog shows the name without its extension, and shows the format as the
        // extension including the dot.
        assertEquals("Party", text(dialog, R.id.tv_name));
        assertEquals(party.getParent(), text(dialog, R.id.tv_location));
        assertEquals("2.0 KB", text(dialog, R.id.tv_size));
        assertEquals(".mp4", text(dialog, R.id.tv_format));
        assertEquals("01:05", text(dialog, R.id.tv_duration));
        assertEquals("640x480", text(dialog, R.id.tv_resolution));
    }

    @Test
    public void popupDeleteYesRemovesTheVideoAndItsMediaStoreRow() {
        MainActivity activity = Phone.launch();
        popup(activity, "Party.mp4", R.id.action_delete);
        Phone.press(DialogInterface.BUTTON_POSITIVE);
        // The media store drops from the two rows set up to one, and the grid from three items to
        // two, because the header stays.
        assertEquals(1, Phone.mediaStoreRows());
        assertFalse(party.exists());
        assertEquals(2, grid(activity).getAdapter().getItemCount());
    }

    @Test
    public void withoutAHeaderTheFirstCardIsTheFirstVideo() {
        MainActivity activity = Phone.launch();
        // Stays null if no VideoListFragment is attached. It is passed to the adapter as it is.
        VideoListFragment fragment = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof VideoListFragment) fragment = (VideoListFragment) f;
        }
        List<VideoItem> all = new FolderLoader(activity).getAllVideos();
        RecyclerView grid = grid(activity);
        // Replaces the grid's adapter with one that the test expects to have no header, so row 0
        // should be the first loaded video.
        grid.setAdapter(new VideoFolderAdapter(fragment, all, activity, "All Videos", false, false));
        View first = Phone.row(grid, 0);
        first.findViewById(R.id.mainlayout).performClick();
        Intent play = Phone.nextStarted(activity);
        ArrayList<VideoItem> data = (ArrayList<VideoItem>) play.getSerializableExtra("Data");
        assertEquals(all.get(0).title, data.get(play.getIntExtra("position", -1)).title);
        first.findViewById(R.id.iv_more).performClick();
        Phone.pick(R.id.action_details);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The dialog drops ".mp4", so adding it back must give the full title. This holds because
        // both videos from setUp are .mp4 files.
        assertEquals(all.get(0).title, text(dialog, R.id.tv_name) + ".mp4");
    }

    /**
     * Taps the first folder, then starts VideoListActivity with the intent the tap started. That
     * intent is returned so tests can act on the list.
     */
    private VideoListActivity openMovies(MainActivity activity) {
        RecyclerView folders = activity.findViewById(R.id.album_recyclerview);
        Phone.row(folders, 0).performClick();
        return Phone.start(VideoListActivity.class, Phone.nextStarted(activity));
    }

    /** The popup's Delete on a row of a folder's list, confirmed. */
    private static void deleteRow(RecyclerView videos, int row) {
        Phone.row(videos, row).findViewById(R.id.iv_more).performClick();
        Phone.pick(R.id.action_delete);
        Phone.press(DialogInterface.BUTTON_POSITIVE);
    }

    @Test
    public void folderListDeleteYesTakesTheVideoOffItsFolder() {
        VideoListActivity list = openMovies(Phone.launch());
        RecyclerView videos = list.findViewById(R.id.recyclerView);
        // The test doesn't fix the row order, so it finds Party by its shown name, which the
        // folder list shows without the extension.
        int row = text(Phone.row(videos, 0), R.id.video_name).equals("Party") ? 0 : 1;
        deleteRow(videos, row);
        assertEquals(1, Phone.mediaStoreRows());
        assertFalse(party.exists());
        assertEquals(1, videos.getAdapter().getItemCount());
        // GlobalState.folders must also lose the video, leaving only LONG_NAME in the first
        // folder.
        assertEquals(1, GlobalState.folders.get(0).getVideos().size());
        assertEquals(LONG_NAME, GlobalState.folders.get(0).getVideos().get(0).title);
    }

    /** A media store that refuses deletes, as one does to an app without the right to write. */
    public static class RefusingMediaStore extends MediaStoreProvider {
        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            throw new SecurityException("no right to write");
        }
    }

    @Test
    public void folderListDeleteThatTheMediaStoreRefusesKeepsTheVideo() {
        VideoListActivity list = openMovies(Phone.launch());
        // Registered for the media store authority after the list is open, so the delete that
        // follows reaches this provider.
        Robolectric.setupContentProvider(RefusingMediaStore.class, MediaStore.AUTHORITY);
        RecyclerView videos = list.findViewById(R.id.recyclerView);
        deleteRow(videos, 0);
        // After the refused delete, the two rows, the file and both list sizes are all expected to
        // stay as they were.
        assertEquals(2, Phone.mediaStoreRows());
        assertTrue(party.exists());
        assertEquals(2, videos.getAdapter().getItemCount());
        assertEquals(2, GlobalState.folders.get(0).getVideos().size());
    }

    @Test
    public void folderListDeleteKeepsTheMarksOnTheVideosTheyMarked() {
        VideoListActivity list = openMovies(Phone.launch());
        RecyclerView videos = list.findViewById(R.id.recyclerView);
        VideoAdapter adapter = (VideoAdapter) videos.getAdapter();
        String second = text(Phone.row(videos, 1), R.id.video_name);
        // The long press marks the second row. Deleting row 0 must then leave exactly that video
        // marked, which shows the mark follows the video rather than its position.
        Phone.row(videos, 1).findViewById(R.id.mainlayout).performLongClick();
        deleteRow(videos, 0);
        assertEquals(1, adapter.getSelectedVideos().size());
        assertEquals(second + ".mp4", adapter.getSelectedVideos().get(0).title);
    }

    @Test
    public void folderListDetailsOfAFileWithoutExtension() throws Exception {
        // A file named without a dot, so there is no extension to report.
        File clip = new File(party.getParentFile(), "Clip");
        clip.createNewFile();
        Device.scan(clip, 1000, 640, 480);
        VideoListActivity list = openMovies(Phone.launch());
        RecyclerView videos = list.findViewById(R.id.recyclerView);
        for (int i = 0; i < videos.getAdapter().getItemCount(); i++) {
            if (text(Phone.row(videos, i), R.id.video_name).equals("Clip")) {
                Phone.row(videos, i).findViewById(R.id.iv_more).performClick();
            }
        }
        Phone.pick(R.id.action_details);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("Clip", text(dialog, R.id.tv_name));
        // With no extension, the format field is expected to be empty.
        assertEquals("", text(dialog, R.id.tv_format));
    }

    @Test
    public void folderListLongPressSelectsAndTapsToggleUntilNoneIsLeft() {
        VideoListActivity list = openMovies(Phone.launch());
        RecyclerView videos = list.findViewById(R.id.recyclerView);
        VideoAdapter adapter = (VideoAdapter) videos.getAdapter();
        Phone.row(videos, 0).findViewById(R.id.mainlayout).performLongClick();
        // The long press turns on selection mode and marks row 0, as its visible selection
        // background shows.
        assertTrue(adapter.selectionMode);
        assertEquals(View.VISIBLE, Phone.row(videos, 0).findViewById(R.id.selection_bg).getVisibility());
        // In selection mode a tap marks the row instead of playing it, which makes two selected.
        Phone.row(videos, 1).findViewById(R.id.mainlayout).performClick();
        assertEquals(2, adapter.getSelectedVideos().size());
        Phone.row(videos, 0).findViewById(R.id.mainlayout).performClick();
        Phone.row(videos, 1).findViewById(R.id.mainlayout).performClick();
        // Tapping both rows again unmarks them. With none left, selection mode ends and the
        // selection background is hidden again.
        assertFalse(adapter.selectionMode);
        assertEquals(View.GONE, Phone.row(videos, 0).findViewById(R.id.selection_bg).getVisibility());
    }
}
