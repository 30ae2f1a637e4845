/*
 * One dialog holds several panels. onCreate shows the option menu, and each option either acts at
 * once or hides the menu and shows the text input or the list; OK or a tap on a list item then
 * finishes the job. Folder rows hold the display name at index 0 and the key at index 1, and every
 * database call here uses the key. After each change, the album screen chosen by activityname is
 * refreshed through its static instance.
 */
package com.telterio.dilog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.appsfuntime.gallerylock.R;
import com.telterio.Show_h_video.Hide_video_AlbumActivity;
import com.telterio.allarrylist.CoverPhoto_DataBase;
import com.telterio.allarrylist.FolderNmaeDatabase;
import com.telterio.allarrylist.FolderPasswordDatabase;
import com.telterio.allarrylist.Hide_and_Unhide_DB;
import com.telterio.allarrylist.HidendataStore;
import com.telterio.otherfiles.OthersFiles_AlbumActivity;
import com.telterio.showhideimage.Hide_ImageAlbumActivity;

import java.io.File;
import java.util.ArrayList;

/**
 * The options of one vault folder: rename, set or remove its password, choose its cover, move its
 * files to another folder of the same kind, delete it (through DeleteFolderDilog). type is
 * "IMAGE", "VIDEO" or "OTHERFILES"; activityname names the album page to refresh afterwards.
 */
public class FolderOption extends Dialog implements View.OnClickListener {
    public Activity activity;
    /**
     * hidetype tags file rows and cover rows, and listtype tags folder rows; the constructor
     * derives both from type.
     */
    String foldertype, activityname, hidetype, listtype;
    ArrayList<String[]> folder_list;
    int position;
    /**
     * The row at position, fetched once in the constructor and used by every action after that.
     */
    String[] folder;
    View optionmenu, optioninput;
    EditText optionedit;
    ListView optionlist;
    TextView passwordtext;
    /**
     * Set by the rename and set-password options, so the shared OK button knows which of the two
     * the input panel is serving.
     */
    boolean isrename;
    FolderPasswordDatabase folderPasswordDatabase;

    public FolderOption(Activity activity, String type, ArrayList<String[]> folder_list, int po, String activityname) {
        super(activity);
        this.activity = activity;
        this.foldertype = type;
        this.folder_list = folder_list;
        this.position = po;
        this.activityname = activityname;
        // get throws if po is out of range, before the dialog is ever shown.
        folder = folder_list.get(po);
        // Example: type "video" in any case gives hidetype "video" and listtype "videofolder". Any
        // value other than VIDEO or OTHERFILES falls back to the image values.
        if (type.equalsIgnoreCase("VIDEO")) {
            hidetype = "video";
            listtype = "videofolder";
        } else if (type.equalsIgnoreCase("OTHERFILES")) {
            hidetype = "others";
            listtype = "OthersFolder";
        } else {
            hidetype = "image";
            listtype = "imagefolder";
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.folderoption);
        // Created before the label below is set, because haspassword reads it.
        folderPasswordDatabase = new FolderPasswordDatabase(activity);
        ((TextView) findViewById(R.id.optiontitle)).setText(folder[0]);
        optionmenu = findViewById(R.id.optionmenu);
        optioninput = findViewById(R.id.optioninput);
        optionedit = (EditText) findViewById(R.id.optionedit);
        optionlist = (ListView) findViewById(R.id.optionlist);
        passwordtext = (TextView) findViewById(R.id.passwordtext);
        // The label shows the state at the time the dialog opens; the tap handler checks again
        // with haspassword.
        passwordtext.setText(activity.getString(haspassword() ? R.string.vault_remove_password : R.string.vault_set_password));
        findViewById(R.id.renametext).setOnClickListener(this);
        passwordtext.setOnClickListener(this);
        findViewById(R.id.covertext).setOnClickListener(this);
        findViewById(R.id.movetext).setOnClickListener(this);
        findViewById(R.id.deletetext).setOnClickListener(this);
        findViewById(R.id.optionok).setOnClickListener(this);
        findViewById(R.id.optioncancel).setOnClickListener(this);
    }

