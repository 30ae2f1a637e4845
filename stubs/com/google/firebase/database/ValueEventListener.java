// Stand-in for Firebase Realtime Database's com.google.firebase.database.ValueEventListener.
package com.google.firebase.database;

/**
 * Receives the value at a location, or why it could not be read.
 */
public interface ValueEventListener {
    void onDataChange(DataSnapshot dataSnapshot);

    void onCancelled(DatabaseError databaseError);
}
