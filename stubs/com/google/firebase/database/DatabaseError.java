// Stand-in for Firebase Realtime Database's com.google.firebase.database.DatabaseError.
package com.google.firebase.database;

/**
 * Why a read failed: a code (Firebase's values) and a message.
 */
public class DatabaseError {
    public static final int OPERATION_FAILED = -2;
    public static final int UNAVAILABLE = -10;

    private final int code;
    private final String message;
    private final String details;

    DatabaseError(int code, String message, String details) {
        this.code = code;
        this.message = message;
        this.details = details;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "DatabaseError: " + message;
    }
}
