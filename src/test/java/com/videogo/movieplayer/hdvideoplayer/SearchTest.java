/*
 * Robolectric tests of the title search in two places: the Folders toolbar and the header row of
 * the Videos list. Each test opens a search box, types through Phone.type, which waits for the
 * adapter's filter, and reads the suggested VideoItem titles as a set, so their order isn't
 * checked. Picking a suggestion should start the player in "file" mode with the pick and hide the
 * box. Touching the box's far end should clear and hide it.
 */
package com.videogo.movieplayer.hdvideoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.VideoItem;
import com.videogo.movieplayer.hdvideoplayer.UI.Activityes.MainActivity;
import com.videogo.movieplayer.hdvideoplayer.UI.Activityes.VideoPlayActivity;
import com.videogo.movieplayer.hdvideoplayer.host.Device;
import com.videogo.movieplayer.hdvideoplayer.widgets.ClearableAutoCompleteTextView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    @Rule
    public TemporaryFolder storage = new TemporaryFolder();

    @Before
    public void setUp() throws Exception {
        Device.start();
        // Only Holiday.mp4 contains "hol" and only Party.mp4 contains "par", so each typed text
        // matches exactly one video.
        Phone.video(storage, "Movies", "Holiday.mp4", 1024, 5000);
        Phone.video(storage, "Movies", "Party.mp4", 1024, 5000);
        Phone.video(storage, "Camera", "Clip.mp4", 1024, 5000);
    }

    private static Set<String> titles(Adapter adapter) {
        Set<String> titles = new HashSet<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            // The adapter's items are expected to be VideoItems; collecting them in a set ignores
            // their order.
            titles.add(((VideoItem) adapter.getItem(i)).title);
        }
        return titles;
    }

    /** Types part of a title in capitals, checks the list, then picks the first result: the player starts on it. */
    private void searchAndPick(MainActivity activity, ClearableAutoCompleteTextView box) throws Exception {
        // Typing capitals checks that matching ignores case.
        Phone.type(box, "HOL");
        assertEquals(Set.of("Holiday.mp4"), titles(box.getAdapter()));
        // Calls the listener directly with position 0. The view and parent are null, so the
        // listener is expected to use only the position.
        box.getOnItemClickListener().onItemClick(null, null, 0, 0);
        Intent play = Phone.nextStarted(activity);
        assertEquals(VideoPlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("file", play.getStringExtra("type"));
        ArrayList<VideoItem> data = (ArrayList<VideoItem>) play.getSerializableExtra("data");
        // The player receives the picked video first in its list, under "data".
        assertEquals("Holiday.mp4", data.get(0).title);
        assertEquals(View.GONE, box.getVisibility());
    }

    @Test
    public void foldersToolbarSearchFiltersByTitleAndPlaysThePick() throws Exception {
        MainActivity activity = Phone.launch();
        ClearableAutoCompleteTextView box = activity.findViewById(R.id.search_box);
        activity.findViewById(R.id.search_icon).performClick();
        assertEquals(View.VISIBLE, box.getVisibility());
        // Opening the search hides the toolbar title; after a pick the title is expected back.
        assertEquals(View.GONE, activity.findViewById(R.id.tv_tital).getVisibility());
        searchAndPick(activity, box);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_tital).getVisibility());
    }

    @Test
    public void videosHeaderSearchFiltersByTitleAndPlaysThePick() throws Exception {
        MainActivity activity = Phone.launch();
        // Position 0 of the Videos list is its header, which holds its own search icon and box.
        View header = Phone.row((RecyclerView) activity.findViewById(R.id.recyclerView), 0);
        header.findViewById(R.id.search_icon).performClick();
        ClearableAutoCompleteTextView box = header.findViewById(R.id.search_box);
        assertEquals(View.VISIBLE, box.getVisibility());
        searchAndPick(activity, box);

        // Opens the header's box again, since the pick hid it.
        header.findViewById(R.id.search_icon).performClick();
        Phone.type(box, "par");
        touchTheClearImage(box);
        // isShown needs the icon and all its parents visible, so this proves the header's icon is
        // back after clearing.
        assertTrue(header.findViewById(R.id.search_icon).isShown());
    }

    /** Touches the end of the box, where its clear image is: the box is emptied and hidden. */
    private static void touchTheClearImage(ClearableAutoCompleteTextView box) {
        long now = SystemClock.uptimeMillis();
        // An ACTION_UP one pixel inside the right edge, near the top, lands on the clear image at
        // the end of the box. The event goes straight to onTouchEvent.
        box.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, box.getWidth() - 1, 1, 0));
        assertEquals("", box.getText().toString());
        assertEquals(View.GONE, box.getVisibility());
    }

    private static ClearableAutoCompleteTextView foldersSearchFor(MainActivity activity, String text) throws Exception {
        ClearableAutoCompleteTextView box = activity.findViewById(R.id.search_box);
        activity.findViewById(R.id.search_icon).performClick();
        Phone.type(box, text);
        return box;
    }

    @Test
    public void anEmptyTextListsEveryVideo() throws Exception {
        ClearableAutoCompleteTextView box = foldersSearchFor(Phone.launch(), "par");
        assertEquals(Set.of("Party.mp4"), titles(box.getAdapter()));
        // An empty text after a filter must bring back all three titles, not leave the last
        // result.
        Phone.type(box, "");
        assertEquals(Set.of("Holiday.mp4", "Party.mp4", "Clip.mp4"), titles(box.getAdapter()));
    }

    @Test
    public void touchingTheClearImageEmptiesAndHidesTheBox() throws Exception {
        MainActivity activity = Phone.launch();
        touchTheClearImage(foldersSearchFor(activity, "par"));
        assertTrue(activity.findViewById(R.id.search_icon).isShown());
    }
}
