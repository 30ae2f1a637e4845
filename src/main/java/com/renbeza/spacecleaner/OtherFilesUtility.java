/*
 * Sorts files into ten type indexes, 0 to 9, using the MIME type the JDK guesses from the file
 * name alone. Also holds static names and a shared list for hidden other files.
 */
package com.renbeza.spacecleaner;

import com.telterio.allarrylist.HidendataStore;

import java.net.URLConnection;
import java.util.ArrayList;

public class OtherFilesUtility {

    /**
     * Static and shared by all callers. Nothing in this class assigns it, so it stays null until
     * it is set.
     */
    public static ArrayList<HidendataStore> hide_otherfiles_path;
    public static String Hiden_path_Type =  "others";
    public static String Other_Album_type = "OthersFolder";
    public static String Unhide_seected_file_possition = "positionsave_otherfilesunhide";

    /**
     * The checks run in order and the first substring match wins. For example, "photo.jpg" guesses
     * image/jpeg and gives 0, and an unknown extension guesses null and gives 9. Any MIME type
     * containing "zip" gives 6 before the rar and Word checks are reached.
     */
    public static int getFileType(String inputName) {
        int imtyp =0;
        String mimetype = URLConnection.guessContentTypeFromName(inputName);
        if(mimetype == null) {
            imtyp = 9;
        }else if (mimetype.contains("image")) {
            imtyp = 0;
        } else if (mimetype.contains("video")) {
            imtyp = 1;
        } else if (mimetype.contains("pdf")) {
            imtyp = 2;
        } else if (mimetype.contains("audio") || mimetype.contains("application/ogg")  || mimetype.contains("application/x-fla")  || mimetype.contains("Opus")) {
            imtyp = 3;
        } else if (mimetype.contains("text")) {
            imtyp = 4;
        } else if (mimetype.contains("vnd.android.package-archive")) {
            imtyp = 5;
        } else if (mimetype.contains("zip")) {
            imtyp = 6;
        } else if (mimetype.contains("rar")) {
            imtyp = 7;
        }else if (mimetype.contains("application/vnd.openxmlformats-officedocument.wordprocessingml.document")) {
            imtyp = 8;
        } else {
            imtyp = 9;
        }


        return imtyp;

    }
}
