// Small working replacement for the Firebase Realtime Database client (its server can't be had
// here): the database tree is read once from the JSON data file firebase-database.json, found on
// the class path (stubs/ holds the app's; a test may put its own of that name before it).
package com.google.firebase.database;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.InputStream;
import java.util.Scanner;

public class FirebaseDatabase {

    private static FirebaseDatabase instance;
    private final JSONObject root;

    private FirebaseDatabase(JSONObject root) {
        this.root = root;
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            InputStream in = FirebaseDatabase.class.getClassLoader().getResourceAsStream("firebase-database.json");
            if (in == null) {
                throw new IllegalStateException("firebase-database.json is not on the class path");
            }
            try {
                instance = new FirebaseDatabase(new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next()));
            } catch (JSONException e) {
                throw new IllegalStateException("firebase-database.json is not a JSON object", e);
            }
        }
        return instance;
    }

    /**
     * Unlike Firebase's, the reference this gives has no method that writes.
     */
    public DatabaseReference getReference() {
        return new DatabaseReference(null, root);
    }
}
