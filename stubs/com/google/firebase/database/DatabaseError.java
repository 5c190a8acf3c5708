// Part of the small working replacement for the Firebase Realtime Database client (see
// FirebaseDatabase): the local data file can't refuse a read, so no error is ever made.
package com.google.firebase.database;

public class DatabaseError {
}
