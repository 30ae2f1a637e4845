/*
 * Lets the user pick a lock type. The password row opens Setpassword and the pattern row opens
 * SampleSetPatternActivity, each with ISSETPASSWORD "NO". A switch stores the fingerprint choice
 * under "FINGERPRINT". The activity keeps itself in the static lockOptionActivity so
 * LoginButtonclick.savepass can finish it after a new password is saved. Pressing back opens
 * ForgotPassword and finishes this screen.
 */
package com.renbeza.loginscreen;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.appsfuntime.gallerylock.R;
import com.balysv.materialripple.MaterialRippleLayout;
import com.telterio.applock.Finger_Utility;
import com.telterio.applock.ForgotPassword;
import com.telterio.applock.KillAllActivity;
import com.telterio.applock.Saveboolean;
import com.telterio.settings.Settings;
import com.sm.mallowpattnerlock.SampleSetPatternActivity;

@SuppressWarnings("ALL")
public class LockOptionActivity extends AppCompatActivity {

    TextView welcomTextview_locktype;
    LinearLayout uplayou_locktype,botttom_locktype;
    ImageView cirelImageview_locktype;
    SwitchCompat finger_printlock;
    Finger_Utility faFinger_Utility;
    MaterialRippleLayout patternMaterialRippleLayout,passMaterialRippleLayout,fngrMaterialRippleLayout;
    /**
     * Static handle to the current instance. LoginButtonclick checks it for null before calling
     * finish on it.
     */
    public static LockOptionActivity    lockOptionActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.locktype_layout);
        // Assigned before kill_activity and locktype_option, whose listeners and setChecked call
        // read this field.
        lockOptionActivity=this;
        KillAllActivity.kill_activity(lockOptionActivity);
        locktype_option();
        actiobar();

    }

    private void locktype_option() {
        uplayou_locktype=(LinearLayout) findViewById(R.id.l1);
        botttom_locktype=(LinearLayout) findViewById(R.id.l2);
        cirelImageview_locktype=(ImageView)findViewById(R.id.imageView12);
        welcomTextview_locktype=(TextView)findViewById(R.id.textView2);
        patternMaterialRippleLayout=(MaterialRippleLayout)findViewById(R.id.patterntype);
        passMaterialRippleLayout=(MaterialRippleLayout)findViewById(R.id.passwortype);
        fngrMaterialRippleLayout=(MaterialRippleLayout)findViewById(R.id.fingerprint);

        LinearLayout multiop=(LinearLayout)findViewById(R.id.multiop);
        finger_printlock=(SwitchCompat)findViewById(R.id.settingcheckbox);
        faFinger_Utility=new Finger_Utility();
        // Called before Finger_Utility.ispoupshoe is read below. The fingerprint row is VISIBLE or
        // INVISIBLE according to that flag, and INVISIBLE keeps the row's space in the layout.
        faFinger_Utility.fingerprint_notifaction(this,false);
        if(Finger_Utility.ispoupshoe){
            fngrMaterialRippleLayout.setVisibility(View.VISIBLE);
        }else {
            fngrMaterialRippleLayout.setVisibility(View.INVISIBLE);
        }
        // The stored state is applied before the listener is attached, so this setChecked does not
        // trigger a save.
        finger_printlock.setChecked(Saveboolean.getbooleandata(lockOptionActivity, "FINGERPRINT"));
        finger_printlock.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // A toggle is saved only while ispoupshoe is true. Otherwise the switch moves but
                // the stored "FINGERPRINT" value stays unchanged.
                if(Finger_Utility.ispoupshoe) {
                    Saveboolean.savebooleandata(lockOptionActivity, "FINGERPRINT", isChecked);
                }
            }
        });


        passMaterialRippleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent locktype_option=new Intent(LockOptionActivity.this,Setpassword.class);
                // Uses the same "NO" extra as the pattern row below.
                locktype_option.putExtra("ISSETPASSWORD","NO");
                startActivity(locktype_option);

            }
        });
        patternMaterialRippleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This static flag is set before the pattern screen starts, so that screen can
                // read it.
                Settings.ischnagepattner=true;
                Intent patternlock=new Intent(LockOptionActivity.this,SampleSetPatternActivity.class);
                patternlock.putExtra("ISSETPASSWORD","NO");

                startActivity(patternlock);

            }
        });
    }

    @SuppressLint("NewApi")
    private void actiobar() {
        // Same API 21+ check as in the language screen, using the primary color instead.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH){
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.primary));
        }

    }

    @Override
    public void onBackPressed() {
        // ForgotPassword is started and this activity finished before super.onBackPressed runs on
        // the already-finishing activity.
        Intent Forgot_password=new Intent(LockOptionActivity.this, ForgotPassword.class);
        startActivity(Forgot_password);
        finish();
        super.onBackPressed();
    }
}
