package com.telterio.applock;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.appsfuntime.gallerylock.R;

/**
 * PIN lock screen, for this app itself or for a locked app (extra PAKAGENAME). The keypad is
 * Buttonclick; with "FINGERPRINT" on, an enrolled finger unlocks too.
 */
public class Changepincode extends AppCompatActivity {

    /**
     * The open PIN screen, finished by the splash and by ForgotPassword.
     */
    public static Changepincode changepincode;
    String pakagename;
    Finger_Utility finger_utility;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.changepincode);
        changepincode = this;
        finger_utility = new Finger_Utility();
        LockScreen_Utility.set_theam(this, findViewById(R.id.lockbackground));
        LockScreen_Utility.set_forgotpassword(this);
        setkeypad();
    }

    /**
     * The lock is started with REORDER_TO_FRONT, so an open screen may be asked for another app.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        setkeypad();
    }

    private void setkeypad() {
        pakagename = LockScreen_Utility.getpakagename(this);
        LockScreen_Utility.set_appicon(this, pakagename);

        TextView hinttext = (TextView) findViewById(R.id.hinttext);
        hinttext.setText(getResources().getString(R.string.enterpassword_lockscreen));
        new Buttonclick().Buttonclick((TextView) findViewById(R.id.button0), (TextView) findViewById(R.id.button1),
                (TextView) findViewById(R.id.button2), (TextView) findViewById(R.id.button3),
                (TextView) findViewById(R.id.button4), (TextView) findViewById(R.id.button5),
                (TextView) findViewById(R.id.button6), (TextView) findViewById(R.id.button7),
                (TextView) findViewById(R.id.button8), (TextView) findViewById(R.id.button9),
                (ImageView) findViewById(R.id.clearbtn), (EditText) findViewById(R.id.passwordinput),
                this, pakagename, hinttext, (TextView) findViewById(R.id.oktext));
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
    public void onBackPressed() {
        LockScreen_Utility.go_home(this, pakagename);
    }

    /**
     * Closes the PIN screen if one is open.
     */
    public static void remove() {
        if (changepincode != null) {
            changepincode.finish();
        }
    }
}
