/*
 * Names the three places a macro codeword can take; copyValues returns a copy of the constants
 * array.
 */
package com.aspose.barcode.internal.micropdf417;

public enum MacroPosition {
    Start,
    Separator,
    Terminator;

    public static MacroPosition[] copyValues() {
        return values().clone();
    }

    public static MacroPosition parseName(String name) {
        return Enum.valueOf(MacroPosition.class, name);
    }
}
