package com.aspose.barcode.internal.decode;

import com.aspose.barcode.internal.collections.HashDictionary;

import java.util.ArrayList;
import java.util.List;

/**
 * The symbol patterns of one element count. Each pattern is keyed by its narrow elements (bit i
 * set when element i is narrow, as LinearBarcodeDecoder reads a row); codes[i] is the key of
 * segments[i]. headCount and tailCount are the fewest and most wide elements of a pattern.
 */
class SymbolPattern {
    public int id;
    public int length;
    public int weight = 1;
    public int headCount;
    public int tailCount;
    public int[] codes;
    public List<ByteSegment> segments = new ArrayList<ByteSegment>();
    public KeyTable table = new KeyTable();

    public SymbolPattern(int id, List<ByteSegment> segments) {
        this.id = id;
        // The segments must not be empty, and all are taken to have the length of the first.
        this.length = segments.get(0).data.length;
        List<Integer> keys = new ArrayList<Integer>();
        // Starts at MAX_VALUE so the first kept segment sets it.
        headCount = Integer.MAX_VALUE;
        for (ByteSegment segment : segments) {
            int key = keyOf(segment.data);
            // A segment whose narrow set is already known is dropped, and the first one wins. As a
            // result, codes holds distinct keys and the indexes in table match segments.
            if (table.containsKey(key))
                continue;
            table.add(key, this.segments.size());
            this.segments.add(segment);
            keys.add(key);
            // The wide elements are those not of the narrowest width. For example, length 6 with
            // key 0b101101 (four narrow) gives 2.
            int wide = length - Integer.bitCount(key);
            headCount = Math.min(headCount, wide);
            tailCount = Math.max(tailCount, wide);
        }
        codes = new int[keys.size()];
        for (int i = 0; i < codes.length; i++)
            codes[i] = keys.get(i);
    }

    /**
     * Bit i is set when element i has the narrowest width of the pattern.
     */
    static int keyOf(byte[] widths) {
        // Every element of the narrowest width gets a bit. For example, widths {1, 2, 1, 3} give
        // key 0b0101 = 5.
        int narrow = Integer.MAX_VALUE;
        for (byte w : widths)
            narrow = Math.min(narrow, w);
        int key = 0;
        for (int i = 0; i < widths.length; i++)
            if (widths[i] == narrow)
                key |= 1 << i;
        return key;
    }

    static class KeyTable extends HashDictionary<Integer, Integer> {
        /**
         * Writes the segment index of key into value[0]; false when the key is unknown.
         */
        public boolean lookup(int key, Integer[] value) {
            Integer index = get(key);
            if (index == null)
                return false;
            value[0] = index;
            return true;
        }
    }
}
