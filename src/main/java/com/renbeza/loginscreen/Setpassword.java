package com.renbeza.loginscreen;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.appsfuntime.gallerylock.R;

/**
 * Keypad screen for setting a new PIN, entered twice. Extra ISSETPASSWORD "YES" is the first
 * setup (the PIN goes on to SetLoginGmail); "NO" changes the PIN in place. LoginButtonclick does
 * the work.
 */
public class Setpassword extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setpassword);
        String issetpassword = getIntent().getStringExtra("ISSETPASSWORD");

        // LoginButtonclick tells the first entry from the confirm entry by this starting hint.
        TextView hinttext = (TextView) findViewById(R.id.hinttext);
        hinttext.setText(getResources().getString(R.string.enterpassword_lockscreen));
        new LoginButtonclick().LoginButtonclick((TextView) findViewById(R.id.button0), (TextView) findViewById(R.id.button1),
                (TextView) findViewById(R.id.button2), (TextView) findViewById(R.id.button3),
                (TextView) findViewById(R.id.button4), (TextView) findViewById(R.id.button5),
                (TextView) findViewById(R.id.button6), (TextView) findViewById(R.id.button7),
                (TextView) findViewById(R.id.button8), (TextView) findViewById(R.id.button9),
                (ImageView) findViewById(R.id.clearbtn), (EditText) findViewById(R.id.passwordinput),
                this, "Setpassword", hinttext, (TextView) findViewById(R.id.oktext), issetpassword);
    }
}
