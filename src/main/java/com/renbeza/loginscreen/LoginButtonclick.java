/*
 * Wires a ten-digit keypad, a clear button and an OK button to a password field for setting a
 * password that must be entered twice. Digits are appended to the static passset_offscreen, and
 * the field always shows that accumulated string. Clear removes the last character, and OK calls
 * savepass. The first OK with at least four characters stores the entry in privouspass and empties
 * the field. The second OK compares against it and, on a match, either forwards to SetLoginGmail
 * or saves the password and closes the ForgotPassword and LockOptionActivity screens. The state is
 * static and is reset at the start of the LoginButtonclick method.
 */
package com.renbeza.loginscreen;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.appsfuntime.gallerylock.R;
import com.telterio.applock.ForgotPassword;
import com.telterio.applock.Saveboolean;
import com.telterio.navation.MainActivity;
import com.telterio.settings.Launcheractivity;
import com.telterio.settings.SavePasswordand_emailid;
import com.telterio.settings.SplashScreen;

@SuppressWarnings("ALL")
public class LoginButtonclick {

    public static final String EXTRA_PACKAGE_NAME = "com.inglax.AppzLock.extra.package.name";
    public static final String ACTION_APPLICATION_PASSED = "com.sample.designdemo.applicationpassedtest";
    public static final String BlockedPackageName = "locked package name";
    public static final String BlockedActivityName = "locked activity name";

    EditText passwordField;
    /**
     * passset_offscreen holds the characters typed so far. privouspass holds the first entry and
     * is "" while waiting for it.
     */
    public static String passset = "";
    public static String passset_offscreen = "";
    public static boolean isadshow=false;
    Activity context;
    public static String privouspass = "";
    String activityuNmae = "";
    TextView hinttextview;
    String ISSetpassword;
    /**
     * Digit buttons respond only while this is true. The clear and OK buttons ignore it.
     */
    boolean isclick=true;
    int incorrectAttwmpt=0;

