// Part of the small working replacement for the Firebase Realtime Database client (see
// FirebaseDatabase): the data at one place of the tree.
package com.google.firebase.database;

import org.json.JSONObject;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class DataSnapshot {

    final String key;
    private final Object value;

    DataSnapshot(String key, Object value) {
        this.key = key;
        this.value = value == JSONObject.NULL ? null : value;
    }

    /**
     * The plain value of a leaf: a String, Number or Boolean, or null where there is none.
     */
    public Object getValue() {
        // A node with children gives its JSONObject here, where Firebase gives a Map. A whole
        // number comes as Integer when it fits, where Firebase gives Long.
        return value;
    }

    /**
     * A new object of the class, made with its no-argument constructor, whose fields take the
     * values of the children of the same names; other children are passed over.
     */
    public <T> T getValue(Class<T> valueType) {
        // A leaf of another type throws ClassCastException, and a failed field conversion throws
        // IllegalStateException, where Firebase throws DatabaseException for both.
        if (!(value instanceof JSONObject)) {
            return valueType.cast(value);
        }
        try {
            T object = valueType.getDeclaredConstructor().newInstance();
            for (Field field : valueType.getDeclaredFields()) {
                Object fieldValue = child(field.getName()).getValue();
                if (fieldValue != null) {
                    field.setAccessible(true);
                    field.set(object, fieldValue);
                }
            }
            return object;
        } catch (ReflectiveOperationException | IllegalArgumentException e) {
            throw new IllegalStateException("can't convert " + key + " to " + valueType.getName(), e);
        }
    }

    /**
     * The path may have several parts, like "namirnice/7"; a part that is not there gives an empty
     * snapshot, as in the real database.
     */
    public DataSnapshot child(String path) {
        Object node = value;
        String last = key;
        for (String part : path.split("/")) {
            node = node instanceof JSONObject ? ((JSONObject) node).opt(part) : null;
            last = part;
        }
        return new DataSnapshot(last, node);
    }

    /**
     * The children in the real database's key order: keys that are whole numbers first, by number,
     * then the others in text order.
     */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof JSONObject) {
            for (Iterator<String> keys = ((JSONObject) value).keys(); keys.hasNext(); ) {
                String childKey = keys.next();
                children.add(new DataSnapshot(childKey, ((JSONObject) value).opt(childKey)));
            }
        }
        Collections.sort(children, new Comparator<DataSnapshot>() {
            @Override
            public int compare(DataSnapshot a, DataSnapshot b) {
                boolean aNumber = a.key.matches("-?\\d{1,9}");
                boolean bNumber = b.key.matches("-?\\d{1,9}");
                if (aNumber && bNumber) {
                    return Integer.compare(Integer.parseInt(a.key), Integer.parseInt(b.key));
                }
                return aNumber != bNumber ? (aNumber ? -1 : 1) : a.key.compareTo(b.key);
            }
        });
        return children;
    }
}
