/*
 * Robolectric tests of VideoPlayActivity, reached the way a user does: launch, tap the Movies
 * folder, tap a row, then let Device create the surface. setUp resets the player's static state
 * and scans A, B and C, of 5, 6 and 7 seconds, into Movies. Playback moves forward as the main
 * looper idles through simulated time. The tests cover play and pause, next, previous, completion,
 * resume prompts, the settings, the last-played highlight, the equalizer, seeking by buttons and
 * by drags, and surface sizing. They also cover selected-list order, the floating button, a device
 * without audio effects, brightness, locking and search picks.
 */
package com.videogo.movieplayer.hdvideoplayer.UI.Activityes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.audiofx.Equalizer;
import android.os.Looper;
import android.os.Process;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.GlobalState;
import com.VideoItem;
import com.videogo.movieplayer.hdvideoplayer.Phone;
import com.videogo.movieplayer.hdvideoplayer.R;
import com.videogo.movieplayer.hdvideoplayer.SettingsAndVaultTest;
import com.videogo.movieplayer.hdvideoplayer.host.Device;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
    @Rule
    public TemporaryFolder storage = new TemporaryFolder();

    @Before
    public void setUp() throws Exception {
        Device.start();
        // These static fields outlive each activity and test, so they are reset here. A leftover
        // mediaPlayer would be treated as one kept by the floating button.
        GlobalState.loading = false;
        VideoPlayActivity.mediaPlayer = null;
        Phone.video(storage, "Movies", "A.mp4", 1024, 5000);
        Phone.video(storage, "Movies", "B.mp4", 1024, 6000);
        Phone.video(storage, "Movies", "C.mp4", 1024, 7000);
    }

    /** The folder's list, as the Folders tab opens it. */
    private static VideoListActivity openMovies() {
        MainActivity main = Phone.launch();
        // Row 0 is Movies, the only folder setUp creates.
        Phone.row((RecyclerView) main.findViewById(R.id.album_recyclerview), 0).performClick();
        return Phone.start(VideoListActivity.class, Phone.nextStarted(main));
    }

    /** Taps the list's row of a title; the player starts and the device creates its surface. */
    private static VideoPlayActivity play(VideoListActivity list, String title) {
        RecyclerView videos = list.findViewById(R.id.recyclerView);
        for (int i = 0; i < videos.getAdapter().getItemCount(); i++) {
            View row = Phone.row(videos, i);
            // Rows show titles without their extension, so the title is cut at its last dot before
            // comparing.
            if (((TextView) row.findViewById(R.id.video_name)).getText().toString().equals(title.substring(0, title.lastIndexOf('.')))) {
                row.findViewById(R.id.mainlayout).performClick();
                VideoPlayActivity player = Phone.start(VideoPlayActivity.class, Phone.nextStarted(list));
                // The surface is created right after the start, as a device would, before any test
                // checks playback.
                Device.createSurface(player.findViewById(R.id.SurfaceView));
                return player;
            }
        }
        throw new AssertionError("no row " + title);
    }

    private static String title(VideoPlayActivity player) {
        return ((TextView) player.findViewById(R.id.title)).getText().toString();
    }

    private static String playing() {
        return VideoPlayActivity.videoList.get(VideoPlayActivity.currentIndex).title;
    }

    @Test
    public void playsTheListFromThePickThroughNextAndCompletionToTheEnd() {
        VideoListActivity list = openMovies();
        // Picks the first title in the list's own order, so the expected sequence doesn't depend
        // on how the list sorts.
        VideoPlayActivity player = play(list, playingOrder(list).get(0));
        List<String> order = playingOrder(list);
        assertEquals(order.get(0), title(player));
        assertTrue(VideoPlayActivity.mediaPlayer.isPlaying());

        // play_layout toggles between pause and play.
        player.findViewById(R.id.play_layout).performClick();
        assertFalse(VideoPlayActivity.mediaPlayer.isPlaying());
        player.findViewById(R.id.play_layout).performClick();
        assertTrue(VideoPlayActivity.mediaPlayer.isPlaying());

        player.findViewById(R.id.next_layout).performClick();
        assertEquals(order.get(1), title(player));
        assertTrue(VideoPlayActivity.mediaPlayer.isPlaying());

        // Eight seconds outlasts any of the 5 to 7 second videos, so completion moves to the third
        // title. Another eight seconds ends that one too, and with nothing left the player
        // finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        assertEquals(order.get(2), title(player));
        assertTrue(VideoPlayActivity.mediaPlayer.isPlaying());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        assertTrue(player.isFinishing());
    }

    /** The titles in the order the list hands them to the player. */
    private static List<String> playingOrder(VideoListActivity list) {
        ArrayList<VideoItem> data = (ArrayList<VideoItem>) list.getIntent().getSerializableExtra("FilesList");
        List<String> titles = new ArrayList<>();
        for (VideoItem video : data) {
            titles.add(video.title);
        }
        return titles;
    }

    @Test
    public void previousBeforeTheFirstLeavesThePlayer() {
        VideoListActivity list = openMovies();
        VideoPlayActivity player = play(list, playingOrder(list).get(0));
        // Previous on the first video has nowhere to go, so the player closes.
        player.findViewById(R.id.previous_layout).performClick();
        assertTrue(player.isFinishing());
    }

    @Test
    public void leavingSavesThePositionAndTheNextStartOffersToResume() {
        VideoListActivity list = openMovies();
        String first = playingOrder(list).get(0);
        VideoPlayActivity player = play(list, first);
        // Leaving two seconds in saves the position, and the next start of the same video asks
        // whether to resume.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        player.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();

        play(list, first);
        AlertDialog question = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Resume", question.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        // The negative button is labelled Resume and seeks back to the saved position.
        question.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Device.idle();
        int position = VideoPlayActivity.mediaPlayer.getCurrentPosition();
        // The bound allows up to 500 ms of playback after the seek.
        assertTrue("resumed at " + position, position >= 2000 && position < 2500);
        assertTrue(VideoPlayActivity.mediaPlayer.isPlaying());
    }

    @Test
    public void withTheSettingsOffThePlayerNeitherRotatesNorOffersToResume() {
        MainActivity main = SettingsAndVaultTest.settings();
        ((Switch) main.findViewById(R.id.switch_autorotated)).setChecked(false);
        ((Switch) main.findViewById(R.id.switch_resume)).setChecked(false);
        main.findViewById(R.id.save).performClick();
        VideoListActivity list = openMovies();
        String first = playingOrder(list).get(0);
        VideoPlayActivity player = play(list, first);
        assertFalse(player.autoRotate);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        player.onBackPressed();

        play(list, first);
        // No resume dialog appears, and playback starts near 0 rather than at the saved two
        // seconds.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(VideoPlayActivity.mediaPlayer.getCurrentPosition() < 1000);
    }

    @Test
    public void theLastPlayedVideoAndFolderAreShownInTheAccentColour() {
        VideoListActivity list = openMovies();
        String second = playingOrder(list).get(1);
        VideoPlayActivity player = play(list, second);
        // Back, destroy and the delivered result are the steps of returning to the list, which
        // then recolours the last-played row.
        player.onBackPressed();
        Phone.idleDestroy(player);
        shadowOf(list).receiveResult(player.getIntent(), android.app.Activity.RESULT_OK, null);
        int accent = ContextCompat.getColor(list, R.color.colorAccent);
        RecyclerView videos = list.findViewById(R.id.recyclerView);
        for (int i = 0; i < 3; i++) {
            TextView name = Phone.row(videos, i).findViewById(R.id.video_name);
            // Only the row whose name plus ".mp4" equals the second title may use the accent
            // colour; the name doubles as the assertion message.
            assertEquals(name.getText().toString(), (name.getText() + ".mp4").equals(second), name.getCurrentTextColor() == accent);
        }
        MainActivity main = Phone.launch();
        // The Movies folder, which holds the last-played video, is accented too.
        TextView folder = Phone.row((RecyclerView) main.findViewById(R.id.album_recyclerview), 0).findViewById(R.id.tv_folder_name);
        assertEquals(accent, folder.getCurrentTextColor());
    }

    @Test
    public void aPresetPickedInTheSpinnerSetsTheBands() {
        VideoListActivity list = openMovies();
        VideoPlayActivity player = play(list, playingOrder(list).get(0));
        player.findViewById(R.id.lin_equalizer).performClick();
        assertEquals(View.VISIBLE, player.findViewById(R.id.layout_equilizer).getVisibility());
        ((Spinner) player.findViewById(R.id.spinnergo)).setSelection(3);
        Device.idle();
        Equalizer equalizer = player.equalizer;
        assertEquals(3, equalizer.getCurrentPreset());
        int[] bands = {R.id.equilizer_Band1, R.id.equilizer_Band2, R.id.equilizer_Band3, R.id.equilizer_Band4, R.id.equilizer_Band5};
        for (int i = 0; i < bands.length; i++) {
            // Each band slider shows its level shifted by 1500, so a level of -1500 is progress 0
            // and a level of 300 is progress 1800.
            assertEquals(equalizer.getBandLevel((short) i) + 1500, ((SeekBar) player.findViewById(bands[i])).getProgress());
        }
    }

    @Test
    public void tenSecondButtonsMoveThePositionWithinTheVideo() {
        VideoListActivity list = openMovies();
        VideoPlayActivity player = play(list, "C.mp4");
        // C lasts 7000 ms. Ten seconds forward from 0 lands at 6000, short of the end, and ten
        // seconds back from there stops at 0.
        player.findViewById(R.id.iv_next10).performClick();
        Device.idle();
        assertEquals(6000, VideoPlayActivity.mediaPlayer.getCurrentPosition());
        player.findViewById(R.id.iv_previus10).performClick();
        Device.idle();
        assertEquals(0, VideoPlayActivity.mediaPlayer.getCurrentPosition());
    }

    @Test
    public void fullscreenAndTheRatioButtonSizeTheSurfaceFromTheVideo() throws Exception {
        // An empty D.mp4 scanned as 1280x720 gives a 16:9 video for the sizing checks.
        File wide = new File(storage.getRoot(), "Movies/D.mp4");
        wide.createNewFile();
        Device.scan(wide, 5000, 1280, 720);
        VideoPlayActivity player = play(openMovies(), "D.mp4");
        View surface = player.findViewById(R.id.SurfaceView);
        int screenWidth = player.getResources().getDisplayMetrics().widthPixels;
        player.findViewById(R.id.fullscreeen_layout).performClick();
        // Fullscreen fits the screen width and keeps 16:9, so a 480-pixel-wide screen gives
        // 480x270 with integer division.
        assertSize(surface, screenWidth, screenWidth * 9 / 16);
        // The ratio button switches to the video's own 1280x720, and a second press goes back to
        // the width fit.
        player.findViewById(R.id.scale_layout).performClick();
        assertSize(surface, 1280, 720);
        player.findViewById(R.id.scale_layout).performClick();
        assertSize(surface, screenWidth, screenWidth * 9 / 16);
    }

    private static void assertSize(View view, int width, int height) {
        // Idles first so the layout change is applied. Comparing one "WxH" string reports both
        // sizes on failure.
        Device.idle();
        assertEquals(width + "x" + height, view.getWidth() + "x" + view.getHeight());
    }

    @Test
    public void selectedVideosPlayInTheOrderPicked() {
        VideoListActivity list = openMovies();
        ArrayList<VideoItem> data = (ArrayList<VideoItem>) list.getIntent().getSerializableExtra("FilesList");
        VideoPlayActivity player = Phone.start(VideoPlayActivity.class, new Intent(list, VideoPlayActivity.class)
                .putExtra("type", "file_selected").putExtra("list", "2:0").putExtra("Data", data));
        Device.createSurface(player.findViewById(R.id.SurfaceView));
        assertEquals(data.get(2).title, title(player));
        player.findViewById(R.id.next_layout).performClick();
        assertEquals(data.get(0).title, title(player));
    }

    @Test
    public void aPlayerKeptByTheFloatingButtonIsReleasedWhenTheScreenOpensAgain() {
        VideoListActivity list = openMovies();
        VideoPlayActivity player = play(list, playingOrder(list).get(0));
        // The floating button keeps the static mediaPlayer after the screen is destroyed, while
        // the screen's own scheduler is shut down.
        player.findViewById(R.id.lin_floting).performClick();
        Phone.idleDestroy(player);
        assertTrue(player.scheduler.isShutdown());
        MediaPlayer kept = VideoPlayActivity.mediaPlayer;
        assertNotNull(kept);
        // a search's pick opens the screen with the kept player still set
        VideoPlayActivity again = Phone.start(VideoPlayActivity.class, player.getIntent());
        // Opening the screen again releases the kept player, leaving it in the END state.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(kept).getState());
        again.findViewById(R.id.lin_floting).performClick();
        kept = VideoPlayActivity.mediaPlayer;
        // Keeping the new player and then playing another row from the list releases that one as
        // well.
        play(list, playingOrder(list).get(1));
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(kept).getState());
    }

    @Test
    public void eachVideoGetsAnEnabledEqualizerWithTheBandsTheSlidersShow() {
        VideoListActivity list = openMovies();
        VideoPlayActivity player = play(list, playingOrder(list).get(0));
        Equalizer first = player.equalizer;
        assertTrue(first.getEnabled());
        ((SeekBar) player.findViewById(R.id.equilizer_Band2)).setProgress(2000);
        // The next video gets a new, enabled equalizer that carries band 2's level. The first
        // equalizer is released, so reading it throws.
        player.findViewById(R.id.next_layout).performClick();
        Device.idle();
        assertTrue(player.equalizer.getEnabled());
        assertEquals(500, player.equalizer.getBandLevel((short) 1));
        assertThrows(IllegalStateException.class, first::getEnabled);
    }

    /** A device without audio effects: the equalizer can't be made. */
    @Implements(Equalizer.class)
    public static class NoAudioEffects {
        @Implementation
        protected void __constructor__(int priority, int audioSession) {
            // Failing in the constructor makes every new Equalizer throw.
            throw new UnsupportedOperationException("no audio effects");
        }
    }

    @Test
    @Config(shadows = NoAudioEffects.class)
    public void withoutAudioEffectsThePlayerPlaysWithoutItsEqualizer() {
        VideoListActivity list = openMovies();
        VideoPlayActivity player = play(list, playingOrder(list).get(0));
        // Playback and next still work; only the equalizer button is hidden.
        assertTrue(VideoPlayActivity.mediaPlayer.isPlaying());
        assertEquals(View.GONE, player.findViewById(R.id.lin_equalizer).getVisibility());
        player.findViewById(R.id.next_layout).performClick();
        assertEquals(playingOrder(list).get(1), title(player));
    }

    /** A finger on the screen: the touch goes to the listener given. */
    private static void touch(View.OnTouchListener screen, int action, float x, float y) {
        // Down time, event time and meta state are 0, and the view is null, so the listeners
        // tested here must not use it.
        screen.onTouch(null, MotionEvent.obtain(0, 0, action, x, y, 0));
        Device.idle();
    }

    @Test
    public void aDragSeeksByItsOwnLengthUpToTheRelease() {
        VideoPlayActivity player = play(openMovies(), "C.mp4");
        // Passes events straight to the activity's onTouchEvent.
        View.OnTouchListener activity = (view, event) -> player.onTouchEvent(event);
        // A tap first, so the drag below starts from a settled position.
        touch(activity, MotionEvent.ACTION_DOWN, 50, 100);
        touch(activity, MotionEvent.ACTION_UP, 50, 100);
        int start = VideoPlayActivity.mediaPlayer.getCurrentPosition();
        touch(activity, MotionEvent.ACTION_DOWN, 50, 100);
        touch(activity, MotionEvent.ACTION_MOVE, 70, 100);
        touch(activity, MotionEvent.ACTION_UP, 74, 100);
        // The drag ends 24 pixels to the right (74 - 50), which should seek 1200 ms forward, 50 ms
        // per pixel, give or take 100 ms.
        assertEquals(start + 1200, VideoPlayActivity.mediaPlayer.getCurrentPosition(), 100);
    }

    @Test
    public void aBrightnessSwipeWithoutTheRightToWriteSettingsAsksOnce() {
        VideoPlayActivity player = play(openMovies(), "C.mp4");
        shadowOf((AppOpsManager) player.getSystemService(Context.APP_OPS_SERVICE))
                .setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), player.getPackageName(), AppOpsManager.MODE_ERRORED);
        View screen = player.findViewById(R.id.main_layout);
        View.OnTouchListener listener = shadowOf(screen).getOnTouchListener();
        touch(listener, MotionEvent.ACTION_DOWN, 50, 100);
        touch(listener, MotionEvent.ACTION_UP, 50, 100);
        touch(listener, MotionEvent.ACTION_DOWN, 50, 100);
        // Three moves down the screen (y 150, 200, 250), drifting only 6 to 10 pixels in x, make a
        // vertical swipe. Each move lacks the permission, yet only one dialog may be shown.
        for (int y = 150; y <= 250; y += 50) {
            touch(listener, MotionEvent.ACTION_MOVE, 50 + y / 25, y);
        }
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        // The permission dialog is identified by its title.
        assertEquals("Important!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    @Test
    public void lockHidesTheControlsUntilUnlock() {
        VideoListActivity list = openMovies();
        VideoPlayActivity player = play(list, playingOrder(list).get(0));
        player.findViewById(R.id.lock_view).performClick();
        // Locking hides the bottom controls as INVISIBLE and shows the unlock icon. Unlocking
        // hides the icon as GONE and brings the controls back.
        assertEquals(View.VISIBLE, player.findViewById(R.id.ivunlock_view).getVisibility());
        assertEquals(View.INVISIBLE, player.findViewById(R.id.bottom_control).getVisibility());
        player.findViewById(R.id.ivunlock_view).performClick();
        assertEquals(View.GONE, player.findViewById(R.id.ivunlock_view).getVisibility());
        assertEquals(View.VISIBLE, player.findViewById(R.id.bottom_control).getVisibility());
    }

    @Test
    public void aVideoPickedInASearchPlaysAloneAndTheNextListPlaysOn() {
        VideoListActivity list = openMovies();
        List<String> order = playingOrder(list);
        // Setting loading to true makes the next start count as a search's pick, so next ends that
        // player instead of moving on. The following start from the list then plays on normally,
        // so the flag must not stick.
        GlobalState.loading = true;
        VideoPlayActivity searched = play(list, order.get(0));
        searched.findViewById(R.id.next_layout).performClick();
        assertTrue(searched.isFinishing());
        Phone.idleDestroy(searched);

        VideoPlayActivity player = play(list, order.get(0));
        player.findViewById(R.id.next_layout).performClick();
        assertEquals(order.get(1), title(player));
    }
}
