/*
 * SQLite store that maps each hidden file's original path to its hidden path, tagged with a folder
 * name and a media type. The database file is opened from an absolute path on external storage,
 * built from Utility.pathdata and Utility.fldername, not from the app's private database
 * directory. Readers fetch columns by index (1 is the original path, 2 is the hidden path), which
 * depends on the column order in onCreate. Several lookups write the number of matching rows into
 * the static image_number_in_folder. Callers read it right after the call, and it is shared by
 * every instance.
 */
package com.telterio.allarrylist;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.util.ArrayList;

public class Hide_and_Unhide_DB extends SQLiteOpenHelper {

    // Database Version
    private static final int DATABASE_VERSION = 1;
    // Database Name
    private static final String DATABASE_NAME = "VAULT_HIDE";
    // Table name
    private static final String TABLE_NAME = "MALLOW_VALUT_HIDE";
    // Table Columns names
    private static final String APP_ID = "id";
    private static final String IMAGE_0rignal_PATH = "o_i_p";
    private static final String HIDE_IMAGE_PATH = "h_i_p";
    /**
     * The column has INTEGER affinity. Numeric text such as "1" passed by insertApp_Data is stored
     * as an integer, and text query arguments get the same affinity when compared.
     */
    private static final String TYPE_IM_V = "CLICK_POSS";
    private static final String FOLDER_NAME = "foldername";
    public static String clickpo = "-1";
    /**
     * Overwritten by each count-setting lookup, so it holds only the result of the most recent
     * one.
     */
    public static int image_number_in_folder = 0;


    public Hide_and_Unhide_DB(Context context) {
        // setDatbasePath runs before the helper opens the file, so the parent directories already
        // exist. An absolute name makes SQLiteOpenHelper use that exact file.
        super(context, setDatbasePath(), null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The column order gives indexes id=0, original=1, hidden=2, folder=3, type=4. The cursor
        // readers below rely on indexes 1 and 2.
        String CREATE_APP_TABLE = "CREATE TABLE " + TABLE_NAME +
                "(" + APP_ID + " INTEGER PRIMARY KEY ,"
                + IMAGE_0rignal_PATH + " TEXT," + HIDE_IMAGE_PATH + " TEXT," + FOLDER_NAME + " TEXT," + TYPE_IM_V + " INTEGER )";
        db.execSQL(CREATE_APP_TABLE);
    }

    /**
     * Any change to DATABASE_VERSION drops the table, which discards every hidden-file record.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        // Create tables again
        onCreate(db);
    }

    /**
     * id is left out, so INTEGER PRIMARY KEY assigns a new rowid. There is no unique constraint,
     * so inserting the same hidden path twice gives two rows.
     */
    public void insertApp_Data(String orignalpat, String hidepath, String video, String foldername) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(IMAGE_0rignal_PATH, orignalpat);
        contentValues.put(HIDE_IMAGE_PATH, hidepath);
        contentValues.put(TYPE_IM_V, video);
        contentValues.put(FOLDER_NAME, foldername);
        db.insert(TABLE_NAME, null, contentValues);
    }

    /**
     * Deletes every row with this hidden path, including duplicates in other folders or types.
     */
    public void remove(String hidenpath) {
        SQLiteDatabase db = this.getWritableDatabase();
        String clause = HIDE_IMAGE_PATH + " = ?";
        db.delete(TABLE_NAME, clause, new String[]{String.valueOf(hidenpath)});
        db.close(); // Closing database connection
    }
    /**
     * Deletes all rows of the folder, whatever their media type.
     */
    public void remove_after_movefile(String fname) {
        SQLiteDatabase db = this.getWritableDatabase();
        String clause = FOLDER_NAME + " = ?";
        db.delete(TABLE_NAME, clause, new String[]{String.valueOf(fname)});
        db.close(); // Closing database connection
    }
    /**
     * Returns one entry per row that matches the type and folder, or an empty list when none
     * match. The query has no ORDER BY, so the order is not fixed by SQL.
     */
    public ArrayList<HidendataStore> getAllapps_lock_unlock(String mediatype, String foldername) {
        ArrayList<HidendataStore> hiddenlist = new ArrayList<>();
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor;
        cursor = getListDataByNumber(mediatype, foldername);
        if (cursor.moveToFirst()) {
            do {
                HidendataStore hidendataStore = new HidendataStore();
                String Orignal = cursor.getString(1);
                String Hidenpath = cursor.getString(2);

                hidendataStore.setHiden_folder_path(Hidenpath);
                hidendataStore.setImage_orignal_path(Orignal);
                hiddenlist.add(hidendataStore);
                System.out.println("" + Orignal);
            } while (cursor.moveToNext());
        }
        // The cursor is closed before the database, because getListDataByNumber leaves that to the
        // caller.
        cursor.close();
        db.close();
        return hiddenlist;
    }

