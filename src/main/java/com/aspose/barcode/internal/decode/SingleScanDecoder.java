package com.aspose.barcode.internal.decode;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.internal.drawing.Point2;
import com.aspose.barcode.internal.geometry2.Quad;
import com.aspose.barcode.internal.geometry2.rows.RowElement;
import com.aspose.barcode.internal.grouping.ScanGroup;
import com.aspose.barcode.internal.imaging.GrayImage;
import com.aspose.barcode.internal.imaging.ScanLines;
import com.aspose.barcode.internal.parallel.ParallelRange;
import com.aspose.barcode.internal.threading.CancellationToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Readers of symbols read along one scan line (Code 128 and the Codablock F rows): the start
 * symbols found in the image rows (decodeRows) are traced into runs, and from a run's start
 * symbol the symbols that follow it along a line, as the reader's scanLines finds them, are read
 * up to the stop symbol and given to the parsers.
 */
abstract class SingleScanDecoder extends ReaderBase {
    /** The table scanLines scans with; null when none. */
    protected PatternTable currentScanner;
    protected DecodeHints hints;

    public static List<BaseReader> createDecoders(BaseDecodeType types, DecodeContext context, DecodeHints settings) {
        List<BaseReader> decoders = new ArrayList<BaseReader>();
        CodablockFReader reader = new CodablockFReader(context, settings);
        // Only the Codablock F reader is created, and it is kept only when it supports the
        // requested types.
        if (reader.supports(types))
            decoders.add(reader);
        return decoders;
    }

    public SingleScanDecoder(DecodeContext context, DecodeHints hints) {
        super(context, hints);
        this.hints = settings;
    }

    public SingleScanDecoder(SingleScanDecoder source) {
        super(source);
        hints = settings;
        currentScanner = source.currentScanner;
    }

    protected abstract DecodeParams getParams();

    public abstract List<DecodeResult> scanLines(List<ScanLines.Line> lines);

    public abstract List<DecodeResult> scanLinesReversed(List<ScanLines.Line> lines);

    public abstract List<Barcode> decodeSegments(List<DecodeResult> segments, ScanGroup scanGroup, BaseDecodeType types,
            DecodeContext sharedContext, DecodeHints hints);

    protected abstract List<Barcode> filterResults(List<Barcode> codes, DecodeHints hints);

    protected abstract ResultMerger.SymbolValidator createBinarizer();

    protected abstract ResultMerger.SymbolAnalyzer createAnalyzer();

    protected abstract List<BaseParser> createDecoders(BaseDecodeType types);

    public abstract double getMinLineWidth();

    public abstract double getMinQuality();

    @Override
    protected List createRules(BaseDecodeType types) {
        return createDecoders(types);
    }

    @Override
    protected SingleDecodeType resolveDecodeType() {
        return DecodeType.CODE_128;
    }

    /**
     * The start symbols of the row.
     */
    @Override
    public List<DecodeResult> decodeRows(List<RowElement> row) {
        List<DecodeResult> starts = new ArrayList<DecodeResult>();
        // Only kind 1 results are kept as starts.
        for (DecodeResult r : decodeComponents(row))
            if (1 == r.kind)
                starts.add(r);
        return starts;
    }

    @Override
    public List<DecodeResult> decodeComponents(List<RowElement> row) {
        // The row is scanned as one line at y 0 with the reversed scan.
        return scanLinesReversed(Collections.singletonList(new ScanLines.Line(0, row)));
    }

    /**
     * The barcodes of the requested types that decodeSegments reads from the row results.
     */
    @Override
    public List<Barcode> decodeCandidates(List<DecodeResult> template, GrayImage image, BaseDecodeType decodeTypes,
            DecodeContext context, DecodeHints settings) {
        List<Barcode> result = new ArrayList<Barcode>();
        for (Barcode b : decodeSegments(template, new ScanGroup(image), decodeTypes, context, settings)) {
            // Barcodes of types that were not requested are dropped here, whatever decodeSegments
            // returns.
            if (!decodeTypes.containsAny(b.decodeType))
                continue;
            // The region follows the quad when there is one; otherwise the barcode keeps its own
            // region.
            if (null != b.quad)
                b.region = PatternUtils.fromQuad(b.quad);
            result.add(b);
        }
        return result;
    }

