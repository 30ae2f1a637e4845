package com.telterio.applock;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The locked apps: one row per package name that the app lock guards. The app-lock list writes
 * it, the new-app receiver adds to it, and the foreground watcher and the scan read it. Not the
 * hide queue of com.telterio.allarrylist, which has the same simple name.
 */
public class DataBaseUnlockapp extends SQLiteOpenHelper {

    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "APP_LOCK";
    private static final String TABLE_NAME = "LOCKED_APP";
    private static final String APP_ID = "id";
    private static final String PAKAGE_NAME = "pakagename";

    public DataBaseUnlockapp(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_NAME + "(" + APP_ID + " INTEGER PRIMARY KEY ," + PAKAGE_NAME + " TEXT )");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);
    }

    /**
     * Locks the package; a package already locked is not added twice.
     */
    public void insertApp_Data(String pakagename) {
        if (is_applocked(pakagename)) {
            return;
        }
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(PAKAGE_NAME, pakagename);
        db.insert(TABLE_NAME, null, contentValues);
    }

    /**
     * Unlocks the package.
     */
    public void remove(String pakagename) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_NAME, PAKAGE_NAME + " = ?", new String[]{pakagename});
    }

    public boolean is_applocked(String pakagename) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.query(TABLE_NAME, new String[]{PAKAGE_NAME}, PAKAGE_NAME + " = ?", new String[]{pakagename}, null, null, null);
        boolean islocked = cursor.getCount() > 0;
        cursor.close();
        return islocked;
    }
}
