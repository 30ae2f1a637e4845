/*
 * onCreate fills the title and the restart message with the chosen language's name. OK stores the
 * row, the code and the name through Saveboolean, starts Launcheractivity in a fresh task and
 * finishes the calling activity. Any other click only closes the dialog.
 */
package com.telterio.dilog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.appsfuntime.gallerylock.R;
import com.renbeza.language.LanguageList;
import com.telterio.applock.Saveboolean;
import com.telterio.settings.Launcheractivity;

/**
 * Confirms the language tapped in LanguageList, saves it (row, code and name) and restarts the
 * app, whose Launcheractivity applies the saved language before anything is shown.
 */
public class LanguageDialog extends Dialog implements View.OnClickListener {
    /**
     * Language code per LanguageList row; row 0 follows the device (LanguageList.systamlanguage).
     * "ptBR" and "zh" get their country in Launcheractivity.Change_language_app.
     */
    static final String[] languagecode = {"", "en", "de", "es", "fr", "ptBR", "ru", "it", "id", "hi", "ar", "ko", "zh", "ja"};
    public Activity activity;
    int position;
    String title;

    public LanguageDialog(Activity activity, int position, String title) {
        super(activity);
        this.activity = activity;
        this.position = position;
        this.title = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.languagedialog);
        TextView titletext = (TextView) findViewById(R.id.languagetitle);
        TextView message = (TextView) findViewById(R.id.languagemessage);
        titletext.setText(title);
        message.setText(activity.getResources().getString(R.string.settings_language_restart, title));
        findViewById(R.id.languageok).setOnClickListener(this);
        findViewById(R.id.languagecancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.languageok:
                // The row index is saved unchanged and the code is looked up by it, so position
                // must lie between 0 and 13 or the array access throws.
                Saveboolean.savelan_possition(activity, position);
                // The empty entry of row 0 is never stored; the device language held in
                // LanguageList is saved instead. Example: position 5 saves "ptBR".
                if (position == 0) {
                    Saveboolean.Language(activity, LanguageList.systamlanguage);
                } else {
                    Saveboolean.Language(activity, languagecode[position]);
                }
                // The title passed in is stored as the full language name.
                Saveboolean.SaveFullLanguageName(activity, title);
                // The dialog is closed before the restart, while its activity still exists.
                dismiss();
                Intent intent = new Intent(activity, Launcheractivity.class);
                // CLEAR_TASK together with NEW_TASK clears this task's existing screens, so none
                // built with the old language stays in the back stack.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                activity.startActivity(intent);
                activity.finish();
                break;
            default:
                dismiss();
                break;
        }
    }
}
