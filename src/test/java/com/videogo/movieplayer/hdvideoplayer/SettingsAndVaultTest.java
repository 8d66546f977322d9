/*
 * Robolectric tests of the Settings tab and the PIN vault flow. settings() opens the launcher on
 * its third page, and enter() taps keypad digits by the same ids FirstActivity uses. The tests
 * check that switch changes are saved and read back by a new launcher. A PIN typed in
 * FirstActivity and repeated in ConfirmActivity must be stored before SecurityQuestionActivity
 * saves a question and answer. A wrong repeat must store nothing, and the clear key must reset an
 * entry.
 */
package com.videogo.movieplayer.hdvideoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Switch;

import androidx.viewpager.widget.ViewPager;

import com.PrefsHelper;
import com.SettingsStore;
import com.videogo.movieplayer.hdvideoplayer.UI.Activityes.MainActivity;
import com.videogo.movieplayer.hdvideoplayer.UI.videovault.ConfirmActivity;
import com.videogo.movieplayer.hdvideoplayer.UI.videovault.FirstActivity;
import com.videogo.movieplayer.hdvideoplayer.UI.videovault.SecurityQuestionActivity;
import com.videogo.movieplayer.hdvideoplayer.host.Device;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsAndVaultTest {
    /**
     * Index i holds the key for digit i, so enter() finds a character's key as digit - '0'.
     */
    private static final int[] DIGITS = {R.id.lout_num0, R.id.lout_num1, R.id.lout_num2, R.id.lout_num3,
            R.id.lout_num4, R.id.lout_num5, R.id.lout_num6, R.id.lout_num7, R.id.lout_num8, R.id.lout_num9};

    @Before
    public void setUp() {
        Device.start();
    }

    /** The launcher with its Settings tab shown. */
    public static MainActivity settings() {
        MainActivity activity = Phone.launch();
        ((ViewPager) activity.findViewById(R.id.viewpager)).setCurrentItem(2);
        Device.idle();
        return activity;
    }

    private static void enter(Activity keypad, String pin) {
        for (char digit : pin.toCharArray()) {
            // For example, '7' - '0' is 7; any character other than a digit would index outside
            // the array.
            keypad.findViewById(DIGITS[digit - '0']).performClick();
        }
    }

    @Test
    public void savedSettingsAreReadBackByANewSettingsTab() {
        MainActivity activity = settings();
        Switch rotate = activity.findViewById(R.id.switch_autorotated);
        Switch resume = activity.findViewById(R.id.switch_resume);
        // With nothing saved, both switches start on. Turning resume off saves "1" for
        // SHOW_RESUME, so "0" stands for on.
        assertTrue(rotate.isChecked());
        assertTrue(resume.isChecked());
        resume.setChecked(false);
        activity.findViewById(R.id.save).performClick();
        assertEquals("Your Change is Saved Successfully", ShadowToast.getTextOfLatestToast());
        assertEquals("1", SettingsStore.getStringOrZero(activity, "SHOW_RESUME"));

        // A fresh launcher must read the saved values back, not keep the old tab's state.
        MainActivity again = settings();
        assertTrue(((Switch) again.findViewById(R.id.switch_autorotated)).isChecked());
        assertFalse(((Switch) again.findViewById(R.id.switch_resume)).isChecked());
    }

    @Test
    public void aPinEnteredTwiceIsStoredAndTheSecurityQuestionFollows() {
        MainActivity activity = settings();
        // The vault row starts FirstActivity, whose recorded intent is then launched by hand.
        activity.findViewById(R.id.vault).performClick();
        FirstActivity first = Phone.start(FirstActivity.class, Phone.nextStarted(activity));
        enter(first, "1234");
        // The fourth digit by itself ends FirstActivity and forwards the PIN.
        assertTrue(first.isFinishing());
        Intent confirmIntent = Phone.nextStarted(first);
        assertEquals("1234", confirmIntent.getStringExtra("Pin"));
        assertTrue(confirmIntent.getBooleanExtra("from_main", false));

        ConfirmActivity confirm = Phone.start(ConfirmActivity.class, confirmIntent);
        enter(confirm, "1234");
        // A matching repeat stores the PIN and a LOGIN_TYPE of 0; the -1 default tells a missing
        // value apart.
        assertEquals("1234", PrefsHelper.getString(confirm, "PIN"));
        assertEquals(0, PrefsHelper.getInt(confirm, "LOGIN_TYPE", -1));
        // Confirm stays open while the question is asked, and finishes only once that screen
        // returns RESULT_OK.
        assertFalse(confirm.isFinishing());
        Intent questionIntent = Phone.nextStarted(confirm);
        assertEquals(SecurityQuestionActivity.class.getName(), questionIntent.getComponent().getClassName());
        assertEquals("1234", questionIntent.getStringExtra("Pin"));

        SecurityQuestionActivity question = Phone.start(SecurityQuestionActivity.class, questionIntent);
        ((EditText) question.findViewById(R.id.et_question)).setText("First pet?");
        ((EditText) question.findViewById(R.id.et_answer)).setText("Rex");
        question.findViewById(R.id.btn_save).performClick();
        assertEquals("First pet?", PrefsHelper.getString(question, "QUESTION"));
        assertEquals("Rex", PrefsHelper.getString(question, "ANSWER"));
        assertTrue(question.isFinishing());
        // Robolectric doesn't deliver results between activities by itself, so the question
        // screen's result is handed back by hand.
        shadowOf(confirm).receiveResult(questionIntent, Activity.RESULT_OK, null);
        assertTrue(confirm.isFinishing());
    }

    @Test
    public void aWrongConfirmationStoresNothingAndClearsTheEntry() {
        ConfirmActivity confirm = Phone.start(ConfirmActivity.class,
                new Intent().putExtra("Pin", "1234").putExtra("from_main", true));
        enter(confirm, "1235");
        // After 1235 against 1234, no PIN is saved, nothing is started and the screen stays open.
        // Its entry is cleared, so a second four-digit try succeeds.
        assertEquals("", PrefsHelper.getString(confirm, "PIN"));
        assertNull(shadowOf(confirm).getNextStartedActivity());
        assertFalse(confirm.isFinishing());
        enter(confirm, "1234");
        assertEquals("1234", PrefsHelper.getString(confirm, "PIN"));
    }

    @Test
    public void theClearKeyEmptiesTheEntry() {
        FirstActivity first = Phone.start(FirstActivity.class, new Intent());
        // Two digits, clear, then four more: only the digits after the clear count (3456), and the
        // screen moves on only at the fourth of them.
        enter(first, "12");
        first.findViewById(R.id.lout_clear).performClick();
        enter(first, "34");
        assertFalse(first.isFinishing());
        enter(first, "56");
        assertEquals("3456", Phone.nextStarted(first).getStringExtra("Pin"));
    }
}
