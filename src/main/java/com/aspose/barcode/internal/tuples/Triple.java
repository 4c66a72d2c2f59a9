package com.aspose.barcode.internal.tuples;

/**
 * Three values held together, read through the fields first, second and third.
 */
public class Triple<A, B, C> {
    public A first;
    public B second;
    public C third;

    /**
     * The fields are public and may be reassigned after construction.
     */
    public Triple(A first, B second, C third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