    /**
     * Removes every row, and leaves the connection open.
     */
    public void clear_allunlockapp() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_NAME, null, null);
    }

    /**
     * Returns an open cursor that the caller must close. Both values are bound as parameters. A
     * null String argument goes through String.valueOf(Object) and is bound as the text "null".
     */
    public synchronized Cursor getListDataByNumber(String type, String foldername) {
        SQLiteDatabase db = this.getReadableDatabase();
        return db.rawQuery("SELECT * FROM " + TABLE_NAME + " where " + TYPE_IM_V + " = ? AND " + FOLDER_NAME + " = ?",
                new String[]{String.valueOf(type), String.valueOf(foldername)});
    }

    /**
     * The cover is the hidden path of the first matching row, or "" when the folder has none. The
     * row count is published at the same time.
     */
    public String getcoverpic(String mediatype, String foldername) {
        String coverpic = "";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor;
        cursor = getListDataByNumber(mediatype, foldername);
        image_number_in_folder = cursor.getCount();
        if (cursor.moveToFirst()) {
            coverpic = cursor.getString(2);
        }
        cursor.close();
        db.close();
        return coverpic;
    }

    /**
     * Counts rows of one media type across all folders. The count is not written to
     * image_number_in_folder.
     */
    public int get_hide_image_size(String type) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_NAME + " where " + TYPE_IM_V + " = ?",
                new String[]{String.valueOf(type)});
        int count = cursor.getCount();
        cursor.close();
        System.out.println();
        return count;
    }

    /**
     * Example: with fldername ".DonotDLT_AFTGallery Lock/", the directory is
     * pathdata/.DonotDLT_AFTGallery Lock/.Data. File drops the trailing slash, so "/" is added
     * before the name, giving .../.Data/VAULT_HIDE.
     */
    private static String setDatbasePath() {
        File myDir = new File(Utility.pathdata + File.separator + Utility.fldername + ".Data/");
        myDir.mkdirs();
        String path = myDir.getAbsolutePath();

        path += "/" + DATABASE_NAME;
        return path;
    }

    /**
     * Finds a row by media type and hidden path and returns its original path (column 1), or ""
     * when none match.
     */
    public String ge_image_orignal(String mediatype, String hiddenpath) {
        String orignalpath = "";
        SQLiteDatabase db = this.getWritableDatabase();
        SQLiteDatabase dbnk = this.getReadableDatabase();
        Cursor cursornk;
        cursornk = dbnk.rawQuery("SELECT * FROM " + TABLE_NAME + " where " + TYPE_IM_V + " = ? AND " + HIDE_IMAGE_PATH + " = ?",
                new String[]{String.valueOf(mediatype), String.valueOf(hiddenpath)});
        image_number_in_folder = cursornk.getCount();
        if (cursornk.moveToFirst()) {
            orignalpath = cursornk.getString(1);
        }
        cursornk.close();
        db.close();
        return orignalpath;
    }

    /**
     * Returns {hidden path, original path} of the first row for the type and folder. Both are ""
     * when nothing matches.
     */
    public String[] getcoverpic_otherfiles(String mediatype, String foldername) {
        String[] coverpic = {"", ""};
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor;
        cursor = getListDataByNumber(mediatype, foldername);
        image_number_in_folder = cursor.getCount();
        if (cursor.moveToFirst()) {
            coverpic[0] = cursor.getString(2);
            coverpic[1] = cursor.getString(1);
            System.out.println();
        }
        cursor.close();
        db.close();
        return coverpic;
    }

    /**
     * Looks up by hidden path and folder, ignoring media type. Returns the original path, or ""
     * when there is no match.
     */
    public String get_hideFile_Orignal_path(String hidenpath, String foldername) {
        String orignalpath = "";
        SQLiteDatabase db = this.getWritableDatabase();
        SQLiteDatabase dbnk = this.getReadableDatabase();
        Cursor cursornk;
        cursornk = dbnk.rawQuery("SELECT * FROM " + TABLE_NAME + " where " + HIDE_IMAGE_PATH + " = ? AND " + FOLDER_NAME + " = ?",
                new String[]{String.valueOf(hidenpath), String.valueOf(foldername)});
        image_number_in_folder = cursornk.getCount();
        if (cursornk.moveToFirst()) {
            orignalpath = cursornk.getString(1);
            System.out.println();
        }
        cursornk.close();
        db.close();
        return orignalpath;
    }

}
