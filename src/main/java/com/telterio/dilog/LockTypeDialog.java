/*
 * Shows a small dialog that switches the lock between pattern and PIN, with a tick on the current
 * type read from the saved LOCKTYPE flag (true is pattern, false is PIN). Each option first
 * dismisses the dialog and then checks that type's stored secret: an empty one starts the set
 * screen with ISSETPASSWORD set to NO, and a non-empty one writes the flag and calls updateadpter.
 * updateadpter reaches into the live Settings screen, so Settings.setting and Settings.adapter
 * must exist whenever a type is stored from here.
 */
package com.telterio.dilog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.appsfuntime.gallerylock.R;
import com.renbeza.loginscreen.Setpassword;
import com.sm.mallowpattnerlock.SampleSetPatternActivity;
import com.telterio.applock.Saveboolean;
import com.telterio.settings.SavePasswordand_emailid;
import com.telterio.settings.Settings;
import com.telterio.settings.Weather;

/**
 * Settings row 5: switches the lock between pattern and PIN (LOCKTYPE). A type that has no secret
 * yet first opens its set screen, which stores the secret and the type; otherwise the type is
 * stored at once and the row shows it.
 */
public class LockTypeDialog extends Dialog {
    /**
     * Owner of the dialog, also used for the saved flags, starting the set screens and reading
     * strings.
     */
    public Activity activity;
    ImageView patterntick, pintick;

    public LockTypeDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.locktypedialog);
        patterntick = (ImageView) findViewById(R.id.patterntick);
        pintick = (ImageView) findViewById(R.id.pintick);
        // Exactly one tick shows; INVISIBLE rather than GONE keeps the hidden tick's space in its
        // row.
        if (Saveboolean.getbooleandata(activity, "LOCKTYPE")) {
            patterntick.setVisibility(View.VISIBLE);
            pintick.setVisibility(View.INVISIBLE);
        } else {
            patterntick.setVisibility(View.INVISIBLE);
            pintick.setVisibility(View.VISIBLE);
        }
        // MaterialRippleLayout hands its listener to its child, so each row gets its own.
        findViewById(R.id.patternoption).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // An empty stored pattern means none exists yet, so LOCKTYPE is left untouched
                // here.
                if (SampleSetPatternActivity.getPassword(activity).equalsIgnoreCase("")) {
                    Settings.ischnagepattner = true;
                    Intent intent = new Intent(activity, SampleSetPatternActivity.class);
                    intent.putExtra("ISSETPASSWORD", "NO");
                    activity.startActivity(intent);
                } else {
                    // true selects pattern; the row is then rebuilt from the flag just written, so
                    // the two cannot disagree.
                    Saveboolean.savebooleandata(activity, "LOCKTYPE", true);
                    updateadpter(activity);
                }
            }
        });
        findViewById(R.id.pinoption).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Same rule as the pattern row, checked against the stored PIN instead.
                if (SavePasswordand_emailid.getPassword(activity).equalsIgnoreCase("")) {
                    Intent intent = new Intent(activity, Setpassword.class);
                    intent.putExtra("ISSETPASSWORD", "NO");
                    activity.startActivity(intent);
                } else {
                    // false selects PIN.
                    Saveboolean.savebooleandata(activity, "LOCKTYPE", false);
                    updateadpter(activity);
                }
            }
        });
        findViewById(R.id.locktypecancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Writes the saved lock type into Settings row 5 and redraws that row.
     */
    public static void updateadpter(Activity activity) {
        // A new row object replaces the old one. The title is always Lock_Type and the text
        // follows the flag, e.g. a true flag gives the Pattern string and a false one the Password
        // string.
        Weather w = new Weather();
        w.setTitle(activity.getResources().getString(R.string.Lock_Type));
        if (Saveboolean.getbooleandata(activity, "LOCKTYPE")) {
            w.setDiscpration(activity.getResources().getString(R.string.Pattern));
        } else {
            w.setDiscpration(activity.getResources().getString(R.string.Password));
        }
        // Index 5 must be the lock-type row of the settings list; a list shorter than six entries
        // makes set fail.
        Settings.setting.os_versions.set(5, w);
        // Only row 5 is redrawn, not the whole list.
        Settings.adapter.notifyItemChanged(5);
    }
}
