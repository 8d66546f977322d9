/*
 * Collects a new four-digit PIN from a ten-key keypad with a clear key and four dot indicators.
 * Each digit key plays a click, appends its digit to the shared input and redraws the dots. The
 * clear key empties the input. As soon as four digits are in, updateDots hands the PIN to
 * ConfirmActivity with the from_main flag and closes this screen.
 */
package com.videogo.movieplayer.hdvideoplayer.UI.videovault;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.PrefsHelper;
import com.videogo.movieplayer.hdvideoplayer.R;

// Asks for a new four digit PIN, then hands it to ConfirmActivity to be entered again
public class FirstActivity extends Activity {
    /**
     * Index i holds the key for digit i, so the loop in onCreate can turn a position into its
     * digit.
     */
    private static final int[] NUM_IDS = {R.id.lout_num0, R.id.lout_num1, R.id.lout_num2, R.id.lout_num3,
            R.id.lout_num4, R.id.lout_num5, R.id.lout_num6, R.id.lout_num7, R.id.lout_num8, R.id.lout_num9};
    private static final int[] DOT_IDS = {R.id.img_dot1, R.id.img_dot2, R.id.img_dot3, R.id.img_dot4};
    /**
     * Digits typed so far; every key listener changes it and updateDots reads it.
     */
    String input = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.first_activity);
        for (int i = 0; i < NUM_IDS.length; i++) {
            // Captured once per pass so each listener appends its own digit.
            final String digit = String.valueOf(i);
            findViewById(NUM_IDS[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    playClick();
                    input += digit;
                    updateDots();
                }
            });
        }
        findViewById(R.id.lout_clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playClick();
                input = "";
                updateDots();
            }
        });
        updateDots();
    }

    private void playClick() {
        // A stored 0, or no stored value, means click sounds are on.
        if (PrefsHelper.getInt(this, "PARAM_VALID_SOUND", 0) == 0) {
            MediaPlayer click = MediaPlayer.create(this, R.raw.click);
            // A new player is made on every tap, so each one releases itself when its click ends.
            click.setOnCompletionListener(MediaPlayer::release);
            click.start();
        }
    }

    private void updateDots() {
        for (int i = 0; i < DOT_IDS.length; i++) {
            ((ImageView) findViewById(DOT_IDS[i])).setImageResource(i < input.length() ? R.drawable.feel_dot : R.drawable.open_dot);
        }
        // Checked after the dots are drawn, so the fourth dot is filled before the hand-off;
        // typing 1, 2, 3, 4 sends "1234".
        if (input.length() == 4) {
            Intent intent = new Intent(this, ConfirmActivity.class);
            intent.putExtra("Pin", input);
            intent.putExtra("from_main", true);
            startActivity(intent);
            finish();
        }
    }
}
