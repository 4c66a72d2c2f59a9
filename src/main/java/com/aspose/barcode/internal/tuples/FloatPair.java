package com.aspose.barcode.internal.tuples;

/**
 * Two values held together, read through the fields first and second.
 */
public class FloatPair<A, B> {
    public A first;
    public B second;

    /**
     * The fields are public and may be reassigned after construction.
     */
    public FloatPair(A first, B second) {
        this.first = first;
        this.second = second;
    }
}
