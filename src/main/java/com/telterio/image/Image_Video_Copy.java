package com.telterio.image;

import android.app.Activity;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.MediaStore;

import com.telterio.allarrylist.Hide_and_Unhide_DB;
import com.telterio.allarrylist.Utility;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Moves files into the vault and back. A hidden file goes to
 * {@code <external storage>/.DonotDLT_AFTGallery Lock/.<type>/}, gets a row in Hide_and_Unhide_DB
 * (original path, hidden path, type, folder key), and leaves the gallery: the original and its
 * media-store row are removed.
 */
public class Image_Video_Copy {

    public Image_Video_Copy() {
    }

    public void Hide_Image(String path, Activity activity, String foldername) throws IOException {
        hide(path, activity, foldername, "image", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
    }

    public void Hide_videoe(String path, Activity activity, String foldername) throws IOException {
        hide(path, activity, foldername, "video", MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
    }

    public void Hide_OtherFiles(String path, Activity activity, String foldername) throws IOException {
        hide(path, activity, foldername, "others", MediaStore.Files.getContentUri("external"));
    }

    private void hide(String path, Context context, String foldername, String type, Uri mediaUri) throws IOException {
        File orignal = new File(path);
        if (!orignal.isFile()) {
            throw new IOException("No such file: " + path);
        }
        File hidden = hiddenFile(type, orignal.getName());
        movefile(orignal, hidden);
        new Hide_and_Unhide_DB(context).insertApp_Data(path, hidden.getAbsolutePath(), type, foldername);
        context.getContentResolver().delete(mediaUri, MediaStore.MediaColumns.DATA + " = ?", new String[]{path});
    }

    /**
     * Puts a hidden file back at its original path, drops its row and tells the media store.
     */
    public static void Unhide_File(Context context, String hiddenpath, String orignalpath) throws IOException {
        File orignal = new File(orignalpath);
        orignal.getParentFile().mkdirs();
        movefile(new File(hiddenpath), orignal);
        new Hide_and_Unhide_DB(context).remove(hiddenpath);
        MediaScannerConnection.scanFile(context.getApplicationContext(), new String[]{orignalpath}, null, null);
    }

    /**
     * A new file in the type's vault folder; the time in front keeps two files of the same name apart.
     */
    private static File hiddenFile(String type, String name) throws IOException {
        File dir = new File(Utility.pathdata + File.separator + Utility.fldername + "." + type);
        dir.mkdirs();
        new File(dir, ".nomedia").createNewFile();
        File hidden = new File(dir, System.currentTimeMillis() + "_" + name);
        for (int i = 1; hidden.exists(); i++) {
            hidden = new File(dir, System.currentTimeMillis() + "_" + i + "_" + name);
        }
        return hidden;
    }

    /**
     * Renames when both paths are on one volume, otherwise copies and deletes the source.
     */
    public static void movefile(File from, File to) throws IOException {
        if (from.renameTo(to)) {
            return;
        }
        InputStream in = new FileInputStream(from);
        OutputStream out = new FileOutputStream(to);
        try {
            byte[] buf = new byte[64 * 1024];
            int len;
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
        } catch (IOException e) {
            out.close();
            to.delete();
            throw e;
        } finally {
            in.close();
            out.close();
        }
        if (!from.delete()) {
            to.delete();
            throw new IOException("Could not move " + from);
        }
    }
}
