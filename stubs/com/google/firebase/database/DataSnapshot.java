// Stand-in for com.google.firebase.database.DataSnapshot (Firebase Realtime Database): the value
// read at one path: the value written there, or a map of the values written below it.
package com.google.firebase.database;

public class DataSnapshot {
    private final String key;
    private final Object value;

    DataSnapshot(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public Object getValue() {
        return value;
    }
}
