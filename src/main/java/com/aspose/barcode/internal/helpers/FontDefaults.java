package com.aspose.barcode.internal.helpers;

import com.aspose.barcode.DefaultValues;

/**
 * The font that code images are generated with by default.
 */
public final class FontDefaults {
    private FontDefaults() {
    }

    /**
     * The family name of the default text paint's typeface.
     */
    public static String getName() {
        return DefaultValues.DEFAULT_TEXT_PAINT.getTypeface().getSystemFontFamilyName();
    }

    /**
     * The default font size in points.
     */
    public static int getSize() {
        // The cast drops any fractional part, e.g. 8.5 becomes 8.
        return (int) DefaultValues.DEFAULT_FONT_SIZE;
    }
}
