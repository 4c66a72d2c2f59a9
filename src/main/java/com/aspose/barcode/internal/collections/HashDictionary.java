package com.aspose.barcode.internal.collections;

import java.util.HashMap;

/**
 * A hash map with the member names of .NET's Dictionary.
 */
public class HashDictionary<K, V> extends HashMap<K, V> {
    /**
     * A key mapped to null still counts as present here, because the test is containsKey and not a
     * null check.
     */
    public HashDictionary() {
    }

    public HashDictionary(int capacity) {
        super(capacity);
    }

    public void add(K key, V value) {
        put(key, value);
    }

    /**
     * Writes the value of key into slot 0 of value and tells whether the key was there.
     */
    public boolean tryGetValue(K key, Object[] value) {
        // Checks containsKey, not null, so a key mapped to null returns true and writes null into
        // slot 0.
        if (!containsKey(key)) {
            return false;
        }
        value[0] = get(key);
        return true;
    }
}
