package com.aspose.barcode.internal.decode;

import com.aspose.barcode.internal.geometry2.rows.RowElement;
import com.aspose.barcode.internal.imaging.ScanLines;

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

    /**
     * The symbols of pattern found in every step-th line, at most one starting at each dark
     * element; see matchAt.
     */
    public static List<DecodeResult> scan(List<ScanLines.Line> lines, BarPattern pattern, int step, float minModule,
            float maxModule, float tolerance) {
        List<DecodeResult> results = new ArrayList<DecodeResult>();
        for (int l = 0; l < lines.size(); l += Math.max(1, step)) {
            ScanLines.Line line = lines.get(l);
            for (int i = 0; i < line.elements.size(); i++) {
                DecodeResult r = matchAt(line.elements, i, pattern, minModule, maxModule, tolerance);
                if (r == null)
                    continue;
                r.y = line.y;
                r.elements = line.elements;
                results.add(r);
            }
        }
        return results;
    }

    /**
     * The symbol of pattern that the elements from the dark element i on fit best: its module (the
     * elements' width over the pattern's modules) lies within minModule .. maxModule pixels, and
     * each element is off by less than half a module plus tolerance. The value is the pattern
     * index, kind 1 for a start (103 to 105), 2 for the stop (106), 0 otherwise; confidence and
     * score are 1 less the mean error in modules. null when none fits.
     */
    public static DecodeResult matchAt(List<RowElement> row, int i, BarPattern pattern, float minModule, float maxModule,
            float tolerance) {
        int count = pattern.getElementCount();
        if (i < 0 || row.size() < i + count || row.get(i).color != 0)
            return null;
        int sum = 0;
        for (int k = 0; k < count; k++)
            sum += row.get(i + k).width;
        float module = (float) sum / pattern.modules;
        if (module < minModule || maxModule < module)
            return null;
        int best = -1;
        float bestError = Float.MAX_VALUE;
        for (int p = 0; p < pattern.widths.length; p++) {
            float error = 0;
            boolean fits = true;
            for (int k = 0; k < count && fits; k++) {
                float e = Math.abs(row.get(i + k).width / module - pattern.widths[p][k]);
                fits = e < 0.5f + tolerance;
                error += e;
            }
            if (fits && error < bestError) {
                bestError = error;
                best = p;
            }
        }
        if (best < 0)
            return null;
        DecodeResult r = new DecodeResult();
        r.start = i;
        r.length = count;
        r.value = best;
        r.kind = 106 == best ? 2 : (103 <= best ? 1 : 0);
        r.confidence = 1 - bestError / count;
        r.score = r.confidence;
        r.strength = r.confidence;
        r.startPos.set(row.get(i).position);
        RowElement last = row.get(i + count - 1);
        r.endPos.set(last.position + last.width - 1);
        r.width = sum;
        r.moduleCount = pattern.modules;
        return r;
    }
}
