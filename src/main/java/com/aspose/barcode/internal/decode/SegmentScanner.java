package com.aspose.barcode.internal.decode;

import com.aspose.barcode.internal.geometry2.rows.RowElement;
import com.aspose.barcode.internal.imaging.ScanLines;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds fixed patterns of elements (finders) along a row, and matches symbols of several module
 * widths (as the EAN/UPC digits are) against a row by their element widths in pixels, not only
 * narrow against wide.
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
        // Every pattern is taken to have as many elements as the first one.
        int count = patterns[0].length;
        for (int i = 0; i + count <= row.size(); i++) {
            int sum = 0;
            for (int k = 0; k < count; k++)
                sum += row.get(i + k).width;
            // This is the mean pixels per module over the window: 33 pixels across 11 modules give
            // 3.
            float module = (float) sum / modules;
            // Below one pixel per module the window is skipped.
            if (module < 1.0f)
                continue;
            DecodeResult best = null;
            for (int dir = 0; dir < 2; dir++) {
                boolean reversed = dir == 1;
                // mode decides which of the two reading directions are tried.
                if ((reversed && mode == FORWARD) || (!reversed && mode == REVERSED))
                    continue;
                for (int p = 0; p < patterns.length; p++) {
                    float error = 0;
                    boolean fits = true;
                    for (int k = 0; k < count && fits; k++) {
                        // A reversed reading compares the window against the pattern from its last
                        // element.
                        int expected = patterns[p][reversed ? count - 1 - k : k];
                        float e = Math.abs(row.get(i + k).width / module - expected);
                        // Once an element is off by half a module plus tolerance the pattern is
                        // out, and the remaining elements are not summed.
                        fits = e < 0.5f + tolerance;
                        error += e;
                    }
                    error /= count;
                    // 1 - best.confidence is the best mean error so far, so only a strictly lower
                    // error replaces it; ties keep the earlier pattern and the forward direction.
                    if (fits && error <= limit && (best == null || error < 1 - best.confidence)) {
                        best = new DecodeResult();
                        best.start = i;
                        best.length = count;
                        best.value = p;
                        best.confidence = 1 - error;
                        best.score = best.confidence;
                        best.startPos.set(row.get(i).position);
                        RowElement last = row.get(i + count - 1);
                        // The end position is the last pixel of the last element, inclusive.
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
     * Every symbol whose elements start at an element of the given colour (0 any, 1 dark, 2
     * light) and match a pattern with at least threshold score: one minus the summed difference
     * between each element and its module count times the symbol's mean module, over the symbol's
     * width. Each start and element count gives its best pattern, the
     * others that match being its alternatives. blockSize and minRows are the
     * callers' scan settings; the width match alone decides here.
     */
    public static List<DecodeResult> scanRows(List<RowElement> row, List<ByteSegment> patterns, int pass,
            float threshold, int blockSize, float minRows) {
        List<DecodeResult> results = new ArrayList<DecodeResult>();
        for (int i = 0; i < row.size(); i++) {
            // Colour 0 is taken as dark: pass 1 keeps starts of colour 0, pass 2 all others, and
            // any other pass keeps both.
            boolean dark = row.get(i).color == 0;
            if ((pass == 1 && !dark) || (pass == 2 && dark))
                continue;
            // the best pattern of each element count starting here
            List<DecodeResult> found = new ArrayList<DecodeResult>();
            for (ByteSegment segment : patterns) {
                int length = segment.data.length;
                // Patterns longer than what is left of the row are skipped.
                if (row.size() < i + length)
                    continue;
                float score = match(row, i, segment.data);
                if (score < threshold)
                    continue;
                DecodeResult best = null;
                // found holds at most one result per element count; this picks the one of this
                // pattern's length.
                for (DecodeResult r : found)
                    if (r.length == length)
                        best = r;
                if (best == null) {
                    best = new DecodeResult();
                    best.alternatives = new int[0];
                    found.add(best);
                } else {
                    // every other pattern that matched stays an alternative of the symbol
                    int[] codes = java.util.Arrays.copyOf(best.alternatives, best.alternatives.length + 1);
                    // The lower scoring of the two becomes an alternative: this pattern's position
                    // if it is not better, otherwise the code of the result it replaces. Equal
                    // scores keep the first.
                    codes[codes.length - 1] = score <= best.score ? segment.position : best.getCode();
                    best.alternatives = codes;
                    if (score <= best.score)
                        continue;
                }
                // From here the result takes this pattern's fields.
                RowElement last = row.get(i + length - 1);
                best.start = i;
                best.length = length;
                best.kind = segment.kind;
                best.value = segment.value;
                best.score = score;
                best.confidence = score;
                best.startPos.set(row.get(i).position);
                best.endPos.set(last.position + last.width - 1);
            }
            results.addAll(found);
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
        // A step below one counts as one.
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

    private static float match(List<RowElement> row, int start, byte[] modules) {
        int pixels = 0;
        int count = 0;
        for (int j = 0; j < modules.length; j++) {
            pixels += row.get(start + j).width;
            count += modules[j];
        }
        // This is the mean pixels per module: widths 3, 4 and 5 over modules 1, 1 and 2 give 12 /
        // 4 = 3.
        float module = (float) pixels / count;
        float error = 0;
        for (int j = 0; j < modules.length; j++)
            error += Math.abs(row.get(start + j).width - modules[j] * module);
        // Continuing the example, the expected widths are 3, 3 and 6, the error is 0 + 1 + 1 = 2,
        // and the score is 1 - 2 / 12, about 0.83.
        return 1 - error / pixels;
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
        // A match must start on a colour 0 element and have all its elements inside the row.
        if (i < 0 || row.size() < i + count || row.get(i).color != 0)
            return null;
        int sum = 0;
        for (int k = 0; k < count; k++)
            sum += row.get(i + k).width;
        float module = (float) sum / pattern.modules;
        // A module outside the limits rejects the start before any pattern is compared.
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
            // Only a strictly lower summed error replaces the best, so the first of equal patterns
            // wins.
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
        // The summed error is divided by the element count: 1.2 over 6 elements gives a confidence
        // of 0.8.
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
