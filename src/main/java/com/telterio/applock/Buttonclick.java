package com.telterio.applock;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.appsfuntime.gallerylock.R;
import com.telterio.settings.SavePasswordand_emailid;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Keypad logic of the PIN lock screen, the unlock twin of loginscreen.LoginButtonclick. Entered
 * digits build up in passset_offscreen; OK compares them with the saved PIN. Each digit key
 * appends its own label text, so with "RANDOM_KEYBOARD" on the labels are shuffled.
 */
@SuppressWarnings("ALL")
public class Buttonclick {

    /**
     * Set to false by every screen that opens a lock screen.
     */
    public static boolean isadshow = false;
    public static String passset_offscreen = "";
    EditText passwordField;
    Activity context;
    String pakagename;
    TextView hinttextview;
    int incorrectAttwmpt = 0;

    /**
     * Wires digit keys 0-9, clear and OK for unlocking pakagename.
     */
    public void Buttonclick(final TextView button0, final TextView button1, final TextView button2, final TextView button3,
                            final TextView button4, final TextView button5, final TextView button6,
                            final TextView button7, final TextView button8, final TextView buttom9,
                            ImageView clearbtn, final EditText passwordInput,
                            final Activity activity, String pakagename, final TextView hinttext, final TextView oktext) {

        passwordField = passwordInput;
        context = activity;
        passset_offscreen = "";
        this.pakagename = pakagename;
        this.hinttextview = hinttext;
        passwordField.setText("");
        hinttext_visible();

        Typeface custom_font = Typeface.createFromAsset(context.getAssets(), "fonts/naz.otf");
        passwordInput.setTypeface(custom_font);

        TextView[] buttons = new TextView[]{button0, button1, button2, button3, button4, button5, button6, button7, button8, buttom9};
        List<String> digits = new ArrayList<String>();
        for (int i = 0; i < 10; i++) {
            digits.add("" + i);
        }
        if (Saveboolean.getbooleandata(activity, "RANDOM_KEYBOARD")) {
            Collections.shuffle(digits);
        }
        for (int i = 0; i < 10; i++) {
            final TextView button = buttons[i];
            button.setText(digits.get(i));
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LockScreen_Utility.vibrate(context);
                    passwordcode(button.getText().toString());
                    hinttext_visible();
                }
            });
        }
        clearbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LockScreen_Utility.vibrate(context);
                if (passwordField.length() > 0) {
                    passwordField.getText().delete(passwordField.length() - 1, passwordField.length());
                    passset_offscreen = passwordField.getText().toString();
                }
                hinttext_visible();
            }
        });
        oktext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chakepass();
            }
        });
    }

    public void passwordcode(String digit) {
        passset_offscreen = passset_offscreen + digit;
        passwordField.setText(passset_offscreen);
    }

    /**
     * The saved PIN unlocks. Entries shorter than 4 digits are not counted; any other wrong entry
     * is refused, emptied, and counted for the break-in photo.
     */
    public void chakepass() {
        String enteredpin = passwordField.getText().toString();
        if (enteredpin.length() < 4) {
            Toast.makeText(context, context.getResources().getString(R.string.Please_enter_atleast_4_digit), Toast.LENGTH_SHORT).show();
        } else if (enteredpin.equals(SavePasswordand_emailid.getPassword(context))) {
            passset_offscreen = "";
            LockScreen_Utility.unlock_app(context, pakagename);
        } else {
            Toast.makeText(context, context.getResources().getString(R.string.Password_not_match), Toast.LENGTH_SHORT).show();
            passset_offscreen = "";
            passwordField.setText("");
            hinttext_visible();
            incorrectAttwmpt++;
            BreakInSelfe.chake_wrong_attempt(context, pakagename, incorrectAttwmpt);
        }
    }

    /**
     * The hint is hidden while any digit is entered and shown when the entry is empty.
     */
    private void hinttext_visible() {
        if (passset_offscreen.length() > 0) {
            hinttextview.setVisibility(View.INVISIBLE);
        } else {
            hinttextview.setVisibility(View.VISIBLE);
        }
    }
}
