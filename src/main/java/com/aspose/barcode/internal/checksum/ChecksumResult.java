package com.aspose.barcode.internal.checksum;

/**
 * The check characters that a checksum gives.
 */
public class ChecksumResult {
    private final String value;

    public ChecksumResult(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