    /**
     * The line of the image at y averaged over rows rows.
     */
    protected static ScanLines.Line readLine(ScanGroup scanGroup, int y, int rows) {
        // A row count under one counts as one.
        return new ScanLines.Line(y, readRow(scanGroup.image, y, Math.max(1, rows)));
    }

    /**
     * The symbols that scanLines finds in line one after another from the one starting at
     * element first, up to and with the stop symbol; empty when no stop ends them.
     */
    protected List<DecodeResult> followSymbols(ScanLines.Line line, int first) {
        List<DecodeResult> found = scanLines(Collections.singletonList(line));
        List<DecodeResult> symbols = new ArrayList<DecodeResult>();
        if (null == found)
            return symbols;
        int at = first;
        // MAX_SYMBOLS caps the chain, so a line that reaches it without a stop gives an empty
        // result.
        while (symbols.size() < MAX_SYMBOLS) {
            DecodeResult next = null;
            for (DecodeResult r : found)
                if (r.start == at && (null == next || next.score < r.score))
                    next = r;
            if (null == next)
                break;
            symbols.add(next);
            // The stop symbol (kind 2) ends the chain and is included in it.
            if (2 == next.kind)
                return symbols;
            // The next symbol must start at the element right after this one; if nothing starts
            // there, the chain ends.
            at = next.start + next.length;
        }
        // This is reached only without a stop, and the partial chain is discarded.
        return new ArrayList<DecodeResult>();
    }

    /**
     * The read of the symbols from the start symbol at x along line, top to bottom pixels being
     * its region: the codes go to each parser, the last one that reads them (parsers go from the
     * general to the particular) giving the text; the level is the parser's status, quality the
     * symbols' mean score. With quietZone the start needs two light modules before it, with
     * stopBar the stop its final two-module bar. null when nothing is read.
     */
    protected Barcode decodeLine(ScanLines.Line line, float x, int top, int bottom, BaseDecodeType types,
            DecodeContext context, List<BaseParser> parsers, boolean quietZone, boolean stopBar) {
        int first = elementAt(line.elements, x);
        if (first < 0)
            return null;
        List<DecodeResult> symbols = followSymbols(line, first);
        // There must be at least a start, one more symbol and a stop, and the first symbol must be
        // a start.
        if (symbols.size() < 3 || 1 != symbols.get(0).kind)
            return null;
        DecodeResult start = symbols.get(0);
        DecodeResult stop = symbols.get(symbols.size() - 1);
        // The module comes from the start symbol: a width of 33 over 11 modules gives 3.
        float module = start.width / start.moduleCount;
        // The element before the start must be at least two modules wide; a start at the first
        // element always passes.
        if (quietZone && 0 < first && line.elements.get(first - 1).width < 2 * module)
            return null;
        int after = stop.start + stop.length;
        // The element after the stop must be within one module of two modules: with a module of 3
        // it may be 3 to 9 pixels.
        if (stopBar && (line.elements.size() <= after || Math.abs(line.elements.get(after).width - 2 * module) > module))
            return null;
        Integer[] codes = new Integer[symbols.size()];
        float sum = 0;
        float lowest = Float.MAX_VALUE;
        for (int i = 0; i < codes.length; i++) {
            codes[i] = symbols.get(i).value;
            sum += symbols.get(i).score;
            lowest = Math.min(lowest, symbols.get(i).score);
        }
        BaseParser.PatternBuilder builder = null;
        // Each parser that reads the codes replaces the earlier result, so parser order decides
        // which one is kept.
        for (BaseParser parser : parsers) {
            BaseParser.PatternBuilder b = parser.decode(codes, types, context);
            if (null != b)
                builder = b;
        }
        if (null == builder)
            return null;
        Barcode barcode = new Barcode(builder);
        barcode.values = codes;
        barcode.level = builder.status;
        barcode.averageQuality = sum / codes.length;
        barcode.confidence = barcode.averageQuality;
        barcode.lowestQuality = lowest;
        barcode.moduleSize = module;
        int left = start.startPos.get();
        // The right bound takes in the element after the stop when there is one.
        int right = stop.endPos.get() + (after < line.elements.size() ? line.elements.get(after).width : 0);
        barcode.quad = new Quad(new Point2(left, top), new Point2(right, top), new Point2(right, bottom), new Point2(left, bottom));
        barcode.region = PatternUtils.fromQuad(barcode.quad);
        // Both extents include their end pixels, and the height divisor is at least 1.
        barcode.aspectRatio = (float) (right - left + 1) / Math.max(1, bottom - top + 1);
        return barcode;
    }

