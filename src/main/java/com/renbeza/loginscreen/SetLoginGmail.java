/*
 * A tap on save strips spaces from the typed address and checks it with chakeid. A valid address
 * goes to saveall; an invalid one shows a format-error toast and keeps the screen open. saveall
 * stores the address first, then the secret, then the LOCKTYPE flag, and only after that opens the
 * splash.
 */
package com.renbeza.loginscreen;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.appsfuntime.gallerylock.R;
import com.balysv.materialripple.MaterialRippleLayout;
import com.sm.mallowpattnerlock.SampleSetPatternActivity;
import com.telterio.applock.Saveboolean;
import com.telterio.settings.SavePasswordand_emailid;
import com.telterio.settings.SplashScreen;

/**
 * Last step of the first setup: takes the security e-mail that a forgotten PIN or pattern is reset
 * through, then saves it with the new secret (extra PASSWORD) and the lock type (extra LOCK_TYPE
 * "Password" or "Pattern") and opens the splash.
 */
public class SetLoginGmail extends AppCompatActivity {

    EditText gmailid;
    MaterialRippleLayout savebutton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setlogingmail);
        gmailid = (EditText) findViewById(R.id.gmailid);
        savebutton = (MaterialRippleLayout) findViewById(R.id.savebutton);
        savebutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String email = gmailid.getText().toString().replace(" ", "");
                if (chakeid(email)) {
                    saveall(email);
                } else {
                    Toast.makeText(getApplicationContext(), R.string.Email_address_format_error_Tost, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void saveall(String email) {
        SavePasswordand_emailid savePasswordand_emailid = new SavePasswordand_emailid(this);
        savePasswordand_emailid.saveEmail_id(email);
        String password = getIntent().getStringExtra("PASSWORD");
        // With the literal first, a missing LOCK_TYPE extra cannot throw. Anything other than
        // "Pattern", in any case, takes the PIN branch. LOCKTYPE true marks a pattern lock.
        if ("Pattern".equalsIgnoreCase(getIntent().getStringExtra("LOCK_TYPE"))) {
            SampleSetPatternActivity.savePassword(password, this);
            Saveboolean.savebooleandata(this, "LOCKTYPE", true);
        } else {
            savePasswordand_emailid.savePassword(password);
            Saveboolean.savebooleandata(this, "LOCKTYPE", false);
        }
        Intent intent = new Intent(SetLoginGmail.this, SplashScreen.class);
        startActivity(intent);
        // Finishing keeps Back from returning to this setup step.
        finish();
    }

    /**
     * The same address rule as Change_Emial_id.
     */
    protected boolean chakeid(String eid) {
        String emailid_pattern = "^[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
        return eid.matches(emailid_pattern);
    }
}
