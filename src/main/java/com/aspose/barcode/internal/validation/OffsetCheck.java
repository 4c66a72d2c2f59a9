package com.aspose.barcode.internal.validation;

import com.aspose.barcode.BarCodeException;

/**
 * An offset (padding, border width, reduction) may be zero but not negative.
 */
public class OffsetCheck implements ValueCheck {
    private final String name;

    public OffsetCheck(String name) {
        this.name = name;
    }

    public void check(float pixels) {
        // Only values below zero throw, so zero padding or zero border width stays allowed.
        if (pixels < 0) {
            throw new BarCodeException(name + " can't be negative.");
        }
    }
}
