package com.aspose.barcode.internal.gtin;

/**
 * Text of a decoded GTIN item number.
 */
public class DecodedText {
    private final String text;

    /**
     * Kept as given, e.g. "(01)" and 14 digits when built by GtinDecoder.
     */
    public DecodedText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
