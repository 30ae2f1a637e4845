/*
 * Stores at most one cover path for each pair of media type and folder key, in a SQLite file
 * inside a folder built from Utility's paths. insert_coverpic clears the pair's row before adding
 * the new one, get_coverpic reads it back, and remove_coverpic drops it, so callers set, read and
 * clear a cover with the same two strings. Each method opens the database, does its work and
 * closes it again, so no connection is held between calls.
 */
package com.telterio.allarrylist;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.util.ArrayList;

/**
 * The cover chosen for a folder, by media type ("image", "video", "others") and folder key. The
 * cover is the hidden path of one of the folder's files.
 */
public class CoverPhoto_DataBase extends SQLiteOpenHelper {

    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "VAULT_COVER";
    private static final String TABLE_NAME = "VAULT_COVER_PIC";
    private static final String APP_ID = "id";
    private static final String FOLDER_KEY = "folderkey";
    private static final String COVER_PATH = "coverpath";
    private static final String TYPE_IM_V = "type";

    public CoverPhoto_DataBase(Context context) {
        // setDatbasePath runs before the super call, so it must be static. The absolute path it
        // returns makes the helper open the file in that folder instead of the app's private
        // database folder.
        super(context, setDatbasePath(), null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_NAME + "(" + APP_ID + " INTEGER PRIMARY KEY ,"
                + FOLDER_KEY + " TEXT," + COVER_PATH + " TEXT," + TYPE_IM_V + " TEXT )");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Dropping and recreating the table loses every stored cover. With the version fixed at 1,
        // this runs only if that number is raised.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);
    }

    /**
     * Sets or replaces the folder's cover.
     */
    public void insert_coverpic(String type, String key, String coverpath) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Deleting first keeps one row per type and key, so a second call for the same folder
        // replaces the cover instead of adding a duplicate row.
        db.delete(TABLE_NAME, TYPE_IM_V + " = ? AND " + FOLDER_KEY + " = ?", new String[]{type, key});
        ContentValues contentValues = new ContentValues();
        contentValues.put(FOLDER_KEY, key);
        contentValues.put(COVER_PATH, coverpath);
        contentValues.put(TYPE_IM_V, type);
        db.insert(TABLE_NAME, null, contentValues);
        db.close();
    }

    /**
     * Rows {key, cover path}; empty when the folder has no chosen cover.
     */
    public ArrayList<String[]> get_coverpic(String type, String key) {
        ArrayList<String[]> coverlist = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.query(TABLE_NAME, new String[]{FOLDER_KEY, COVER_PATH},
                TYPE_IM_V + " = ? AND " + FOLDER_KEY + " = ?", new String[]{type, key}, null, null, null);
        if (cursor.moveToFirst()) {
            do {
                coverlist.add(new String[]{cursor.getString(0), cursor.getString(1)});
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return coverlist;
    }

    public void remove_coverpic(String type, String key) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_NAME, TYPE_IM_V + " = ? AND " + FOLDER_KEY + " = ?", new String[]{type, key});
        db.close();
    }

    private static String setDatbasePath() {
        File myDir = new File(Utility.pathdata + File.separator + Utility.fldername + ".Data/");
        // mkdirs creates any missing parent folders. Its result is ignored because it is also
        // false when the folder already exists.
        myDir.mkdirs();
        return myDir.getAbsolutePath() + "/" + DATABASE_NAME;
    }
}
