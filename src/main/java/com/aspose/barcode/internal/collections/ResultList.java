/*
 * Gives an ArrayList the member names of .NET's List, each a direct call to the inherited
 * ArrayList method so ported code can use either name, and marks the list as an Enumerable.
 */
package com.aspose.barcode.internal.collections;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

/**
 * A list with the member names of .NET's List.
 */
public class ResultList<T> extends ArrayList<T> implements Enumerable<T> {
    public ResultList() {
    }

    public ResultList(int capacity) {
        super(capacity);
    }

    public ResultList(Collection<? extends T> items) {
        super(items);
    }

    public T getItem(int index) {
        return get(index);
    }

    public T elementAt(int index) {
        return get(index);
    }

    public void setItem(int index, T value) {
        set(index, value);
    }

    public void addItem(T value) {
        add(value);
    }

    public void addRange(Collection<? extends T> items) {
        addAll(items);
    }

    public void appendAll(Collection<? extends T> items) {
        addAll(items);
    }

    public void insertItem(int index, T value) {
        add(index, value);
    }

    public void insert(int index, T value) {
        add(index, value);
    }

    /**
     * With an int argument Java picks remove(int), so even a list of Integer removes by position
     * and returns the removed item.
     */
    public T removeAt(int index) {
        return remove(index);
    }

    public void reverse() {
        Collections.reverse(this);
    }

    /**
     * Copies count items from index on into target, starting at targetIndex.
     */
    public void copyTo(int index, T[] target, int targetIndex, int count) {
        // Bounds are checked only by get and the array store, so a count past either end throws
        // after the items before it were already written.
        for (int i = 0; i < count; i++) {
            target[targetIndex + i] = get(index + i);
        }
    }

    public Iterator<T> getIterator() {
        return iterator();
    }

    public Iterator<T> iterate() {
        return iterator();
    }

    public Iterator<T> itemIterator() {
        return iterator();
    }

    public Iterator<T> getEnumerator() {
        return iterator();
    }
}
