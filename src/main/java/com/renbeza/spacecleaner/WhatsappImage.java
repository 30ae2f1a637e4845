/*
 * Lists files under external storage, measures their sizes and formats those sizes for display.
 * The constructor sets four static folder roots. Whatsapp_file walks a folder tree into
 * Clean_File_data entries. getDirectorySize sums bytes while skipping hidden entries and the
 * Databases folder under whatsappFiles, and format_long turns those bytes into text. The three
 * getLarge methods query MediaStore for media above a size threshold and add each match's on-disk
 * size to a static running total. formatFileSize gives gigabytes as a float. whatsappFiles is null
 * until an instance is built, so the static helpers that read it need the constructor to have run
 * first.
 */
package com.renbeza.spacecleaner;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

public class WhatsappImage {
    public static long privousfilesize = 0;
    /**
     * Running byte totals for the three getLarge methods; nothing in this class resets them, so
     * repeated scans keep adding to the same values.
     */
    public static long LargeImageSize = 0;
    public static long LargeVideoSize = 0;
    public static long LargeAudioSize = 0;
    /**
     * Static so that static helpers such as IsNotwhatsappDatabase can read them; each new instance
     * overwrites all four.
     */
    public static File whatsappFiles, downloadfile, facebookfile, messangerfile;
    File[] listFile;
    /**
     * Result list of Whatsapp_file. Recursive calls add to it and it is never cleared, so a second
     * call on the same instance also returns the earlier entries.
     */
    ArrayList<Clean_File_data> whats_file = new ArrayList<>();