    /**
     * The read of a run along its middle row averaged over startBar rows.
     */
    protected Barcode decodeAtStart(ScanRun segment, ScanGroup scanGroup, BaseDecodeType types, DecodeContext sharedContext,
            DecodeHints hints, int startBar, List<BaseParser> decoders, boolean quietZone, boolean stopBar) {
        ScanLines.Line line = readLine(scanGroup, segment.rowIndex, startBar);
        // The middle x of the left edge, or of the right edge when mirrored, picks the element to
        // start from.
        float x = (segment.leftEdge.start.getX() + segment.leftEdge.end.getX()) / 2f;
        if (getParams().isMirrored())
            x = (segment.rightEdge.start.getX() + segment.rightEdge.end.getX()) / 2f;
        return decodeLine(line, x, segment.getTop(), segment.getBottom(), types, sharedContext, decoders, quietZone, stopBar);
    }

    /**
     * The symbol that scanLines finds next to the run (before it with flip) along its middle row
     * averaged over vector rows, no more than splitWidth modules away and fitting within half a
     * module plus tolerance; null for none.
     */
    protected ScanRun decodeAtOffset(ScanRun segment, ScanGroup scanGroup, SingleScanDecoder reader, int vector,
            boolean flip, float splitWidth, boolean adjacent, float tolerance, CancellationToken token) {
        token.checkCanceled(true);
        ScanLines.Line line = readLine(scanGroup, segment.rowIndex, vector);
        List<DecodeResult> found = reader.scanLines(Collections.singletonList(line));
        if (null == found)
            return null;
        // The gap in pixels is splitWidth modules at the run's scale, with a scale of at least 1.
        float gap = splitWidth * Math.max(1f, segment.scale);
        DecodeResult best = null;
        for (DecodeResult r : found) {
            // This is the number of pixels between the run and r: with flip r must end left of the
            // run, otherwise start right of it; touching gives 0.
            float d = flip ? segment.getLeft() - r.endPos.get() - 1 : r.startPos.get() - segment.getRight() - 1;
            // Results scoring under 0.5 less tolerance are skipped too.
            if (d < 0 || gap < d || (adjacent && 2 * gap < d) || r.score < 0.5f - tolerance)
                continue;
            if (null == best || best.score < r.score)
                best = r;
        }
        if (null == best)
            return null;
        // The new run spans r's pixels and the source run's rows.
        ScanRun run = ScanRun.of(best.startPos.get(), best.endPos.get(), segment.getTop(), segment.getBottom());
        run.score = best.score;
        run.scale = best.width / best.moduleCount;
        run.moduleWidth = run.scale;
        run.patternIndex = best.value;
        run.code = best.getCode();
        run.rowIndex = segment.rowIndex;
        run.row = line.elements;
        run.startElement = best.start;
        run.bars.add(best);
        return run;
    }

    /**
     * Each result read again from its row averaged over three rows, its elements scanned with
     * scanLines; the better of the two scores is kept.
     */
    protected List<DecodeResult> refineSegments(List<DecodeResult> segments, ScanGroup scanGroup, SingleScanDecoder reader,
            DecodeHints hints, CancellationToken token) {
        List<DecodeResult> refined = new ArrayList<DecodeResult>();
        for (DecodeResult s : segments) {
            token.checkCanceled(true);
            // The line is read again, averaged over three rows.
            ScanLines.Line line = readLine(scanGroup, s.y, 3);
            int first = elementAt(line.elements, s.startPos.get());
            DecodeResult best = s;
            if (0 <= first) {
                // The window is the symbol's elements with one more on either side, clipped to the
                // line.
                int end = Math.min(line.elements.size(), first + s.length + 1);
                ScanLines.Line part = new ScanLines.Line(s.y, line.elements.subList(Math.max(0, first - 1), end));
                List<DecodeResult> found = reader.scanLines(Collections.singletonList(part));
                for (int i = 0; null != found && i < found.size(); i++) {
                    DecodeResult r = found.get(i);
                    // A replacement needs the same value, a higher score and a start within one
                    // module plus a pixel of the old start.
                    if (r.value == s.value && best.score < r.score
                            && Math.abs(r.startPos.get() - s.startPos.get()) <= s.width / s.moduleCount + 1) {
                        // The result is copied so the scanned part's own result stays as it was.
                        best = new DecodeResult(r);
                        // The part begins at element first - 1 (or 0), so that offset turns the
                        // part's index back into the line's.
                        best.start = r.start + Math.max(0, first - 1);
                        best.elements = line.elements;
                        best.index = s.index;
                    }
                }
            }
            refined.add(best);
        }
        return refined;
    }

