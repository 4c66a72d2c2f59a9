/*
 * Named string values, so callers need no literal for empty text.
 */
package com.aspose.barcode.internal.system;

/**
 * String constants.
 */
public final class Strings {
    public static final String EMPTY = "";

    private Strings() {
    }
}
