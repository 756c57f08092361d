/*
 * Stand-in for Firebase Storage, a cloud service that is not rebuilt here: the app only keeps
 * the instance.
 */
package com.google.firebase.storage;

public class FirebaseStorage {
    private static final FirebaseStorage INSTANCE = new FirebaseStorage();

    public static FirebaseStorage getInstance() {
        return INSTANCE;
    }
}
