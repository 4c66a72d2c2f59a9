/*
 * Stores boxed ints in the inherited ArrayList and adds sums, extremes and inclusive-range slices
 * over them.
 */
package com.aspose.barcode.internal.collections;

import java.util.Collection;

/**
 * A list of ints. Ranges given by two indexes include both ends.
 */
public class IntegerList extends ResultList<Integer> {
    public IntegerList() {
    }

    public IntegerList(Collection<Integer> items) {
        super(items);
    }

    public IntegerList(Object[] items) {
        for (Object item : items) {
            add((Integer) item);
        }
    }

    /**
     * An empty list gives sumRange(0, -1), whose loop never runs, so the sum is 0.
     */
    public int sum() {
        return sumRange(0, size() - 1);
    }

    public int sumRange(int from, int to) {
        int sum = 0;
        for (int i = from; i <= to; i++) {
            sum += get(i);
        }
        return sum;
    }

    /**
     * On an empty list the start value comes back: Integer.MAX_VALUE here, and Integer.MIN_VALUE
     * from max.
     */
    public int min() {
        int min = Integer.MAX_VALUE;
        for (int value : this) {
            min = Math.min(min, value);
        }
        return min;
    }

    public int max() {
        int max = Integer.MIN_VALUE;
        for (int value : this) {
            max = Math.max(max, value);
        }
        return max;
    }

    /**
     * Because to is inclusive, subList gets to + 1: slice(1, 3) of [5, 6, 7, 8] gives [6, 7, 8],
     * copied into a new list.
     */
    public IntegerList slice(int from, int to) {
        return new IntegerList(subList(from, to + 1));
    }

    public IntegerList getRange(int from, int to) {
        return slice(from, to);
    }

    public IntegerList copy() {
        return new IntegerList(this);
    }

    public boolean sequenceEqual(IntegerList other) {
        return equals(other);
    }

    public boolean sequenceEquals(IntegerList other) {
        return equals(other);
    }
}