    private boolean haspassword() {
        // A folder counts as having no password when the lookup by key returns the text "null",
        // compared ignoring case.
        return !folderPasswordDatabase.ispassword(folder[1]).equalsIgnoreCase("null");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.renametext:
                isrename = true;
                // Prefills the current name so the user can edit it instead of typing it again.
                showinput(folder[0], R.string.vault_folder_name_hint, InputType.TYPE_CLASS_TEXT);
                break;
            case R.id.passwordtext:
                // Checked again at tap time. Removing takes effect at once and closes the dialog
                // without showing the input panel.
                if (haspassword()) {
                    folderPasswordDatabase.remove_password(folder[1]);
                    Toast.makeText(activity, activity.getString(R.string.vault_password_removed), Toast.LENGTH_SHORT).show();
                    // after_move serves here only as a refresh of the album screen; no files move.
                    after_move();
                    dismiss();
                } else {
                    isrename = false;
                    showinput("", R.string.vault_password_hint, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                break;
            case R.id.covertext:
                showcoverlist();
                break;
            case R.id.movetext:
                showfolderlist();
                break;
            case R.id.deletetext:
                // This dialog closes before the delete confirmation opens. The confirmation
                // receives the position, not the row.
                dismiss();
                DeleteFolderDilog deleteFolderDilog = new DeleteFolderDilog(activity, foldertype, position, activityname);
                // requestFeature has to run before show, which installs the window's content.
                deleteFolderDilog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                deleteFolderDilog.show();
                // Applied after show, so taps outside the confirmation do not close it.
                deleteFolderDilog.setCanceledOnTouchOutside(false);
                deleteFolderDilog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                break;
            case R.id.optionok:
                // Trimmed, so a name or password with spaces around it is stored without them.
                String text = optionedit.getText().toString().trim();
                if (text.length() == 0) {
                    // Empty input keeps the input panel open; the wording of the toast follows
                    // isrename.
                    Toast.makeText(activity, activity.getString(isrename ? R.string.vault_enter_folder_name : R.string.vault_password_hint), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (isrename) {
                    // The row is found by its key and given the new name.
                    new FolderNmaeDatabase(activity).rename_folder(folder[1], text);
                    // The album screen is handed the new name with true.
                    after_add(text);
                } else {
                    folderPasswordDatabase.insert_password(folder[1], text);
                    Toast.makeText(activity, activity.getString(R.string.vault_password_set), Toast.LENGTH_SHORT).show();
                    after_move();
                }
                dismiss();
                break;
            default:
                // Reached by Cancel and by any other view that forwards its click here.
                dismiss();
                break;
        }
    }

    /**
     * Setting the input type on each call lets the same EditText serve both as a plain name field
     * and as a masked password field.
     */
    private void showinput(String text, int hint, int inputtype) {
        optionmenu.setVisibility(View.GONE);
        optioninput.setVisibility(View.VISIBLE);
        optionedit.setInputType(inputtype);
        optionedit.setText(text);
        optionedit.setHint(activity.getString(hint));
    }

    /**
     * Replaces the menu with the list panel and sets a fresh adapter; the caller attaches the tap
     * handler after this call.
     */
    private void showlist(ArrayList<String> names) {
        optionmenu.setVisibility(View.GONE);
        optionlist.setVisibility(View.VISIBLE);
        optionlist.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, names));
    }

    /**
     * Lists the folder's hidden files; the one tapped becomes the cover.
     */
    private void showcoverlist() {
        // Rows of this folder's kind and key. An empty result stops here with a toast and leaves
        // the menu showing.
        final ArrayList<HidendataStore> files = new Hide_and_Unhide_DB(activity).getAllapps_lock_unlock(hidetype, folder[1]);
        if (files.size() == 0) {
            Toast.makeText(activity, activity.getString(R.string.vault_empty_folder), Toast.LENGTH_SHORT).show();
            return;
        }
        ArrayList<String> names = new ArrayList<>();
        for (HidendataStore file : files) {
            // Only the file name of the original path is shown. The list index matches the index
            // in files, which the tap handler relies on.
            names.add(new File(file.getImage_orignal_path()).getName());
        }
        showlist(names);
        optionlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                // The path saved as the cover is the hidden copy's path, not the original path.
                new CoverPhoto_DataBase(activity).insert_coverpic(hidetype, folder[1], files.get(i).getHiden_folder_path());
                after_move();
                dismiss();
            }
        });
    }

    /**
     * Lists the other folders of the same kind; the folder's files move to the one tapped.
     */
    private void showfolderlist() {
        final ArrayList<String[]> others = new ArrayList<>();
        ArrayList<String> names = new ArrayList<>();
        // Example: folders A (key a), B (key b) and C (key c), with this folder being B, give
        // others [A, C], so a tap on item 1 moves the files into C. Folders are excluded by key,
        // so a folder that only shares the name still appears.
        for (String[] f : new FolderNmaeDatabase(activity).get_allfoldername(listtype)) {
            if (!f[1].equals(folder[1])) {
                others.add(f);
                names.add(f[0]);
            }
        }
        if (others.size() == 0) {
            Toast.makeText(activity, activity.getString(R.string.vault_no_other_folder), Toast.LENGTH_SHORT).show();
            return;
        }
        showlist(names);
        optionlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                Hide_and_Unhide_DB hide_and_Unhide_DB = new Hide_and_Unhide_DB(activity);
                ArrayList<HidendataStore> files = hide_and_Unhide_DB.getAllapps_lock_unlock(hidetype, folder[1]);
                // Order matters: the rows are read before this call removes them, then each one is
                // re-added under the target key with the same paths.
                hide_and_Unhide_DB.remove_after_movefile(folder[1]);
                for (HidendataStore file : files) {
                    new Hide_and_Unhide_DB(activity).insertApp_Data(file.getImage_orignal_path(), file.getHiden_folder_path(), hidetype, others.get(i)[1]);
                }
                // The old cover pointed into this folder's files, so it is dropped; the target
                // folder's cover is left as it is.
                new CoverPhoto_DataBase(activity).remove_coverpic(hidetype, folder[1]);
                after_move();
                dismiss();
            }
        });
    }

    /**
     * Refreshes the album after a rename. Any activityname other than the video or others-files
     * album falls back to the image album.
     */
    private void after_add(String name) {
        if (activityname.equalsIgnoreCase("Hide_video_AlbumActivity")) {
            Hide_video_AlbumActivity.hide_video_AlbumActivity.update_adpter_after_Add_folder(name, true);
        } else if (activityname.equalsIgnoreCase("OthersFiles_AlbumActivity")) {
            OthersFiles_AlbumActivity.othersFiles_AlbumActivity.update_adpter_after_Add_folder(name, true);
        } else {
            Hide_ImageAlbumActivity.hide_ImageAlbumActivity.update_adpter_after_Add_folder(name, true);
        }
    }

    /**
     * Refreshes the album after a move, a cover change or a password change, with the same
     * fallback to the image album.
     */
    private void after_move() {
        if (activityname.equalsIgnoreCase("Hide_video_AlbumActivity")) {
            Hide_video_AlbumActivity.hide_video_AlbumActivity.update_after_movefolderimage();
        } else if (activityname.equalsIgnoreCase("OthersFiles_AlbumActivity")) {
            OthersFiles_AlbumActivity.othersFiles_AlbumActivity.update_after_movefolderimage();
        } else {
            Hide_ImageAlbumActivity.hide_ImageAlbumActivity.update_after_movefolderimage();
        }
    }
}
