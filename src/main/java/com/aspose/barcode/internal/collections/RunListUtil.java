/*
 * Adds float run lengths in list order; an empty list gives 0, and a null element throws on
 * unboxing.
 */
package com.aspose.barcode.internal.collections;

import java.util.List;

/**
 * Sums over lists of run lengths.
 */
public class RunListUtil {
    private RunListUtil() {
    }

    public static float sum(List<Float> values) {
        float sum = 0;
        for (float value : values) {
            sum += value;
        }
        return sum;
    }
}
