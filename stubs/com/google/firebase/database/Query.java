// Part of the small working replacement for the Firebase Realtime Database client (see
// FirebaseDatabase): filters and orders the children of a place as the real client's queries do.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class Query {

    /** The listeners added and not removed since: only these are called. */
    static final Set<Object> listening = new HashSet<>();

    final Object node;
    private final String orderKey;
    private final String equalValue;
    private final int limit;

    Query(Object node, String orderKey, String equalValue, int limit) {
        this.node = node;
        this.orderKey = orderKey;
        this.equalValue = equalValue;
        this.limit = limit;
    }

    /**
     * Replaces any earlier ordering, where Firebase throws IllegalArgumentException if orderBy is
     * called twice.
     */
    public Query orderByChild(String key) {
        return new Query(node, key, equalValue, limit);
    }

    /**
     * Keeps the children whose value under the orderByChild key is this string.
     */
    public Query equalTo(String value) {
        // Replaces an earlier value, where Firebase throws IllegalArgumentException when a filter
        // is set twice.
        return new Query(node, orderKey, value, limit);
    }

    /**
     * Takes any limit without a check, where Firebase throws IllegalArgumentException for a limit
     * under one or one set twice. Here a limit of 0 keeps no child.
     */
    public Query limitToLast(int limit) {
        return new Query(node, orderKey, equalValue, limit);
    }

    /**
     * Calls onChildAdded once for each matching child, in query order, through deliver.
     */
    public ChildEventListener addChildEventListener(final ChildEventListener listener) {
        List<DataSnapshot> children = new ArrayList<>();
        for (DataSnapshot child : new DataSnapshot(null, node).getChildren()) {
            if (equalValue == null || equalValue.equals(child.child(orderKey).getValue())) {
                children.add(child);
            }
        }
        if (orderKey != null) {
            // The sort is stable, so children with the same value stay in key order.
            Collections.sort(children, new Comparator<DataSnapshot>() {
                @Override
                public int compare(DataSnapshot a, DataSnapshot b) {
                    return compareValues(a.child(orderKey).getValue(), b.child(orderKey).getValue());
                }
            });
        }
        final List<DataSnapshot> kept = children.subList(Math.max(0, children.size() - limit), children.size());
        deliver(listener, new Runnable() {
            @Override
            public void run() {
                String previous = null;
                for (DataSnapshot child : kept) {
                    listener.onChildAdded(child, previous);
                    previous = child.key;
                }
            }
        });
        return listener;
    }

    /**
     * Runs the listener's event on the main thread after this call returns, unless the listener
     * has been removed by then.
     */
    static void deliver(final Object listener, final Runnable event) {
        listening.add(listener);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listening.contains(listener)) {
                    event.run();
                }
            }
        });
    }

    public void removeEventListener(ChildEventListener listener) {
        listening.remove(listener);
    }

    public void removeEventListener(ValueEventListener listener) {
        listening.remove(listener);
    }

    /**
     * The real database's order of values: missing, false, true, numbers, strings, then objects.
     */
    private static int compareValues(Object a, Object b) {
        int byType = Integer.compare(rank(a), rank(b));
        if (byType != 0) {
            return byType;
        }
        if (a instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        return a instanceof String ? ((String) a).compareTo((String) b) : 0;
    }

    private static int rank(Object value) {
        if (value == null) {
            return 0;
        }
        if (value instanceof Boolean) {
            return (Boolean) value ? 2 : 1;
        }
        return value instanceof Number ? 3 : value instanceof String ? 4 : 5;
    }
}
