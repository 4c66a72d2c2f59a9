package com.aspose.barcode.internal.decode;

import com.aspose.barcode.internal.grouping.ScanGroup;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.internal.geometry2.rows.RowElement;
import com.aspose.barcode.internal.imaging.GrayImage;
import com.aspose.barcode.internal.parallel.ParallelBody;
import com.aspose.barcode.internal.parallel.ParallelFor;
import com.aspose.barcode.internal.parallel.ParallelRange;
import com.aspose.barcode.internal.threading.CancellationToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Run tracing shared by the line readers: rows of the binarized image become element runs, the
 * start symbols that decodeRows finds in them are traced down the rows into ScanRuns, and from
 * each start run the symbols that follow it along its middle row are read with decodeComponents,
 * the pattern table of the reader's current phase.
 */
abstract class ReaderBase extends BaseReader {

    /** Rows between two scanned rows of the image. */
    protected static final int ROW_STEP = 2;

    /** Most symbols read along one row. */
    protected static final int MAX_SYMBOLS = 256;

    public ReaderBase(DecodeContext context, DecodeHints settings) {
        super(context, settings);
    }

    public ReaderBase(ReaderBase other) {
        super(other);
    }

    /**
     * The parsers that turn the codes of this reader's symbols into text for the types asked for.
     */
    protected abstract List createRules(BaseDecodeType types);

    /**
     * The element runs of every ROW_STEP-th row of the image, the i-th being row i * ROW_STEP;
     * read once for all the readers that scanRows them.
     */
    public static List<List<RowElement>> readRows(GrayImage image, CancellationToken token) {
        List<List<RowElement>> rows = new ArrayList<List<RowElement>>();
        // Index i holds row i * ROW_STEP, and scanRows relies on this to recover y from the index.
        for (int y = 0; y < image.getHeight(); y += ROW_STEP) {
            token.checkCanceled(true);
            rows.add(readRow(image, y, 1));
        }
        return rows;
    }

    /**
     * The rows of readRows scanned with decodeRows; each result keeps its row.
     */
    public static List<DecodeResult> scanRows(BaseReader reader, List<List<RowElement>> rows, CancellationToken token) {
        List<DecodeResult> results = new ArrayList<DecodeResult>();
        for (int i = 0; i < rows.size(); i++) {
            token.checkCanceled(true);
            int y = i * ROW_STEP;
            List<RowElement> row = rows.get(i);
            List<DecodeResult> found = reader.decodeRows(row);
            for (DecodeResult r : found) {
                r.y = y;
                r.elements = row;
                r.index = i;
                r.elementIndex = r.start;
                // Positions are inclusive pixel ends, hence the +1: a start of 10 and an end of
                // 104 give a width of 95.
                r.width = r.endPos.get() - r.startPos.get() + 1;
                float module = moduleWidth(row, r.start, r.length);
                // This is the width over the mean narrow element, and at least 1: a width of 95
                // with a module of 3.2 gives 30 modules.
                r.moduleCount = Math.max(1, Math.round(r.width / module));
                r.strength = r.confidence;
                results.add(r);
            }
        }
        return results;
    }

    /**
     * The element runs of row y, its pixels averaged over rows rows around it and cut at half
     * intensity; colour 0 is dark.
     */
    protected static List<RowElement> readRow(GrayImage image, int y, int rows) {
        int w = image.getWidth();
        // With rows 1 only row y is read, and with rows 3 the rows y-1 to y+1. Rows 0 also reads y
        // alone. Near the bottom the window shrinks instead of shifting.
        int top = Math.max(0, y - (rows - 1) / 2);
        int bottom = Math.min(image.getHeight() - 1, top + Math.max(1, rows) - 1);
        List<RowElement> elements = new ArrayList<RowElement>();
        int start = 0;
        boolean dark = false;
        for (int x = 0; x < w; x++) {
            int sum = 0;
            for (int yy = top; yy <= bottom; yy++)
                sum += image.getPixel(x, yy) & 0xFF;
            // The sum is compared with 128 per row, so a column is dark when its mean is under
            // half intensity.
            boolean d = sum < 128 * (bottom - top + 1);
            // The first pixel only sets the colour. An element is written at each colour change
            // and once more after the loop, so elements cover the row without gaps and alternate
            // in colour.
            if (x == 0) {
                dark = d;
            } else if (d != dark) {
                elements.add(new RowElement(dark ? (byte) 0 : (byte) 255, start, x - start));
                start = x;
                dark = d;
            }
        }
        // An image of width zero gives no elements.
        if (0 < w)
            elements.add(new RowElement(dark ? (byte) 0 : (byte) 255, start, w - start));
        return elements;
    }

