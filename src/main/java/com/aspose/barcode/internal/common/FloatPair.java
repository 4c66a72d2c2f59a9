package com.aspose.barcode.internal.common;

/**
 * Two values held together.
 */
public class FloatPair<A, B> {
    public A first;
    public B second;

    public FloatPair(A first, B second) {
        this.first = first;
        this.second = second;
    }
}
