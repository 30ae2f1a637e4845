package com.mivino.IntruderSelfe;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * One row per break-in photo: the name of the app that was being unlocked and the photo's path in
 * Utility.pathdata_selfe. Rows come back newest first, the order in which the photo screens sort
 * the files, so row i describes file i.
 */
public class HackAppPakageDB extends SQLiteOpenHelper {

    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "HACK_APP_DB";
    private static final String TABLE_NAME = "HACK_APP";
    private static final String APP_ID = "id";
    private static final String APP_NAME = "appname";
    private static final String IMAGE_PATH = "imagepath";

    public HackAppPakageDB(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_NAME + "(" + APP_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + APP_NAME + " TEXT," + IMAGE_PATH + " TEXT )");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);
    }

    /**
     * Called by the lock screens right after a break-in photo is saved.
     */
    public void insertApp_Data(String appname, String imagepath) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(APP_NAME, appname);
        contentValues.put(IMAGE_PATH, imagepath);
        db.insert(TABLE_NAME, null, contentValues);
    }

    /**
     * Rows {appname, imagepath}, newest first.
     */
    public ArrayList<String[]> getAllLockedapp() {
        ArrayList<String[]> list = new ArrayList<String[]>();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.query(TABLE_NAME, new String[]{APP_NAME, IMAGE_PATH}, null, null, null, null, APP_ID + " DESC");
        if (cursor.moveToFirst()) {
            do {
                list.add(new String[]{cursor.getString(0), cursor.getString(1)});
            } while (cursor.moveToNext());
        }
        cursor.close();
        return list;
    }

    public void remove(String imagepath) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_NAME, IMAGE_PATH + " = ?", new String[]{imagepath});
    }

    public void clearDatabase() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_NAME, null, null);
    }
}
