/*
 * Maps text codes to characters: 0 to 25 give A to Z and 26 gives a space, looked up by a linear
 * scan.
 */
package com.aspose.barcode.internal.micropdf417;

import java.util.ArrayList;
import java.util.List;

public class UpperCaseTable {
    /**
     * Filled in code order by the constructor; nothing in the class adds or removes entries later.
     */
    private final List<CodeEntry> entries = new ArrayList<CodeEntry>();

    public UpperCaseTable() {
        entries.add(new CodeEntry(0, "A"));
        entries.add(new CodeEntry(1, "B"));
        entries.add(new CodeEntry(2, "C"));
        entries.add(new CodeEntry(3, "D"));
        entries.add(new CodeEntry(4, "E"));
        entries.add(new CodeEntry(5, "F"));
        entries.add(new CodeEntry(6, "G"));
        entries.add(new CodeEntry(7, "H"));
        entries.add(new CodeEntry(8, "I"));
        entries.add(new CodeEntry(9, "J"));
        entries.add(new CodeEntry(10, "K"));
        entries.add(new CodeEntry(11, "L"));
        entries.add(new CodeEntry(12, "M"));
        entries.add(new CodeEntry(13, "N"));
        entries.add(new CodeEntry(14, "O"));
        entries.add(new CodeEntry(15, "P"));
        entries.add(new CodeEntry(16, "Q"));
        entries.add(new CodeEntry(17, "R"));
        entries.add(new CodeEntry(18, "S"));
        entries.add(new CodeEntry(19, "T"));
        entries.add(new CodeEntry(20, "U"));
        entries.add(new CodeEntry(21, "V"));
        entries.add(new CodeEntry(22, "W"));
        entries.add(new CodeEntry(23, "X"));
        entries.add(new CodeEntry(24, "Y"));
        entries.add(new CodeEntry(25, "Z"));
        entries.add(new CodeEntry(26, " "));
    }

    /**
     * Returns the text of the first entry whose value equals code, e.g. 25 gives Z and 26 a space;
     * codes below 0 or above 26 match nothing and give null, so callers must handle a missing
     * character.
     */
    public String charForCode(int code) {
        for (CodeEntry entry : entries) {
            if (entry.value == code) {
                return entry.text;
            }
        }
        return null;
    }
}
