package com.aspose.barcode.internal.regex;

/**
 * One match of a regular expression: its text and where it starts.
 */
public class Match {
    private final String value;
    private final int index;

    /**
     * index is the offset in the searched input of the first character of value.
     */
    public Match(String value, int index) {
        this.value = value;
        this.index = index;
    }

    public String getValue() {
        return value;
    }

    public int getIndex() {
        return index;
    }
}
