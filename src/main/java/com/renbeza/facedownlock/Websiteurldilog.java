/*
 * Dialog that collects a website address for the face-down action. The OK label checks the text,
 * stores it as the target with option 3 through Saveboolean and refreshes the open settings
 * screen's list, while the cancel label only closes the dialog.
 */
package com.renbeza.facedownlock;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.appsfuntime.gallerylock.R;
import com.telterio.applock.Saveboolean;
import com.telterio.navation.MainActivity;

public class Websiteurldilog extends Dialog implements
        View.OnClickListener {

    public Activity activity;
    public Dialog d;
    EditText urltextview;
    TextView cText, okText;

    public Websiteurldilog(Activity activity) {
        super(activity);
        this.activity = activity;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webitedilog);
        urltextview = (EditText) findViewById(R.id.editText1);
        cText = (TextView) findViewById(R.id.ctext);
        okText = (TextView) findViewById(R.id.oktext);
        cText.setOnClickListener(this);
        okText.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ctext:
                dismiss();
                break;
            case R.id.oktext:
                okbuttonclick();
                break;
            default:
                break;
        }
    }

    /**
     * Empty text, or text that Patterns.WEB_URL rejects, shows a toast and keeps the dialog open.
     * A valid address and option 3 are saved before Setadpter runs, because that rebuild reads
     * them to label the action row. The refresh is skipped while no settings screen has been
     * created.
     */
    private void okbuttonclick() {
        String url = urltextview.getText().toString();
        if (!url.equalsIgnoreCase("")) {
            if(Patterns.WEB_URL.matcher(url).matches()) {
            Saveboolean.save_url_pkgname(activity, url);
            Saveboolean.save_option_fd(activity, 3);
            dismiss();
            if (FaceDownSettings.faceDownSettings != null) {
                FaceDownSettings.faceDownSettings.Setadpter();
            }
            MainActivity.full_add(activity);
            } else {
                Toast.makeText(activity,activity.getResources().getString(R.string.Invalidurl),Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(activity,activity.getResources().getString(R.string.Enter_url),Toast.LENGTH_SHORT).show();
        }
    }
}