    WhatsappImage() {
        whatsappFiles = new File(Environment.getExternalStorageDirectory(),
                "WhatsApp");
        downloadfile = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DOWNLOADS);
        facebookfile = new File(Environment.getExternalStorageDirectory(), "DCIM/Facebook");
        messangerfile = new File(Environment.getExternalStorageDirectory(), "Pictures/Messenger");
    }

    /**
     * Depth-first walk that descends into every visible directory except the Databases folder and
     * adds one entry per visible regular file. The results of the recursive calls are ignored
     * because they fill the same whats_file list.
     */
    public ArrayList<Clean_File_data> Whatsapp_file(File folder, Context con) {
        for (File fileEntry : folder.listFiles()) {
            if (fileEntry.isDirectory() && IsNotwhatsappDatabase(fileEntry) && !fileEntry.isHidden()) {
                Whatsapp_file(fileEntry, con);
            } else {
                if (!fileEntry.isHidden() && !fileEntry.isDirectory()) {
                    Clean_File_data clean_file_data = new Clean_File_data();
                    clean_file_data.setFileName(fileEntry.getName());
                    clean_file_data.setFilePath(fileEntry.getAbsolutePath());

                    // A regular file has no children, so getDirectorySize returns its length; 1536
                    // bytes becomes "1.5 KB".
                    clean_file_data.setFilesSize(format_long(getDirectorySize(new File(fileEntry.getAbsolutePath())), con));
                    whats_file.add(clean_file_data);
                }

            }
        }
        return whats_file;
    }

    public static boolean IsNotwhatsappDatabase(File file) {
        boolean ans = true;
        // Case-insensitive match of the whole absolute path against the Databases child of
        // whatsappFiles, so only that exact folder is excluded.
        if (file.getAbsolutePath().equalsIgnoreCase(whatsappFiles.getAbsolutePath() + "/Databases")) {
            ans = false;
        }

        return ans;
    }

    public static String format_long(long sizeInLong, Context con) {
        String formatSize;
        // Zero and negative sizes give a bare "0" with no unit.
        if (sizeInLong <= 0)
            return "0";
        String[] units = new String[]{"B", "KB", "MB", "GB", "TB", "PB", "EB"};

        // Counts the whole powers of 1024 in the size: 5,242,880 bytes gives log ratio 2.23,
        // truncated to 2, which selects MB.
        int digitGroups = (int) (Math.log10(sizeInLong) / Math.log10(1024));

        // One optional decimal digit, with grouping that follows the default locale: 5,242,880
        // bytes prints "5 MB" and 1,572,864 prints "1.5 MB".
        formatSize = new DecimalFormat("#,##0.#")
                .format(sizeInLong / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
        return formatSize;
    }

    public static long getDirectorySize(File f) {
        long size = 0;
        // A regular file, an empty directory or an unlistable directory yields null or an empty
        // array and goes to the else branch. There a directory counts as 0 bytes and a visible
        // file as its length.
        if (f.listFiles() != null && f.listFiles().length > 0) {
            File[] listFiles = f.listFiles();

            for (File eachFile : listFiles) {
                if (!eachFile.isHidden() && IsNotwhatsappDatabase(eachFile)) {
                    // Readable subdirectories are summed recursively, while an unreadable
                    // directory adds only its own length().
                    size += eachFile.isDirectory() && eachFile.canRead() && IsNotwhatsappDatabase(eachFile) && !eachFile.isHidden() ? getDirectorySize(eachFile)
                            : eachFile.length();
                }
            }
        } else if (!f.isDirectory() && !f.isHidden())
            size = f.length();
        return size;

    }

    public ArrayList<Clean_File_data> getLargeVideoFile(Context mcoContext) {
        // List of all large files
        ArrayList<Clean_File_data> largefile = new ArrayList<Clean_File_data>();

        // Get the uri of the video files on external storage
        Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        // The columns we want
        String[] projection = new String[]{MediaStore.Video.VideoColumns.DISPLAY_NAME,
                MediaStore.Video.VideoColumns.DATA, MediaStore.Video.VideoColumns.SIZE};

        // Filter results: only files larger than 10 MB
        String selection = MediaStore.Video.Media.SIZE + ">?";

        String selectionArgs[] = new String[]{"10485760"};

        // The SIZE column only filters rows in the query; the size shown is read again from disk
        // below.
        Cursor c = mcoContext.getContentResolver().query(uri, projection, selection,
                selectionArgs, null);

        // If the file list isn't null
        if (c != null) {
            while (c.moveToNext()) {
                // Keeps only rows whose stored path contains "emulated" and drops every other
                // path.
                if (c.getString(c.getColumnIndex(MediaStore.Video.VideoColumns.DATA)).contains("emulated")) {
                    Clean_File_data clean_file_data = new Clean_File_data();
                    clean_file_data.setFileName(c.getString(c.getColumnIndex(MediaStore.Video.Media.DISPLAY_NAME)));
                    clean_file_data.setFilePath(c.getString(c.getColumnIndex(MediaStore.Video.Media.DATA)));

                    // For a regular file this is File.length(), or 0 if the file is hidden. This
                    // value, not the SIZE column, is shown and added to LargeVideoSize.
                    long currentfilesize = getDirectorySize(new File(c.getString(c.getColumnIndex(MediaStore.Video.Media.DATA))));
                    clean_file_data.setFilesSize(format_long(currentfilesize, mcoContext));
                    LargeVideoSize += currentfilesize;
                    largefile.add(clean_file_data);
                }

            }
            c.close();
        }
        return largefile;
    }

    /**
     * Same steps as getLargeVideoFile, run against the image table with its own threshold and
     * adding to LargeImageSize.
     */
    public ArrayList<Clean_File_data> getLargeImageFile(Context mcoContext) {
        // List of all large files
        ArrayList<Clean_File_data> largefile = new ArrayList<Clean_File_data>();

        // Get the uri of the image files on external storage
        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        // The columns we want
        String[] projection = new String[]{MediaStore.Images.ImageColumns.DISPLAY_NAME,
                MediaStore.Images.ImageColumns.DATA, MediaStore.Images.ImageColumns.SIZE};

        // Filter results: only files larger than 7 MB
        String selection = MediaStore.Images.Media.SIZE + ">?";

        String selectionArgs[] = new String[]{"7340032"};

        Cursor c = mcoContext.getContentResolver().query(uri, projection, selection,
                selectionArgs, null);

        // If the file list isn't null
        if (c != null) {
            while (c.moveToNext()) {
                if (c.getString(c.getColumnIndex(MediaStore.Images.ImageColumns.DATA)).contains("emulated")) {
                    Clean_File_data clean_file_data = new Clean_File_data();
                    clean_file_data.setFileName(c.getString(c.getColumnIndex(MediaStore.Video.Media.DISPLAY_NAME)));
                    clean_file_data.setFilePath(c.getString(c.getColumnIndex(MediaStore.Video.Media.DATA)));


                    long currentfilesize = getDirectorySize(new File(c.getString(c.getColumnIndex(MediaStore.Video.Media.DATA))));
                    clean_file_data.setFilesSize(format_long(currentfilesize, mcoContext));
                    LargeImageSize += currentfilesize;
                    largefile.add(clean_file_data);
                }

            }
            c.close();
        }
        return largefile;
    }

    /**
     * Same steps as getLargeVideoFile, run against the audio table and adding to LargeAudioSize.
     */
    public ArrayList<Clean_File_data> getLargeAudioFile(Context mcoContext) {
        // List of all large files
        ArrayList<Clean_File_data> largefile = new ArrayList<Clean_File_data>();

        // Get the uri of the audio files on external storage
        Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        // The columns we want
        String[] projection = new String[]{MediaStore.Audio.AudioColumns.DISPLAY_NAME,
                MediaStore.Audio.AudioColumns.DATA, MediaStore.Audio.AudioColumns.SIZE};

        // Filter results: only files larger than 7 MB
        String selection = MediaStore.Audio.Media.SIZE + ">?";

        String selectionArgs[] = new String[]{"7340032"};

        Cursor c = mcoContext.getContentResolver().query(uri, projection, selection,
                selectionArgs, null);

        // If the file list isn't null
        if (c != null) {
            while (c.moveToNext()) {
                if (c.getString(c.getColumnIndex(MediaStore.Audio.AudioColumns.DATA)).contains("emulated")) {
                    Clean_File_data clean_file_data = new Clean_File_data();
                    clean_file_data.setFileName(c.getString(c.getColumnIndex(MediaStore.Video.Media.DISPLAY_NAME)));
                    clean_file_data.setFilePath(c.getString(c.getColumnIndex(MediaStore.Video.Media.DATA)));

                    long currentfilesize = getDirectorySize(new File(c.getString(c.getColumnIndex(MediaStore.Video.Media.DATA))));
                    clean_file_data.setFilesSize(format_long(currentfilesize, mcoContext));
                    LargeAudioSize += currentfilesize;
                    largefile.add(clean_file_data);
                }

            }
            c.close();
        }
        return largefile;
    }

    /**
     * Size in gigabytes, rounded to two decimals: 1,610,612,736 bytes is 1.5 GB, formatted as
     * "1.50" and parsed back to 1.5.
     */
    public static float formatFileSize(long size) {
        float fileSize = 0;
        double kiloByte = size / 1024.0;
        double megaByte = kiloByte / 1024;
        double gigaByte = megaByte / 1024;

        try {
            // A dot separator whatever the device's locale, since parseFloat reads only a dot.
            DecimalFormat dec = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));

            fileSize = Float.parseFloat(dec.format(gigaByte));

        } catch (NumberFormatException e) {

            // Falls back to 0 if the formatted text cannot be parsed.
            fileSize = 0;
        }
        return fileSize;
    }

}
