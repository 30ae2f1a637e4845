/*
 * Shows a confirm screen for folder passwords: cancel just closes it, while OK asks
 * FolderPasswordDatabase to clear all passwords, shows a short toast and closes.
 */
package com.telterio.settings;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

import com.appsfuntime.gallerylock.R;
import com.telterio.allarrylist.FolderPasswordDatabase;
import com.telterio.applock.KillAllActivity;

/**
 * Settings' "Unlock all folders": after a confirm, removes the password of every vault folder.
 */
public class UnlockAllFolderLock extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.unlockallfolderlock);
        KillAllActivity.kill_activity(this);
        findViewById(R.id.unlockcancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.unlockok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new FolderPasswordDatabase is built on each tap, and the clear runs on the UI
                // thread. The toast and finish come after it returns, so the screen closes only
                // once the clear has run.
                new FolderPasswordDatabase(UnlockAllFolderLock.this).clear_allpassword();
                Toast.makeText(UnlockAllFolderLock.this, getString(R.string.vault_unlock_all_done), Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }
}
