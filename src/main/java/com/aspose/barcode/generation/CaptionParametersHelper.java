package com.aspose.barcode.generation;

/**
 * Gives code outside this package the caption setters that the public API keeps to itself.
 */
public final class CaptionParametersHelper {
    private CaptionParametersHelper() {
    }

    /**
     * Same effect as setDefaultFont. The font object is stored as given.
     */
    public static void setFont(CaptionParameters parameters, FontUnit font) {
        parameters.setFont(font);
    }
}
