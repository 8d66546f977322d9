/*
 * Plays a list of local videos in a MediaPlayer that draws onto a resizable surface. The screen
 * has overlay controls, swipe gestures for brightness, volume and scrubbing, pinch zoom, a
 * five-band equalizer, and per-index saving of playback position. onCreate either builds the list
 * from intent extras (loadVideoList, then initViews) or, when a static player is still alive, only
 * runs initViews. initViews creates a fresh player and wires every listener, and surfaceCreated
 * then attaches the display and calls startPlayback, which prepares the video or asks whether to
 * resume. The player, the list, the current index and most views are static fields, read by the
 * static helpers and the inner listeners. A scheduled task refreshes the time labels once a
 * second, and a delayed runnable on the shared handler hides the controls.
 */
package com.videogo.movieplayer.hdvideoplayer.UI.Activityes;

import static android.view.View.GONE;
import static android.view.View.INVISIBLE;
import static android.view.View.VISIBLE;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.audiofx.Equalizer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.ScaleGestureDetector;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.AppSettings;
import com.GlobalState;
import com.SettingsStore;
import com.VideoItem;
import com.videogo.movieplayer.hdvideoplayer.R;
import com.videogo.movieplayer.hdvideoplayer.VSeekbar.VerticalSeekBar;
import com.videogo.movieplayer.hdvideoplayer.widgets.ResizeSurfaceView1;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Formatter;
import java.util.IllegalFormatConversionException;
import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import androidx.core.content.ContextCompat;

/**
 * The activity is its own MediaPlayer listener for completion, errors, info, preparation, seeks
 * and size changes, and its own SurfaceHolder callback. Its SeekBar callbacks serve the five
 * equalizer sliders only, since the progress bar gets a separate listener. Its Runnable body is
 * empty, so each new Thread(this) started after a track change ends at once.
 */
public class VideoPlayActivity extends Activity implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnSeekCompleteListener, MediaPlayer.OnVideoSizeChangedListener, SurfaceHolder.Callback, SeekBar.OnSeekBarChangeListener, Runnable {


