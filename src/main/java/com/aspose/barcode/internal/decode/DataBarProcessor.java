package com.aspose.barcode.internal.decode;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.internal.drawing.Point2;
import com.aspose.barcode.internal.geometry2.LineSegment;
import com.aspose.barcode.internal.geometry2.rows.RowElement;
import com.aspose.barcode.internal.imaging.GrayImage;
import com.aspose.barcode.internal.threading.CancellationToken;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reader family of GS1 DataBar: finders found along the rows are traced down into runs, the
 * characters on both sides of each finder are measured in every row of its run, and the subclass
 * combines the finder pairs into symbols.
 */
abstract class DataBarProcessor extends ReaderBase {
    /** Finder value that scanSegments looks for. */
    protected int scanKey;
    /** Side that scanSegments reads: 1 the start side of the finder, 2 the end side. */
    protected int scanAction;

    /**
     * Only a DataBar14Processor is offered, and only when it supports types; otherwise the list is
     * empty.
     */
    public static List<BaseReader> createReaders(BaseDecodeType types, DecodeContext context, DecodeHints settings) {
        List<BaseReader> readers = new ArrayList<BaseReader>();
        DataBarProcessor reader = new DataBar14Processor(context, settings);
        if (reader.supports(types))
            readers.add(reader);
        return readers;
    }

    public DataBarProcessor(DecodeContext context, DecodeHints settings) {
        super(context, settings);
    }

    public DataBarProcessor(DataBarProcessor other) {
        // Copies the scan target as well, so a copy reads the same finder side.
        super(other);
        scanKey = other.scanKey;
        scanAction = other.scanAction;
    }

    protected abstract ProcessorConfig getProfile();

    /** The finders of a row. */
    public abstract List<DecodeResult> findCandidates(List<RowElement> row);

    /** The symbols made of the finders found in the rows of image. */
    public abstract List<Barcode> combinePairs(List<DecodeResult> candidates, GrayImage image, BaseDecodeType type,
            DecodeContext context, DecodeHints hints);

    /** The finder run with its two characters, or nothing. */
    protected abstract List<DataPair> findPairs(ScanRun run, GrayImage image, CancellationToken token);

    /** Character value of the module widths, -1 when they make none. */
    protected abstract int decodeValue(Byte[] segment);

    /** The character that scanAction names next to a finder of value scanKey in row. */
    protected abstract List<DecodeResult> scanSegments(List<RowElement> row);

    protected abstract List<DecodeResult> findEdgeSegments(List<RowElement> row);

    protected abstract List<BaseParser> newResults(BaseDecodeType type);

    @Override
    public List<DecodeResult> decodeRows(List<RowElement> row) {
        return findCandidates(row);
    }

    @Override
    public List<DecodeResult> decodeComponents(List<RowElement> row) {
        return scanSegments(row);
    }

    @Override
    public List<Barcode> decodeCandidates(List<DecodeResult> candidates, GrayImage image, BaseDecodeType types,
            DecodeContext context, DecodeHints hints) {
        return combinePairs(candidates, image, types, context, hints);
    }

    @Override
    protected List createRules(BaseDecodeType types) {
        return newResults(types);
    }

    /** Character value of widths, -1 for none. */
    protected int valueOf(Byte[] widths) {
        // Null widths give -1 without calling decodeValue.
        return widths == null ? -1 : decodeValue(widths);
    }

    /**
     * Finders of the same value in neighbouring rows joined into runs, each with its characters.
     */
    protected List<DataPair> collectPairs(List<DecodeResult> candidates, GrayImage image, DataBarProcessor reader,
            DecodeHints hints, CancellationToken token) {
        List<DataPair> pairs = new ArrayList<DataPair>();
        for (ScanRun run : collectRuns(candidates, image, reader, hints, token)) {
            // The token is checked before each run is read.
            token.checkAborted(true);
            pairs.addAll(reader.findPairs(run, image, token));
        }
        return pairs;
    }

    /**
     * The character on one side of the finder run (the end side with right), read in each scanned
     * row of the run: its outer edge fitted over the rows and the widths most rows agree on; null
     * when no row gives it.
     */
    protected ScanRun scanEdge(ScanRun run, GrayImage image, DataBarProcessor reader, boolean right, int window,
            CancellationToken token) {
        // x is the midpoint of the edge on the chosen side.
        float x = right ? (run.rightEdge.start.getX() + run.rightEdge.end.getX()) / 2.0f
                : (run.leftEdge.start.getX() + run.leftEdge.end.getX()) / 2.0f;
        // reach is window modules plus the horizontal slant of the left edge. For example, window
        // 4, module width 2.5 and slant 6 give reach 16 and span 66.
        float reach = window * run.moduleWidth + Math.abs(run.leftEdge.start.getX() - run.leftEdge.end.getX());
        float span = 20 * run.moduleWidth + reach;
        List<Point2> edge = new ArrayList<Point2>();
        Map<String, Integer> votes = new HashMap<String, Integer>();
        Byte[] best = null;
        int bestVotes = 0;
        int rows = 0;
        // Rows from top to bottom inclusive, stepping by ROW_STEP. rows counts every visited row,
        // hit or not, so rows without a hit lower the score.
        for (int y = run.getTop(); y <= run.getBottom(); y += ROW_STEP) {
            token.checkAborted(true);
            rows++;
            List<RowElement> near = new ArrayList<RowElement>();
            // Keeps only the elements overlapping x ± span, so scanSegments sees just the
            // neighbourhood of the edge.
            for (RowElement e : readRow(image, y, 1)) {
                if (x - span <= e.position + e.width && e.position <= x + span)
                    near.add(e);
            }
            for (DecodeResult r : reader.scanSegments(near)) {
                // Drops characters whose finder-side end lies more than reach from x.
                if (reach < Math.abs(r.endPos.get() - x))
                    continue;
                edge.add(new Point2(r.startPos.get(), y));
                // Widths vote by their string form, since arrays compare by identity as map keys.
                String key = Arrays.toString(r.widths);
                Integer n = votes.get(key);
                n = n == null ? 1 : n + 1;
                votes.put(key, n);
                // The strict comparison keeps the first widths to reach a count when counts tie.
                if (bestVotes < n) {
                    bestVotes = n;
                    best = r.widths;
                }
            }
        }
        // No row gave the character.
        if (edge.isEmpty())
            return null;
        ScanRun next = new ScanRun();
        // The line is fitted through the outer edge of each hit and serves as both edges of the
        // result.
        LineSegment line = GeometryUtil.fitLine(edge);
        next.leftEdge = line;
        next.rightEdge = line;
        next.widths = best;
        next.moduleWidth = run.moduleWidth;
        // The score is winning votes per visited row, so 6 votes over 8 rows gives 0.75.
        next.score = (float) bestVotes / rows;
        return next;
    }

