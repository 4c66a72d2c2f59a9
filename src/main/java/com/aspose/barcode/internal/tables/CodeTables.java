package com.aspose.barcode.internal.tables;

import com.aspose.barcode.internal.math.BigNum;
import com.aspose.barcode.internal.reedsolomon.GaloisField;
import com.aspose.barcode.internal.reedsolomon.ReedSolomonEncoder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The tables of the Mailmark 4-state barcode: the character sets of the destination post code,
 * the sizes of its formats' value ranges, the 6-bit bar symbols of the data numbers, and the
 * Reed-Solomon check numbers.
 */
public final class CodeTables {
    private CodeTables() {
    }

    /**
     * The 30 symbols of the radix-30 data numbers: the 6-bit values with an even number of set
     * bits, but for 0 and 63, in ascending order.
     */
    public static final List<Integer> RADIX30_SYMBOLS = symbolsWithParity(0);

    /**
     * The 32 symbols of the radix-32 data numbers and the check numbers: the 6-bit values with an
     * odd number of set bits, in ascending order.
     */
    public static final List<Integer> RADIX32_SYMBOLS = symbolsWithParity(1);

    /**
     * The number of post codes a format can hold, the product of its class sizes. FNFNLLNL gives
     * 26*10*26*10*20*20*10*20 = 5,408,000,000, past the int range. An S class has one character, a
     * factor of 1, so trailing S positions are left out.
     */
    public static final BigNum RANGE_FNFNLLNL = rangeOf("FNFNLLNL");
    public static final BigNum RANGE_FFNNNLLNL = rangeOf("FFNNNLLNL");
    public static final BigNum RANGE_FFNFNLLNL = rangeOf("FFNFNLLNL");
    public static final BigNum RANGE_FNNLLNLSS = rangeOf("FNNLLNLSS");

    /**
     * Order matters, since destinationFormatOf returns the first match. Each entry is nine
     * characters; S positions match only spaces.
     */
    private static final String[] DESTINATION_FORMATS = {
            "FNFNLLNLS", "FFNNLLNLS", "FFNNNLLNL", "FFNFNLLNL", "FNNLLNLSS", "FNNNLLNLS"};

    /** Reed-Solomon over GF(32), field polynomial x^5 + x^2 + 1, generator roots a^1..a^n. */
    private static final ReedSolomonEncoder REED_SOLOMON = new ReedSolomonEncoder(new GaloisField(32, 0x25), 1);

    /**
     * Returns the 6 check numbers of a 22-character codetext's 16 data numbers.
     */
    public static int[] computeShortChecks(int[] data) {
        return computeChecks(data, 6);
    }

    /**
     * Returns the 7 check numbers of a 26-character codetext's 19 data numbers.
     */
    public static int[] computeLongChecks(int[] data) {
        return computeChecks(data, 7);
    }

    /**
     * Returns the first known format whose class at each position holds the destination post
     * code's character there, or an empty string when none does.
     */
    public static String destinationFormatOf(String code) {
        // Only the first nine characters of code are checked, so a longer code can still match.
        for (String known : DESTINATION_FORMATS) {
            int i = 0;
            // A code shorter than a format makes charAt throw once that format matches up to its
            // end.
            while (i < known.length() && CharsetTable.charsFor(known.charAt(i)).indexOf(code.charAt(i)) != -1) {
                i++;
            }
            if (i == known.length()) {
                return known;
            }
        }
        // An empty result means the code fits no known format.
        return "";
    }

    private static int[] computeChecks(int[] data, int count) {
        // Each check number is an element of GF(32), below 32, so it can index RADIX32_SYMBOLS.
        return REED_SOLOMON.remainder(data, count);
    }

    private static List<Integer> symbolsWithParity(int parity) {
        List<Integer> symbols = new ArrayList<Integer>();
        // Of the values 1 to 62, 30 have even parity and 32 have odd, which gives the two list
        // sizes.
        for (int value = 1; value < 63; value++) {
            if (Integer.bitCount(value) % 2 == parity) {
                symbols.add(value);
            }
        }
        // Unmodifiable, since the list is a shared static table.
        return Collections.unmodifiableList(symbols);
    }

    private static BigNum rangeOf(String mask) {
        BigNum range = BigNum.fromInt(1);
        for (int i = 0; i < mask.length(); i++) {
            // F multiplies by 26, L by 20, N by 10, S by 1.
            range = BigNum.multiply(range, BigNum.fromInt(CharsetTable.charsFor(mask.charAt(i)).length()));
        }
        return range;
    }

    /**
     * The characters of each class of a destination post code: F any letter, L the letters of an
     * inward code, N a digit, S a space.
     */
    public static final class CharsetTable {
        private CharsetTable() {
        }

        public static String charsFor(char characterClass) {
            switch (characterClass) {
                case 'F':
                    return "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
                case 'L':
                    // Twenty letters, without C, I, K, M, O and V.
                    return "ABDEFGHJLNPQRSTUWXYZ";
                case 'N':
                    return "0123456789";
                // Every other class letter, S included, maps to a single space, so it counts with
                // a size of 1.
                default:
                    return " ";
            }
        }
    }

    /**
     * The fields of a Mailmark codetext, as the barcode's data value holds them.
     */
    public static final class DecodedFields {
        /**
         * The setters store values as given, with no range checks; destination is null until set.
         */
        private int format;
        private int versionId;
        private int mailClass;
        private int supplyChainId;
        private int itemId;
        private BigNum destination;

        public int getFormat() {
            return format;
        }

        public void setFormat(int value) {
            format = value;
        }

        public int getVersionId() {
            return versionId;
        }

        public void setVersionId(int value) {
            versionId = value;
        }

        public int getMailClass() {
            return mailClass;
        }

        public void setMailClass(int value) {
            mailClass = value;
        }

        public int getSupplyChainId() {
            return supplyChainId;
        }

        public void setSupplyChainId(int value) {
            supplyChainId = value;
        }

        public int getItemId() {
            return itemId;
        }

        public void setItemId(int value) {
            itemId = value;
        }

        public BigNum getDestination() {
            return destination;
        }

        public void setDestination(BigNum value) {
            destination = value;
        }
    }
}
