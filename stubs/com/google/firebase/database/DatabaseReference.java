// Stand-in for Firebase Realtime Database's com.google.firebase.database.DatabaseReference.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * A location in the database. A single-value read loads the JSON file named by
 * {@link FirebaseDatabase#FILE_PROPERTY}, walks down to this location and answers on the main
 * looper, as Firebase does: onDataChange with the node, or onCancelled when there is no file or no
 * node there.
 */
public class DatabaseReference {
    private final String path;

    DatabaseReference(String path) {
        this.path = path;
    }

    /** The location below this one; the path may have several "/"-separated parts. */
    public DatabaseReference child(String pathString) {
        StringBuilder p = new StringBuilder(path);
        for (String part : pathString.split("/")) {
            if (part.length() > 0) {
                p.append('/').append(part);
            }
        }
        return new DatabaseReference(p.toString());
    }

    /** The last part of the path; null at the root. */
    public String getKey() {
        return path.isEmpty() ? null : path.substring(path.lastIndexOf('/') + 1);
    }

    public void addListenerForSingleValueEvent(final ValueEventListener listener) {
        DataSnapshot snapshot = null;
        DatabaseError error = null;
        String fileName = System.getProperty(FirebaseDatabase.FILE_PROPERTY);
        if (fileName == null || fileName.isEmpty()) {
            error = new DatabaseError(DatabaseError.UNAVAILABLE, "The database is not available.",
                    "System property " + FirebaseDatabase.FILE_PROPERTY + " is not set.");
        } else {
            try {
                Object node = new JSONTokener(read(new File(fileName))).nextValue();
                for (String part : path.split("/")) {
                    if (part.length() > 0) {
                        node = childOf(node, part);
                    }
                }
                if (node == null || node == JSONObject.NULL) {
                    error = new DatabaseError(DatabaseError.OPERATION_FAILED, "No data at " + pathOrRoot() + ".", fileName);
                } else {
                    snapshot = new DataSnapshot(this, node);
                }
            } catch (IOException | JSONException e) {
                error = new DatabaseError(DatabaseError.UNAVAILABLE, "The database could not be read.",
                        fileName + ": " + e.getMessage());
            }
        }
        final DataSnapshot result = snapshot;
        final DatabaseError failure = error;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (result != null) {
                    listener.onDataChange(result);
                } else {
                    listener.onCancelled(failure);
                }
            }
        });
    }

    private String pathOrRoot() {
        return path.isEmpty() ? "/" : path;
    }

    /** The child of a JSON node by key (an index for arrays); null when there is none. */
    static Object childOf(Object node, String key) {
        if (node instanceof JSONObject) {
            return ((JSONObject) node).opt(key);
        }
        if (node instanceof JSONArray) {
            try {
                return ((JSONArray) node).opt(Integer.parseInt(key));
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return null;
    }

    private static String read(File file) throws IOException {
        InputStream in = new FileInputStream(file);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }

    @Override
    public String toString() {
        return "firebase-file:" + pathOrRoot();
    }
}
