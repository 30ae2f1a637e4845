/*
 * Stores one password per folder key in a SQLite file beside the folder and cover tables.
 * insert_password deletes the key's row before inserting, so ispassword sees a single value;
 * remove_password drops one key and clear_allpassword drops all of them. Each call opens and
 * closes the database, so no connection is held between calls.
 */
package com.telterio.allarrylist;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;

/**
 * Folder passwords by folder key. A folder without a row has no password, which ispassword
 * reports as the text "null".
 */
public class FolderPasswordDatabase extends SQLiteOpenHelper {

    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "VAULT_FOLDER_PASSWORD";
    private static final String TABLE_NAME = "VAULT_PASSWORD";
    private static final String APP_ID = "id";
    private static final String FOLDER_KEY = "folderkey";
    private static final String PASSWORD = "password";

    public FolderPasswordDatabase(Context context) {
        super(context, setDatbasePath(), null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_NAME + "(" + APP_ID + " INTEGER PRIMARY KEY ,"
                + FOLDER_KEY + " TEXT," + PASSWORD + " TEXT )");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Upgrading drops the table, so every folder loses its password.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);
    }

    /**
     * Sets or replaces the folder's password.
     */
    public void insert_password(String key, String password) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Removing the old row first lets a new password replace the old one; otherwise ispassword
        // would return whichever matching row the query gave first.
        db.delete(TABLE_NAME, FOLDER_KEY + " = ?", new String[]{key});
        ContentValues contentValues = new ContentValues();
        contentValues.put(FOLDER_KEY, key);
        contentValues.put(PASSWORD, password);
        db.insert(TABLE_NAME, null, contentValues);
        db.close();
    }

    /**
     * The folder's password, or "null" when it has none.
     */
    public String ispassword(String key) {
        // Starting from the text "null" means a key with no row yields that string rather than
        // Java null.
        String password = "null";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.query(TABLE_NAME, new String[]{PASSWORD}, FOLDER_KEY + " = ?", new String[]{key}, null, null, null);
        // Only the first matching row is read, and insert_password keeps there from being more
        // than one.
        if (cursor.moveToFirst()) {
            password = cursor.getString(0);
        }
        cursor.close();
        db.close();
        return password;
    }

    public void remove_password(String key) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_NAME, FOLDER_KEY + " = ?", new String[]{key});
        db.close();
    }

    /**
     * Removes every folder password.
     */
    public void clear_allpassword() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_NAME, null, null);
        db.close();
    }

    private static String setDatbasePath() {
        File myDir = new File(Utility.pathdata + File.separator + Utility.fldername + ".Data/");
        myDir.mkdirs();
        return myDir.getAbsolutePath() + "/" + DATABASE_NAME;
    }
}