    /**
     * Joins the row results of one symbol code in neighbouring scanned rows whose edges lie
     * within two modules of each other into one ScanRun each, top to bottom.
     */
    protected List<ScanRun> collectRuns(List<DecodeResult> results, GrayImage image, ReaderBase reader,
            DecodeHints hints, CancellationToken token) {
        List<ScanRun> runs = new ArrayList<ScanRun>();
        // A rowLimit of 3 joins results up to 6 pixel rows apart.
        for (List<DecodeResult> g : joinRows(results, 3, false, token)) {
            ScanRun run = startRun(g);
            // The middle result of the group supplies the run's code and elements.
            setSymbol(run, g.get(g.size() / 2));
            runs.add(run);
        }
        return runs;
    }

    /**
     * The row results of one code in rows no more than rowLimit scanned rows apart whose ends lie
     * within two modules of the previous row's, joined into groups top to bottom. A result's
     * module is its width over its module count when byModuleCount, else the mean narrow element.
     */
    protected static List<List<DecodeResult>> joinRows(List<DecodeResult> results, int rowLimit,
            boolean byModuleCount, CancellationToken token) {
        List<DecodeResult> sorted = new ArrayList<DecodeResult>(results);
        Collections.sort(sorted, new Comparator<DecodeResult>() {
            @Override
            public int compare(DecodeResult a, DecodeResult b) {
                // Sorting by row, then by start, makes each group's last member the nearest row
                // above. The join test compares against that member.
                return a.y != b.y ? a.y - b.y : a.startPos.get() - b.startPos.get();
            }
        });
        List<List<DecodeResult>> groups = new ArrayList<List<DecodeResult>>();
        for (DecodeResult r : sorted) {
            token.checkCanceled(true);
            // The tolerance is 2 modules plus one pixel, so a 3 px module lets ends lie 7 px
            // apart.
            float module = byModuleCount ? r.width / r.moduleCount : moduleWidth(r.elements, r.start, r.length);
            List<DecodeResult> joined = null;
            for (List<DecodeResult> g : groups) {
                DecodeResult last = g.get(g.size() - 1);
                // Rows must differ, so two results from one row never share a group. A result
                // joins the first group that fits.
                if (last.getCode() == r.getCode() && last.y < r.y && r.y - last.y <= rowLimit * ROW_STEP
                        && Math.abs(last.startPos.get() - r.startPos.get()) <= 2 * module + 1
                        && Math.abs(last.endPos.get() - r.endPos.get()) <= 2 * module + 1) {
                    joined = g;
                    break;
                }
            }
            if (joined == null) {
                joined = new ArrayList<DecodeResult>();
                groups.add(joined);
            }
            joined.add(r);
        }
        return groups;
    }

    /**
     * The run of a group of joinRows: from its first row's ends to its last row's, scored by the
     * mean score of its rows.
     */
    protected static ScanRun startRun(List<DecodeResult> g) {
        DecodeResult first = g.get(0);
        DecodeResult last = g.get(g.size() - 1);
        ScanRun run = ScanRun.of(first.startPos.get(), first.endPos.get(), first.y, last.y);
        // The top points come from the first row and the bottom points from the last, so a slanted
        // symbol keeps its slant.
        run.leftEdge.end.setX(last.startPos.get());
        run.rightEdge.end.setX(last.endPos.get());
        float score = 0;
        for (DecodeResult r : g)
            score += r.score;
        // joinRows never yields an empty group, so the division is by at least 1.
        run.score = score / g.size();
        return run;
    }

    private static void setSymbol(ScanRun run, DecodeResult r) {
        run.code = r.getCode();
        // Alternatives are rebuilt, each with the code in both fields and a score of 0.
        run.alternatives.clear();
        if (r.alternatives != null)
            for (int code : r.alternatives)
                run.alternatives.add(new BarSymbol(code, code, 0));
        run.rowIndex = r.y;
        run.row = r.elements;
        run.startElement = r.start;
        // This is a copy, so later changes to the row list do not reach the run's elements.
        run.elements = new ArrayList<RowElement>(r.elements.subList(r.start, r.start + r.length));
        run.moduleWidth = moduleWidth(r.elements, r.start, r.length);
    }

