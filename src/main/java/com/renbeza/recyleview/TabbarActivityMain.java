/*
 * The recycle bin is split into tabs whose positions index TYPES, so the selected tab picks the
 * type string passed to get_recyle_data. Every tab change and every restore, delete or empty
 * action ends in load_list. That method reloads recyle_list from the bin table and builds a new
 * adapter over it, so any selection is cleared after each action. Restore and delete read the
 * adapter's selected positions as indexes into recyle_list, so the rows built from that list must
 * keep its order.
 */
package com.renbeza.recyleview;

import android.content.DialogInterface;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.appsfuntime.gallerylock.R;
import com.telterio.allarrylist.HidendataStore;
import com.telterio.allarrylist.TabClass;
import com.telterio.image.Image_Video_Copy;
import com.telterio.otherfiles.OtherFiles_Adpter;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The recycle bin: the files of deleted vault folders, one tab per type (images, videos, other
 * files). Tap selects; the selection can be restored to its original path or deleted for good,
 * and Empty deletes everything in the bin.
 */
public class TabbarActivityMain extends AppCompatActivity implements OtherFiles_Adpter.ViewHolder.ClickListener {

    /**
     * The order must match the tabs added in onCreate: image, video, then files. tabposition
     * indexes this array directly, so a fourth tab without a fourth entry here would throw
     * ArrayIndexOutOfBoundsException in load_list.
     */
    static final String[] TYPES = {"image", "video", "others"};
    RecyleViewDataBase recyleViewDataBase;
    ArrayList<HidendataStore> recyle_list;
    OtherFiles_Adpter otherFiles_Adpter;
    RecyclerView mRecyclerView;
    TabLayout tabLayout;
    TextView emptytext, restoretext, deletetext, emptyalltext;
    int tabposition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recyle_tabbar_layout);
        recyleViewDataBase = new RecyleViewDataBase(this);
        findViewById(R.id.backbutton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, TabClass.fiveRowandcolum()));
        emptytext = (TextView) findViewById(R.id.emptytext);
        restoretext = (TextView) findViewById(R.id.restoretext);
        deletetext = (TextView) findViewById(R.id.deletetext);
        emptyalltext = (TextView) findViewById(R.id.emptyalltext);

        tabLayout = (TabLayout) findViewById(R.id.tabs);
        tabLayout.addTab(tabLayout.newTab().setText(R.string.image_V));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.video_V));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.recyle_files));
        // The listener is attached after the three tabs are added. onTabSelected stores the
        // position before calling load_list, because load_list reads tabposition.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tabposition = tab.getPosition();
                load_list();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        restoretext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                restore_selected();
            }
        });
        deletetext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delete and Empty both go through the confirmation dialog; the boolean decides
                // which action runs. Restore acts at once.
                confirm(R.string.recyle_delete_alert, false);
            }
        });
        emptyalltext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm(R.string.recyle_empty_alert, true);
            }
        });
        // This first load must run before any click, because update_buttons and all three actions
        // use otherFiles_Adpter.
        load_list();
    }

    /**
     * Shows the rows of the open tab's type.
     */
    void load_list() {
        recyle_list = recyleViewDataBase.get_recyle_data(TYPES[tabposition]);
        ArrayList<String[]> rows = OtherFiles_Adpter.hidden_rows(recyle_list);
        // A new adapter starts with nothing selected. For example, after restoring 2 of 5 items,
        // the grid shows 3 unselected rows and update_buttons hides Restore and Delete.
        otherFiles_Adpter = new OtherFiles_Adpter(this, rows, this);
        mRecyclerView.setAdapter(otherFiles_Adpter);
        emptytext.setVisibility(rows.size() == 0 ? View.VISIBLE : View.GONE);
        // This counts rows of every type, so Empty stays visible on an empty video tab while
        // images remain in the bin.
        emptyalltext.setVisibility(recyleViewDataBase.get_all_recyle_data().size() > 0 ? View.VISIBLE : View.GONE);
        update_buttons();
    }

    void update_buttons() {
        int selected = otherFiles_Adpter.getSelectedItemCount();
        restoretext.setVisibility(selected > 0 ? View.VISIBLE : View.GONE);
        deletetext.setVisibility(selected > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onItemClicked(int position) {
        // A negative position, such as RecyclerView.NO_POSITION, has no row behind it and would
        // break toggleSelection.
        if (position < 0) {
            return;
        }
        otherFiles_Adpter.toggleSelection(position);
        update_buttons();
    }

    @Override
    public boolean onItemLongClicked(int position) {
        // A long press behaves like a tap and returns true, so the press is consumed.
        onItemClicked(position);
        return true;
    }

    void confirm(int message, final boolean all) {
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton(R.string.otherfiles_delete, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (all) {
                            empty_all();
                        } else {
                            delete_selected();
                        }
                    }
                })
                .setNegativeButton(R.string.otherfiles_cancel, null)
                .show();
    }

    /**
     * Moves each selected file back to its original path and drops its row.
     */
    void restore_selected() {
        List<Integer> selected = otherFiles_Adpter.getSelectedItems();
        for (int i = 0; i < selected.size(); i++) {
            // Each selected adapter position is used as an index into recyle_list, the list this
            // adapter was built from.
            HidendataStore d = recyle_list.get(selected.get(i));
            try {
                File orignal = new File(d.getImage_orignal_path());
                // Creates the original parent folder again if it no longer exists, so the move has
                // somewhere to go.
                orignal.getParentFile().mkdirs();
                Image_Video_Copy.movefile(new File(d.getHiden_folder_path()), orignal);
                MediaScannerConnection.scanFile(getApplicationContext(), new String[]{d.getImage_orignal_path()}, null, null);
                // The row is removed only after the move and the scan. If the move throws
                // IOException, this line is skipped and the file stays listed in the bin.
                recyleViewDataBase.remove(d.getHiden_folder_path());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        Toast.makeText(this, R.string.recyle_restored, Toast.LENGTH_SHORT).show();
        load_list();
    }

    void delete_selected() {
        List<Integer> selected = otherFiles_Adpter.getSelectedItems();
        for (int i = 0; i < selected.size(); i++) {
            HidendataStore d = recyle_list.get(selected.get(i));
            // The bin row is removed whether or not File.delete succeeds.
            new File(d.getHiden_folder_path()).delete();
            recyleViewDataBase.remove(d.getHiden_folder_path());
        }
        load_list();
    }

    /**
     * Deletes every file in the bin, of all types, and its rows.
     */
    void empty_all() {
        // This covers all types, not just the open tab. The files are deleted one by one, then the
        // table is cleared in a single call.
        ArrayList<HidendataStore> all = recyleViewDataBase.get_all_recyle_data();
        for (int i = 0; i < all.size(); i++) {
            new File(all.get(i).getHiden_folder_path()).delete();
        }
        recyleViewDataBase.clear_allrecyle();
        load_list();
    }
}
