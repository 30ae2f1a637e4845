/*
 * Checks a drawn pattern to unlock either this app or the app named by the current intent.
 * onCreate wires the views and the listener, then setpattern resets the screen for whichever
 * package the intent names; onNewIntent runs setpattern again when an open screen is reused. The
 * PatternView callbacks drive everything else. Starting a stroke cancels any pending clear, and
 * each added cell vibrates. A finished pattern either unlocks or shows as wrong for two seconds
 * while the miss is counted. Fingerprint listening runs only between onResume and onPause. The
 * static instance lets remove() close the screen from elsewhere.
 */
package me.zhanghai.android.patternlock;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.appsfuntime.gallerylock.R;
import com.sm.mallowpattnerlock.SampleSetPatternActivity;
import com.telterio.applock.BreakInSelfe;
import com.telterio.applock.Finger_Utility;
import com.telterio.applock.LockScreen_Utility;
import com.telterio.applock.Saveboolean;

import java.util.List;

/**
 * Pattern lock screen, for this app itself or for a locked app (extra PAKAGENAME). A drawn
 * pattern unlocks when its SHA-1 equals the one SampleSetPatternActivity saved. The line shows
 * only with "VISIBLE_PTNER" on; with "FINGERPRINT" on, an enrolled finger unlocks too.
 */
public class PatternScreen extends AppCompatActivity implements PatternView.OnPatternListener {

    /**
     * How long, in milliseconds, a wrong pattern stays on screen before clearPatternRunnable wipes
     * it.
     */
    private static final int CLEAR_PATTERN_DELAY_MILLI = 2000;
    /**
     * Set in onCreate to the newest instance and never reset here; remove() finishes through it.
     */
    public static PatternScreen patternScreen;
    PatternView mPatternView;
    TextView mMessageText;
    String pakagename;
    /**
     * Counts misses since the last setpattern, so each locked app starts again from zero.
     */
    int incorrectAttwmpt = 0;
    Finger_Utility finger_utility;

    /**
     * One shared instance is posted after a miss and run directly by setpattern. Because it is
     * always the same object, removeCallbacks can cancel a pending clear.
     */
    private final Runnable clearPatternRunnable = new Runnable() {
        public void run() {
            mPatternView.clearPattern();
            mMessageText.setText(R.string.pl_draw_pattern_to_unlock);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.patternscreen);
        patternScreen = this;
        finger_utility = new Finger_Utility();
        LockScreen_Utility.set_theam(this, findViewById(R.id.lockbackground));
        mMessageText = (TextView) findViewById(R.id.pl_message_text);
        mPatternView = (PatternView) findViewById(R.id.pl_pattern);
        mPatternView.setOnPatternListener(this);
        LockScreen_Utility.set_forgotpassword(this);
        // Must come after the views are found, because it uses mPatternView and mMessageText.
        setpattern();
    }

    /**
     * The lock is started with REORDER_TO_FRONT, so an open screen may be asked for another app.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces what getIntent() returns, so the package lookup in setpattern reads the new
        // request and not the old one.
        setIntent(intent);
        setpattern();
    }

    private void setpattern() {
        pakagename = LockScreen_Utility.getpakagename(this);
        incorrectAttwmpt = 0;
        LockScreen_Utility.set_appicon(this, pakagename);
        mPatternView.setInStealthMode(!Saveboolean.getbooleandata(this, "VISIBLE_PTNER"));
        // Drops a clear still pending from the previous app's miss, then clears at once, so no red
        // or half-drawn pattern carries over.
        mPatternView.removeCallbacks(clearPatternRunnable);
        clearPatternRunnable.run();
    }

    @Override
    protected void onResume() {
        super.onResume();
        LockScreen_Utility.listen_finger(this, finger_utility);
    }

    @Override
    protected void onPause() {
        super.onPause();
        finger_utility.stoplisten();
    }

    @Override
    public void onPatternStart() {
        // Stops a pending clear from wiping a stroke started within the two seconds, and resets
        // the red Wrong mode.
        mPatternView.removeCallbacks(clearPatternRunnable);
        mPatternView.setDisplayMode(PatternView.DisplayMode.Correct);
        mMessageText.setText(R.string.pl_recording_pattern);
    }

    @Override
    public void onPatternCellAdded(List<PatternView.Cell> pattern) {
        LockScreen_Utility.vibrate(this);
    }

    @Override
    public void onPatternDetected(List<PatternView.Cell> pattern) {
        // A null stored hash never equals the drawn one, so with no saved pattern every attempt
        // takes the wrong branch.
        if (PatternUtils.patternToSha1String(pattern).equals(SampleSetPatternActivity.getPassword(this))) {
            LockScreen_Utility.unlock_app(this, pakagename);
        } else {
            mPatternView.setDisplayMode(PatternView.DisplayMode.Wrong);
            mMessageText.setText(R.string.pl_wrong_pattern);
            mPatternView.postDelayed(clearPatternRunnable, CLEAR_PATTERN_DELAY_MILLI);
            // The count is raised before it is passed on, so the first miss reports 1 and the
            // third reports 3.
            incorrectAttwmpt++;
            BreakInSelfe.chake_wrong_attempt(this, pakagename, incorrectAttwmpt);
        }
    }

    @Override
    public void onPatternCleared() {
        mPatternView.removeCallbacks(clearPatternRunnable);
    }

    @Override
    public void onBackPressed() {
        // Back does not simply close the lock; the package is handed on to go_home.
        LockScreen_Utility.go_home(this, pakagename);
    }

    /**
     * Closes the pattern screen if one is open.
     */
    public static void remove() {
        // Null until a pattern screen has been created in this process.
        if (patternScreen != null) {
            patternScreen.finish();
        }
    }
}
