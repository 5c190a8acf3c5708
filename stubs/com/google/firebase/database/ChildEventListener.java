// Part of the small working replacement for the Firebase Realtime Database client (see
// FirebaseDatabase): the replacement's data never changes, so only onChildAdded is ever called.
package com.google.firebase.database;

public interface ChildEventListener {

    void onChildAdded(DataSnapshot dataSnapshot, String previousChildName);

    void onChildChanged(DataSnapshot dataSnapshot, String previousChildName);

    void onChildRemoved(DataSnapshot dataSnapshot);

    void onChildMoved(DataSnapshot dataSnapshot, String previousChildName);

    void onCancelled(DatabaseError databaseError);
}
