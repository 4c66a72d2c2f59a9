package com.aspose.barcode.internal.types;

/**
 * A fixed list of names, looked up by position.
 */
public class NameList {
    private final String[] names;

    /**
     * The array is kept as passed, so later changes to it change the lookups.
     */
    public NameList(String... names) {
        this.names = names;
    }

    /**
     * Position of the name, ignoring case, or -1.
     */
    public int indexOf(String name) {
        for (int i = 0; i < names.length; i++) {
            // A null name matches nothing; a null entry throws.
            if (names[i].equalsIgnoreCase(name)) {
                return i;
            }
        }
        return -1;
    }
}
