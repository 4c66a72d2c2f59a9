/*
 * Maps text codes to characters: 0 to 25 give a to z and 26 gives a space.
 */
package com.aspose.barcode.internal.micropdf417;

import java.util.ArrayList;
import java.util.List;

public class LowerCaseTable {
    /**
     * Entries are added once in the constructor, and nothing in the class changes them afterwards.
     */
    private List<CodeEntry> _entries = new ArrayList<CodeEntry>();

    public LowerCaseTable() {
        _entries.add(new CodeEntry(0, "a"));
        _entries.add(new CodeEntry(1, "b"));
        _entries.add(new CodeEntry(2, "c"));
        _entries.add(new CodeEntry(3, "d"));
        _entries.add(new CodeEntry(4, "e"));
        _entries.add(new CodeEntry(5, "f"));
        _entries.add(new CodeEntry(6, "g"));
        _entries.add(new CodeEntry(7, "h"));
        _entries.add(new CodeEntry(8, "i"));
        _entries.add(new CodeEntry(9, "j"));
        _entries.add(new CodeEntry(10, "k"));
        _entries.add(new CodeEntry(11, "l"));
        _entries.add(new CodeEntry(12, "m"));
        _entries.add(new CodeEntry(13, "n"));
        _entries.add(new CodeEntry(14, "o"));
        _entries.add(new CodeEntry(15, "p"));
        _entries.add(new CodeEntry(16, "q"));
        _entries.add(new CodeEntry(17, "r"));
        _entries.add(new CodeEntry(18, "s"));
        _entries.add(new CodeEntry(19, "t"));
        _entries.add(new CodeEntry(20, "u"));
        _entries.add(new CodeEntry(21, "v"));
        _entries.add(new CodeEntry(22, "w"));
        _entries.add(new CodeEntry(23, "x"));
        _entries.add(new CodeEntry(24, "y"));
        _entries.add(new CodeEntry(25, "z"));
        _entries.add(new CodeEntry(26, " "));
    }

    /**
     * Scans the 27 entries in order and returns the text of the first whose value equals code,
     * e.g. 2 gives c; any code outside 0 to 26 finds no entry and gives null.
     */
    public String charForCode(int code) {
        for (CodeEntry entry : _entries) {
            if (entry.value == code)
                return entry.text;
        }
        return null;
    }


}
