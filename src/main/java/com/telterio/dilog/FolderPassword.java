/*
 * Reuses the create-folder layout: onCreate turns its name field into a masked password field and
 * puts the folder name in the title. onClick compares the typed text with the stored password for
 * the folder's key. A match records the key in the static list Utility.openfolerlist_handel and
 * may open the grid, while a mismatch clears the field and keeps the dialog open.
 */
package com.telterio.dilog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.appsfuntime.gallerylock.R;
import com.telterio.Show_h_video.Show_Hide_Video_Gridview;
import com.telterio.allarrylist.FolderPasswordDatabase;
import com.telterio.allarrylist.Utility;
import com.telterio.otherfiles.Show_Hide_OthersFiles_Gridview;
import com.telterio.showhideimage.Show_Hide_image_Gridview;

import java.util.ArrayList;

/**
 * Asks the password of a locked folder. The right one unlocks the folder until the app is started
 * again (its key goes to Utility.openfolerlist_handel) and, unless onlyunlock, opens the folder's
 * grid, chosen by the folder row's type; a wrong one is refused.
 */
public class FolderPassword extends Dialog implements View.OnClickListener {
    public Activity activity;
    ArrayList<String[]> folder_list;
    /**
     * When true, a correct password only records the unlock and opens nothing.
     */
    boolean onlyunlock;
    int position;
    EditText passwordedit;

    public FolderPassword(Activity activity, ArrayList<String[]> folder_list, boolean onlyunlock, int po) {
        super(activity);
        this.activity = activity;
        this.folder_list = folder_list;
        this.onlyunlock = onlyunlock;
        this.position = po;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.folderdilog);
        ((TextView) findViewById(R.id.foldertitle)).setText(activity.getString(R.string.vault_enter_password) + "\n" + folder_list.get(position)[0]);
        passwordedit = (EditText) findViewById(R.id.foldernameedit);
        passwordedit.setHint(activity.getString(R.string.vault_password_hint));
        passwordedit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        findViewById(R.id.foldercancel).setOnClickListener(this);
        findViewById(R.id.folderok).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Any click other than OK, such as Cancel, closes the dialog without checking.
        if (v.getId() != R.id.folderok) {
            dismiss();
            return;
        }
        String[] folder = folder_list.get(position);
        // The comparison is exact and case-sensitive with no trimming, while FolderOption trims
        // the password before storing it.
        if (!passwordedit.getText().toString().equals(new FolderPasswordDatabase(activity).ispassword(folder[1]))) {
            // Cleared so the user can type again; the dialog stays open.
            passwordedit.setText("");
            Toast.makeText(activity, activity.getString(R.string.vault_wrong_password), Toast.LENGTH_SHORT).show();
            return;
        }
        // The list is created on the first unlock. Unlocking the same folder twice adds its key
        // twice.
        if (Utility.openfolerlist_handel == null) {
            Utility.openfolerlist_handel = new ArrayList<>();
        }
        Utility.openfolerlist_handel.add(folder[1]);
        dismiss();
        if (!onlyunlock) {
            // Rows from FolderNmaeDatabase carry the folder type as their third element.
            Class<?> grid = Show_Hide_image_Gridview.class;
            // Example: the row {"Trips", "Trips_1234", "videofolder"} opens the video grid with
            // FOLDERNAME "Trips_1234" and FOLDERORIGNALNAME "Trips". Any other type, image folders
            // included, opens the image grid.
            if ("videofolder".equalsIgnoreCase(folder[2])) {
                grid = Show_Hide_Video_Gridview.class;
            } else if ("OthersFolder".equalsIgnoreCase(folder[2])) {
                grid = Show_Hide_OthersFiles_Gridview.class;
            }
            Intent intent = new Intent(activity, grid);
            intent.putExtra("FOLDERNAME", folder[1]);
            intent.putExtra("FOLDERORIGNALNAME", folder[0]);
            activity.startActivity(intent);
        }
    }
}
