// Stand-in for Firebase Realtime Database's com.google.firebase.database.FirebaseDatabase: the
// database is one JSON document read from the file that the system property
// "firebase.database.file" names.
package com.google.firebase.database;

import com.google.firebase.FirebaseApp;

/**
 * Entry point to the database of the default app.
 */
public class FirebaseDatabase {
    /** System property naming the JSON file that holds the whole database. */
    public static final String FILE_PROPERTY = "firebase.database.file";

    private static FirebaseDatabase instance;

    private final FirebaseApp app;

    private FirebaseDatabase(FirebaseApp app) {
        this.app = app;
    }

    /** Needs FirebaseApp.initializeApp first, as Firebase does. */
    public static synchronized FirebaseDatabase getInstance() {
        FirebaseApp app = FirebaseApp.getInstance();
        if (instance == null) {
            instance = new FirebaseDatabase(app);
        }
        return instance;
    }

    /** The root of the database. */
    public DatabaseReference getReference() {
        return new DatabaseReference("");
    }

    public DatabaseReference getReference(String path) {
        return getReference().child(path);
    }
}
