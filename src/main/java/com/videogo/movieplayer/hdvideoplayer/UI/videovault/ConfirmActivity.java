/*
 * Has the user re-enter a four-digit PIN that the launching intent passed in, and stores it once
 * the two entries match. Each keypad listener appends a digit to the shared input string and calls
 * updateDots, which redraws the four dot images and checks the entry when it reaches four digits.
 * A wrong entry shakes the layout, may vibrate, and clears the input. A matching entry saves the
 * PIN through PrefsHelper, then either finishes with RESULT_OK or opens SecurityQuestionActivity
 * for a result; when that activity returns RESULT_OK, this one finishes with RESULT_OK as well.
 */
package com.videogo.movieplayer.hdvideoplayer.UI.videovault;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.GlobalState;
import com.PrefsHelper;
import com.videogo.movieplayer.hdvideoplayer.R;
import com.videogo.movieplayer.hdvideoplayer.widgets.CustomTextView;

/**
 * The layout must be set before initViews runs, because initViews looks up every view and wires
 * the listeners, and onCreate keeps that order.
 */
public class ConfirmActivity extends Activity {
    CustomTextView clearButton;
    /**
     * Holds the digits typed so far, always from zero to four characters, because the digit
     * listeners stop appending once it reaches four.
     */
    String input = "";
    LinearLayout passcodeLayout;
    /**
     * Set in onCreate from the "Pin" extra and compared, case by case, with the complete
     * four-digit entry.
     */
    String pin;
    ImageView num1,num2,num3,num4,num5,num6,num7,num8,num9,num0,dot1,dot2,dot3,dot4;
    /**
     * Kept as fields, but updateDots reloads both bitmaps from resources on every call rather than
     * reusing them.
     */
    private Bitmap feelDot,openDot;
    TextView textView;
    /**
     * Read from the "from_main" extra; Bundle.getBoolean returns false when the key is absent, so
     * a caller that omits it takes one of the other two branches.
     */
    boolean fromMain;

    /**
     * Reads from the private "pref" preferences file and returns "0" when the key is missing, so a
     * device where "Vibrate" was never set does not vibrate.
     */
    private String getPrefValue(String key) {
        return getSharedPreferences("pref", MODE_PRIVATE).getString(key, "0");
    }

