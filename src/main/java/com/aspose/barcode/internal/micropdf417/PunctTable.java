/*
 * Maps the value codes 0 to 28 of the punctuation text submode to one-character strings, including
 * carriage return, tab and line feed. The constructor fills the list once, and lookup scans it in
 * order and returns the text of the matching entry.
 */
package com.aspose.barcode.internal.micropdf417;

import java.util.ArrayList;
import java.util.List;

/***
 * Punct table.
 */
public class PunctTable {
    private final List<CodeEntry> entries;

    /***
     * Creates new instance of PunctTable.
     */
    public PunctTable()
    {
        entries = new ArrayList<CodeEntry>();
        entries.add(new CodeEntry(0, ";"));
        entries.add(new CodeEntry(1, "<"));
        entries.add(new CodeEntry(2, ">"));
        entries.add(new CodeEntry(3, "@"));
        entries.add(new CodeEntry(4, "["));
        // The Java literal holds a single backslash.
        entries.add(new CodeEntry(5, "\\"));
        entries.add(new CodeEntry(6, "]"));
        entries.add(new CodeEntry(7, "_"));
        entries.add(new CodeEntry(8, "`"));
        entries.add(new CodeEntry(9, "~"));
        entries.add(new CodeEntry(10, "!"));
        entries.add(new CodeEntry(11, "\r"));
        entries.add(new CodeEntry(12, "\t"));
        entries.add(new CodeEntry(13, ","));
        entries.add(new CodeEntry(14, ":"));
        // Value 15 is a line feed here, where the mixed table has # at 15.
        entries.add(new CodeEntry(15, "\n"));
        entries.add(new CodeEntry(16, "-"));
        entries.add(new CodeEntry(17, "."));
        entries.add(new CodeEntry(18, "$"));
        entries.add(new CodeEntry(19, "/"));
        entries.add(new CodeEntry(20, "\""));
        entries.add(new CodeEntry(21, "|"));
        entries.add(new CodeEntry(22, "*"));
        entries.add(new CodeEntry(23, "("));
        entries.add(new CodeEntry(24, ")"));
        entries.add(new CodeEntry(25, "?"));
        entries.add(new CodeEntry(26, "{"));
        entries.add(new CodeEntry(27, "}"));
        // Value 29 is left out because TextCompaction treats it in this submode as the latch back
        // to Alpha.
        entries.add(new CodeEntry(28, "'"));
    }

    /***
     * Looks up the character from the table by numeric value.
     * @param value The numeric value.
     * @return The character.
     */
    public String lookup(int value) {
        for (CodeEntry entry : entries) {
            if (entry.value == value) return entry.text;
        }
        // Unknown values give null, which TextCompaction skips without appending.
        return null;
    }
}
