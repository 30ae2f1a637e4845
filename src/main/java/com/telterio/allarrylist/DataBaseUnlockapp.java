package com.telterio.allarrylist;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * Queue of file paths waiting to be hidden. A picker fills it, then the copy worker
 * (Copy_in_vid_Service or Service_Hide_video_Image) reads it and moves each file into the vault.
 * Not the locked-apps table of com.telterio.applock, which has the same simple name.
 */
public class DataBaseUnlockapp extends SQLiteOpenHelper {

    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "VAULT_HIDE_QUEUE";
    private static final String TABLE_NAME = "HIDE_QUEUE";
    private static final String APP_ID = "id";
    private static final String FILE_PATH = "path";

    public DataBaseUnlockapp(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_NAME + "(" + APP_ID + " INTEGER PRIMARY KEY ," + FILE_PATH + " TEXT )");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);
    }

    public void insertApp_Data(String path) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(FILE_PATH, path);
        db.insert(TABLE_NAME, null, contentValues);
        db.close();
    }

    /**
     * Empties the queue.
     */
    public void clear_allunlockapp() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_NAME, null, null);
        db.close();
    }

    /**
     * The queued paths in the order they were added.
     */
    public ArrayList<String> getAllapps_lock_unlock() {
        ArrayList<String> pathlist = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.query(TABLE_NAME, new String[]{FILE_PATH}, null, null, null, null, APP_ID);
        if (cursor.moveToFirst()) {
            do {
                pathlist.add(cursor.getString(0));
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return pathlist;
    }
}