    // Fills one dot per entered digit; on the fourth digit compares with the PIN to confirm.
    @SuppressLint("WrongConstant")
    private void updateDots(String str) {
        Log.i("String Lenght",""+str.length());

        // Each length gets its own branch; for example, after the taps 1 and 2 the input is "12",
        // so only the branch for length 2 runs and fills the first two dots.
        if (str.length() == 0) {
            try {
                Bitmap openImage = ((BitmapDrawable) getResources().getDrawable(R.drawable.open_dot)).getBitmap();

                dot1.setImageBitmap(openImage);
                dot2.setImageBitmap(openImage);
                dot3.setImageBitmap(openImage);
                dot4.setImageBitmap(openImage);
            } catch (Exception e) {
                // If a drawable cannot be loaded or cast, the entry is discarded and the dots are
                // redrawn empty by calling this method again with an empty string.
                input = "";
                updateDots(input);
            }
        }
        if (str.length() == 1) {
            try {
                feelDot = ((BitmapDrawable) getResources().getDrawable(R.drawable.feel_dot)).getBitmap();
                Bitmap openImage = ((BitmapDrawable) getResources().getDrawable(R.drawable.open_dot)).getBitmap();

                dot1.setImageBitmap(feelDot);
                dot2.setImageBitmap(openImage);
                dot3.setImageBitmap(openImage);
                dot4.setImageBitmap(openImage);
            } catch (Exception e) {
                input = "";
                updateDots(input);
            }
        }
        if (str.length() == 2) {
            try {
                feelDot = ((BitmapDrawable) getResources().getDrawable(R.drawable.feel_dot)).getBitmap();
                openDot = ((BitmapDrawable) getResources().getDrawable(R.drawable.open_dot)).getBitmap();

                dot1.setImageBitmap(feelDot);
                dot2.setImageBitmap(feelDot);
                dot3.setImageBitmap(openDot);
                dot4.setImageBitmap(openDot);
            } catch (Exception e) {
                input = "";
                updateDots(input);
            }
        }
        if (str.length() == 3) {
            try {
                feelDot = ((BitmapDrawable) getResources().getDrawable(R.drawable.feel_dot)).getBitmap();
                openDot = ((BitmapDrawable) getResources().getDrawable(R.drawable.open_dot)).getBitmap();

                dot1.setImageBitmap(feelDot);
                dot2.setImageBitmap(feelDot);
                dot3.setImageBitmap(feelDot);
                dot4.setImageBitmap(openDot);
            } catch (Exception e) {
                input = "";
                updateDots(input);
            }
        }
        // At four digits all dots are shown filled first, so the user sees the complete entry
        // before the match check below resets it or leaves the screen.
        if (str.length() == 4) {
            try {
                feelDot = ((BitmapDrawable) getResources().getDrawable(R.drawable.feel_dot)).getBitmap();
                openDot = ((BitmapDrawable) getResources().getDrawable(R.drawable.open_dot)).getBitmap();

                dot1.setImageBitmap(feelDot);
                dot2.setImageBitmap(feelDot);
                dot3.setImageBitmap(feelDot);
                dot4.setImageBitmap(feelDot);
            } catch (Exception e) {
                input = "";
                updateDots(input);
            }
            // Example: with pin "1234", the entry "1243" fails the exact string comparison and
            // takes this branch, while only "1234" reaches the else branch.
            if (!this.pin.equals(str)) {
                try {
                    findViewById(R.id.shakelayout).startAnimation(AnimationUtils.loadAnimation(this, R.anim.shake));
                    // Vibrates for 200 ms only when the stored "Vibrate" value equals "Yes" in any
                    // letter case.
                    if (getPrefValue("Vibrate").equalsIgnoreCase("Yes")) {
                        Vibrator v = (Vibrator) getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
                        v.vibrate(200L);
                    }
                    // Resetting the input here is what lets the user try again, because the digit
                    // listeners ignore taps while the input is four characters long.
                    input = "";
                    updateDots(input);
                } catch (Exception e2) {
                    input = "";
                    updateDots(input);
                }
            } else {
                // There are three outcomes. When launched from main, it saves the PIN and
                // LOGIN_TYPE 0 and asks for a security question. When GlobalState.count is 1, it
                // saves both and finishes at once. Otherwise it saves only the PIN and asks for a
                // security question.
                if (fromMain) {
                    Intent intent = new Intent(this, SecurityQuestionActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("Pin", str);
                    bundle.putString("From", "ConfimActivity");
                    intent.putExtras(bundle);

                    PrefsHelper.putString(this, "PIN", str);
                    PrefsHelper.putInt(this, "LOGIN_TYPE", 0);

                    // Request code 1 must match the check in onActivityResult, or a successful
                    // security-question step would not close this screen.
                    startActivityForResult(intent, 1);
                } else if (GlobalState.count == 1) {
                    PrefsHelper.putString(this, "PIN", str);
                    PrefsHelper.putInt(this, "LOGIN_TYPE", 0);
                    // The caller gets RESULT_OK directly here, with no security-question step.
                    setResult(RESULT_OK);
                    finish();
                } else {
                    Intent intent = new Intent(this, SecurityQuestionActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("Pin", str);
                    bundle.putString("From", "ConfimActivity");
                    intent.putExtras(bundle);
                    PrefsHelper.putString(this, "PIN", str);
                    startActivityForResult(intent, 1);
                }
            }
        }

    }



        /**
         * Every digit button follows the same pattern. It plays a click when PARAM_VALID_SOUND is
         * 0, which is also the default when the preference is unset, and then appends its digit
         * unless four are already entered.
         */
        private void setClickListeners() {
        num1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PrefsHelper.getInt(ConfirmActivity.this, "PARAM_VALID_SOUND", 0) == 0) {
                    // A new MediaPlayer is created from the raw click resource on every tap that
                    // plays a sound.
                    MediaPlayer click = MediaPlayer.create(ConfirmActivity.this, R.raw.click);
                    click.start();
                }
                // After a matching entry the input stays at four digits, so extra taps are ignored
                // while the next screen opens or the activity finishes.
                if (input.length() != 4) {
                    input += "1";
                    updateDots(input);
                }
            }
        });
        num2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PrefsHelper.getInt(ConfirmActivity.this, "PARAM_VALID_SOUND", 0) == 0) {
                    MediaPlayer click = MediaPlayer.create(ConfirmActivity.this, R.raw.click);
                    click.start();
                }
                if (input.length() != 4) {
                    input += "2";
                    updateDots(input);
                }
            }
        });
        num3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PrefsHelper.getInt(ConfirmActivity.this, "PARAM_VALID_SOUND", 0) == 0) {
                    MediaPlayer click = MediaPlayer.create(ConfirmActivity.this, R.raw.click);
                    click.start();
                }
                if (input.length() != 4) {
                    input += "3";
                    updateDots(input);
                }
            }
        });
        num4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PrefsHelper.getInt(ConfirmActivity.this, "PARAM_VALID_SOUND", 0) == 0) {
                    MediaPlayer click = MediaPlayer.create(ConfirmActivity.this, R.raw.click);
                    click.start();
                }
                if (input.length() != 4) {
                    input += "4";
                    updateDots(input);
                }
            }
        });
        num5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PrefsHelper.getInt(ConfirmActivity.this, "PARAM_VALID_SOUND", 0) == 0) {
                    MediaPlayer click = MediaPlayer.create(ConfirmActivity.this, R.raw.click);
                    click.start();
                }
                if (input.length() != 4) {
                    input += "5";
                    updateDots(input);
                }
            }
        });
        num6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PrefsHelper.getInt(ConfirmActivity.this, "PARAM_VALID_SOUND", 0) == 0) {
                    MediaPlayer click = MediaPlayer.create(ConfirmActivity.this, R.raw.click);
                    click.start();
                }
                if (input.length() != 4) {
                    input += "6";
                    updateDots(input);
                }
            }
        });
        num7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PrefsHelper.getInt(ConfirmActivity.this, "PARAM_VALID_SOUND", 0) == 0) {
                    MediaPlayer click = MediaPlayer.create(ConfirmActivity.this, R.raw.click);
                    click.start();
                }
                if (input.length() != 4) {
                    input += "7";
                    updateDots(input);
                }
            }
        });
        num8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PrefsHelper.getInt(ConfirmActivity.this, "PARAM_VALID_SOUND", 0) == 0) {
                    MediaPlayer click = MediaPlayer.create(ConfirmActivity.this, R.raw.click);
                    click.start();
                }
                if (input.length() != 4) {
                    input += "8";
                    updateDots(input);
                }
            }
        });
        num9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PrefsHelper.getInt(ConfirmActivity.this, "PARAM_VALID_SOUND", 0) == 0) {
                    MediaPlayer click = MediaPlayer.create(ConfirmActivity.this, R.raw.click);
                    click.start();
                }
                if (input.length() != 4) {
                    input += "9";
                    updateDots(input);
                }
            }
        });
        num0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PrefsHelper.getInt(ConfirmActivity.this, "PARAM_VALID_SOUND", 0) == 0) {
                    MediaPlayer click = MediaPlayer.create(ConfirmActivity.this, R.raw.click);
                    click.start();
                }
                if (input.length() != 4) {
                    input += "0";
                    updateDots(input);
                }
            }
        });
        // Clear discards the whole entry, not just the last digit, and redraws all four dots as
        // open.
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PrefsHelper.getInt(ConfirmActivity.this, "PARAM_VALID_SOUND", 0) == 0) {
                    MediaPlayer click = MediaPlayer.create(ConfirmActivity.this, R.raw.click);
                    click.start();
                }
                clearInput();
            }
        });
    }

    /**
     * Shared reset used by the clear button; it empties the input and redraws the dots from that
     * empty string.
     */
    private void clearInput() {
        input = "";
        updateDots(input);
    }

    /**
     * Looks up the keypad, dot and layout views, sets the prompt, and then wires backgrounds and
     * listeners, which both depend on these lookups.
     */
    @SuppressLint({"WrongViewCast", "WrongConstant"})
    public void initViews() {
        num1 = findViewById(R.id.lout_num1);
        num2 = findViewById(R.id.lout_num2);
        num3 = findViewById(R.id.lout_num3);
        num4 = findViewById(R.id.lout_num4);
        num5 = findViewById(R.id.lout_num5);
        num6 = findViewById(R.id.lout_num6);
        num7 = findViewById(R.id.lout_num7);
        num8 = findViewById(R.id.lout_num8);
        num9 = findViewById(R.id.lout_num9);
        num0 = findViewById(R.id.lout_num0);
        clearButton = findViewById(R.id.lout_clear);

        passcodeLayout = findViewById(R.id.lout_main_passcode);

        textView = findViewById(R.id.tvForgotPasscode);
        dot1 = findViewById(R.id.img_dot1);
        dot2 = findViewById(R.id.img_dot2);
        dot3 = findViewById(R.id.img_dot3);
        dot4 = findViewById(R.id.img_dot4);
        // Reassigns textView, so from here on it refers to the prompt view whose visibility and
        // text are set below.
        textView = findViewById(R.id.txt_enter_password);
        textView.setVisibility(View.VISIBLE);
        textView.setText("Confirm your 4 digit security PIN");
        // This must follow the dot lookups, because setButtonBackgrounds calls updateDots and
        // would otherwise touch unassigned dot views.
        setButtonBackgrounds();
        setClickListeners();
    }

    public void setButtonBackgrounds() {
        num1.setBackgroundResource(R.drawable.bg_num1);
        num2.setBackgroundResource(R.drawable.bg_num2);
        num3.setBackgroundResource(R.drawable.bg_num3);
        num4.setBackgroundResource(R.drawable.bg_num4);
        num5.setBackgroundResource(R.drawable.bg_num5);
        num6.setBackgroundResource(R.drawable.bg_num6);

        num7.setBackgroundResource(R.drawable.bg_num7);
        num8.setBackgroundResource(R.drawable.bg_num8);
        num9.setBackgroundResource(R.drawable.bg_num9);
        num0.setBackgroundResource(R.drawable.bg_num0);
        // Draws all four dots as open, which is the starting state before any digit is typed.
        updateDots("");
    }

    @Override

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as a cancelled security-question screen, leaves this activity
        // showing with its four-digit entry still in place.
        if (resultCode == RESULT_OK && requestCode == 1) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.first_activity);
        Bundle extras = getIntent().getExtras();
        // The launching intent must carry extras, because getExtras is dereferenced here without a
        // check.
        this.pin = extras.getString("Pin");
        fromMain = extras.getBoolean("from_main");
        initViews();
        // PARAM_VALID_BACKGROUND holds a drawable resource id, and 0 means the layout keeps its
        // default background.
        if (PrefsHelper.getInt(this, "PARAM_VALID_BACKGROUND", 0) != 0) {
            passcodeLayout.setBackgroundResource(PrefsHelper.getInt(this, "PARAM_VALID_BACKGROUND", 0));
        }
    }
}