    /**
     * Has a void return type, so it is an ordinary method rather than a constructor and must be
     * called explicitly to wire the buttons.
     */
    public void LoginButtonclick(final TextView button0, final TextView button1, final TextView button2, final TextView button3,
                                 final TextView button4, final TextView button5, final TextView button6,
                                 final TextView button7, final TextView button8, final TextView buttom9,
                                 ImageView clearbtn, final EditText passwordInput,
                                 final Activity activity,String activityname,final TextView hinttext,final TextView oktext,String ISSetpassword) {

        passwordField = passwordInput;
        context = activity;
        // Resets the shared static state so characters from an earlier screen do not carry into
        // this entry.
        passset_offscreen = "";
        privouspass = "";
        passset = "";
        activityuNmae = activityname;

        this.hinttextview = hinttext;
        this.ISSetpassword=ISSetpassword;

        Typeface custom_font = Typeface.createFromAsset(context.getAssets(), "fonts/naz.otf");
        passwordInput.setTypeface(custom_font);


        button0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isclick) {
                    // Only button0 also removes the field's compound drawables.
                    passwordField.setCompoundDrawables(null, null, null, null);
                    passwordField.setVisibility(View.VISIBLE);
                    // The field briefly shows just the tapped digit, and passwordcode then
                    // overwrites it with the full string. With "12" typed, tapping 3 shows "3" and
                    // then "123".
                    passwordInput.setText(button0.getText().toString());
                    String s = passwordInput.getText().toString();
                    passwordcode(s, activity);
                    // Passing false hides the hint as soon as any character is pending.
                    hinttext_visible(hinttextview, false);
                }
            }
        });
        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isclick) {
                    passwordField.setVisibility(View.VISIBLE);
                    passwordInput.setText(button1.getText().toString());
                    String s = passwordInput.getText().toString();
                    passwordcode(s, activity);
                    hinttext_visible(hinttextview, false);
                }


            }
        });
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isclick) {
                    passwordField.setVisibility(View.VISIBLE);
                    passwordInput.setText(button2.getText().toString());
                    String s = passwordInput.getText().toString();
                    passwordcode(s, activity);
                    hinttext_visible(hinttextview, false);
                }
            }
        });
        button3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isclick) {
                    passwordField.setVisibility(View.VISIBLE);
                    passwordInput.setText(button3.getText().toString());
                    String s = passwordInput.getText().toString();
                    passwordcode(s, activity);
                    hinttext_visible(hinttextview, false);
                }
            }
        });
        button4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isclick) {
                    passwordField.setVisibility(View.VISIBLE);
                    passwordInput.setText(button4.getText().toString());
                    String s = passwordInput.getText().toString();
                    passwordcode(s, activity);
                    hinttext_visible(hinttextview, false);
                }
            }
        });
        button5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isclick) {
                    passwordField.setVisibility(View.VISIBLE);
                    passwordInput.setText(button5.getText().toString());
                    String s = passwordInput.getText().toString();
                    passwordcode(s, activity);
                    hinttext_visible(hinttextview, false);
                }
            }
        });
        button6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isclick) {
                    passwordField.setVisibility(View.VISIBLE);
                    passwordInput.setText(button6.getText().toString());
                    String s = passwordInput.getText().toString();
                    passwordcode(s, activity);
                    hinttext_visible(hinttextview, false);
                }
            }
        });
        button7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isclick) {
                    passwordField.setVisibility(View.VISIBLE);
                    passwordInput.setText(button7.getText().toString());
                    String s = passwordInput.getText().toString();
                    passwordcode(s, activity);
                    hinttext_visible(hinttextview, false);
                }
            }
        });
        button8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isclick) {
                    passwordField.setVisibility(View.VISIBLE);
                    passwordInput.setText(button8.getText().toString());
                    String s = passwordInput.getText().toString();
                    passwordcode(s, activity);
                    hinttext_visible(hinttextview, false);
                }
            }
        });
        buttom9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isclick) {
                    passwordField.setVisibility(View.VISIBLE);
                    passwordInput.setText(buttom9.getText().toString());
                    String s = passwordInput.getText().toString();
                    passwordcode(s, activity);
                    hinttext_visible(hinttextview, false);
                }
            }
        });
        clearbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                passwordField.setVisibility(View.VISIBLE);
                // On an empty field nothing is deleted. After a deletion passset_offscreen is
                // re-read from the field, which keeps the two equal.
                if (passwordField.length() > 0) {

                    passwordField.getText().delete(passwordField.length() - 1, passwordField.length());
                    passset_offscreen = passwordField.getText().toString();

                }
                // Shows the hint again once the last character is removed.
                hinttext_visible(hinttextview, false);
            }


        });

        oktext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                savepass();
            }
        });


    }

    public void passwordcode(String s, Activity context) {

        // Appends to the shared buffer. Passing "" leaves the buffer unchanged but still refreshes
        // the field from it.
        passset_offscreen = passset_offscreen + s;
        passwordField.setText(passset_offscreen);

    }

    public void savepass() {
        String s = passwordField.getText().toString();
        // Measures the field's text, which matches passset_offscreen because every edit path sets
        // one from the other.
        if (s.length() >= 4) {

            // An empty privouspass means this is the first entry. It is stored, the buffer and
            // field are emptied, and the hint is shown with the confirm text.
            if (privouspass.equalsIgnoreCase("")) {
                privouspass = passset_offscreen;
                passset_offscreen = "";
                passwordcode("", context);
                hinttext_visible(hinttextview, true);
            } else if (privouspass.equalsIgnoreCase(s)) {

                // With "YES", the password and LOCK_TYPE "Password" go to SetLoginGmail and
                // nothing is saved here. Any other value saves the password directly.
                if(ISSetpassword.equalsIgnoreCase("YES")){
                    Intent setGmailIntent=new Intent(context, SetLoginGmail.class);
                    setGmailIntent.putExtra("PASSWORD",s);
                    setGmailIntent.putExtra("LOCK_TYPE","Password");
                    context.startActivity(setGmailIntent);
                    context.finish();
                }else {
                    SavePasswordand_emailid savePasswordand_emailid = new SavePasswordand_emailid(context);
                    savePasswordand_emailid.savePassword(s);
                    Saveboolean.savebooleandata(context, "LOCKTYPE", false);
                    MainActivity.full_add(context);
                    try {
                        // Only when a ForgotPassword screen is still referenced: its timer state
                        // is reset, LockOptionActivity is finished, the package is passed to
                        // blockActivity, and the screen is finished and its static reference
                        // cleared. Any NullPointerException inside is swallowed, and
                        // context.finish still runs.
                        if(ForgotPassword.forgotPassword != null) {
                            ForgotPassword.forgotPassword.After_codeInter_and_timeup(false);
                            ForgotPassword.forgotPassword.resetcodetimer();
                            if(LockOptionActivity.lockOptionActivity!=null){
                            LockOptionActivity.lockOptionActivity.finish();}
                            ForgotPassword.blockActivity(context.getPackageName(), context);
                            ForgotPassword.forgotPassword.finish();
                            ForgotPassword.forgotPassword = null;
                        }
                    }catch (NullPointerException e){

                    }
                    context.finish();

                }
            }else {
                // On a mismatch privouspass is kept and the field is not cleared, so the user has
                // to edit the confirmation rather than start over.
                Toast.makeText(context,context.getResources().getString(R.string.Password_not_match),Toast.LENGTH_SHORT).show();

            }

        } else {

                // With fewer than four characters, the message depends on the hint's current text.
                // If it still reads enterpassword_lockscreen the user is asked for four digits;
                // otherwise a mismatch is reported.
                String tex=hinttextview.getText().toString();
                if(tex.equalsIgnoreCase(context.getResources().getString(R.string.enterpassword_lockscreen))){
                    Toast.makeText(context,context.getResources().getString(R.string.Please_enter_atleast_4_digit),Toast.LENGTH_SHORT).show();


                }else {
                    Toast.makeText(context,context.getResources().getString(R.string.Password_not_match),Toast.LENGTH_SHORT).show();
                }

        }

    }



    /**
     * Reads the PAKAGENAME extra from the hosting activity's launch intent. When it equals this
     * app's package, SplashScreen is started in a new task with CLEAR_TOP.
     */
    private void lock() {
        Intent launchintent = context.getIntent();
        Bundle keys=launchintent.getExtras();
        String packagename=keys.getString("PAKAGENAME");
        if(packagename.equalsIgnoreCase(context.getPackageName())){
            Intent myintent = new Intent(context, SplashScreen.class);
            myintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            myintent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(myintent);
        }

    }

    /**
     * The hint is hidden whenever characters are pending. When the buffer is empty it is shown,
     * and its text is switched to conformpassword only when iswrong is true, which savepass passes
     * after the first entry.
     */
    private void hinttext_visible(TextView textView, Boolean iswrong) {
        if (passset_offscreen.length() > 0) {
            textView.setVisibility(View.INVISIBLE);
        } else {

            textView.setVisibility(View.VISIBLE);
            if (iswrong == true) {
                textView.setText(Launcheractivity.getallstring(context,R.string.conformpassword));


            }
        }

        }

}
