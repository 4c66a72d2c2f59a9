package com.aspose.barcode.internal.decode;

import com.aspose.barcode.internal.geometry2.rows.RowElement;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the 2 or 5 digit supplement (add-on) to the right of an EAN/UPC symbol: after a light gap
 * of 5 to 14 modules, the start 1011 with the first digit, then 01 and a digit for each further
 * one. Digits are of odd (code = digit) or even parity (code = 10 + digit); the parity pattern
 * must be the one the digits give (their value modulo 4 for two, the weighted sum 3, 9 modulo 10
 * for five).
 */
class SupplementReader {
    // Even-parity positions: of two digits for value modulo 4, of five for the weighted sum
    private static final int[] PARITY2 = { 0x0, 0x1, 0x2, 0x3 };
    private static final int[] PARITY5 = { 0x18, 0x14, 0x12, 0x11, 0x0c, 0x06, 0x03, 0x0a, 0x09, 0x05 };

    private static final List<ByteSegment> TABLE = new ArrayList<ByteSegment>();

    static {
        for (int code = 0; code < 20; code++) {
            int[] digit = EanUpcSettings.digit(code);
            // kind 1: the start with the first digit; kind 0: separator and digit
            TABLE.add(new ByteSegment(new int[]{1, 1, 2, digit[0], digit[1], digit[2], digit[3]}, 10000 + code));
            TABLE.add(new ByteSegment(new int[]{1, 1, digit[0], digit[1], digit[2], digit[3]}, code));
        }
    }

    /**
     * The supplement after the last run of a symbol (its right guard, modules wide), or null when
     * there is none.
     */
    public static String read(ScanRun last, int modules, float threshold) {
        List<RowElement> row = last.row;
        if (row == null || last.elements == null)
            return null;
        // Pixel width of one module, taken from the last run spanning the given number of modules.
        // For example, a 13-module stop from x 100 to 138 is 39 pixels, so one module is 3.
        float module = (last.getRight() - last.getLeft() + 1) / (float) modules;
        int gap = last.startElement + last.elements.size();
        // The light gap must be 5 to 14 modules wide and be followed by at least one element, or
        // there is no supplement.
        if (row.size() <= gap + 1 || row.get(gap).width < 5 * module || 14 * module < row.get(gap).width)
            return null;
        // Scans the whole row from element 0. Matches are then picked by their start element, so
        // the ones before the gap are ignored.
        List<DecodeResult> found = SegmentScanner.scanRows(row, TABLE, 0, threshold, 8, 0);
        StringBuilder digits = new StringBuilder();
        int parity = 0;
        int at = gap + 1;
        // At most five digits are read. A run of one, three or four digits fails both checks
        // below.
        while (digits.length() < 5) {
            DecodeResult best = null;
            // At each position the best-scoring match of the expected kind is taken. Kind 1, with
            // the start, is used only for the first digit.
            for (DecodeResult r : found)
                if (r.start == at && r.kind == (digits.length() == 0 ? 1 : 0) && (best == null || best.score < r.score))
                    best = r;
            if (best == null)
                break;
            // The first digit ends in the highest bit, so the mask compares bit for bit with
            // PARITY2 and PARITY5.
            parity = parity << 1 | (10 <= best.value ? 1 : 0);
            digits.append((char) ('0' + best.value % 10));
            at = best.start + best.length;
        }
        // the supplement ends in a light zone of five modules or the row's end
        if (at < row.size() && row.get(at).width < 5 * module)
            return null;
        String text = digits.toString();
        // For example, "14": 14 % 4 = 2, so PARITY2 gives 0x2, that is, an even second digit.
        if (text.length() == 2 && PARITY2[Integer.parseInt(text) % 4] == parity)
            return text;
        if (text.length() == 5) {
            int sum = 0;
            for (int i = 0; i < 5; i++)
                sum += (text.charAt(i) - '0') * (i % 2 == 0 ? 3 : 9);
            if (PARITY5[sum % 10] == parity)
                return text;
        }
        return null;
    }
}
