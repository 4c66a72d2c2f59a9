package com.aspose.barcode.internal.common;

import com.aspose.barcode.internal.helpers.FontDefaults;

/**
 * Class extracts default settings of code images generation
 */
public class BarcodeDefaults {

    /**
     * Gets default font name.
     */
    public static String getDefaultFontName() {
        // The value is returned as FontDefaults gives it, with no fallback applied here.
        return FontDefaults.getName();
    }

    /**
     * Gets default font size.
     */
    public static int getDefaultFontSize() {
        return FontDefaults.getSize();
    }
}
