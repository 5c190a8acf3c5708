// Part of the small working replacement for the Firebase Realtime Database client (see
// FirebaseDatabase).
package com.google.firebase.database;

public interface ValueEventListener {

    void onDataChange(DataSnapshot dataSnapshot);

    void onCancelled(DatabaseError databaseError);
}
