/*
 * Maps each constant to its PDF417 codeword number, with NONE carrying 0 rather than a codeword.
 */
package com.aspose.barcode.generation;

/**
 * The PDF417 Code 128 emulation codewords.
 */
public enum Code128Emulation {
    NONE(0),
    CODE_903(903),
    CODE_904(904),
    CODE_905(905);

    private final int value;

    Code128Emulation(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