    /**
     * Mean width of the narrow elements (under 1.5 times the narrowest) of a symbol.
     */
    protected static float moduleWidth(List<RowElement> row, int start, int length) {
        int min = Integer.MAX_VALUE;
        for (int i = start; i < start + length; i++)
            min = Math.min(min, row.get(i).width);
        int sum = 0;
        int count = 0;
        for (int i = start; i < start + length; i++) {
            // Elements under 1.5 times the narrowest count as narrow: widths 3, 4, 6 and 9 give a
            // cut of 4.5 and a mean of 3.5.
            if (row.get(i).width < 1.5f * min) {
                sum += row.get(i).width;
                count++;
            }
        }
        // An empty range gives 0.
        return count == 0 ? 0 : (float) sum / count;
    }

    /**
     * The symbols read with decodeComponents along the middle row of run (averaged over scale
     * rows), one after another from the run's first element on, each scoring at least minScore.
     */
    protected List<ScanRun> scanAtScale(ScanRun run, GrayImage image, ReaderBase reader, int scale, boolean wide,
            float minScore, float minNextScore, boolean fromStart, int maxCount, float minHeight, double angle,
            CancellationToken token) {
        List<RowElement> row = readRow(image, run.rowIndex, scale);
        // Reading starts at the element under the middle of the left edge.
        int first = elementAt(row, (run.leftEdge.start.getX() + run.leftEdge.end.getX()) / 2);
        return traceSymbols(run, row, first, reader, minScore, maxCount, token);
    }

    /**
     * The symbols read with decodeComponents after run (before it when not down, kept in row order)
     * along its middle row averaged over minRows rows; none when fewer than minCount follow.
     */
    protected List<ScanRun> findChildBars(ScanRun run, GrayImage image, ReaderBase reader, int minCount, boolean down,
            int minRows, int maxRows, boolean fromStart, int maxCount, float minScore, double angle,
            CancellationToken token) {
        List<RowElement> row = readRow(image, run.rowIndex, minRows);
        // When down, this is the element just past the run's right end; otherwise it is the
        // element just before its left end. It is -1 when that position is off the row.
        int first = elementAt(row, down ? run.getRight() + 1 : run.getLeft() - 1);
        if (!down) {
            // read right to left: each symbol ends just before the one read last, in row order
            token.checkCanceled(true);
            List<ScanRun> found = new ArrayList<ScanRun>();
            List<DecodeResult> candidates = first < 0 ? new ArrayList<DecodeResult>() : reader.decodeComponents(row);
            int at = first;
            // A negative maxCount means up to MAX_SYMBOLS.
            while (found.size() < (maxCount < 0 ? MAX_SYMBOLS : maxCount)) {
                DecodeResult best = null;
                for (DecodeResult r : candidates)
                    if (r.start + r.length - 1 == at && minScore <= r.score && (best == null || best.score < r.score))
                        best = r;
                if (best == null)
                    break;
                // Inserting at the front keeps the list in row order, even though it is built
                // right to left.
                found.add(0, symbolRun(run, row, best));
                at = best.start - 1;
            }
            // Too few symbols give an empty list, not the partial one.
            return found.size() < minCount ? new ArrayList<ScanRun>() : found;
        }
        List<ScanRun> found = traceSymbols(run, row, first, reader, minScore, maxCount, token);
        return found.size() < minCount ? new ArrayList<ScanRun>() : found;
    }

    /**
     * The best symbol of decodeComponents that starts within offset elements of last's first
     * element (after its last one when not down), no more than limit pixels away; null for none.
     */
    protected ScanRun findNextBar(ScanRun last, GrayImage image, ReaderBase reader, int minCount, boolean down,
            int offset, int limit, boolean fromStart, CancellationToken token) {
        token.checkCanceled(true);
        List<RowElement> row = readRow(image, last.rowIndex, 1);
        int first = elementAt(row, down ? last.getLeft() : last.getRight());
        if (first < 0)
            return null;
        List<DecodeResult> candidates = reader.decodeComponents(row);
        DecodeResult best = null;
        for (DecodeResult r : candidates) {
            // d counts elements from first in the reading direction, and symbols behind it are
            // skipped.
            int d = down ? r.start - first : first - (r.start + r.length - 1);
            // limit bounds the pixel distance between the symbol's start and the start of the
            // element at first.
            if (d < 0 || offset < d || limit < Math.abs(r.startPos.get() - row.get(first).position))
                continue;
            if (best == null || best.score < r.score)
                best = r;
        }
        if (best == null)
            return null;
        return symbolRun(last, row, best);
    }

