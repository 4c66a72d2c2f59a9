package com.aspose.barcode.internal.decode;

/**
 * GS1 DataBar character groups (ISO/IEC 24724 tables 3 and 4): by the module count of a character
 * (16 outside, 15 inside) and the module sums of its first (bars of the first group) and second
 * element sets, the widest element of each set and how the two set values combine.
 */
class CheckTable {
    static class Entry {
        /** Widest element of the first set (elements 1, 3, 5, 7). */
        public int oddWeight;
        /** Widest element of the second set (elements 2, 4, 6, 8). */
        public int evenWeight;
        private final boolean outside;
        private final int total;
        private final int base;

        Entry(int oddWeight, boolean outside, int total, int base) {
            this.oddWeight = oddWeight;
            // The widest elements of the two sets always add up to 9.
            this.evenWeight = 9 - oddWeight;
            this.outside = outside;
            this.total = total;
            this.base = base;
        }

        /**
         * The character value from the values of its first and second element sets.
         */
        public int resolve(int first, int second) {
            // Outside characters weight the first set value by total, and inside characters weight
            // the second. For example, an outside first sum of 10 gives group 1, and first 2 with
            // second 3 gives 2 * 10 + 3 + 161 = 184.
            if (outside)
                return first * total + second + base;
            return second * total + first + base;
        }
    }

    private static final int[] OUTSIDE_ODD_WIDEST = { 8, 6, 4, 3, 1 };
    private static final int[] OUTSIDE_EVEN_TOTAL = { 1, 10, 34, 70, 126 };
    private static final int[] OUTSIDE_BASE = { 0, 161, 961, 2015, 2715 };
    private static final int[] INSIDE_ODD_WIDEST = { 2, 4, 6, 8 };
    private static final int[] INSIDE_ODD_TOTAL = { 4, 20, 48, 81 };
    private static final int[] INSIDE_BASE = { 0, 336, 1036, 1516 };

    /**
     * Null when the sums fit no group of the character size.
     */
    public Entry lookup(int modules, int firstSum, int secondSum) {
        // The two sums must make up the whole character.
        if (firstSum + secondSum != modules)
            return null;
        if (modules == 16) {
            // Outside characters need an even first sum from 4 to 12. A sum of 12 gives group 0
            // and a sum of 4 gives group 4.
            if ((firstSum & 1) != 0 || firstSum < 4 || 12 < firstSum)
                return null;
            int group = (12 - firstSum) / 2;
            return new Entry(OUTSIDE_ODD_WIDEST[group], true, OUTSIDE_EVEN_TOTAL[group], OUTSIDE_BASE[group]);
        }
        if (modules == 15) {
            // Inside characters group by the even second sum. A sum of 10 gives group 0 and a sum
            // of 4 gives group 3.
            if ((secondSum & 1) != 0 || secondSum < 4 || 10 < secondSum)
                return null;
            int group = (10 - secondSum) / 2;
            return new Entry(INSIDE_ODD_WIDEST[group], false, INSIDE_ODD_TOTAL[group], INSIDE_BASE[group]);
        }
        // Only character sizes of 16 and 15 modules have groups.
        return null;
    }
}
