/*
 * Collects width patterns with their codes, then on build groups them by element count into
 * indexed SymbolPatterns. values is only valid after build or setDecodeType, which regroup every
 * segment added so far, and select makes a subtable grouped the same way.
 */
package com.aspose.barcode.internal.decode;

import com.aspose.barcode.barcoderecognition.SingleDecodeType;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The symbol patterns of one scan phase, grouped into one SymbolPattern per element count once
 * the decode type is set.
 */
class PatternTable {
    /**
     * Raw patterns in the order added; values is derived from them.
     */
    public List<ByteSegment> segments = new ArrayList<ByteSegment>();
    public List<SymbolPattern> values = new ArrayList<SymbolPattern>();
    public SingleDecodeType decodeType;
    public BarPattern pattern;

    public void addPattern(int[] widths, int code) {
        segments.add(new ByteSegment(widths, code));
    }

    public void addPatterns(List<ByteSegment> list) {
        segments.addAll(list);
    }

    /**
     * Must follow the last addPattern call, since values is not updated when segments grow.
     */
    public void build(SingleDecodeType decodeType) {
        setDecodeType(decodeType);
    }

    public void setDecodeType(SingleDecodeType decodeType) {
        this.decodeType = decodeType;
        // Insertion order fixes the index of each group: lengths 4, 4, 9 give index 0 with two
        // segments and index 1 with one.
        Map<Integer, List<ByteSegment>> byLength = new LinkedHashMap<Integer, List<ByteSegment>>();
        for (ByteSegment segment : segments) {
            List<ByteSegment> group = byLength.get(segment.data.length);
            if (group == null) {
                group = new ArrayList<ByteSegment>();
                byLength.put(segment.data.length, group);
            }
            group.add(segment);
        }
        values = new ArrayList<SymbolPattern>();
        for (List<ByteSegment> group : byLength.values())
            values.add(new SymbolPattern(values.size(), group));
    }

    /**
     * A table of the segments whose codes are given.
     */
    public PatternTable select(int[] codes) {
        // Segments keep table order, not the order of codes; a code given twice adds its segment
        // twice.
        PatternTable table = new PatternTable();
        for (ByteSegment segment : segments)
            for (int code : codes)
                if (segment.position == code)
                    table.segments.add(segment);
        // The subtable takes this table's type, which is still null if this table was never built.
        table.setDecodeType(decodeType);
        return table;
    }
}