    /**
     * The run b followed by bars, ordered along the reading direction.
     */
    protected List<ScanRun> orderBars(List<ScanRun> bars, ScanRun b, boolean down) {
        List<ScanRun> result = new ArrayList<ScanRun>(bars);
        final int sign = down ? 1 : -1;
        Collections.sort(result, new Comparator<ScanRun>() {
            @Override
            public int compare(ScanRun x, ScanRun y) {
                // When not down, the sort runs right to left. b stays first either way.
                return sign * (x.getLeft() - y.getLeft());
            }
        });
        result.add(0, b);
        return result;
    }

    /**
     * The symbols from the first up to the first stop symbol (kind 2 or more) after it, while
     * their module width stays within 40 percent (25 percent with wide) of the start run's; none
     * when no stop symbol ends them.
     */
    protected List<ScanRun> refineRuns(List<ScanRun> runs, ScanRun start, boolean wide) {
        float tolerance = wide ? 0.25f : 0.4f;
        List<ScanRun> result = new ArrayList<ScanRun>();
        for (ScanRun r : runs) {
            // A start run with a module width of 0 turns this check off. A module of 4.0 with wide
            // allows 3.0 to 5.0, so a run at 5.2 ends the search.
            if (0 < start.moduleWidth && tolerance * start.moduleWidth < Math.abs(r.moduleWidth - start.moduleWidth))
                break;
            result.add(r);
            // The kind is code / 10000, so 23456 is kind 2. The first run never ends the list,
            // even when it is a stop.
            if (1 < result.size() && 2 <= r.code / 10000)
                return result;
        }
        // Without a stop symbol, the runs read so far are dropped.
        return new ArrayList<ScanRun>();
    }

    /**
     * The text of the first parser that reads the codes; null when none does.
     */
    protected BaseParser.PatternBuilder buildPattern(List<BaseParser> parsers, Integer[] codes, BaseDecodeType types,
            DecodeContext context) {
        // An empty sequence is never offered to the parsers.
        if (codes.length == 0)
            return null;
        for (BaseParser parser : parsers) {
            BaseParser.PatternBuilder builder = parser.decode(codes, types, context);
            if (builder != null)
                return builder;
        }
        return null;
    }

    /**
     * The reads of every code sequence that a parser reads, in the order of the sequences.
     */
    protected List<BaseParser.PatternBuilder> parseSequences(List<Integer[]> sequences, List<BaseParser> parsers,
            BaseDecodeType types, DecodeContext context) {
        List<BaseParser.PatternBuilder> result = new ArrayList<BaseParser.PatternBuilder>();
        for (Integer[] codes : sequences) {
            BaseParser.PatternBuilder builder = buildPattern(parsers, codes, types, context);
            if (builder != null)
                result.add(builder);
        }
        return result;
    }

    private List<ScanRun> traceSymbols(ScanRun run, List<RowElement> row, int first, ReaderBase reader, float minScore,
            int maxCount, CancellationToken token) {
        token.checkCanceled(true);
        List<ScanRun> result = new ArrayList<ScanRun>();
        // A start off the row gives no symbols, without calling decodeComponents.
        if (first < 0 || row.size() <= first)
            return result;
        List<DecodeResult> candidates = reader.decodeComponents(row);
        int limit = maxCount < 0 ? MAX_SYMBOLS : maxCount;
        int at = first;
        while (result.size() < limit) {
            DecodeResult best = null;
            for (DecodeResult r : candidates)
                if (r.start == at && minScore <= r.score && (best == null || best.score < r.score))
                    best = r;
            if (best == null)
                break;
            result.add(symbolRun(run, row, best));
            // The next symbol must begin at the element right after this one.
            at = best.start + best.length;
        }
        return result;
    }

    private static ScanRun symbolRun(ScanRun parent, List<RowElement> row, DecodeResult r) {
        ScanRun s = ScanRun.of(r.startPos.get(), r.endPos.get(), parent.getTop(), parent.getBottom());
        // This writes the row and elements into the candidate itself, and setSymbol reads them
        // from there.
        r.y = parent.rowIndex;
        r.elements = row;
        s.score = r.score;
        setSymbol(s, r);
        return s;
    }

