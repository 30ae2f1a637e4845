/*
 * Keeps the vault's folder list in a SQLite file in the same Utility-built folder as the cover and
 * password tables. insertApp_Data adds rows, get_allfoldername lists them by type, and rename and
 * delete work by key; each call opens and closes the database itself. Rows are matched on key
 * across all types, so the key is what ties a folder to its entries in the other tables.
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
 * The vault's folders. Each row has a display name, a key (the name the hidden-file, password and
 * cover tables use, never changed by a rename) and a type: "imagefolder", "videofolder" or
 * "OthersFolder". Kept beside the hidden-file table on external storage.
 */
public class FolderNmaeDatabase extends SQLiteOpenHelper {

    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "VAULT_FOLDER";
    private static final String TABLE_NAME = "VAULT_FOLDER_NAME";
    private static final String APP_ID = "id";
    private static final String FOLDER_NAME = "foldername";
    private static final String FOLDER_KEY = "folderkey";
    private static final String FOLDER_TYPE = "foldertype";

    public FolderNmaeDatabase(Context context) {
        // The static path helper runs before the super call and returns an absolute file path,
        // which is opened there instead of in the app's private database folder.
        super(context, setDatbasePath(), null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_NAME + "(" + APP_ID + " INTEGER PRIMARY KEY ,"
                + FOLDER_NAME + " TEXT," + FOLDER_KEY + " TEXT," + FOLDER_TYPE + " TEXT )");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);
    }

    /**
     * Adds a row without checking for an existing key, so two calls with the same key give two
     * rows, and rename and delete later act on both.
     */
    public void insertApp_Data(String name, String key, String type) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(FOLDER_NAME, name);
        contentValues.put(FOLDER_KEY, key);
        contentValues.put(FOLDER_TYPE, type);
        db.insert(TABLE_NAME, null, contentValues);
        db.close();
    }

    /**
     * Rows {display name, key, type} of one type, oldest first.
     */
    public ArrayList<String[]> get_allfoldername(String type) {
        ArrayList<String[]> folderlist = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.query(TABLE_NAME, new String[]{FOLDER_NAME, FOLDER_KEY, FOLDER_TYPE},
                FOLDER_TYPE + " = ?", new String[]{type}, null, null, APP_ID);
        if (cursor.moveToFirst()) {
            do {
                folderlist.add(new String[]{cursor.getString(0), cursor.getString(1), cursor.getString(2)});
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return folderlist;
    }

    /**
     * Changes the display name only; the key stays, so the folder keeps its files.
     */
    public void rename_folder(String key, String newname) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(FOLDER_NAME, newname);
        // The update matches every row with this key whatever its type, and changes nothing when
        // the key is absent.
        db.update(TABLE_NAME, contentValues, FOLDER_KEY + " = ?", new String[]{key});
        db.close();
    }

    public void Delete_folder(String key) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Only the folder row is removed. Password, cover and hidden-file rows for the key live in
        // other tables and stay unless they are removed there.
        db.delete(TABLE_NAME, FOLDER_KEY + " = ?", new String[]{key});
        db.close();
    }

    private static String setDatbasePath() {
        File myDir = new File(Utility.pathdata + File.separator + Utility.fldername + ".Data/");
        myDir.mkdirs();
        return myDir.getAbsolutePath() + "/" + DATABASE_NAME;
    }
}
