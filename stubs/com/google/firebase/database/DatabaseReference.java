// Stand-in for com.google.firebase.database.DatabaseReference (Firebase Realtime Database): a path
// in the in-memory database. setValue stores a value at the path (null removes it, and a value
// replaces whatever lay below the path); get() reads it back as a DataSnapshot, the values below
// a path as nested maps.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class DatabaseReference {
    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    public DatabaseReference child(String pathString) {
        if (pathString == null || pathString.isEmpty()) {
            throw new IllegalArgumentException("Can't pass null or empty string for child path");
        }
        for (char c : new char[]{'.', '#', '$', '[', ']'}) {
            if (pathString.indexOf(c) >= 0) {
                throw new DatabaseException("Invalid Firebase Database path: " + pathString
                        + ". Firebase Database paths must not contain '.', '#', '$', '[', or ']'");
            }
        }
        StringBuilder joined = new StringBuilder(path);
        for (String segment : pathString.split("/")) {
            if (segment.isEmpty()) continue;
            joined.append('/').append(segment);
        }
        return new DatabaseReference(database, joined.toString());
    }

    public String getKey() {
        return path.isEmpty() ? null : path.substring(path.lastIndexOf('/') + 1);
    }

    /**
     * Stores the object itself and completes at once; Firebase serializes it, so numbers read back
     * as Long or Double and objects as maps, and it completes the task only once the server has
     * the write.
     */
    public Task<Void> setValue(Object value) {
        synchronized (database.values) {
            Iterator<String> keys = database.values.keySet().iterator();
            while (keys.hasNext()) {
                String key = keys.next();
                if (key.equals(path) || key.startsWith(path + "/") || path.startsWith(key + "/")) keys.remove();
            }
            if (value != null) database.values.put(path, value);
        }
        TaskCompletionSource<Void> done = new TaskCompletionSource<>();
        done.setResult(null);
        return done.getTask();
    }

    /**
     * Reads only this in-memory map and completes at once, whereas Firebase asks its server.
     */
    public Task<DataSnapshot> get() {
        Object value;
        synchronized (database.values) {
            value = database.values.get(path);
            if (value == null) value = childrenOf(path);
        }
        TaskCompletionSource<DataSnapshot> done = new TaskCompletionSource<>();
        done.setResult(new DataSnapshot(getKey(), value));
        return done.getTask();
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> childrenOf(String parent) {
        Map<String, Object> tree = null;
        for (Map.Entry<String, Object> entry : database.values.entrySet()) {
            if (!entry.getKey().startsWith(parent + "/")) continue;
            if (tree == null) tree = new HashMap<>();
            String[] segments = entry.getKey().substring(parent.length() + 1).split("/");
            Map<String, Object> node = tree;
            for (int i = 0; i < segments.length - 1; i++) {
                node = (Map<String, Object>) node.computeIfAbsent(segments[i], k -> new HashMap<String, Object>());
            }
            node.put(segments[segments.length - 1], entry.getValue());
        }
        return tree;
    }
}
