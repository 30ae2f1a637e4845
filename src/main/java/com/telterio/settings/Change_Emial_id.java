/*
 * Lets the user replace the stored email address after confirming the old one. The save handler
 * strips spaces from both entries. It then compares the part before "@" of the typed old address
 * with that of the address held by SavePasswordand_emailid, and checks the new address against the
 * chakeid pattern. On success it saves, opens Settings, calls MainActivity.full_add and finishes.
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
import com.telterio.applock.KillAllActivity;
import com.telterio.navation.MainActivity;

public class Change_Emial_id extends AppCompatActivity {

    private EditText old_Emialid, new_Email_id;
    MaterialRippleLayout savebutton;
    SavePasswordand_emailid savePasswordand_emailid;
    /**
     * Static handle set in onCreate, used as the Context in the save handler and cleared in
     * onDestroy.
     */
    public static Change_Emial_id change_Emial_id;

    protected void onCreate(Bundle savedInstanceState) {
        change_Emial_id=Change_Emial_id.this;
        super.onCreate(savedInstanceState);

        setContentView(R.layout.emailidchange);
        KillAllActivity.kill_activity(change_Emial_id);
        savePasswordand_emailid = new SavePasswordand_emailid(this);
        old_Emialid = (EditText) findViewById(R.id.oldgmail);
        new_Email_id = (EditText) findViewById(R.id.newgmail);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
            Window w = this.getWindow();
            w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            w.setStatusBarColor(this.getResources().getColor(R.color.status));
        }
        savebutton = (MaterialRippleLayout) findViewById(R.id.savebutton);
        savebutton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {

                String old_email=old_Emialid.getText().toString().replace(" ","");
                String new_email=new_Email_id.getText().toString().replace(" ","");
                String oldsavegmail = SavePasswordand_emailid.get_EmailID(change_Emial_id);
                // The limit of -1 keeps empty parts, so an entry of only "@" still has a part 0.
                String[] old_email_sp = old_email.split("@", -1);
                // Only element 0 of the stored address is used.
                String[] alrdydaveldy_email_sp = oldsavegmail.split("@");



                // The format toast fires only when both fields are empty; a single empty field
                // falls through to the comparisons.
                if (old_email.equalsIgnoreCase("") && new_email.equalsIgnoreCase("")) {

                    Toast.makeText(getApplicationContext(), R.string.Email_address_format_error_Tost, Toast.LENGTH_SHORT).show();
                }


                else {
                    if (old_email_sp[0].equalsIgnoreCase(alrdydaveldy_email_sp[0])) {
                        if(chakeid(new_email)) {
                            Toast.makeText(getApplicationContext(), "Gmail ID Changed successfully", Toast.LENGTH_SHORT).show();
                            savePasswordand_emailid.saveEmail_id(new_email);

                            Toast.makeText(getApplicationContext(), "Gmail id successfully  changed", Toast.LENGTH_SHORT).show();

                            Intent intent = new Intent(Change_Emial_id.this, Settings.class);
                            startActivity(intent);
                            MainActivity.full_add(change_Emial_id);
                            Change_Emial_id.this.finish();

                        }else{
                            Toast.makeText(getApplicationContext(), R.string.Email_address_format_error_Tost, Toast.LENGTH_SHORT).show();

                        }
                    } else {
                        Toast.makeText(getApplicationContext(),R.string.Old_ID_DO_notmatch_Tost, Toast.LENGTH_SHORT).show();
                    }


                }

            }
        });


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only this class reads the field, from this screen's own save button.
        if (change_Emial_id == this) {
            change_Emial_id = null;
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
