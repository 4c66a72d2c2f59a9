package com.aspose.barcode.internal.globalization;

import java.util.Locale;

/**
 * The culture that formats and parses dates and numbers.
 */
public final class CultureInfo {
    private final Locale locale;

    private CultureInfo(Locale locale) {
        this.locale = locale;
    }

    /**
     * The culture of the current user.
     */
    public static CultureInfo getDefault() {
        // Reads the default locale on each call, so a later change to it is picked up.
        return new CultureInfo(Locale.getDefault());
    }

    /**
     * The culture that does not depend on the user: English names and Latin digits.
     */
    public static CultureInfo getInvariantCulture() {
        // Fixed to Locale.ENGLISH whatever the device locale.
        return new CultureInfo(Locale.ENGLISH);
    }

    public Locale getLocale() {
        return locale;
    }
}