    /** The character on the start side of finder. */
    protected DecodeResult scanLeft(SingleDecodeType type, List<RowElement> row, DecodeResult finder, int count,
            int modules, boolean reverse, int finderCount, int finderModules, float tolerance) {
        return scanCharacter(row, finder, true, count, modules, reverse, finderCount, finderModules, tolerance);
    }

    /** The character on the end side of finder. */
    protected DecodeResult scanRight(SingleDecodeType type, List<RowElement> row, DecodeResult finder, int count,
            int modules, boolean reverse, int finderCount, int finderModules, float tolerance) {
        return scanCharacter(row, finder, false, count, modules, reverse, finderCount, finderModules, tolerance);
    }

    /**
     * The count elements next to the finder (finderCount elements of finderModules modules) on its
     * start or end side, as modules widths summing to modules, from the far end towards the finder
     * (row order reversed when reverse differs from the finder's direction). Null when the width of
     * the character is more than tolerance off, or when its widths make no character.
     */
    private DecodeResult scanCharacter(List<RowElement> row, DecodeResult finder, boolean startSide, int count,
            int modules, boolean reverse, int finderCount, int finderModules, float tolerance) {
        // Finder values of 10 and up were read against their direction, which swaps which row side
        // is the start side.
        boolean against = 10 <= finder.value;
        // before means the character lies at lower row indices than the finder.
        boolean before = startSide != against;
        int from = before ? finder.start - count : finder.start + finderCount;
        // Both the character and the finder must fit inside row.
        if (from < 0 || row.size() < from + count || row.size() < finder.start + finderCount)
            return null;
        int finderPx = 0;
        for (int i = finder.start; i < finder.start + finderCount; i++)
            finderPx += row.get(i).width;
        int charPx = 0;
        for (int i = from; i < from + count; i++)
            charPx += row.get(i).width;
        // Pixels per module come from the finder. For example, a finder of 15 modules in 45 px
        // gives 3 px; a 16-module character of 51 px then reads as 17 modules, which is 1 off and
        // within tolerance 0.1 * 16 = 1.6.
        float module = (float) finderPx / finderModules;
        if (tolerance * modules < Math.abs(charPx / module - modules))
            return null;
        // Rescales by the character's own width so that the rounded widths start close to summing
        // to modules.
        float m = (float) charPx / modules;
        float[] exact = new float[count];
        int[] w = new int[count];
        int sum = 0;
        for (int k = 0; k < count; k++) {
            exact[k] = row.get(from + k).width / m;
            // Each width is rounded and clamped to 1 to 8 modules.
            w[k] = Math.max(1, Math.min(8, Math.round(exact[k])));
            sum += w[k];
        }
        // Each step moves one module on one element. When the sum is too high, the element rounded
        // up the most that is still above 1 loses a module; when it is too low, the element
        // rounded down the most that is still below 8 gains one.
        for (int step = 0; step < count && sum != modules; step++) {
            int pick = -1;
            for (int k = 0; k < count; k++) {
                boolean can = sum > modules ? 1 < w[k] : w[k] < 8;
                float gap = sum > modules ? w[k] - exact[k] : exact[k] - w[k];
                if (can && (pick < 0 || (sum > modules ? w[pick] - exact[pick] : exact[pick] - w[pick]) < gap))
                    pick = k;
            }
            // No element can move without leaving the range 1 to 8.
            if (pick < 0)
                break;
            w[pick] += sum > modules ? -1 : 1;
            sum += sum > modules ? -1 : 1;
        }
        // Still off after count steps, so the widths make no character.
        if (sum != modules)
            return null;
        boolean flip = reverse != against;
        Byte[] widths = new Byte[count];
        for (int k = 0; k < count; k++)
            widths[k] = (byte) w[flip ? count - 1 - k : k];
        int value = decodeValue(widths);
        if (value < 0)
            return null;
        RowElement first = row.get(from);
        RowElement last = row.get(from + count - 1);
        DecodeResult r = new DecodeResult();
        r.start = from;
        r.length = count;
        r.value = value;
        r.widths = widths;
        // startPos is the outer edge of the character and endPos the edge at the finder.
        r.startPos.set(before ? first.position : last.position + last.width - 1);
        r.endPos.set(before ? last.position + last.width : first.position);
        return r;
    }
}
