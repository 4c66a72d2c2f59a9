/*
 * Maps the value codes of the mixed text submode to strings: the digits 0 to 9 under values 0 to
 * 9, then punctuation, carriage return, tab and a space at 26. The constructor fills the list
 * once, and lookup scans it in order and returns the text of the matching entry.
 */
package com.aspose.barcode.internal.micropdf417;

import java.util.ArrayList;
import java.util.List;

/***
 * Mixed table.
 */
public class MixedTable {
    private final List<CodeEntry> entries;

    /***
     * Create new instance of MixedTable.
     */
    public MixedTable() {
        entries = new ArrayList<CodeEntry>();
        entries.add(new CodeEntry(0, "0"));
        entries.add(new CodeEntry(1, "1"));
        entries.add(new CodeEntry(2, "2"));
        entries.add(new CodeEntry(3, "3"));
        entries.add(new CodeEntry(4, "4"));
        entries.add(new CodeEntry(5, "5"));
        entries.add(new CodeEntry(6, "6"));
        entries.add(new CodeEntry(7, "7"));
        entries.add(new CodeEntry(8, "8"));
        entries.add(new CodeEntry(9, "9"));
        entries.add(new CodeEntry(10, "&"));
        entries.add(new CodeEntry(11, "\r"));
        entries.add(new CodeEntry(12, "\t"));
        entries.add(new CodeEntry(13, ","));
        entries.add(new CodeEntry(14, ":"));
        entries.add(new CodeEntry(15, "#"));
        entries.add(new CodeEntry(16, "-"));
        entries.add(new CodeEntry(17, "."));
        entries.add(new CodeEntry(18, "$"));
        entries.add(new CodeEntry(19, "/"));
        entries.add(new CodeEntry(20, "+"));
        entries.add(new CodeEntry(21, "%"));
        entries.add(new CodeEntry(22, "*"));
        entries.add(new CodeEntry(23, "="));
        entries.add(new CodeEntry(24, "^"));
        // Value 25 has no entry, because TextCompaction consumes it in mixed mode as a latch to
        // punctuation before any lookup is made.
        entries.add(new CodeEntry(26, " "));
    }

    /***
     * Looks up stored data for a value.
     * @param value The numeric value.
     * @return The character.
     */
    public String lookup(int value) {
        for (CodeEntry entry : entries) {
            if (entry.value == value) return entry.text;
        }
        // Any value without an entry returns null, and TextCompaction then appends nothing for it.
        return null;
    }
}