    /**
     * The element of row that holds x; -1 for none.
     */
    protected static int elementAt(List<RowElement> row, float x) {
        for (int i = 0; i < row.size(); i++) {
            RowElement e = row.get(i);
            if (e.position <= x && x < e.position + e.width)
                return i;
        }
        return -1;
    }

    /**
     * Holds the reader that each worker of a job takes a copy of.
     */
    protected static class ReaderStorage {
        private final ReaderBase source;

        public ReaderStorage(ReaderBase source) {
            this.source = source;
        }

        public ReaderBase obtain() {
            // Each call returns a fresh source.copy(), one per worker.
            return (ReaderBase) source.copy();
        }
    }

    /**
     * Work on the runs of one reader, shared among worker threads; each worker takes its own copy
     * of the reader from readerStorage and adds its barcodes to results under the range lock.
     */
    protected abstract static class ReaderJob implements ParallelBody {
        protected ReaderStorage readerStorage;
        protected List<ScanRun> items;
        protected GrayImage image;
        protected BaseDecodeType decodeType;
        protected DecodeContext context;
        protected DecodeHints hints;
        protected List<Barcode> results = new ArrayList<Barcode>();

        public ReaderJob(ReaderBase reader, List<ScanRun> items, GrayImage image, BaseDecodeType decodeType,
                DecodeContext context, DecodeHints hints) {
            this.readerStorage = new ReaderStorage(reader);
            // The runs are copied, so later changes to the caller's list are not seen.
            this.items = new ArrayList<ScanRun>(items);
            this.image = image;
            this.decodeType = decodeType;
            this.context = context;
            this.hints = hints;
        }

        public List<Barcode> execute() {
            // results is reset, so a second execute does not keep the barcodes of the first.
            results = new ArrayList<Barcode>();
            if (items.isEmpty())
                return results;
            // This passes one range index per item, whereas ResultTask.run passes the thread count
            // and its workers stride over the runs.
            ParallelFor.Default.run(items.size(), this);
            // Cancellation is checked again once the workers are done, before results are
            // returned.
            context.cancellation.checkCanceled(true);
            return results;
        }
    }

    /**
     * Work on the runs of a single scan reader shared among worker threads: each worker takes the
     * runs start, start + step, ... of its range.
     */
    protected abstract static class Task implements ParallelBody {
        protected ReaderBase decoder;
        protected List<ScanRun> runs;
        protected ScanGroup scanGroup;
        protected BaseDecodeType types;
        protected DecodeContext context;
        protected DecodeHints hints;

        public Task(ReaderBase decoder, List<ScanRun> runs, ScanGroup scanGroup, BaseDecodeType types,
                DecodeContext context, DecodeHints hints) {
            this.decoder = decoder;
            this.runs = new ArrayList<ScanRun>(runs);
            this.scanGroup = scanGroup;
            this.types = types;
            this.context = context;
            this.hints = hints;
        }

        /** The count of items the workers share: the runs. */
        protected int getItemCount() {
            return runs.size();
        }

        /** One worker per item, at most one per processor. */
        protected int getThreadCount() {
            // There is always at least one worker. run returns before reaching this when there are
            // no runs.
            return Math.max(1, Math.min(getItemCount(), Runtime.getRuntime().availableProcessors()));
        }

        public abstract void process(ParallelRange state);

        @Override
        public void invoke(ParallelRange range) {
            process(range);
        }
    }

    /**
     * A task whose workers add their barcodes to results under the range lock.
     */
    protected abstract static class ResultTask extends Task {
        protected List<Barcode> results = new ArrayList<Barcode>();

        public ResultTask(ReaderBase decoder, List<ScanRun> runs, ScanGroup scanGroup, BaseDecodeType types,
                DecodeContext context, DecodeHints hints) {
            super(decoder, runs, scanGroup, types, context, hints);
        }

        public List<Barcode> run() {
            results = new ArrayList<Barcode>();
            // With no runs, no workers are started.
            if (getItemCount() == 0)
                return results;
            ParallelFor.Default.run(getThreadCount(), this);
            context.cancellation.checkCanceled(true);
            return results;
        }
    }
}
