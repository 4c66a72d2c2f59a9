package com.aspose.barcode.internal.decode;

import com.aspose.barcode.internal.geometry2.rows.RowElement;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds fixed patterns of elements (finders) along a row.
 */
class SegmentScanner {
    /** Both directions. */
    public static final int ANY = 0;
    /** Only patterns read against their direction (right to left in the row). */
    public static final int REVERSED = 1;
    /** Only patterns read in their direction. */
    public static final int FORWARD = 2;

    /**
     * Every run of elements of row whose widths, scaled to modules in all, follow one of patterns
     * within limit modules per element on average and within half a module each (plus tolerance).
     * A result holds the first element (start, length), its pixel ends and the pattern index as
     * value; each element starts at most one match.
     */
    public static List<DecodeResult> scan(List<RowElement> row, int[][] patterns, int mode, int modules, float limit,
            float tolerance) {
        List<DecodeResult> results = new ArrayList<DecodeResult>();
        int count = patterns[0].length;
        for (int i = 0; i + count <= row.size(); i++) {
            int sum = 0;
            for (int k = 0; k < count; k++)
                sum += row.get(i + k).width;
            float module = (float) sum / modules;
            if (module < 1.0f)
                continue;
            DecodeResult best = null;
            for (int dir = 0; dir < 2; dir++) {
                boolean reversed = dir == 1;
                if ((reversed && mode == FORWARD) || (!reversed && mode == REVERSED))
                    continue;
                for (int p = 0; p < patterns.length; p++) {
                    float error = 0;
                    boolean fits = true;
                    for (int k = 0; k < count && fits; k++) {
                        int expected = patterns[p][reversed ? count - 1 - k : k];
                        float e = Math.abs(row.get(i + k).width / module - expected);
                        fits = e < 0.5f + tolerance;
                        error += e;
                    }
                    error /= count;
                    if (fits && error <= limit && (best == null || error < 1 - best.confidence)) {
                        best = new DecodeResult();
                        best.start = i;
                        best.length = count;
                        best.value = p;
                        best.confidence = 1 - error;
                        best.score = best.confidence;
                        best.startPos.set(row.get(i).position);
                        RowElement last = row.get(i + count - 1);
                        best.endPos.set(last.position + last.width - 1);
                    }
                }
            }
            if (best != null)
                results.add(best);
        }
        return results;
    }
}
