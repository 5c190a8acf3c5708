// Part of the small working replacement for the Firebase Realtime Database client (see
// FirebaseDatabase): a place in the tree read from the data file.
package com.google.firebase.database;

public class DatabaseReference extends Query {

    private final String key;

    DatabaseReference(String key, Object node) {
        super(node, null, null, Integer.MAX_VALUE);
        this.key = key;
    }

    public DatabaseReference child(String path) {
        DataSnapshot place = new DataSnapshot(key, node).child(path);
        return new DatabaseReference(place.key, place.getValue());
    }

    /**
     * The whole tree is local already, so there is nothing to keep in step.
     */
    public void keepSynced(boolean keepSynced) {
    }

    /**
     * Delivers one snapshot only, where Firebase calls onDataChange again after each change.
     */
    public ValueEventListener addValueEventListener(final ValueEventListener listener) {
        deliver(listener, new Runnable() {
            @Override
            public void run() {
                listener.onDataChange(new DataSnapshot(key, node));
            }
        });
        return listener;
    }
}