    /**
     * Replaced wholesale by loadVideoList. currentIndex and the settings keys suffixed with an
     * index all refer to positions in this list, not in the caller's source list.
     */
    public static ArrayList<VideoItem> videoList = new ArrayList<>();
    /**
     * Static so it outlives one activity instance: onCreate treats a non-null value as a player
     * kept alive by the floating button and skips rebuilding the list.
     */
    public static MediaPlayer mediaPlayer;
    public static ResizeSurfaceView1 surfaceView;
    /**
     * The surface's own layout params, fetched in startPlayback. The scale, fullscreen and pinch
     * code write width and height straight into them, so they are null until startPlayback has
     * run.
     */
    public static FrameLayout.LayoutParams videoLayoutParams;
    /**
     * When true, neither onBackPressed nor onDestroy releases the player, and onCompletion
     * restarts the same track instead of moving the index forward.
     */
    public static boolean keepPlayerAlive = false;
    public static LinearLayout bottomControl, centerControl;
    public static ImageView playButton, lockButton, unlockButton, volumeIcon, brightnessIcon, previous10Button, next10Button;
    public static RelativeLayout forwardContainer, titleContainer, transparentOverlay;
    public static TextView forwardText;
    /**
     * True while the screen is locked: the controls are hidden, the overlay and unlock button are
     * shown, and onResume skips the orientation listener.
     */
    public static boolean isLocked = false;
    public static SeekBar progressSeekBar, brightnessSeekBar, volumeSeekBar, miniProgressBar;
    /**
     * Posted on handler after a delay by nearly every control. It ends in toggleControls, so it
     * hides the controls when all three panels are visible and shows them otherwise.
     */
    public static Runnable hideControlsRunnable;
    public static LinearLayout equalizerLayout;
    /**
     * Created when the class loads, on the thread that loads it, and shared by every instance for
     * the auto-hide timer.
     */
    public static Handler handler = new Handler();
    static VerticalSeekBar equalizerBand1;
    static VerticalSeekBar equalizerBand2;
    static VerticalSeekBar equalizerBand3;
    static VerticalSeekBar equalizerBand4;
    static VerticalSeekBar equalizerBand5;
    /**
     * Moved by the next and previous buttons, by onCompletion and by the error dialogs, and used
     * as the suffix of every saved position key.
     */
    public static int currentIndex = 0;
    double zoomLevel;
    Spinner presetSpinner;
    ScheduledExecutorService scheduler;
    ImageView ratioButton;
    final int maxCount = 10;
    float screenHeight;
    Equalizer equalizer;
    /**
     * Filled from the equalizer's band level range. A slider progress p in 0..(max-min) stands for
     * the band level minBandLevel + p.
     */
    short maxBandLevel, bandCount, minBandLevel;
    /**
     * Filled only after a preset is picked, then pushed back onto the sliders.
     */
    int[] bandLevels;
    /**
     * Spinner position i is passed straight to usePreset(i), so the order of these ten names fixes
     * which preset each entry selects.
     */
    String[] presetNames = {"Normal", "Classic", "Dance", "Flat", "Folk", "Heavy Metal", "Hip Hop", "Jazz", "Pop", "Rock"};
    private ScaleGestureDetector scaleDetector;
    GestureDetector gestureDetector;
    /**
     * The last point of the current drag. Each move event overwrites it, so every distance handed
     * to the brightness, volume and seek helpers is the change since the previous event, not since
     * the finger went down.
     */
    private float downX, downY;
    /**
     * Where the finger went down. On release it is compared with the release point against
     * touchSlop to tell a tap from a drag.
     */
    private int touchDownX, touchDownY;
    /**
     * Not assigned anywhere in this class, so it stays 0 and any movement at all passes the slop
     * tests below.
     */
    private int touchSlop;
    private AudioManager audioManager;
    /**
     * All three start false, so no swipe changes anything until a release has set them all true. A
     * move that picks one mode clears the other two, which keeps the rest of that swipe in one
     * mode.
     */
    boolean isAdjustingBrightness, isAdjustingVolume, isSeeking;
    float screenWidth;
    /**
     * Delay in milliseconds before the controls hide after an interaction.
     */
    public int hideDelayMs = 3000;
    /**
     * Filled in initViews in band order 0 to 4, so onPrepared can push each slider's value into a
     * newly created equalizer.
     */
    private SeekBar[] bandSeekBars = new SeekBar[5];
    /**
     * Position in the four-step scale cycle of changeScaleType, from 0 to 3. It advances only when
     * a step succeeds.
     */
    int scaleMode = 0;
    /**
     * Stays "0" unless the folder or lastplay type sets it from the "group" extra. onPause saves
     * it, and the lastplay type parses it as an index into GlobalState.folders.
     */
    String groupName = "0";
    String logTag = "video_view_activity";
    boolean isGestureIdle = true;
    /**
     * Cleared on a release whose point lies more than touchSlop from touchDownX/touchDownY, then
     * set back to true for the next gesture.
     */
    private boolean isTap = true;
    TextView currentTimeText, totalTimeText, zoomText, miniCurrentTimeText, miniTotalTimeText, titleText;
    ImageView fullscreenButton, backButton, previousButton, nextButton, forwardButton, rewindButton;
    FrameLayout parentLayout;
    SurfaceHolder surfaceHolder;
    LinearLayout previousLayout;
    LinearLayout playLayout;
    LinearLayout nextLayout;
    LinearLayout fullscreenLayout;
    LinearLayout scaleLayout;
    LinearLayout equalizerButtonLayout;
    LinearLayout floatingLayout;
    /**
     * When true, next, previous and completion finish the activity instead of changing track, and
     * initViews shows the navigation buttons as disabled.
     */
    boolean finishAfterNavigation = false;
    boolean autoRotate = false;
    AppSettings settingsHelper;
    FrameLayout mainLayout;
    /**
     * Set in initViews. The brightness helpers take their window from it.
     */
    public static Activity activity;
    /**
     * Decides which sensor buckets applyOrientation acts on. It is set by the fullscreen button
     * and by onVideoSizeChanged.
     */
    boolean isFullscreen = false;
    /**
     * -1 matches no bucket, so the first sensor reading always counts as a change and calls
     * applyOrientation.
     */
    private int lastOrientation = -1;
    private OrientationEventListener orientationListener;
    ProgressBar loadingBar;
    boolean isResumed = false;
    /**
     * Built on the thread that constructs the activity, so updateProgress runs on the UI thread
     * even though the scheduler's worker thread sends the messages.
     */
    Handler updateHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            updateProgress();
        }
    };
    ArrayList<String> stringList = new ArrayList<>();
    /**
     * Collects the picked items for the selection types, then becomes videoList.
     */
    ArrayList<VideoItem> selectedVideos;
    String playType;
    String selectedIndices;
    /**
     * Recorded in onPrepared from the prepared stream.
     */
    int videoHeight = 0;
    int videoWidth = 0;

    public VideoPlayActivity() {
        this.selectedVideos = new ArrayList<>();
        this.playType = null;
    }

    /**
     * Works in whole seconds, dropping the milliseconds, and adds an hour field only when there is
     * at least one hour. For example, 3 725 000 ms gives 3725 s, which splits into 1 h, 2 min and
     * 5 s and prints as "1:02:05"; 65 000 ms prints as "01:05".
     */
    public static String formatTime(int ms) {
        int totalSeconds = ms / 1000;
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        StringBuilder formatBuilder = new StringBuilder();
        Formatter formatter = new Formatter(formatBuilder, Locale.getDefault());
        formatBuilder.setLength(0);
        // Formatter.format returns the formatter itself, so toString yields the text written into
        // formatBuilder.
        return (hours > 0 ? formatter.format("%d:%02d:%02d", hours, minutes, seconds) :
                formatter.format("%02d:%02d", minutes, seconds)).toString();
    }

    @SuppressLint({"WrongConstant"})
    private void applyOrientation(int orientation, int previousOrientation) {
        if (!this.isFullscreen) {
            switch (orientation) {
                case 1:
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                    return;
                case 2:
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                    Log.v("CameraActivity", "Orientation = 270");
                    return;
                default:
                    return;
            }
        }
        switch (orientation) {
            case 3:
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                return;
            case 4:
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                return;
            default:
                return;
        }
    }

    /**
     * Applies the system UI flag value to the decor view and registers a listener for changes.
     * Whenever the fullscreen flag is found cleared, for instance after the user pulls the bars
     * in, the listener applies the same value again, so the immersive state keeps coming back for
     * the life of the window.
     */
    private void enableImmersiveMode(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            activity.getWindow().getDecorView().setSystemUiVisibility(5894);
            View decorView = activity.getWindow().getDecorView();
            decorView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
                @Override
                public void onSystemUiVisibilityChange(int visibility) {
                    if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                        decorView.setSystemUiVisibility(5894);
                    }
                }
            });
        }
    }

    @SuppressLint({"WrongConstant"})
    private void showLocked(boolean locked) {
        int titleVisibility = VISIBLE;
        TranslateAnimation translateAnimation;
        // Locked: the unlock button and the transparent overlay appear, and the bottom and center
        // panels become invisible, so only the unlock button remains to tap.
        if (locked) {
            unlockButton.setVisibility(VISIBLE);
            transparentOverlay.setVisibility(VISIBLE);
            updatePlayPauseIcon();
            titleVisibility = INVISIBLE;
            bottomControl.setVisibility(INVISIBLE);
            centerControl.setVisibility(INVISIBLE);
            // Moves from the title's resting place to one title height above it, which takes it
            // off the top edge.
            translateAnimation = new TranslateAnimation(0.0f, 0.0f, 0.0f, (float) (-titleContainer.getHeight()));
        } else {
            // Unlocked: the overlay and unlock button go away and all controls come back, with the
            // title sliding down into place.
            transparentOverlay.setVisibility(GONE);
            unlockButton.setVisibility(GONE);
            updatePlayPauseIcon();
            playButton.setVisibility(VISIBLE);
            bottomControl.setVisibility(VISIBLE);
            centerControl.setVisibility(VISIBLE);
            translateAnimation = new TranslateAnimation(0.0f, 0.0f, (float) (-titleContainer.getHeight()), 0.0f);
        }
        translateAnimation.setDuration(500);
        translateAnimation.setFillAfter(true);
        titleContainer.startAnimation(translateAnimation);
        titleContainer.setVisibility(titleVisibility);
        // Both branches cancel the pending auto-hide, so after this call the controls stay as set
        // until something posts the runnable again.
        handler.removeCallbacks(hideControlsRunnable);
    }

    /**
     * Lowers the system brightness by a fixed step of 10 on the 0 to 255 scale, whatever the swipe
     * distance. A step that would reach zero or below is skipped: from 15 it goes to 5, and from 5
     * it stays at 5.
     */
    private void brightnessDown(float distance) {
        int screenBrightness = getScreenBrightness();
        if (screenBrightness - 10 > 0) {
            screenBrightness -= 10;
            setScreenBrightness(activity.getWindow(), screenBrightness);
            Log.d("touch", "volumeDown: " + screenBrightness);
        }
    }

    /**
     * Raises the brightness by a fixed 10, skipping any step that would pass 255: 245 becomes 255,
     * while 250 stays 250.
     */
    private void brightnessUp(float distance) {
        int screenBrightness = getScreenBrightness() + 10;
        if (screenBrightness <= 255) {
            Log.e("activityheight1234", String.valueOf(screenBrightness));
            setScreenBrightness(activity.getWindow(), screenBrightness);
            Log.d("touch", "volumeUp: " + screenBrightness);
        }
    }

    /**
     * The step is the stream maximum times the fraction of screen height moved, times 3,
     * truncated. With a maximum of 15 and a 2000 px screen, a 40 px move gives 0.9, which
     * truncates to 0, so nothing changes; a 100 px move gives 2.25, which lowers the volume by 2.
     */
    private void decreaseVolume(float distance) {
        int streamVolume = this.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        int volumeStep = (int) ((((float) this.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)) * (distance / this.screenHeight)) * 3.0f);
        // Clamped so the stream index never drops below 0.
        int max = Math.max(streamVolume - volumeStep, 0);
        this.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, max, 0);
        Log.d("TAG", "volumeUp: " + max);
        // The icon shows muted only at index 0.
        if (max == 0) {
            volumeIcon.setImageResource(R.drawable.volume_off);
        } else {
            volumeIcon.setImageResource(R.drawable.volume_on);
        }
        volumeSeekBar.setProgress(max);
        // The new stream index is also handed to the player as both channel gains.
        mediaPlayer.setVolume((float) max, (float) max);
    }

    @SuppressLint({"WrongConstant"})
    public static void updatePlayPauseIcon() {
        MediaPlayer player = mediaPlayer;
        if (player != null) {
            if (player.isPlaying()) {
                playButton.setImageResource(R.drawable.ic_pause);
            } else {
                playButton.setImageResource(R.drawable.ic_play);
            }
        }
    }

    private void increaseVolume(float distance) {
        int streamMaxVolume = this.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // Uses the same step as decreaseVolume, clamped to the stream maximum. With a maximum of
        // 15 at index 14, a step of 3 lands on 15.
        int min = Math.min(this.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) + ((int) ((((float) streamMaxVolume) * (distance / this.screenHeight)) * 3.0f)), streamMaxVolume);
        this.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, min, 0);
        Log.d("TAG", "volumeUp: " + min);
        volumeSeekBar.setProgress(min);
        if (min == 0) {
            volumeIcon.setImageResource(R.drawable.volume_off);
        } else {
            volumeIcon.setImageResource(R.drawable.volume_on);
        }
        // Like decreaseVolume, this passes the stream index to the player as both channel gains.
        mediaPlayer.setVolume((float) min, (float) min);
    }

    /**
     * Builds a new runnable and stores it in the static field. Every removeCallbacks and
     * postDelayed in the class uses this field, so initViews calls this before its first post and
     * before setupListeners.
     */
    public static void initHideRunnable() {
        hideControlsRunnable = new Runnable() {
            @Override
            public void run() {
                VideoPlayActivity.hideControls();
            }
        };
    }

    /**
     * Delegates to toggleControls, so when the timer fires on controls that are already hidden, it
     * shows them again.
     */
    public static void hideControls() {
        toggleControls();
    }

    @SuppressLint({"WrongConstant"})
    public static void toggleControls() {
        if (bottomControl.getVisibility() == VISIBLE && titleContainer.getVisibility() == VISIBLE && centerControl.getVisibility() == VISIBLE) {
            updatePlayPauseIcon();
            bottomControl.setVisibility(GONE);
            centerControl.setVisibility(GONE);
            // Slides the title up by its own height while the panels are hidden without animation.
            TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, 0.0f, 0.0f, (float) (-titleContainer.getHeight()));
            translateAnimation.setDuration(500);
            translateAnimation.setFillAfter(true);
            titleContainer.startAnimation(translateAnimation);
            titleContainer.setVisibility(INVISIBLE);
            return;
        }
        updatePlayPauseIcon();
        playButton.setVisibility(VISIBLE);
        bottomControl.setVisibility(VISIBLE);
        centerControl.setVisibility(VISIBLE);
        // Reverse slide: it starts one title height above and ends in place.
        TranslateAnimation translateAnimation2 = new TranslateAnimation(0.0f, 0.0f, (float) (-titleContainer.getHeight()), 0.0f);
        translateAnimation2.setDuration(500);
        translateAnimation2.setFillAfter(true);
        titleContainer.startAnimation(translateAnimation2);
        titleContainer.setVisibility(VISIBLE);
        // Cancels before posting so that repeated toggles leave only one pending hide.
        handler.removeCallbacks(hideControlsRunnable);
        handler.postDelayed(hideControlsRunnable, 3000);
    }

    /**
     * Offers no cancel and no negative button. OK opens the system screen where this package can
     * be granted permission to change system settings, which setScreenBrightness needs from API 23
     * on.
     */
    private void showWriteSettingsDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Important!");
        builder.setCancelable(false);
        builder.setMessage("Need write setting permission to set screen brightnes, sound profile in video plyer");
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // The package URI scopes the settings screen to this app. It is set both in the
                // constructor and again through setData.
                Intent intent = new Intent("android.settings.action.MANAGE_WRITE_SETTINGS", Uri.parse("package:" + VideoPlayActivity.this.getPackageName()));
                intent.setData(Uri.parse("package:" + VideoPlayActivity.this.getPackageName()));
                VideoPlayActivity.this.startActivity(intent);
            }
        });
        builder.show();
    }

    /**
     * Each tap applies one sizing, then the next tap applies the following one. The order is the
     * video's own pixel size, then the largest size that fits the display at the same aspect
     * ratio, then five times the pixel size, then a 4:3 box based on the screen's shorter side,
     * and then back to the start. Any exception, for instance while videoLayoutParams is still
     * null, leaves scaleMode unchanged, so the next tap retries the same step.
     */
    private void changeScaleType() {
        int i = this.scaleMode;
        if (i == 0) {
            try {
                int width = mediaPlayer.getVideoWidth();
                int height = mediaPlayer.getVideoHeight();
                // Native pixel size; on a 1920x1080 video the surface asks for 1920x1080 even if
                // the screen is smaller.
                videoLayoutParams.width = width;
                videoLayoutParams.height = height;
                surfaceView.setVideoSize(width, height);
                surfaceView.invalidate();
                this.ratioButton.setImageResource(R.drawable.scale);
                this.scaleMode++;
            } catch (Exception ignored) {
            }
        } else if (i == 1) {
            try {
                int width = mediaPlayer.getVideoWidth();
                int height = mediaPlayer.getVideoHeight();
                Log.e("TAG", "ChangeVideoScalType: " + width + " ?? " + height);
                // Compares the video's aspect ratio with the display's. For a 1920x1080 video on a
                // 1080x2340 portrait screen, 1.778 is larger than 0.462, so the width fills 1080
                // and the height becomes 1080/1.778 = 607.
                float f = (((float) width) * 1.0f) / ((float) height);
                DisplayMetrics displayMetrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                int i2 = displayMetrics.widthPixels;
                int i3 = displayMetrics.heightPixels;
                if (f > (((float) i2) * 1.0f) / ((float) i3)) {
                    videoLayoutParams.width = i2;
                    videoLayoutParams.height = (int) ((((float) i2) * 1.0f) / f);
                } else {
                    videoLayoutParams.width = (int) ((((float) i3) * 1.0f) * f);
                    videoLayoutParams.height = i3;
                }
                surfaceView.setVideoSize(videoLayoutParams.width, videoLayoutParams.height);
                surfaceView.invalidate();
                this.ratioButton.setImageResource(R.drawable.ic_original);
                this.scaleMode++;
            } catch (Exception ignored) {
            }
        } else if (i == 2) {
            try {
                // Five times the native size. The surface is then far larger than the screen, and
                // only part of the video shows.
                int width = mediaPlayer.getVideoWidth() * 5;
                int height = mediaPlayer.getVideoHeight() * 5;
                videoLayoutParams.width = width;
                videoLayoutParams.height = height;
                surfaceView.setVideoSize(width, height);
                surfaceView.invalidate();
                this.ratioButton.setImageResource(R.drawable.zoom);
                this.scaleMode++;
            } catch (Exception ignored) {
            }
        } else if (i == 3) {
            try {
                int width;
                int height;
                DisplayMetrics displayMetrics2 = getResources().getDisplayMetrics();
                // Integer division comes first. In portrait, a 1080 px width gives a height of
                // 1080/4*3 = 810. In landscape, a 1080 px height gives a width of 810.
                if (displayMetrics2.widthPixels < displayMetrics2.heightPixels) {
                    width = displayMetrics2.widthPixels;
                    height = displayMetrics2.widthPixels / 4 * 3;
                } else {
                    height = displayMetrics2.heightPixels;
                    width = displayMetrics2.heightPixels / 4 * 3;
                }
                videoLayoutParams.width = width;
                videoLayoutParams.height = height;
                surfaceView.setVideoSize(width, height);
                surfaceView.invalidate();
                this.ratioButton.setImageResource(R.drawable.strach);
                // Wraps the cycle back to the native-size step.
                this.scaleMode = 0;
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * The dialog is titled with the current video. "Start over" prepares from position 0, and
     * "Resume" prepares and then seeks to the position saved under "duration" plus the index.
     * Cancelling finishes the activity. Neither button calls start, which is left to onPrepared.
     */
    private void showResumeDialog() {
        try {
            // Reading the current item before building the dialog means an empty list or an
            // out-of-range index throws here. The outer catch swallows it and no dialog appears.
            Log.d(this.logTag, "intentData: " + currentIndex + "  >>>size " + videoList.size() + "     " + videoList.get(currentIndex).path);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(videoList.get(currentIndex).title);
            builder.setPositiveButton(R.string.start_over, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    try {
                        if (VideoPlayActivity.mediaPlayer != null) {
                            VideoPlayActivity.mediaPlayer.reset();
                        }
                        VideoPlayActivity.mediaPlayer.setDataSource(VideoPlayActivity.videoList.get(VideoPlayActivity.currentIndex).path);
                        Log.d(VideoPlayActivity.this.logTag, "intentData: " + VideoPlayActivity.currentIndex + "     " + VideoPlayActivity.videoList.get(VideoPlayActivity.currentIndex).path);
                        VideoPlayActivity.mediaPlayer.setDisplay(VideoPlayActivity.this.surfaceHolder);
                        VideoPlayActivity.mediaPlayer.prepare();
                    } catch (IOException e) {
                        Log.e("TAG", "intentData:IOException " + e.getMessage());
                        VideoPlayActivity.this.showPlayError();
                        e.printStackTrace();
                    }
                    VideoPlayActivity.surfaceView.requestFocus();
                    VideoPlayActivity.progressSeekBar.setProgress(0);
                    VideoPlayActivity.miniProgressBar.setProgress(0);
                    // The maximum is read only after prepare, so both bars run from 0 to the new
                    // track's duration in milliseconds.
                    VideoPlayActivity.progressSeekBar.setMax(VideoPlayActivity.mediaPlayer.getDuration());
                    VideoPlayActivity.miniProgressBar.setMax(VideoPlayActivity.mediaPlayer.getDuration());
                    new Thread(VideoPlayActivity.this).start();
                    VideoPlayActivity.updatePlayPauseIcon();
                }
            });
            builder.setNegativeButton(R.string.resume, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    try {
                        if (VideoPlayActivity.mediaPlayer != null) {
                            VideoPlayActivity.mediaPlayer.reset();
                            VideoPlayActivity.mediaPlayer.setDataSource(VideoPlayActivity.videoList.get(VideoPlayActivity.currentIndex).path);
                            VideoPlayActivity.mediaPlayer.setDisplay(VideoPlayActivity.this.surfaceHolder);
                            Log.d(VideoPlayActivity.this.logTag, "intentData: " + VideoPlayActivity.currentIndex + "     " + VideoPlayActivity.videoList.get(VideoPlayActivity.currentIndex).path);
                            VideoPlayActivity.mediaPlayer.prepare();
                        }
                        VideoPlayActivity.surfaceView.requestFocus();
                        // The saved value is the raw position in milliseconds, written by
                        // savePlaybackPosition.
                        VideoPlayActivity.progressSeekBar.setProgress(SettingsStore.getIntOrZero(VideoPlayActivity.this.getApplicationContext(), "duration" + VideoPlayActivity.currentIndex));
                        VideoPlayActivity.miniProgressBar.setProgress(SettingsStore.getIntOrZero(VideoPlayActivity.this.getApplicationContext(), "duration" + VideoPlayActivity.currentIndex));
                        VideoPlayActivity.mediaPlayer.seekTo(SettingsStore.getIntOrZero(VideoPlayActivity.this.getApplicationContext(), "duration" + VideoPlayActivity.currentIndex));
                        VideoPlayActivity.progressSeekBar.setMax(VideoPlayActivity.mediaPlayer.getDuration());
                        VideoPlayActivity.miniProgressBar.setMax(VideoPlayActivity.mediaPlayer.getDuration());
                        new Thread(VideoPlayActivity.this).start();
                        VideoPlayActivity.updatePlayPauseIcon();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            });
            // Back or a tap outside cancels the dialog, and that closes the player rather than
            // choosing one of the options.
            builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    Log.e("dialogcancle", "dialogcancle");
                    VideoPlayActivity.this.finish();
                }
            });
            builder.show();
        } catch (Exception ignored) {
        }
    }

    /**
     * Runs on the UI thread about once a second, through updateHandler. It updates both pairs of
     * time labels and both bars, but only while the player is playing, so a paused video keeps its
     * last values. Only IllegalFormatConversionException is caught.
     */
    private void updateProgress() {
        try {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.getDuration();
                int currentPosition = mediaPlayer.getCurrentPosition();
                Log.d(this.logTag, "mediaPlayerMonitor: " + mediaPlayer.getDuration());
                this.currentTimeText.setText(formatTime(mediaPlayer.getCurrentPosition()));
                this.totalTimeText.setText(formatTime(mediaPlayer.getDuration()));
                this.miniCurrentTimeText.setText(formatTime(mediaPlayer.getCurrentPosition()));
                this.miniTotalTimeText.setText(formatTime(mediaPlayer.getDuration()));
                // setProgress here also fires the progress bar's listener with fromUser false, and
                // that listener saves the position.
                progressSeekBar.setProgress(currentPosition);
                miniProgressBar.setProgress(currentPosition);
                updatePlayPauseIcon();
            }
        } catch (IllegalFormatConversionException ignored) {
        }
    }

    /**
     * Returns the system "screen_brightness" value on the 0 to 255 scale, or 0 if it cannot be
     * read. As a side effect it moves the brightness slider to match.
     */
    public int getScreenBrightness() {
        brightnessSeekBar.setProgress(Settings.System.getInt(getContentResolver(), "screen_brightness", 0));
        Log.d("getCurrentBrightness: ", String.valueOf(Settings.System.getInt(getContentResolver(), "screen_brightness", 0)));
        return Settings.System.getInt(getContentResolver(), "screen_brightness", 0);
    }

    /**
     * Needs every view field already bound, so it is called from initViews only after the
     * findViewById calls, initHideRunnable and showLocked.
     */
    public void setupListeners() {
        unlockButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The lock and unlock buttons both flip the same flag, so either one toggles the
                // state.
                VideoPlayActivity.isLocked = !VideoPlayActivity.isLocked;
                VideoPlayActivity.this.showLocked(VideoPlayActivity.isLocked);
            }
        });
        lockButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VideoPlayActivity.isLocked = !VideoPlayActivity.isLocked;
                VideoPlayActivity.this.showLocked(VideoPlayActivity.isLocked);
            }
        });
        progressSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                try {
                    if (VideoPlayActivity.mediaPlayer != null) {
                        if (fromUser) {
                            VideoPlayActivity.handler.removeCallbacks(VideoPlayActivity.hideControlsRunnable);
                            VideoPlayActivity.handler.postDelayed(VideoPlayActivity.hideControlsRunnable, (long) VideoPlayActivity.this.hideDelayMs);
                            Log.e("progressdvvvddsdsdsdsv", String.valueOf(progress));
                            int duration = VideoPlayActivity.mediaPlayer.getDuration();
                            int currentPosition = VideoPlayActivity.mediaPlayer.getCurrentPosition();
                            Log.e("musictimeghsufeghh", String.valueOf(duration + "  " + currentPosition));
                            VideoPlayActivity.mediaPlayer.seekTo(progress);
                            // The position was read before seekTo, so the label shows the old time
                            // until the next timer tick.
                            VideoPlayActivity.this.currentTimeText.setText(formatTime(currentPosition));
                        }
                        VideoPlayActivity.this.savePlaybackPosition(VideoPlayActivity.currentIndex);
                        return;
                    }
                } catch (Exception e) {
                    Log.e("seek bar", "" + e);
                }
            }
        });
        // Toggles between windowed portrait and fullscreen landscape, and restarts the hide timer
        // first.
        this.fullscreenLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SuppressLint({"WrongConstant"})
            public void onClick(View view) {
                VideoPlayActivity.handler.removeCallbacks(VideoPlayActivity.hideControlsRunnable);
                VideoPlayActivity.handler.postDelayed(VideoPlayActivity.hideControlsRunnable, (long) VideoPlayActivity.this.hideDelayMs);
                if (VideoPlayActivity.this.isFullscreen) {
                    // Leaving fullscreen clears the window flag, locks to sensor portrait and
                    // returns the surface to the video's native pixel size.
                    VideoPlayActivity.this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    VideoPlayActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                    VideoPlayActivity videoPlayActivity = VideoPlayActivity.this;
                    videoPlayActivity.isFullscreen = false;
                    videoPlayActivity.fullscreenButton.setBackgroundResource(R.drawable.ic_portrait);
                    try {
                        int width = VideoPlayActivity.mediaPlayer.getVideoWidth();
                        int height = VideoPlayActivity.mediaPlayer.getVideoHeight();
                        VideoPlayActivity.videoLayoutParams.width = width;
                        VideoPlayActivity.videoLayoutParams.height = height;
                        VideoPlayActivity.surfaceView.setVideoSize(width, height);
                        VideoPlayActivity.surfaceView.invalidate();
                    } catch (Exception ignored) {
                    }
                } else {
                    // Entering fullscreen fits the video to the display using the metrics read
                    // now, before the orientation request takes effect. In portrait that means the
                    // portrait dimensions, as in the 1080x607 example in changeScaleType.
                    int width = VideoPlayActivity.mediaPlayer.getVideoWidth();
                    int height = VideoPlayActivity.mediaPlayer.getVideoHeight();
                    Log.e("TAG", "ChangeVideoScalType: " + width + " ?? " + height);
                    float f = (((float) width) * 1.0f) / ((float) height);
                    DisplayMetrics displayMetrics = new DisplayMetrics();
                    VideoPlayActivity.this.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                    int i = displayMetrics.widthPixels;
                    int i2 = displayMetrics.heightPixels;
                    if (f > (((float) i) * 1.0f) / ((float) i2)) {
                        VideoPlayActivity.videoLayoutParams.width = i;
                        VideoPlayActivity.videoLayoutParams.height = (int) ((((float) i) * 1.0f) / f);
                    } else {
                        VideoPlayActivity.videoLayoutParams.width = (int) ((((float) i2) * 1.0f) * f);
                        VideoPlayActivity.videoLayoutParams.height = i2;
                    }
                    VideoPlayActivity.surfaceView.setVideoSize(VideoPlayActivity.videoLayoutParams.width, VideoPlayActivity.videoLayoutParams.height);
                    VideoPlayActivity.surfaceView.invalidate();
                    // The fit is applied first, and only then do the fullscreen flag and sensor
                    // landscape follow.
                    VideoPlayActivity.this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    VideoPlayActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                    VideoPlayActivity videoPlayActivity2 = VideoPlayActivity.this;
                    videoPlayActivity2.isFullscreen = true;
                    videoPlayActivity2.fullscreenButton.setBackgroundResource(R.drawable.ic_roteat_screen);
                }
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VideoPlayActivity.this.onBackPressed();
            }
        });
        // Advances to the next video in the list. With three videos at index 2, the index becomes
        // 3, which is not below the size, so onBackPressed saves the position and leaves instead.
        this.nextLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    VideoPlayActivity.handler.removeCallbacks(VideoPlayActivity.hideControlsRunnable);
                    VideoPlayActivity.handler.postDelayed(VideoPlayActivity.hideControlsRunnable, (long) VideoPlayActivity.this.hideDelayMs);
                    // In this mode any navigation closes the screen instead of changing tracks.
                    if (VideoPlayActivity.this.finishAfterNavigation) {
                        VideoPlayActivity.this.finishAfterNavigation = false;
                        VideoPlayActivity.this.finish();
                        return;
                    }
                    VideoPlayActivity.updatePlayPauseIcon();
                    VideoPlayActivity.currentIndex++;
                    // GlobalState.loading also forces an exit, so while it is set there is no
                    // moving through the list.
                    if (VideoPlayActivity.videoList.size() <= VideoPlayActivity.currentIndex || GlobalState.loading) {
                        VideoPlayActivity.this.onBackPressed();
                        return;
                    }
                    // reset is needed before setDataSource, because a prepared or playing player
                    // rejects a new source.
                    VideoPlayActivity.mediaPlayer.reset();
                    VideoPlayActivity.mediaPlayer.setDataSource(VideoPlayActivity.videoList.get(VideoPlayActivity.currentIndex).path);
                    VideoPlayActivity.mediaPlayer.prepare();
                    VideoPlayActivity.mediaPlayer.start();
                    VideoPlayActivity.progressSeekBar.setProgress(0);
                    VideoPlayActivity.progressSeekBar.setMax(VideoPlayActivity.mediaPlayer.getDuration());
                    VideoPlayActivity.miniProgressBar.setProgress(0);
                    VideoPlayActivity.miniProgressBar.setMax(VideoPlayActivity.mediaPlayer.getDuration());
                    VideoPlayActivity.this.titleText.setText(VideoPlayActivity.videoList.get(VideoPlayActivity.currentIndex).title);
                    new Thread(VideoPlayActivity.this).start();
                } catch (Exception e) {
                    VideoPlayActivity.this.showPlayError();
                }
            }
        });
        // Mirror of next. Going below index 0 leaves the screen through onBackPressed.
        this.previousLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    VideoPlayActivity.handler.removeCallbacks(VideoPlayActivity.hideControlsRunnable);
                    VideoPlayActivity.handler.postDelayed(VideoPlayActivity.hideControlsRunnable, (long) VideoPlayActivity.this.hideDelayMs);
                    if (VideoPlayActivity.this.finishAfterNavigation) {
                        VideoPlayActivity.this.finishAfterNavigation = false;
                        VideoPlayActivity.this.finish();
                        return;
                    }
                    VideoPlayActivity.updatePlayPauseIcon();
                    VideoPlayActivity.currentIndex--;
                    if (VideoPlayActivity.currentIndex < 0 || VideoPlayActivity.videoList.size() <= 0 || GlobalState.loading) {
                        VideoPlayActivity.this.onBackPressed();
                        return;
                    }
                    VideoPlayActivity.mediaPlayer.reset();
                    VideoPlayActivity.mediaPlayer.setDataSource(VideoPlayActivity.videoList.get(VideoPlayActivity.currentIndex).path);
                    VideoPlayActivity.mediaPlayer.prepare();
                    VideoPlayActivity.mediaPlayer.start();
                    VideoPlayActivity.progressSeekBar.setProgress(0);
                    VideoPlayActivity.progressSeekBar.setMax(VideoPlayActivity.mediaPlayer.getDuration());
                    VideoPlayActivity.miniProgressBar.setProgress(0);
                    VideoPlayActivity.miniProgressBar.setMax(VideoPlayActivity.mediaPlayer.getDuration());
                    VideoPlayActivity.this.titleText.setText(VideoPlayActivity.videoList.get(VideoPlayActivity.currentIndex).title);
                    new Thread(VideoPlayActivity.this).start();
                } catch (Exception e) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(VideoPlayActivity.this);
                    builder.setTitle(VideoPlayActivity.videoList.get(VideoPlayActivity.currentIndex).title);
                    builder.setMessage("This video can't ic_play");
                    builder.setPositiveButton("ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            try {
                                // Unlike the forward error path, this keeps moving backwards.
                                VideoPlayActivity.currentIndex = VideoPlayActivity.currentIndex - 1;
                                if (VideoPlayActivity.currentIndex >= 0) {
                                    VideoPlayActivity.mediaPlayer.reset();
                                    VideoPlayActivity.mediaPlayer.setDataSource(VideoPlayActivity.videoList.get(VideoPlayActivity.currentIndex).path);
                                    Log.d(VideoPlayActivity.this.logTag, "intentData: " + VideoPlayActivity.currentIndex + "     " + VideoPlayActivity.videoList.get(VideoPlayActivity.currentIndex).path);
                                    VideoPlayActivity.mediaPlayer.setDisplay(VideoPlayActivity.this.surfaceHolder);
                                    VideoPlayActivity.mediaPlayer.prepare();
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            VideoPlayActivity.surfaceView.requestFocus();
                            VideoPlayActivity.progressSeekBar.setProgress(0);
                            VideoPlayActivity.miniProgressBar.setProgress(0);
                            VideoPlayActivity.progressSeekBar.setMax(VideoPlayActivity.mediaPlayer.getDuration());
                            VideoPlayActivity.miniProgressBar.setMax(VideoPlayActivity.mediaPlayer.getDuration());
                            new Thread(VideoPlayActivity.this).start();
                            VideoPlayActivity.updatePlayPauseIcon();
                        }
                    });
                    builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialogInterface) {
                            Log.e("dialogcancle", "dialogcancle");
                            try {
                                VideoPlayActivity.currentIndex = VideoPlayActivity.currentIndex - 1;
                                if (VideoPlayActivity.currentIndex >= 0) {
                                    VideoPlayActivity.mediaPlayer.reset();
                                    VideoPlayActivity.mediaPlayer.setDataSource(VideoPlayActivity.videoList.get(VideoPlayActivity.currentIndex).path);
                                    Log.d(VideoPlayActivity.this.logTag, "intentData: " + VideoPlayActivity.currentIndex + "     " + VideoPlayActivity.videoList.get(VideoPlayActivity.currentIndex).path);
                                    VideoPlayActivity.mediaPlayer.setDisplay(VideoPlayActivity.this.surfaceHolder);
                                    VideoPlayActivity.mediaPlayer.prepare();
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            VideoPlayActivity.surfaceView.requestFocus();
                            VideoPlayActivity.progressSeekBar.setProgress(0);
                            VideoPlayActivity.miniProgressBar.setProgress(0);
                            VideoPlayActivity.progressSeekBar.setMax(VideoPlayActivity.mediaPlayer.getDuration());
                            VideoPlayActivity.miniProgressBar.setMax(VideoPlayActivity.mediaPlayer.getDuration());
                            new Thread(VideoPlayActivity.this).start();
                            VideoPlayActivity.updatePlayPauseIcon();
                        }
                    });
                    builder.show();
                }
            }
        });
        // The play area and the play button behave the same way: they restart the hide timer, flip
        // between pause and start, and then update the icon.
        this.playLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VideoPlayActivity.handler.removeCallbacks(VideoPlayActivity.hideControlsRunnable);
                VideoPlayActivity.handler.postDelayed(VideoPlayActivity.hideControlsRunnable, (long) VideoPlayActivity.this.hideDelayMs);
                if (VideoPlayActivity.mediaPlayer.isPlaying()) {
                    VideoPlayActivity.mediaPlayer.pause();
                } else {
                    VideoPlayActivity.mediaPlayer.start();
                }
                VideoPlayActivity.updatePlayPauseIcon();
            }
        });
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VideoPlayActivity.handler.removeCallbacks(VideoPlayActivity.hideControlsRunnable);
                VideoPlayActivity.handler.postDelayed(VideoPlayActivity.hideControlsRunnable, (long) VideoPlayActivity.this.hideDelayMs);
                if (VideoPlayActivity.mediaPlayer.isPlaying()) {
                    VideoPlayActivity.mediaPlayer.pause();
                } else {
                    VideoPlayActivity.mediaPlayer.start();
                }
                VideoPlayActivity.updatePlayPauseIcon();
            }
        });
        // Steps back 8000 ms when more than 10 s have played, and otherwise jumps to the start. At
        // 15 000 ms it goes to 7000; at 9500 ms it goes to 0.
        previous10Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (VideoPlayActivity.mediaPlayer.getCurrentPosition() > 10000) {
                    VideoPlayActivity.mediaPlayer.seekTo(VideoPlayActivity.mediaPlayer.getCurrentPosition() - 8000);
                } else {
                    VideoPlayActivity.mediaPlayer.seekTo(0);
                }
                VideoPlayActivity.handler.removeCallbacks(VideoPlayActivity.hideControlsRunnable);
                VideoPlayActivity.handler.postDelayed(VideoPlayActivity.hideControlsRunnable, (long) VideoPlayActivity.this.hideDelayMs);
            }
        });
        // Steps forward 8000 ms when more than 10 s remain, and otherwise lands one second before
        // the end. With a 60 000 ms video at 52 000 ms, 62 000 is not below 60 000, so it seeks to
        // 59 000.
        next10Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (VideoPlayActivity.mediaPlayer.getDuration() > VideoPlayActivity.mediaPlayer.getCurrentPosition() + 10000) {
                    VideoPlayActivity.mediaPlayer.seekTo(VideoPlayActivity.mediaPlayer.getCurrentPosition() + 8000);
                } else {
                    VideoPlayActivity.mediaPlayer.seekTo(VideoPlayActivity.mediaPlayer.getDuration() - 1000);
                }
                VideoPlayActivity.handler.removeCallbacks(VideoPlayActivity.hideControlsRunnable);
                VideoPlayActivity.handler.postDelayed(VideoPlayActivity.hideControlsRunnable, (long) VideoPlayActivity.this.hideDelayMs);
            }
        });
        // Advances the four-step scale cycle; see changeScaleType.
        this.scaleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VideoPlayActivity.handler.removeCallbacks(VideoPlayActivity.hideControlsRunnable);
                VideoPlayActivity.handler.postDelayed(VideoPlayActivity.hideControlsRunnable, (long) VideoPlayActivity.this.hideDelayMs);
                Log.d(VideoPlayActivity.this.logTag, "onClick: countdsds  " + VideoPlayActivity.this.scaleMode);
                VideoPlayActivity.this.changeScaleType();
            }
        });
        // Shows or hides the equalizer panel. A single tap on the video also closes it, in
        // GestureListener.
        this.equalizerButtonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SuppressLint({"WrongConstant"})
            public void onClick(View view) {
                if (VideoPlayActivity.equalizerLayout.getVisibility() == VISIBLE) {
                    VideoPlayActivity.equalizerLayout.setVisibility(GONE);
                } else {
                    VideoPlayActivity.equalizerLayout.setVisibility(VISIBLE);
                }
            }
        });
        // Marks the player to survive and closes the screen. onDestroy then keeps the player, and
        // the next onCreate sees it is non-null and skips loadVideoList.
        this.floatingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VideoPlayActivity.keepPlayerAlive = true;
                VideoPlayActivity.this.finish();
            }
        });
        // Consuming every touch on the control panels keeps those touches away from the swipe
        // handling on mainLayout, and each one restarts the hide timer.
        bottomControl.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                VideoPlayActivity.handler.removeCallbacks(VideoPlayActivity.hideControlsRunnable);
                VideoPlayActivity.handler.postDelayed(VideoPlayActivity.hideControlsRunnable, (long) VideoPlayActivity.this.hideDelayMs);
                return true;
            }
        });
        centerControl.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                VideoPlayActivity.handler.removeCallbacks(VideoPlayActivity.hideControlsRunnable);
                VideoPlayActivity.handler.postDelayed(VideoPlayActivity.hideControlsRunnable, (long) VideoPlayActivity.this.hideDelayMs);
                return true;
            }
        });
        // Handles touches on the video area. Both detectors see every event first, the gesture
        // detector for taps and the scale detector for pinches. This listener then records the
        // start point on down, picks a mode on move and resets everything on up.
        this.mainLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            @SuppressLint({"WrongConstant"})
            public boolean onTouch(View view, MotionEvent motionEvent) {
                VideoPlayActivity.this.gestureDetector.onTouchEvent(motionEvent);
                float x = motionEvent.getX();
                float y = motionEvent.getY();
                VideoPlayActivity.this.scaleDetector.onTouchEvent(motionEvent);
                int action = motionEvent.getAction();
                // The nesting amounts to: not down and not up means move; not down but up means
                // release; down goes to the final else.
                if (action != MotionEvent.ACTION_DOWN) {
                    if (action != MotionEvent.ACTION_UP) {
                        if (action == MotionEvent.ACTION_MOVE) {
                            float f = x - VideoPlayActivity.this.downX;
                            float f2 = y - VideoPlayActivity.this.downY;
                            float abs = Math.abs(f);
                            float abs2 = Math.abs(f2);
                            boolean z;
                            // Decides whether the move is vertical. If both deltas pass the slop,
                            // the larger one wins. If only one passes, that one decides. With
                            // touchSlop at 0, dx = 3 and dy = 12 counts as vertical, because 3 <
                            // 12.
                            if (abs > ((float) VideoPlayActivity.this.touchSlop) && abs2 > ((float) VideoPlayActivity.this.touchSlop)) {
                                z = abs < abs2;
                            } else if (abs < ((float) VideoPlayActivity.this.touchSlop) && abs2 > ((float) VideoPlayActivity.this.touchSlop)) {
                                z = true;
                            } else if (abs > ((float) VideoPlayActivity.this.touchSlop) && abs2 < ((float) VideoPlayActivity.this.touchSlop)) {
                                z = false;
                            } else {
                                // movement too small to tell its direction
                                return true;
                            }
                            if (z) {
                                // A vertical move on the left half adjusts brightness, but only
                                // while that mode is armed. Otherwise the else-if sends the move
                                // to volume, if volume is armed.
                                if (x < VideoPlayActivity.this.screenWidth / 2.0f && VideoPlayActivity.this.isAdjustingBrightness) {
                                    // The first move that picks a mode hides the panels if any of
                                    // them is showing, so the indicator can be seen.
                                    if (VideoPlayActivity.bottomControl.getVisibility() == VISIBLE || VideoPlayActivity.titleContainer.getVisibility() == VISIBLE || VideoPlayActivity.centerControl.getVisibility() == VISIBLE) {
                                        VideoPlayActivity.updatePlayPauseIcon();
                                        VideoPlayActivity.bottomControl.setVisibility(INVISIBLE);
                                        VideoPlayActivity.titleContainer.setVisibility(INVISIBLE);
                                        VideoPlayActivity.centerControl.setVisibility(INVISIBLE);
                                    }
                                    VideoPlayActivity.this.zoomText.setVisibility(GONE);
                                    VideoPlayActivity.brightnessIcon.setVisibility(VISIBLE);
                                    VideoPlayActivity.brightnessSeekBar.setVisibility(VISIBLE);
                                    VideoPlayActivity.volumeIcon.setVisibility(GONE);
                                    VideoPlayActivity.volumeSeekBar.setVisibility(GONE);
                                    VideoPlayActivity.forwardContainer.setVisibility(GONE);
                                    VideoPlayActivity.forwardText.setVisibility(GONE);
                                    VideoPlayActivity videoPlayActivity = VideoPlayActivity.this;
                                    // Choosing brightness disarms volume and seeking until the
                                    // next release.
                                    videoPlayActivity.isAdjustingBrightness = true;
                                    videoPlayActivity.isAdjustingVolume = false;
                                    videoPlayActivity.isSeeking = false;
                                    videoPlayActivity.isGestureIdle = false;
                                    // Before API 23 the system brightness can be written without
                                    // asking. From API 23 on, Settings.System.canWrite must be
                                    // true or the permission dialog is shown.
                                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                                        // Screen Y grows downwards, so a positive dy means the
                                        // finger moved down, which dims the screen.
                                        if (f2 > 0.0f) {
                                            VideoPlayActivity.this.brightnessDown(abs2);
                                        } else if (f2 < 0.0f) {
                                            VideoPlayActivity.this.brightnessUp(abs2);
                                        }
                                    } else if (Settings.System.canWrite(VideoPlayActivity.this.getApplicationContext())) {
                                        if (f2 > 0.0f) {
                                            VideoPlayActivity.this.brightnessDown(abs2);
                                        } else if (f2 < 0.0f) {
                                            VideoPlayActivity.this.brightnessUp(abs2);
                                        }
                                    } else {
                                        // asked once a swipe: the rest of this swipe adjusts nothing
                                        videoPlayActivity.isAdjustingBrightness = false;
                                        VideoPlayActivity.this.showWriteSettingsDialog();
                                    }
                                } else if (VideoPlayActivity.this.isAdjustingVolume) {
                                    if (VideoPlayActivity.bottomControl.getVisibility() == VISIBLE || VideoPlayActivity.titleContainer.getVisibility() == VISIBLE || VideoPlayActivity.centerControl.getVisibility() == VISIBLE) {
                                        VideoPlayActivity.updatePlayPauseIcon();
                                        VideoPlayActivity.bottomControl.setVisibility(INVISIBLE);
                                        VideoPlayActivity.titleContainer.setVisibility(INVISIBLE);
                                        VideoPlayActivity.centerControl.setVisibility(INVISIBLE);
                                    }
                                    VideoPlayActivity.this.zoomText.setVisibility(GONE);
                                    VideoPlayActivity.volumeIcon.setVisibility(VISIBLE);
                                    VideoPlayActivity.volumeSeekBar.setVisibility(VISIBLE);
                                    VideoPlayActivity.brightnessIcon.setVisibility(GONE);
                                    VideoPlayActivity.brightnessSeekBar.setVisibility(GONE);
                                    VideoPlayActivity.forwardContainer.setVisibility(GONE);
                                    VideoPlayActivity.forwardText.setVisibility(GONE);
                                    // Choosing volume disarms brightness and seeking until the
                                    // next release.
                                    VideoPlayActivity videoPlayActivity2 = VideoPlayActivity.this;
                                    videoPlayActivity2.isAdjustingBrightness = false;
                                    videoPlayActivity2.isAdjustingVolume = true;
                                    videoPlayActivity2.isSeeking = false;
                                    videoPlayActivity2.isGestureIdle = false;
                                    // Moving down lowers the volume and moving up raises it, each
                                    // by an amount scaled from this event's vertical distance.
                                    if (f2 > 0.0f) {
                                        videoPlayActivity2.decreaseVolume(abs2);
                                    } else if (f2 < 0.0f) {
                                        videoPlayActivity2.increaseVolume(abs2);
                                    }
                                }
                            } else if (VideoPlayActivity.this.isSeeking) {
                                if (VideoPlayActivity.bottomControl.getVisibility() == VISIBLE || VideoPlayActivity.titleContainer.getVisibility() == VISIBLE || VideoPlayActivity.centerControl.getVisibility() == VISIBLE) {
                                    VideoPlayActivity.updatePlayPauseIcon();
                                    VideoPlayActivity.bottomControl.setVisibility(INVISIBLE);
                                    VideoPlayActivity.titleContainer.setVisibility(INVISIBLE);
                                    VideoPlayActivity.centerControl.setVisibility(INVISIBLE);
                                }
                                VideoPlayActivity.this.zoomText.setVisibility(GONE);
                                VideoPlayActivity.brightnessIcon.setVisibility(GONE);
                                VideoPlayActivity.brightnessSeekBar.setVisibility(GONE);
                                VideoPlayActivity.volumeIcon.setVisibility(GONE);
                                VideoPlayActivity.volumeSeekBar.setVisibility(GONE);
                                VideoPlayActivity.forwardContainer.setVisibility(VISIBLE);
                                VideoPlayActivity.forwardText.setVisibility(VISIBLE);
                                VideoPlayActivity videoPlayActivity3 = VideoPlayActivity.this;
                                videoPlayActivity3.isAdjustingBrightness = false;
                                videoPlayActivity3.isAdjustingVolume = false;
                                videoPlayActivity3.isSeeking = true;
                                videoPlayActivity3.isGestureIdle = false;
                                // The player is silenced while scrubbing. The release branch below
                                // sets both gains back to 1.
                                VideoPlayActivity.mediaPlayer.setVolume(0.0f, 0.0f);
                                // Moving right seeks forward and moving left seeks back, by the
                                // horizontal distance of this event.
                                if (f > 0.0f) {
                                    VideoPlayActivity.this.seekForward(abs);
                                } else if (f < 0.0f) {
                                    VideoPlayActivity.this.seekBackward(abs);
                                }
                            }
                            // Stores this point so the next move measures only the new motion.
                            VideoPlayActivity.this.downX = x;
                            VideoPlayActivity.this.downY = y;
                        }
                    } else {
                        try {
                            // On release every mode is armed again and every gesture indicator is
                            // hidden. An exception here finishes the activity.
                            VideoPlayActivity.mediaPlayer.setVolume(1.0f, 1.0f);
                            VideoPlayActivity.this.isAdjustingBrightness = true;
                            VideoPlayActivity.this.isAdjustingVolume = true;
                            VideoPlayActivity.this.isSeeking = true;
                            VideoPlayActivity.this.isGestureIdle = true;
                            VideoPlayActivity.this.zoomText.setVisibility(GONE);
                            VideoPlayActivity.brightnessIcon.setVisibility(GONE);
                            VideoPlayActivity.brightnessSeekBar.setVisibility(GONE);
                            VideoPlayActivity.volumeIcon.setVisibility(GONE);
                            VideoPlayActivity.volumeSeekBar.setVisibility(GONE);
                            VideoPlayActivity.forwardContainer.setVisibility(GONE);
                            VideoPlayActivity.forwardText.setVisibility(GONE);
                            // A release more than touchSlop from where the finger went down is
                            // marked as not a tap.
                            if (Math.abs(x - ((float) VideoPlayActivity.this.touchDownX)) > ((float) VideoPlayActivity.this.touchSlop) || Math.abs(y - ((float) VideoPlayActivity.this.touchDownY)) > ((float) VideoPlayActivity.this.touchSlop)) {
                                VideoPlayActivity.this.isTap = false;
                            }
                            VideoPlayActivity.this.downX = 0.0f;
                            VideoPlayActivity.this.downY = 0.0f;
                            VideoPlayActivity.this.touchDownX = 0;
                            boolean wasTap = VideoPlayActivity.this.isTap;
                            VideoPlayActivity.this.isTap = true;
                        } catch (Exception e) {
                            VideoPlayActivity.this.finish();
                        }
                    }
                } else {
                    // Down records both the running point and the fixed start point of the
                    // gesture.
                    VideoPlayActivity.this.downX = x;
                    VideoPlayActivity.this.downY = y;
                    VideoPlayActivity.this.touchDownX = (int) x;
                    VideoPlayActivity.this.touchDownY = (int) y;
                }
                return true;
            }
        });
    }

    /**
     * Each pixel of horizontal travel adds 50 ms: (int)(100 x distance) / 2. A 30 px move from 10
     * 000 ms seeks to 11 500 ms. The target is not limited to the duration here.
     */
    public void seekForward(float distance) {
        if (mediaPlayer != null) {
            int currentPosition = VideoPlayActivity.mediaPlayer.getCurrentPosition();
            int position = (((int) (100.0f * distance)) / 2) + currentPosition;
            // The scrub label and the small bar show the target at once, without waiting for the
            // seek to finish.
            forwardText.setText(formatTime(position));
            Log.d("TAG", "forward: " + currentPosition + " +  " + (((int) (100.0f * distance)) / 2) + " ==== " + position + " ------------- " + distance + " ---- " + VideoPlayActivity.mediaPlayer.getDuration());
            miniProgressBar.setProgress(position);
            mediaPlayer.seekTo(position);
        }
    }

    /**
     * Writes nothing unless the player is playing. It stores the position and the total duration
     * split into whole hours, minutes and seconds under keys that end with the index, plus the raw
     * position in milliseconds under "duration" and the index. For example, a position of 3 725
     * 400 ms is saved as hour 1, minute 2, second 5.
     */
    protected void savePlaybackPosition(int index) {
        try {
            Log.v("mediaplayer1234", String.valueOf(surfaceView != null));
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                int duration = mediaPlayer.getDuration();
                int currentPosition = mediaPlayer.getCurrentPosition();
                // 3 600 000 ms is one hour and 60 000 ms is one minute, so each field is the
                // remainder after the larger units are taken out.
                int totalHours = duration / 3600000;
                int totalMinutes = (duration % 3600000) / 60000;
                int totalSeconds = (duration % 60000) / 1000;
                int hours = currentPosition / 3600000;
                int minutes = (currentPosition % 3600000) / 60000;
                int seconds = (currentPosition % 60000) / 1000;
                Log.e("positionofpre", String.valueOf(index));
                // startPlayback compares these fields with the total_ fields to decide whether to
                // offer resuming.
                SettingsStore.putIntLogged(getApplicationContext(), "hour" + index, hours);
                SettingsStore.putIntLogged(getApplicationContext(), "minute" + index, minutes);
                SettingsStore.putIntLogged(getApplicationContext(), "second" + index, seconds);
                SettingsStore.putIntLogged(getApplicationContext(), "total_hour" + index, totalHours);
                SettingsStore.putIntLogged(getApplicationContext(), "total_minute" + index, totalMinutes);
                SettingsStore.putIntLogged(getApplicationContext(), "total_second" + index, totalSeconds);
                SettingsStore.putIntLogged(getApplicationContext(), "duration" + index, mediaPlayer.getCurrentPosition());
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Writes the system-wide brightness setting, which needs the write-settings permission from
     * API 23 on, and also sets this window's brightness to the value over 255, so 128 becomes
     * about 0.502. It then reads the setting back into the brightness slider.
     */
    public void setScreenBrightness(Window window, int brightness) {
        Settings.System.putInt(getContentResolver(), "screen_brightness", brightness);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.screenBrightness = ((float) brightness) / 255.0f;
        window.setAttributes(attributes);
        brightnessSeekBar.setProgress(Settings.System.getInt(getContentResolver(), "screen_brightness", 0));
    }

    /**
     * Fills videoList according to the "type" extra and then runs initViews. "folder" takes the
     * serialized "Data" list as it is. "file_selected" keeps only the colon-separated indices in
     * "list", so "0:3:5" keeps items 0, 3 and 5. "group_file_selected" picks the same kind of
     * indices out of the GlobalState folder at "pos". "file" takes every item of "data", and
     * "lastplay" takes the videos of the folder named by "group". Any other type leaves the list
     * empty.
     */
    public void loadVideoList() {
        videoList = new ArrayList<>();
        this.loadingBar = (ProgressBar) findViewById(R.id.app_video_loading);
        // The "position" extra is used as an index into the final videoList, so for the selection
        // types it counts within the selection, not the source list.
        currentIndex = getIntent().getExtras().getInt("position");
        this.playType = getIntent().getExtras().getString("type");
        if (this.playType.equalsIgnoreCase("folder") && this.playType != null) {
            this.groupName = getIntent().getExtras().getString("group");
            videoList = (ArrayList) getIntent().getExtras().getSerializable("Data");
        } else if (this.playType.equalsIgnoreCase("file_selected") && this.playType != null) {
            this.selectedIndices = getIntent().getExtras().getString("list");
            videoList = new ArrayList<>((ArrayList<VideoItem>) getIntent().getExtras().getSerializable("Data"));
            // Each piece must parse as an int and must be a valid index into the Data list, or
            // this throws out of onCreate.
            for (String index : this.selectedIndices.split(":")) {
                this.selectedVideos.add(videoList.get(Integer.parseInt(index)));
            }
            // The copy is cleared and then dropped. The selection becomes the list, keeping the
            // order of the indices in the string.
            videoList.clear();
            videoList = this.selectedVideos;
        } else if (this.playType.equalsIgnoreCase("group_file_selected") && this.playType != null) {
            this.selectedIndices = getIntent().getExtras().getString("list");
            String groupPosition = getIntent().getExtras().getString("pos");
            for (String index : this.selectedIndices.split(":")) {
                this.selectedVideos.add(GlobalState.folders.get(Integer.parseInt(groupPosition)).getVideos().get(Integer.parseInt(index)));
            }
            videoList.clear();
            videoList = this.selectedVideos;
        } else if (this.playType.equalsIgnoreCase("file") && this.playType != null) {
            getIntent().getExtras().getString("pos");
            ArrayList pickedVideos = (ArrayList) getIntent().getSerializableExtra("data");
            for (int i = 0; i < pickedVideos.size(); i++) {
                this.selectedVideos.add((VideoItem) pickedVideos.get(i));
            }
            videoList.clear();
            videoList = this.selectedVideos;
        } else if (this.playType.equalsIgnoreCase("lastplay") && this.playType != null) {
            this.groupName = getIntent().getExtras().getString("group");
            // groupName doubles as the folder index in this mode.
            videoList = GlobalState.folders.get(Integer.parseInt(this.groupName)).getVideos();
        }
        initViews();
    }

    /**
     * Same scale as seekForward: 50 ms per pixel, but subtracted. Nothing stops it going below
     * zero, so 1000 ms with a 40 px move gives -1000.
     */
    public void seekBackward(float distance) {
        if (mediaPlayer != null) {
            int currentPosition = VideoPlayActivity.mediaPlayer.getCurrentPosition();
            int offset = (((int) (100.0f * distance)) / 2);
            int position = currentPosition - offset;
            forwardText.setText(formatTime(position));
            Log.d("TAG", "forward: " + currentPosition + " +  " + offset + " ==== " + position + " ------------- " + distance);
            miniProgressBar.setProgress(position);
            mediaPlayer.seekTo(position);
        }
    }

    @SuppressLint({"WrongConstant"})
    public void initViews() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        activity = this;
        surfaceView = (ResizeSurfaceView1) findViewById(R.id.SurfaceView);
        this.surfaceHolder = surfaceView.getHolder();
        this.surfaceHolder.addCallback(this);
        this.surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        this.surfaceHolder.addCallback(this);
        forwardContainer = (RelativeLayout) findViewById(R.id.forward);
        forwardText = (TextView) findViewById(R.id.forward_text);
        forwardText.setVisibility(GONE);
        forwardContainer.setVisibility(GONE);
        playButton = (ImageView) findViewById(R.id.start);
        this.fullscreenButton = (ImageView) findViewById(R.id.fullscreen);
        progressSeekBar = (SeekBar) findViewById(R.id.progress);
        miniProgressBar = (SeekBar) findViewById(R.id.progress1);
        this.currentTimeText = (TextView) findViewById(R.id.current);
        this.totalTimeText = (TextView) findViewById(R.id.total);
        this.miniCurrentTimeText = (TextView) findViewById(R.id.current1);
        this.miniTotalTimeText = (TextView) findViewById(R.id.total1);
        bottomControl = (LinearLayout) findViewById(R.id.bottom_control);
        centerControl = (LinearLayout) findViewById(R.id.center_control);
        this.titleText = (TextView) findViewById(R.id.title);
        this.backButton = (ImageView) findViewById(R.id.back);
        this.parentLayout = (FrameLayout) findViewById(R.id.parentview);
        titleContainer = (RelativeLayout) findViewById(R.id.title_container);
        lockButton = (ImageView) findViewById(R.id.lock_view);
        unlockButton = (ImageView) findViewById(R.id.ivunlock_view);
        transparentOverlay = (RelativeLayout) findViewById(R.id.rel_transpernt_view);
        previous10Button = (ImageView) findViewById(R.id.iv_previus10);
        next10Button = (ImageView) findViewById(R.id.iv_next10);
        this.previousButton = (ImageView) findViewById(R.id.btn_pre);
        this.nextButton = (ImageView) findViewById(R.id.btnNext);
        this.audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        this.scaleDetector = new ScaleGestureDetector(getApplicationContext(), new ScaleListener());
        this.gestureDetector = new GestureDetector(getApplicationContext(), new GestureListener());
        // The screen size is captured once. Later rotations do not update it, so the left-half
        // test and the volume step keep using the size at start-up.
        this.screenWidth = (float) getResources().getDisplayMetrics().widthPixels;
        this.screenHeight = (float) getResources().getDisplayMetrics().heightPixels;
        this.forwardButton = (ImageView) findViewById(R.id.btn_forward);
        this.rewindButton = (ImageView) findViewById(R.id.btn_backword);
        Log.e("TAG", "initviews: " + this.screenWidth + " >>> " + this.screenHeight);
        this.fullscreenLayout = (LinearLayout) findViewById(R.id.fullscreeen_layout);
        this.previousLayout = (LinearLayout) findViewById(R.id.previous_layout);
        this.playLayout = (LinearLayout) findViewById(R.id.play_layout);
        this.nextLayout = (LinearLayout) findViewById(R.id.next_layout);
        this.scaleLayout = (LinearLayout) findViewById(R.id.scale_layout);
        this.equalizerButtonLayout = (LinearLayout) findViewById(R.id.lin_equalizer);
        this.floatingLayout = (LinearLayout) findViewById(R.id.lin_floting);
        equalizerLayout = (LinearLayout) findViewById(R.id.layout_equilizer);
        this.zoomText = (TextView) findViewById(R.id.zoom_percentage);
        this.zoomText.setVisibility(GONE);
        // onCreate sets this flag to false before calling here, so the enabled drawables are the
        // ones normally applied.
        if (this.finishAfterNavigation) {
            this.previousButton.setEnabled(false);
            this.nextButton.setEnabled(false);
            this.previousButton.setBackgroundResource(R.drawable.ic_pre_disable);
            this.nextButton.setBackgroundResource(R.drawable.ic_next_disable);
        } else {
            this.previousButton.setEnabled(true);
            this.nextButton.setEnabled(true);
            this.previousButton.setBackgroundResource(R.drawable.pre);
            this.nextButton.setBackgroundResource(R.drawable.next);
        }
        this.mainLayout = (FrameLayout) findViewById(R.id.main_layout);
        brightnessIcon = (ImageView) findViewById(R.id.brightness);
        brightnessSeekBar = (SeekBar) findViewById(R.id.broght_seek);
        progressSeekBar.setPadding(5, 5, 5, 5);
        brightnessSeekBar.setThumb(null);
        brightnessSeekBar.setPadding(5, 5, 5, 5);
        miniProgressBar.setThumb(null);
        miniProgressBar.setPadding(5, 5, 5, 5);
        volumeIcon = (ImageView) findViewById(R.id.volume);
        volumeSeekBar = (SeekBar) findViewById(R.id.volume_seek);
        volumeSeekBar.setThumb(null);
        volumeSeekBar.setPadding(5, 5, 5, 5);
        equalizerBand1 = (VerticalSeekBar) findViewById(R.id.equilizer_Band1);
        equalizerBand2 = (VerticalSeekBar) findViewById(R.id.equilizer_Band2);
        equalizerBand3 = (VerticalSeekBar) findViewById(R.id.equilizer_Band3);
        equalizerBand4 = (VerticalSeekBar) findViewById(R.id.equilizer_Band4);
        equalizerBand5 = (VerticalSeekBar) findViewById(R.id.equilizer_Band5);
        // Any player still alive, including one kept by the floating button, is released and
        // replaced here, while the static list and index carry over.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = new MediaPlayer();
        // The activity receives every player event, and onPrepared is the one that starts
        // playback.
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnInfoListener(this);
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnSeekCompleteListener(this);
        mediaPlayer.setOnVideoSizeChangedListener(this);
        this.bandLevels = new int[5];
        MediaPlayer player = mediaPlayer;
        if (player != null) {
            try {
                // Priority 0, attached to this player's audio session. If creation fails the
                // equalizer button is hidden, and the equalizer stays null.
                this.equalizer = new Equalizer(0, player.getAudioSessionId());
            } catch (Exception ignored) {
                // no audio effects on this device: the player goes without its equalizer
                this.equalizerButtonLayout.setVisibility(GONE);
            }
        }
        if (this.equalizer != null) {
            try {
                this.equalizer.setEnabled(true);
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            // The sliders assume five bands and address bands 0 to 4 directly.
            this.bandCount = this.equalizer.getNumberOfBands();
            this.minBandLevel = this.equalizer.getBandLevelRange()[0];
            this.maxBandLevel = this.equalizer.getBandLevelRange()[1];
            equalizerBand1.setOnSeekBarChangeListener(this);
            equalizerBand2.setOnSeekBarChangeListener(this);
            equalizerBand3.setOnSeekBarChangeListener(this);
            equalizerBand4.setOnSeekBarChangeListener(this);
            equalizerBand5.setOnSeekBarChangeListener(this);
            // Each slider's range is the width of the level range, and its position is the level
            // minus the minimum. With a range of -1200 to 1200, the maximum is 2400 and a level of
            // 0 sits at 1200.
            equalizerBand1.setMax(this.maxBandLevel - this.minBandLevel);
            equalizerBand1.setProgress(this.equalizer.getBandLevel((short) 0) - this.minBandLevel);
            equalizerBand2.setMax(this.maxBandLevel - this.minBandLevel);
            equalizerBand2.setProgress(this.equalizer.getBandLevel((short) 1) - this.minBandLevel);
            equalizerBand3.setMax(this.maxBandLevel - this.minBandLevel);
            equalizerBand3.setProgress(this.equalizer.getBandLevel((short) 2) - this.minBandLevel);
            equalizerBand4.setMax(this.maxBandLevel - this.minBandLevel);
            equalizerBand4.setProgress(this.equalizer.getBandLevel((short) 3) - this.minBandLevel);
            equalizerBand5.setMax(this.maxBandLevel - this.minBandLevel);
            equalizerBand5.setProgress(this.equalizer.getBandLevel((short) 4) - this.minBandLevel);
        }
        this.bandSeekBars[0] = equalizerBand1;
        this.bandSeekBars[1] = equalizerBand2;
        this.bandSeekBars[2] = equalizerBand3;
        this.bandSeekBars[3] = equalizerBand4;
        this.bandSeekBars[4] = equalizerBand5;
        this.presetSpinner = (Spinner) findViewById(R.id.spinnergo);
        ArrayAdapter arrayAdapter = new ArrayAdapter(getApplicationContext(), R.layout.spinner_item, this.presetNames);
        arrayAdapter.setDropDownViewResource(R.layout.spinner_item_dropdown);
        this.presetSpinner.setAdapter(arrayAdapter);
        // Applies the preset with the same number as the list position and then moves the sliders
        // to the levels that preset set.
        this.presetSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                switch (position) {
                    case 0:
                        VideoPlayActivity.this.equalizer.usePreset((short) 0);
                        break;
                    case 1:
                        VideoPlayActivity.this.equalizer.usePreset((short) 1);
                        break;
                    case 2:
                        VideoPlayActivity.this.equalizer.usePreset((short) 2);
                        break;
                    case 3:
                        VideoPlayActivity.this.equalizer.usePreset((short) 3);
                        break;
                    case 4:
                        VideoPlayActivity.this.equalizer.usePreset((short) 4);
                        break;
                    case 5:
                        VideoPlayActivity.this.equalizer.usePreset((short) 5);
                        break;
                    case 6:
                        VideoPlayActivity.this.equalizer.usePreset((short) 6);
                        break;
                    case 7:
                        VideoPlayActivity.this.equalizer.usePreset((short) 7);
                        break;
                    case 8:
                        VideoPlayActivity.this.equalizer.usePreset((short) 8);
                        break;
                    case 9:
                        VideoPlayActivity.this.equalizer.usePreset((short) 9);
                        break;
                }
                // The levels are read back from the equalizer, because a preset changes all bands
                // at once.
                for (int band = 0; band < 5; band++) {
                    VideoPlayActivity.this.bandLevels[band] = VideoPlayActivity.this.equalizer.getBandLevel((short) band);
                }
                // Each slider's progress becomes the level plus 1500. setProgress fires
                // onProgressChanged, which writes minBandLevel plus that progress back to the
                // band.
                VideoPlayActivity.equalizerBand1.setProgress(VideoPlayActivity.this.bandLevels[0] + 1500);
                VideoPlayActivity.equalizerBand2.setProgress(VideoPlayActivity.this.bandLevels[1] + 1500);
                VideoPlayActivity.equalizerBand3.setProgress(VideoPlayActivity.this.bandLevels[2] + 1500);
                VideoPlayActivity.equalizerBand4.setProgress(VideoPlayActivity.this.bandLevels[3] + 1500);
                VideoPlayActivity.equalizerBand5.setProgress(VideoPlayActivity.this.bandLevels[4] + 1500);
            }
        });
        this.ratioButton = (ImageView) findViewById(R.id.ratio);
        // A single worker thread. The first tick comes after 200 ms, and each later one comes 1000
        // ms after the previous one finished. onDestroy shuts it down.
        this.scheduler = Executors.newScheduledThreadPool(1);
        this.scheduler.scheduleWithFixedDelay(new Runnable() {
            @Override
            public void run() {
                // Sends a message to the main-thread handler, since the views must not be touched
                // from the worker thread.
                VideoPlayActivity.this.updateHandler.sendMessage(VideoPlayActivity.this.updateHandler.obtainMessage());
            }
        }, 200, 1000, TimeUnit.MILLISECONDS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(getApplicationContext(), R.color.black_de));
        }
        // All panels start invisible. showLocked(false) then makes them visible with the title
        // sliding in, and the post below hides them again after hideDelayMs, so on entry the
        // controls flash up for about three seconds.
        bottomControl.setVisibility(INVISIBLE);
        titleContainer.setVisibility(INVISIBLE);
        centerControl.setVisibility(INVISIBLE);
        initHideRunnable();
        showLocked(isLocked);
        setupListeners();
        // Cancels before posting so that only one hide is ever pending.
        handler.removeCallbacks(hideControlsRunnable);
        handler.postDelayed(hideControlsRunnable, (long) this.hideDelayMs);
    }

    /**
     * Tells the user the current video cannot be played. OK and cancel both move the index forward
     * by one and prepare that video if it is still inside the list. Past the end, they only reset
     * the bars. With three videos, a failure at index 2 moves to 3 and nothing is prepared.
     */
    public void showPlayError() {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(videoList.get(currentIndex).title);
            builder.setMessage("This video can't ic_play");
            builder.setPositiveButton("ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    try {
                        VideoPlayActivity.currentIndex = VideoPlayActivity.currentIndex + 1;
                        if (VideoPlayActivity.currentIndex < VideoPlayActivity.videoList.size()) {
                            VideoPlayActivity.mediaPlayer.reset();
                            VideoPlayActivity.mediaPlayer.setDataSource(VideoPlayActivity.videoList.get(VideoPlayActivity.currentIndex).path);
                            Log.d(VideoPlayActivity.this.logTag, "intentData: " + VideoPlayActivity.currentIndex + "     " + VideoPlayActivity.videoList.get(VideoPlayActivity.currentIndex).path);
                            VideoPlayActivity.mediaPlayer.setDisplay(VideoPlayActivity.this.surfaceHolder);
                            VideoPlayActivity.mediaPlayer.prepare();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (IndexOutOfBoundsException ignored) {
                    }
                    VideoPlayActivity.surfaceView.requestFocus();
                    VideoPlayActivity.progressSeekBar.setProgress(0);
                    VideoPlayActivity.miniProgressBar.setProgress(0);
                    VideoPlayActivity.progressSeekBar.setMax(VideoPlayActivity.mediaPlayer.getDuration());
                    VideoPlayActivity.miniProgressBar.setMax(VideoPlayActivity.mediaPlayer.getDuration());
                    new Thread(VideoPlayActivity.this).start();
                    VideoPlayActivity.updatePlayPauseIcon();
                }
            });
            builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    try {
                        VideoPlayActivity.currentIndex = VideoPlayActivity.currentIndex + 1;
                        if (VideoPlayActivity.currentIndex < VideoPlayActivity.videoList.size()) {
                            VideoPlayActivity.mediaPlayer.reset();
                            VideoPlayActivity.mediaPlayer.setDataSource(VideoPlayActivity.videoList.get(VideoPlayActivity.currentIndex).path);
                            Log.d(VideoPlayActivity.this.logTag, "intentData: " + VideoPlayActivity.currentIndex + "     " + VideoPlayActivity.videoList.get(VideoPlayActivity.currentIndex).path);
                            VideoPlayActivity.mediaPlayer.setDisplay(VideoPlayActivity.this.surfaceHolder);
                            VideoPlayActivity.mediaPlayer.prepare();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    VideoPlayActivity.surfaceView.requestFocus();
                    VideoPlayActivity.progressSeekBar.setProgress(0);
                    VideoPlayActivity.miniProgressBar.setProgress(0);
                    VideoPlayActivity.progressSeekBar.setMax(VideoPlayActivity.mediaPlayer.getDuration());
                    VideoPlayActivity.miniProgressBar.setMax(VideoPlayActivity.mediaPlayer.getDuration());
                    new Thread(VideoPlayActivity.this).start();
                    VideoPlayActivity.updatePlayPauseIcon();
                }
            });
            builder.show();
        } catch (Exception e) {
            Log.e(this.logTag, "cannotplay: " + e.getMessage());
        }
    }

    /**
     * Called from surfaceCreated, so it runs again each time the surface is created. It shows the
     * title and takes the surface's layout params for the scaling code. When the "SHOW_RESUME"
     * setting is "0", it offers the resume dialog unless the saved position equals the saved total
     * to the second. When the setting has any other value, it prepares from the start without
     * asking.
     */
    void startPlayback() {
        Log.e("TAG", "playfunction: ");
        try {
            this.titleText.setText(videoList.get(currentIndex).title);
            videoLayoutParams = (FrameLayout.LayoutParams) surfaceView.getLayoutParams();
            if (SettingsStore.getStringOrZero(getApplicationContext(), "SHOW_RESUME").equals("0")) {
                Log.e(this.logTag, "playfunction:== " + SettingsStore.getIntOrZero(getApplicationContext(), "second" + currentIndex) + "     " + SettingsStore.getIntOrZero(getApplicationContext(), "minute" + currentIndex));
                // Matching hour, minute and second means the last save was at the very end, for
                // example 1:05:00 of 1:05:00, so the video starts over. A save of 0:12:30 out of
                // 1:05:00 differs and brings up the dialog.
                if (SettingsStore.getIntOrZero(getApplicationContext(), "hour" + currentIndex) == SettingsStore.getIntOrZero(getApplicationContext(), "total_hour" + currentIndex) && SettingsStore.getIntOrZero(getApplicationContext(), "second" + currentIndex) == SettingsStore.getIntOrZero(getApplicationContext(), "total_second" + currentIndex) && SettingsStore.getIntOrZero(getApplicationContext(), "minute" + currentIndex) == SettingsStore.getIntOrZero(getApplicationContext(), "total_minute" + currentIndex)) {
                    Log.e(this.logTag, "playfunction: 1111111111 >>>>> ....." + currentIndex);
                    try {
                        // stop, then reset, then setDataSource; without the reset the new source
                        // would be rejected.
                        mediaPlayer.stop();
                        mediaPlayer.reset();
                        Log.d(this.logTag, "playfunction: " + videoList.get(currentIndex).path);
                        mediaPlayer.setDataSource(videoList.get(currentIndex).path);
                        mediaPlayer.prepare();
                    } catch (Exception e) {
                        Log.e("TAG", "playfunction:Exception " + e.getMessage());
                        Log.v("CUSTOM_VIDEO_PLAYER", e.getMessage());
                        showPlayError();
                    }
                    new Thread(this).start();
                } else {
                    showResumeDialog();
                }
            } else {
                Log.e(this.logTag, "playfunction: 22222222 >>>>> ....." + currentIndex);
                // Without the resume check, the video is just reset and prepared, and onPrepared
                // starts it from 0.
                mediaPlayer.reset();
                mediaPlayer.setDataSource(videoList.get(currentIndex).path);
                Log.e("TAG", "playfunction:>>>> " + videoList.get(currentIndex).path);
                mediaPlayer.prepare();
            }
            updatePlayPauseIcon();
        } catch (Exception ignored) {
        }
    }

    @Override
    @SuppressLint({"WrongConstant"})
    public void onBackPressed() {
        // Before leaving it returns RESULT_OK, asks for portrait, drops fullscreen and saves the
        // current position. The player is released only when it is not being kept alive.
        setResult(RESULT_OK);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Log.d("TAG", "intentData_12: " + currentIndex);
        savePlaybackPosition(currentIndex);
        if (!keepPlayerAlive) {
            MediaPlayer player = mediaPlayer;
            if (player != null) {
                player.release();
                mediaPlayer = null;
            }
        }
        super.onBackPressed();
    }

    @Override
    public void onCompletion(MediaPlayer player) {
        if (this.finishAfterNavigation) {
            this.finishAfterNavigation = false;
            finish();
            return;
        }
        mediaPlayer = player;
        Log.d("TAG", "onCompletion: " + currentIndex);
        // A kept-alive player starts again and the index does not move. The code below still sees
        // a valid index and reloads that same video.
        if (keepPlayerAlive) {
            mediaPlayer.start();
        } else {
            currentIndex++;
        }
        // Past the last item, or while GlobalState.loading is set, it saves the finished index and
        // closes the screen.
        if (videoList.size() <= currentIndex || GlobalState.loading) {
            try {
                savePlaybackPosition(currentIndex - 1);
            } catch (Exception ignored) {
            }
            finish();
        } else {
            try {
                // Saves the finished track under its own index, which is one below the new
                // currentIndex, and then loads and starts the next video.
                savePlaybackPosition(currentIndex - 1);
                player.reset();
                player.setDataSource(videoList.get(currentIndex).path);
                player.prepare();
                player.start();
                this.titleText.setText(videoList.get(currentIndex).title);
                surfaceView.requestFocus();
                progressSeekBar.setProgress(0);
                progressSeekBar.setMax(player.getDuration());
                miniProgressBar.setProgress(0);
                miniProgressBar.setMax(player.getDuration());
                this.titleText.setText(videoList.get(currentIndex).title);
                new Thread(this).start();
                Log.e("abcabcabc", currentIndex + "   >>   " + videoList.size());
            } catch (Exception e) {
                Log.e("TAG", "onCompletion:>>> " + e.getMessage());
                showPlayError();
            }
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_video_play);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        this.settingsHelper = new AppSettings(getApplicationContext());
        this.autoRotate = this.settingsHelper.isEnabled();
        this.finishAfterNavigation = false;
        isLocked = false;
        if (mediaPlayer == null) {
            keepPlayerAlive = false;
            loadVideoList();
        } else {
            keepPlayerAlive = true;
            initViews();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            enableImmersiveMode(this);
        }
    }

    @Override
    protected void onDestroy() {
        // a video picked in a search plays alone; the next start is a list's again
        GlobalState.loading = false;
        // Stops the one-second refresh so it cannot post to views that are being destroyed.
        this.scheduler.shutdown();
        if (!keepPlayerAlive) {
            MediaPlayer player = mediaPlayer;
            if (player != null) {
                player.release();
                mediaPlayer = null;
            }
        }
        super.onDestroy();
    }

    @Override
    public boolean onError(MediaPlayer player, int what, int extra) {
        StringBuilder sb;
        String str;
        if (what == MediaPlayer.MEDIA_ERROR_SERVER_DIED) {
            sb = new StringBuilder();
            str = "Media Error, Server Died ";
        } else if (what != MediaPlayer.MEDIA_ERROR_UNKNOWN) {
            return false;
        } else {
            sb = new StringBuilder();
            str = "Media Error, Error Unknown ";
        }
        Log.v("CUSTOM_VIDEO_PLAYER", sb.append(str).append(extra).toString());
        return false;
    }

    @Override
    public boolean onInfo(MediaPlayer player, int what, int extra) {
        return false;
    }

    @Override
    protected void onPause() {
        OrientationEventListener orientationEventListener = this.orientationListener;
        if (orientationEventListener != null) {
            orientationEventListener.disable();
        }
        MediaPlayer player = mediaPlayer;
        if (player != null) {
            player.pause();
        }
        if (videoList != null) {
            try {
                Log.e("ic_pause", currentIndex + "   == " + videoList.size());
                SettingsStore.putStringQuiet(getApplicationContext(), "LAST_PLAYED_POS", "1");
                // While the index is inside the list the current item is stored. Once the list has
                // run out, the last item, one below the index, is stored instead, together with
                // the unchanged index.
                if (videoList.size() > currentIndex) {
                    SettingsStore.putStringQuiet(getApplicationContext(), "last_played_video", videoList.get(currentIndex).title);
                    SettingsStore.putStringQuiet(getApplicationContext(), "LAST_BUCKET_ID", videoList.get(currentIndex).bucketDisplayName);
                    SettingsStore.putStringQuiet(getApplicationContext(), videoList.get(currentIndex).bucketDisplayName, videoList.get(currentIndex).title);
                    SettingsStore.putStringQuiet(getApplicationContext(), "LAST_POSITON", String.valueOf(currentIndex));
                    SettingsStore.putStringQuiet(getApplicationContext(), "LAST_GROUP_POSITON", String.valueOf(this.groupName));
                    SettingsStore.putStringQuiet(getApplicationContext(), "LAST_VIDEO_PATH1", videoList.get(currentIndex).path);
                } else if (currentIndex >= 0) {
                    SettingsStore.putStringQuiet(getApplicationContext(), "last_played_video", videoList.get(currentIndex - 1).title);
                    SettingsStore.putStringQuiet(getApplicationContext(), "LAST_BUCKET_ID", videoList.get(currentIndex - 1).bucketDisplayName);
                    SettingsStore.putStringQuiet(getApplicationContext(), videoList.get(currentIndex - 1).bucketDisplayName, videoList.get(currentIndex - 1).title);
                    SettingsStore.putStringQuiet(getApplicationContext(), "LAST_POSITON", String.valueOf(currentIndex));
                    SettingsStore.putStringQuiet(getApplicationContext(), "LAST_GROUP_POSITON", this.groupName);
                    SettingsStore.putStringQuiet(getApplicationContext(), "LAST_VIDEO_PATH1", videoList.get(currentIndex - 1).path);
                }
                Log.e(this.logTag, "onPause:--------------- " + videoList.get(currentIndex).path);
            } catch (Exception ignored) {
            }
        }
        super.onPause();
    }

    @Override
    public void onPrepared(MediaPlayer player) {
        this.videoWidth = player.getVideoWidth();
        this.videoHeight = player.getVideoHeight();
        progressSeekBar.setMax(player.getDuration());
        miniProgressBar.setMax(player.getDuration());
        mediaPlayer = player;
        if (this.equalizer != null) {
            // The old effect is released before its replacement is created on the same session.
            this.equalizer.release();
            this.equalizer = new Equalizer(0, mediaPlayer.getAudioSessionId());
            this.equalizer.setEnabled(true);
            // the new equalizer takes the bands as the sliders show them
            for (SeekBar band : this.bandSeekBars) {
                // Calling the listener directly with fromUser false pushes each slider's current
                // value into the new equalizer.
                onProgressChanged(band, band.getProgress(), false);
            }
        }
        surfaceView.requestFocus();
        mediaPlayer.start();
        Log.e("TAG", "onPrepared:>> " + keepPlayerAlive);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        Equalizer bandEqualizer;
        int band;
        switch (seekBar.getId()) {
            case R.id.equilizer_Band1:
                bandEqualizer = this.equalizer;
                band = 0;
                break;
            case R.id.equilizer_Band2:
                bandEqualizer = this.equalizer;
                band = 1;
                break;
            case R.id.equilizer_Band3:
                bandEqualizer = this.equalizer;
                band = 2;
                break;
            case R.id.equilizer_Band4:
                bandEqualizer = this.equalizer;
                band = 3;
                break;
            case R.id.equilizer_Band5:
                bandEqualizer = this.equalizer;
                band = 4;
                break;
            default:
                return;
        }
        bandEqualizer.setBandLevel((short) band, (short) (this.minBandLevel + progress));
    }

    @Override
    protected void onResume() {
        if (!isLocked && SettingsStore.getStringOrZero(getApplicationContext(), "AUTO_ROTATED").equals("0")) {
            if (this.orientationListener == null) {
                this.orientationListener = new OrientationEventListener(this, SensorManager.SENSOR_DELAY_NORMAL) {
                    @Override
                    public void onOrientationChanged(int orientation) {
                        int previousOrientation = VideoPlayActivity.this.lastOrientation;
                        // Sorts the sensor angle into four buckets: 315 up to 45 degrees is 1, 45
                        // to 135 is 4, 135 to 225 is 2, and 225 to 315 is 3. For example, 90 gives
                        // 4 and 270 gives 3. The unknown reading of -1 falls into bucket 1.
                        if (orientation >= 315 || orientation < 45) {
                            if (VideoPlayActivity.this.lastOrientation != 1) {
                                VideoPlayActivity.this.lastOrientation = 1;
                            }
                        } else if (orientation >= 315 || orientation < 225) {
                            if (orientation >= 225 || orientation < 135) {
                                if (VideoPlayActivity.this.lastOrientation != 4) {
                                    VideoPlayActivity.this.lastOrientation = 4;
                                }
                            } else if (VideoPlayActivity.this.lastOrientation != 2) {
                                VideoPlayActivity.this.lastOrientation = 2;
                            }
                        } else if (VideoPlayActivity.this.lastOrientation != 3) {
                            VideoPlayActivity.this.lastOrientation = 3;
                        }
                        // applyOrientation runs only when the bucket changes, not on every
                        // reading.
                        if (previousOrientation != VideoPlayActivity.this.lastOrientation) {
                            VideoPlayActivity videoPlayActivity = VideoPlayActivity.this;
                            videoPlayActivity.applyOrientation(videoPlayActivity.lastOrientation, previousOrientation);
                        }
                    }
                };
            }
            if (this.orientationListener.canDetectOrientation()) {
                this.orientationListener.enable();
            }
        }
        super.onResume();
    }

    @Override
    public void onSeekComplete(MediaPlayer player) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    @SuppressLint({"WrongConstant"})
    public boolean onTouchEvent(MotionEvent motionEvent) {
        this.gestureDetector.onTouchEvent(motionEvent);
        float x = motionEvent.getX();
        float y = motionEvent.getY();
        this.scaleDetector.onTouchEvent(motionEvent);
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.downX = x;
                this.downY = y;
                this.touchDownX = (int) x;
                this.touchDownY = (int) y;
                break;
            case MotionEvent.ACTION_UP:
                this.isAdjustingBrightness = true;
                this.isAdjustingVolume = true;
                this.isSeeking = true;
                this.isGestureIdle = true;
                this.zoomText.setVisibility(GONE);
                brightnessIcon.setVisibility(GONE);
                brightnessSeekBar.setVisibility(GONE);
                volumeIcon.setVisibility(GONE);
                volumeSeekBar.setVisibility(GONE);
                forwardContainer.setVisibility(GONE);
                forwardText.setVisibility(GONE);
                if (Math.abs(x - ((float) this.touchDownX)) > ((float) this.touchSlop) || Math.abs(y - ((float) this.touchDownY)) > ((float) this.touchSlop)) {
                    this.isTap = false;
                }
                // A real tap resets the recorded points and does nothing else.
                if (this.isTap) {
                    this.downX = 0.0f;
                    this.downY = 0.0f;
                    this.touchDownX = 0;
                    this.isTap = true;
                    break;
                }
                // A drag release re-arms isTap and falls through into the move case. The flags
                // were just reset to true, so that last delta can pick any mode again.
                this.isTap = true;
                // a release after a drag is handled like a move
            case MotionEvent.ACTION_MOVE: {
                float f = x - this.downX;
                float f2 = y - this.downY;
                float abs = Math.abs(f);
                float abs2 = Math.abs(f2);
                // If either delta is within the slop, the move counts as vertical only when dx is
                // under the slop and dy is over it. When both pass, the larger delta decides, as
                // in the mainLayout listener.
                boolean z = abs <= ((float) this.touchSlop) || abs2 <= ((float) this.touchSlop) ? abs < ((float) this.touchSlop) && abs2 > ((float) this.touchSlop) : abs < abs2;
                if (z) {
                    if (x < this.screenWidth / 2.0f && this.isAdjustingBrightness) {
                        // && binds tighter than ||, so the panels are hidden when the bottom panel
                        // is visible, or when the title and the center panel are both visible.
                        if (bottomControl.getVisibility() == VISIBLE || titleContainer.getVisibility() == VISIBLE && centerControl.getVisibility() == VISIBLE) {
                            updatePlayPauseIcon();
                            bottomControl.setVisibility(INVISIBLE);
                            titleContainer.setVisibility(INVISIBLE);
                            centerControl.setVisibility(INVISIBLE);
                        }
                        this.zoomText.setVisibility(GONE);
                        brightnessIcon.setVisibility(VISIBLE);
                        brightnessSeekBar.setVisibility(VISIBLE);
                        volumeIcon.setVisibility(GONE);
                        volumeSeekBar.setVisibility(GONE);
                        forwardContainer.setVisibility(GONE);
                        forwardText.setVisibility(GONE);
                        this.isAdjustingBrightness = true;
                        this.isAdjustingVolume = false;
                        this.isSeeking = false;
                        this.isGestureIdle = false;
                        if (f2 > 0.0f) {
                            brightnessDown(abs2);
                        } else if (f2 < 0.0f) {
                            brightnessUp(abs2);
                        }
                    } else if (this.isAdjustingVolume) {
                        if (bottomControl.getVisibility() == VISIBLE || titleContainer.getVisibility() == VISIBLE && centerControl.getVisibility() == VISIBLE) {
                            updatePlayPauseIcon();
                            bottomControl.setVisibility(INVISIBLE);
                            titleContainer.setVisibility(INVISIBLE);
                            centerControl.setVisibility(INVISIBLE);
                        }
                        this.zoomText.setVisibility(GONE);
                        volumeIcon.setVisibility(VISIBLE);
                        volumeSeekBar.setVisibility(VISIBLE);
                        brightnessIcon.setVisibility(GONE);
                        brightnessSeekBar.setVisibility(GONE);
                        forwardContainer.setVisibility(GONE);
                        forwardText.setVisibility(GONE);
                        this.isAdjustingBrightness = false;
                        this.isAdjustingVolume = true;
                        this.isSeeking = false;
                        this.isGestureIdle = false;
                        if (f2 > 0.0f) {
                            decreaseVolume(abs2);
                        } else if (f2 < 0.0f) {
                            increaseVolume(abs2);
                        }
                    }
                } else if (this.isSeeking) {
                    if (bottomControl.getVisibility() == VISIBLE || titleContainer.getVisibility() == VISIBLE && centerControl.getVisibility() == VISIBLE) {
                        updatePlayPauseIcon();
                        bottomControl.setVisibility(INVISIBLE);
                        titleContainer.setVisibility(INVISIBLE);
                        centerControl.setVisibility(INVISIBLE);
                    }
                    this.zoomText.setVisibility(GONE);
                    brightnessIcon.setVisibility(GONE);
                    brightnessSeekBar.setVisibility(GONE);
                    volumeIcon.setVisibility(GONE);
                    volumeSeekBar.setVisibility(GONE);
                    forwardContainer.setVisibility(VISIBLE);
                    forwardText.setVisibility(VISIBLE);
                    this.isAdjustingBrightness = false;
                    this.isAdjustingVolume = false;
                    this.isSeeking = true;
                    this.isGestureIdle = false;
                    if (f > 0.0f) {
                        seekForward(abs);
                    } else if (f < 0.0f) {
                        seekBackward(abs);
                    }
                }
                this.downX = x;
                this.downY = y;
                break;
            }
            default:
                break;
        }
        return true;
    }

    @Override
    @SuppressLint({"WrongConstant"})
    public void onVideoSizeChanged(MediaPlayer player, int width, int height) {
        if (width < height) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return;
        }
        this.isFullscreen = true;
        this.fullscreenButton.setBackgroundResource(R.drawable.ic_roteat_screen);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    @Override
    public void run() {
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        Log.e("TAG:", "surfaceCreated: ");
        if (mediaPlayer != null) {
            mediaPlayer.setDisplay(holder);
            Log.e("TAG", "surfaceCreated:  >>> " + currentIndex);
            this.surfaceHolder = holder;
            startPlayback();
            return;
        }
        finish();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    /**
     * Turns taps on the video into control toggles. A confirmed single tap, meaning one that is
     * not the start of a double tap, shows or hides the controls unless the screen is locked, and
     * also closes the equalizer panel. A double tap is consumed and does nothing.
     */
    class GestureListener extends GestureDetector.SimpleOnGestureListener {
        private GestureListener() {
        }

        @Override
        public boolean onDown(MotionEvent motionEvent) {
            return true;
        }

        @Override
        @SuppressLint({"WrongConstant"})
        public boolean onSingleTapConfirmed(MotionEvent motionEvent) {
            if (!VideoPlayActivity.isLocked) {
                VideoPlayActivity.toggleControls();
            }
            if (VideoPlayActivity.equalizerLayout.getVisibility() == VISIBLE) {
                VideoPlayActivity.equalizerLayout.setVisibility(GONE);
            }
            Log.d(VideoPlayActivity.this.logTag, "onSingleTapConfirmed: ");
            return super.onSingleTapConfirmed(motionEvent);
        }

        @Override
        public boolean onDoubleTap(MotionEvent motionEvent) {
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent motionEvent) {
            return super.onSingleTapUp(motionEvent);
        }
    }

    /**
     * Pinch zoom that resizes the surface. viewWidth and viewHeight start from the surface's real
     * size when the pinch begins and are multiplied by each step's scale factor.
     */
    class ScaleListener implements ScaleGestureDetector.OnScaleGestureListener {
        private int viewHeight;
        private int viewWidth;

        private ScaleListener() {
        }

        @Override
        @SuppressLint({"WrongConstant"})
        public boolean onScaleBegin(ScaleGestureDetector scaleGestureDetector) {
            // Disarming all three swipe modes stops a pinch from also changing brightness, volume
            // or position. They are armed again on the next release.
            VideoPlayActivity.this.isAdjustingBrightness = false;
            VideoPlayActivity.this.isAdjustingVolume = false;
            VideoPlayActivity.this.isSeeking = false;
            VideoPlayActivity.this.isGestureIdle = true;
            VideoPlayActivity.brightnessIcon.setVisibility(GONE);
            VideoPlayActivity.brightnessSeekBar.setVisibility(GONE);
            VideoPlayActivity.volumeIcon.setVisibility(GONE);
            VideoPlayActivity.volumeSeekBar.setVisibility(GONE);
            VideoPlayActivity.forwardContainer.setVisibility(GONE);
            VideoPlayActivity.forwardText.setVisibility(GONE);
            VideoPlayActivity.this.zoomText.setVisibility(VISIBLE);
            this.viewWidth = VideoPlayActivity.surfaceView.getWidth();
            this.viewHeight = VideoPlayActivity.surfaceView.getHeight();
            Log.d("onScaleBegin", "scale=" + scaleGestureDetector.getScaleFactor() + ", w=" + this.viewWidth + ", h=" + this.viewHeight);
            return true;
        }

        @Override
        @SuppressLint({"WrongConstant"})
        public boolean onScale(ScaleGestureDetector scaleGestureDetector) {
            try {
                VideoPlayActivity.this.isAdjustingBrightness = false;
                VideoPlayActivity.this.isAdjustingVolume = false;
                VideoPlayActivity.this.isSeeking = false;
                VideoPlayActivity.this.isGestureIdle = true;
                VideoPlayActivity.brightnessIcon.setVisibility(GONE);
                VideoPlayActivity.brightnessSeekBar.setVisibility(GONE);
                VideoPlayActivity.volumeIcon.setVisibility(GONE);
                VideoPlayActivity.volumeSeekBar.setVisibility(GONE);
                VideoPlayActivity.forwardContainer.setVisibility(GONE);
                VideoPlayActivity.forwardText.setVisibility(GONE);
                VideoPlayActivity.this.zoomText.setVisibility(VISIBLE);
                // Each step scales the running size. A 1080x607 view pinched by a factor of 1.1
                // becomes 1188x667, truncated to whole pixels.
                this.viewWidth = (int) (((float) this.viewWidth) * scaleGestureDetector.getScaleFactor());
                this.viewHeight = (int) (((float) this.viewHeight) * scaleGestureDetector.getScaleFactor());
                // Widths under 300 px snap back to the surface's current size without resizing.
                // Widths of 10 000 px or more are not applied.
                if (this.viewWidth < 300) {
                    this.viewWidth = VideoPlayActivity.surfaceView.getWidth();
                    this.viewHeight = VideoPlayActivity.surfaceView.getHeight();
                    return true;
                } else if (this.viewWidth >= 10000) {
                    return true;
                } else {
                    // The custom view is given the size, and the layout params are updated to
                    // match.
                    VideoPlayActivity.surfaceView.setVideoSize(this.viewWidth, this.viewHeight);
                    VideoPlayActivity.videoLayoutParams.height = this.viewHeight;
                    VideoPlayActivity.videoLayoutParams.width = this.viewWidth;
                    VideoPlayActivity.surfaceView.invalidate();
                    VideoPlayActivity.this.zoomLevel = VideoPlayActivity.this.zoomLevel * ((double) scaleGestureDetector.getScaleFactor());
                    // The zoom level is limited to 8, but every width that gets here is at least
                    // 300, so the max always picks viewWidth. The label is therefore the width
                    // over 10: 1188 px shows as "119%".
                    VideoPlayActivity.this.zoomLevel = Math.max(this.viewWidth, Math.min(VideoPlayActivity.this.zoomLevel, 8.0));
                    VideoPlayActivity.this.zoomText.setText(Math.round(VideoPlayActivity.this.zoomLevel / 10.0d) + "%");
                    return true;
                }
            } catch (Exception e) {
                return true;
            }
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector scaleGestureDetector) {
            Log.d("onScaleEnd", "scale=" + scaleGestureDetector.getScaleFactor() + ", w=" + this.viewWidth + ", h=" + this.viewHeight);
        }
    }
}
