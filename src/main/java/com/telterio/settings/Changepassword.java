/*
 * Changes the stored PIN. On save, the typed old PIN must equal the stored one and the new PIN
 * must equal its confirmation, both compared ignoring case. The screen then shows a success toast,
 * shows a Facebook interstitial if one has loaded, saves through SavePasswordand_emailid, opens
 * Settings and finishes. The interstitial starts loading in onCreate so it may be ready by the
 * time save is pressed.
 */
package com.telterio.settings;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Toast;

import com.appsfuntime.gallerylock.R;
import com.balysv.materialripple.MaterialRippleLayout;
import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAd;
import com.telterio.applock.KillAllActivity;

public class Changepassword extends AppCompatActivity {

    private EditText oldpassword, newpassword, conformpass;
    MaterialRippleLayout savebutton;
    SavePasswordand_emailid savePasswordand_emailid;
    /**
     * Static handle set in onCreate and cleared in onDestroy.
     */
    public static Changepassword changepassword;
    InterstitialAd interstitialAd;

    protected void onCreate(Bundle savedInstanceState) {
        changepassword = Changepassword.this;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.change_password);
        KillAllActivity.kill_activity(changepassword);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
            Window w = this.getWindow();
            w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            w.setStatusBarColor(this.getResources().getColor(R.color.status));
        }
        // Loading starts here; the isAdLoaded check on save means the ad shows only if it has
        // finished loading by then.
        interstitialAd = new InterstitialAd(this, getString(R.string.Interstitial_Ads_under));
        AdSettings.addTestDevice("TEST_DEVICE_ID_PLACEHOLDER");
        interstitialAd.loadAd();
        savePasswordand_emailid = new SavePasswordand_emailid(this);
        oldpassword = (EditText) findViewById(R.id.enterpass);
        newpassword = (EditText) findViewById(R.id.reenterpass);
        // The third field is read as the confirmation of the new PIN.
        conformpass = (EditText) findViewById(R.id.enteremailid);
        savebutton = (MaterialRippleLayout) findViewById(R.id.savebutton);
        savebutton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                String oldpass = oldpassword.getText().toString();
                String newpass = newpassword.getText().toString();
                String confrmpss = conformpass.getText().toString();

                // The blank-field toast appears whenever the new PIN is empty (so also when all
                // three fields are), so an empty PIN is never saved. Otherwise the comparisons
                // below run.
                if (newpass.equalsIgnoreCase("")) {

                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.Enter_PIN_TOST), Toast.LENGTH_SHORT).show();
                } else {
                    // The stored PIN is read again on each click, so a value saved elsewhere since
                    // onCreate is used.
                    String oldpasswordsave = SavePasswordand_emailid.getPassword(getApplicationContext());
                    if (oldpass.equalsIgnoreCase(oldpasswordsave)) {
                        if (newpass.equalsIgnoreCase(confrmpss)) {

                            Toast.makeText(getApplicationContext(),Launcheractivity.getallstring(changepassword,R.string.Password_Changed_successfully), Toast.LENGTH_SHORT).show();
                            // The interstitial is shown before the PIN is saved and Settings is
                            // started.
                            if (interstitialAd.isAdLoaded()) {
                                interstitialAd.show();
                            }
                            savePasswordand_emailid.savePassword(newpass);


                            Intent intent = new Intent(Changepassword.this, Settings.class);
                            startActivity(intent);
                            Changepassword.this.finish();
                        } else {
                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.PINs_dontmatch_TOST), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.oldpasswordnothmath_TOST), Toast.LENGTH_SHORT).show();
                    }

                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only this class reads the field, from this screen's own save button.
        if (changepassword == this) {
            changepassword = null;
        }
    }




    protected  boolean chakeid(String eid){
        String emailid_pattern = "^[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
        if (eid.matches(emailid_pattern)) {
            return true;

        }
        return  false;
    }
}