    /**
     * runs with run added at its end (at its front unless after); a null run adds nothing.
     */
    protected List<ScanRun> addRun(List<ScanRun> runs, ScanRun run, boolean after) {
        if (null != run) {
            if (after)
                runs.add(run);
            else
                runs.add(0, run);
        }
        return runs;
    }

    protected List<ScanRun> addRuns(List<ScanRun> runs, List<ScanRun> added, boolean after) {
        // With after false each run goes to the front, so added ends up in reverse order.
        if (null != added)
            for (ScanRun run : added)
                addRun(runs, run, after);
        return runs;
    }

    /**
     * The texts that the parsers read from the filters' codes (see decodeLine for the choice).
     */
    protected List<BaseParser.PatternBuilder> decodeFilters(List<ResultMerger.ResultFilter> filters,
            List<BaseParser> decoders, BaseDecodeType types, DecodeContext context) {
        List<BaseParser.PatternBuilder> builders = new ArrayList<BaseParser.PatternBuilder>();
        for (ResultMerger.ResultFilter filter : filters) {
            BaseParser.PatternBuilder builder = null;
            for (BaseParser parser : decoders) {
                // The last parser that reads the codes wins, as in decodeLine.
                BaseParser.PatternBuilder b = parser.decode(filter.codes, types, context);
                if (null != b)
                    builder = b;
            }
            if (null != builder) {
                builder.pattern = filter.codes;
                builder.score = filter.score;
                builders.add(builder);
            }
        }
        return builders;
    }

    /**
     * The reads of stripes (start symbols in single lines): each read along its line averaged over
     * each of the start bar row counts in turn until one reads, its region the stripe's rows.
     */
    protected static class StripeTask extends ReaderBase.ResultTask {
        protected List<DecodeResult> stripes;
        protected List<BaseParser> parsers;
        protected int[] startBar;
        protected boolean quietZone;
        protected boolean stopBar;

        public StripeTask(SingleScanDecoder decoder, List<DecodeResult> stripes, ScanGroup scanGroup, BaseDecodeType types,
                DecodeContext context, DecodeHints hints, List<BaseParser> parsers, int[] startBar, boolean quietZone,
                boolean stopBar) {
            super(decoder, new ArrayList<ScanRun>(), scanGroup, types, context, hints);
            this.stripes = stripes;
            this.parsers = parsers;
            this.startBar = startBar;
            this.quietZone = quietZone;
            this.stopBar = stopBar;
        }

        @Override
        protected int getItemCount() {
            return stripes.size();
        }

        @Override
        public void process(ParallelRange state) {
            SingleScanDecoder reader;
            List<BaseParser> local;
            // Each range works on its own copies of the reader and parsers, made under the shared
            // lock.
            synchronized (state.lock) {
                reader = (SingleScanDecoder) decoder.copy();
                local = BaseParser.cloneAll(parsers);
            }
            List<Barcode> subset = new ArrayList<Barcode>();
            // A range takes every step-th stripe from its start.
            for (int i = state.start; i < stripes.size(); i += state.step) {
                // On cancel the range returns, and none of its results are added.
                if (context.cancellation.checkCanceled(false))
                    return;
                DecodeResult stripe = stripes.get(i);
                // Half of the region's height is one module in pixels, at least 1; rows y - half
                // to y + half become the region.
                int half = Math.max(1, Math.round(stripe.width / stripe.moduleCount));
                // The row counts are tried in order, and the first that reads ends the tries.
                for (int rows : startBar) {
                    ScanLines.Line line = readLine(scanGroup, stripe.y, rows);
                    Barcode b = reader.decodeLine(line, stripe.startPos.get(), stripe.y - half, stripe.y + half, types,
                            context, local, quietZone, stopBar);
                    if (null != b) {
                        subset.add(b);
                        break;
                    }
                }
            }
            // Each range adds its results once, under the shared lock.
            synchronized (state.lock) {
                results.addAll(subset);
            }
        }
    }
}
