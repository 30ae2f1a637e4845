/*
 * The database file lives at the absolute path that setDatbasePath builds. Each binned file is
 * added as one row. Both getters go through get_rows, which reads the hidden and original paths
 * into HidendataStore objects, newest first. The type column is only used for filtering and is
 * never returned.
 */
package com.renbeza.recyleview;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.telterio.allarrylist.HidendataStore;
import com.telterio.allarrylist.Utility;

import java.io.File;
import java.util.ArrayList;

/**
 * Recycle bin table: the files of a deleted vault folder, each with its hidden path, media type
 * ("image", "video" or "others") and original path. It sits beside the hidden-file table on
 * external storage, like the vault files it points to.
 */
public class RecyleViewDataBase extends SQLiteOpenHelper {

    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "RECYLE_BIN";
    private static final String TABLE_NAME = "MALLOW_RECYLE_BIN";
    private static final String APP_ID = "id";
    private static final String HIDE_PATH = "h_i_p";
    private static final String TYPE_IM_V = "type";
    private static final String ORIGNAL_PATH = "o_i_p";

    public RecyleViewDataBase(Context context) {
        // setDatbasePath must be static because it runs inside the super() argument, before the
        // instance exists. An absolute name makes SQLiteOpenHelper open the file at that path.
        super(context, setDatbasePath(), null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Without AUTOINCREMENT the id is the rowid alias, and new rows get the current maximum
        // plus one. Sorting by id descending therefore gives newest first. After the newest row is
        // deleted, its id can be given out again.
        db.execSQL("CREATE TABLE " + TABLE_NAME + "(" + APP_ID + " INTEGER PRIMARY KEY ,"
                + HIDE_PATH + " TEXT," + TYPE_IM_V + " TEXT," + ORIGNAL_PATH + " TEXT )");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any schema version change drops every bin row.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);
    }

    public void insertApp_Data(String hidenpath, String type, String orignalpath) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(HIDE_PATH, hidenpath);
        contentValues.put(TYPE_IM_V, type);
        contentValues.put(ORIGNAL_PATH, orignalpath);
        db.insert(TABLE_NAME, null, contentValues);
    }

    /**
     * Rows of one type, newest first.
     */
    public ArrayList<HidendataStore> get_recyle_data(String type) {
        // The type must match the stored text exactly, such as "image", "video" or "others".
        return get_rows(TYPE_IM_V + " = ?", new String[]{type});
    }

    /**
     * Every row of every type, newest first.
     */
    public ArrayList<HidendataStore> get_all_recyle_data() {
        return get_rows(null, null);
    }

    private ArrayList<HidendataStore> get_rows(String selection, String[] selectionArgs) {
        ArrayList<HidendataStore> list = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.query(TABLE_NAME, new String[]{HIDE_PATH, ORIGNAL_PATH}, selection,
                selectionArgs, null, null, APP_ID + " DESC");
        if (cursor.moveToFirst()) {
            do {
                HidendataStore hidendataStore = new HidendataStore();
                // Indexes 0 and 1 follow the projection order above: hidden path first, original
                // path second.
                hidendataStore.setHiden_folder_path(cursor.getString(0));
                hidendataStore.setImage_orignal_path(cursor.getString(1));
                list.add(hidendataStore);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return list;
    }

    public void remove(String hidenpath) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Every row with that hidden path is deleted, duplicates included.
        db.delete(TABLE_NAME, HIDE_PATH + " = ?", new String[]{hidenpath});
    }

    public void clear_allrecyle() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_NAME, null, null);
    }

    /**
     * <external storage>/.DonotDLT_AFTGallery Lock/.Data/RECYLE_BIN, beside VAULT_HIDE.
     */
    private static String setDatbasePath() {
        // mkdirs runs on every construction. Its false result when the folder already exists is
        // ignored, and the database then opens inside it.
        File myDir = new File(Utility.pathdata + File.separator + Utility.fldername + ".Data/");
        myDir.mkdirs();
        // getAbsolutePath drops the trailing slash, so "/" is added back before the file name.
        return myDir.getAbsolutePath() + "/" + DATABASE_NAME;
    }
}
