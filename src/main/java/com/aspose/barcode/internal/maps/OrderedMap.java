package com.aspose.barcode.internal.maps;

import java.util.LinkedHashMap;

/**
 * A map that keeps its keys in the order they were first added.
 */
public class OrderedMap<K, V> extends LinkedHashMap<K, V> {
    /**
     * Adding a key that is already present replaces its value but keeps its first position.
     */
    public void addItem(K key, V value) {
        put(key, value);
    }
}
