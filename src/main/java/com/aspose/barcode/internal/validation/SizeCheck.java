package com.aspose.barcode.internal.validation;

import com.aspose.barcode.BarCodeException;

/**
 * A size (X-dimension, bar height, image width) must be greater than zero.
 */
public class SizeCheck implements ValueCheck {
    private final String name;

    public SizeCheck(String name) {
        this.name = name;
    }

    public void check(float pixels) {
        // Zero is refused as well as negatives, unlike OffsetCheck, which lets zero through.
        if (pixels <= 0) {
            throw new BarCodeException(name + " must be greater than zero.");
        }
    }
}
