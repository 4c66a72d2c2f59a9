/*
 * Finds barcodes by following bar runs, with the subclass supplying ScanSettings through
 * createScanner. The fields scanState and currentPass choose the table and pass value that
 * decodeComponents hands to LinearBarcodeDecoder.scanAllRows, and each search step sets them
 * before starting its search. decodeCandidates collects runs, keeps those passing the gradient
 * quiet-zone check, decodes each one in parallel through ParallelDecodeTask and screens the
 * symbols with filterResults. For one start run, decodeAt finds child bars, builds a pattern and
 * checks the bar after them, retrying once in old mode; decodeAllAt repeats this over minimum
 * element counts. Each parallel range takes its own scanner from readerStorage.
 */
package com.aspose.barcode.internal.decode;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.internal.common.NumberRounding;
import com.aspose.barcode.internal.common.SystemArray;
import com.aspose.barcode.internal.geometry2.Geometry;
import com.aspose.barcode.internal.geometry2.rows.RowElement;
import com.aspose.barcode.internal.imaging.GrayImage;
import com.aspose.barcode.internal.parallel.ParallelRange;
import com.aspose.barcode.internal.threading.CancellationToken;

import java.util.ArrayList;
import java.util.List;

// ========== Bar-based detection ========== 

abstract class BaseBarScanner extends ReaderBase {

    /**
     * Table whose values decodeComponents scans with; decodeCandidates, findCandidate and
     * scanWithPolarity each assign it before the search they start.
     */
    protected PatternTable scanState = null;
    /**
     * Pass value handed to scanAllRows; set from a settings value in old mode and back to 0
     * otherwise.
     */
    protected int currentPass = 0;

    /**
     * Called at every point a setting is needed instead of being stored in a field.
     */
    protected abstract ScanSettings createScanner();

    @Override
    public List<DecodeResult> decodeComponents(List<RowElement> n) {
        // Scans with the current scanState table and currentPass, so its results depend on which
        // search step set those fields last.
        return LinearBarcodeDecoder.scanAllRows(n, scanState.values, 1, createScanner().getThreshold(), currentPass,
                    createScanner().isEnabled());
    }

    @Override
    public List<DecodeResult> decodeRows(List<RowElement> n) {
        // Unlike decodeComponents, this always uses the guard table and the settings' start index
        // and ignores the shared fields.
        return LinearBarcodeDecoder.scanAllRows(n, createScanner().guardTable.values, 1, createScanner().getScaleFactor(),
                    createScanner().getStartIndex(), false);
    }

    @Override
    protected SingleDecodeType resolveDecodeType() {
        return createScanner().decodeType;
    }

    @Override
    public List<Barcode> decodeCandidates(List<DecodeResult> result, GrayImage context,
            BaseDecodeType decodeTypeAll, DecodeContext iStateAll, DecodeHints decodeHints) {
        List<Barcode> symbols = new ArrayList<Barcode>();
        List<BaseParser> patterns = this.createRules(decodeTypeAll);
        // The guard table and start index are set before collectRuns, so any scan it makes through
        // decodeComponents uses them; currentPass goes back to 0 afterwards.
        scanState = createScanner().guardTable;
        currentPass = createScanner().getStartIndex();
        iStateAll.cancellation.checkCanceled(true);
        // Collected runs are narrowed to those passing the gradient quiet-zone check, with the
        // block size as height factor.
        List<ScanRun> bars_temp = BarFilters.collectMatchesFromStart(this.collectRuns(result, context, this,
                    decodeHints, iStateAll.cancellation),
                context, false, createScanner().getBlockSize(), iStateAll.cancellation);
        currentPass = 0;
        // Each run is tried first with a minimum of 1 element and then with 2; see decodeAllAt.
        int lengths[][] = { { 1, 2 } };
        iStateAll.cancellation.checkCanceled(true);
        // ParallelDecodeTask clones the patterns, and each of its ranges obtains its own scanner.
        symbols = new BaseBarScanner.ParallelDecodeTask(this, bars_temp, context, decodeTypeAll, iStateAll,
                    decodeHints, patterns, lengths[0]).execute();
        iStateAll.cancellation.checkCanceled(true);
        symbols = filterResults(symbols, decodeHints, context);
        iStateAll.cancellation.checkCanceled(true);
        return symbols;
    }

    protected List<Barcode> filterResults(List<Barcode> symbols, DecodeHints decodeHints, GrayImage context) {
        List<Barcode> symbolsExt = new ArrayList<Barcode>();
        for (int i = 0; (i < symbols.size()); i++) {
            Barcode b = symbols.get(i);
            // A symbol is kept only if all three hold: positive confidence or at least 4
            // characters; at least 2 characters or confidence 3; and at least 3 characters or
            // lowestQuality at least 0.8 with averageQuality at least 0.85. Example: a 2-character
            // text with confidence 1 passes the first two tests and then needs both quality
            // values.
            if (((0 < b.confidence) ||
                    4 <= b.text.length()) &&
                    (2 <= b.text.length() ||
                    3 == b.confidence) &&
                    (3 <= b.text.length() ||
                        (!(b.lowestQuality < 0.8) &&
                        !(b.averageQuality < 0.85))))
            {
                // Further shape checks apply only to the three listed symbologies with non-empty
                // text.
                if (b.decodeType.containsAny(DecodeType.MSI,
                        DecodeType.DATA_LOGIC_2_OF_5,
                        DecodeType.STANDARD_2_OF_5) &&
                        (0 < b.text.length()))
                {
                    double ratio0 = (((double)(countChar(b.text, '0')) / b.text.length()));
                    // d is the mean length of the region's top and bottom edges and minD the
                    // shorter of the two; both are also expressed in modules.
                    double dTop = Geometry.distance(b.region.topLeft.toPoint(), b.region.topRight.toPoint()),
                             dBottom = Geometry.distance(b.region.bottomLeft.toPoint(), b.region.bottomRight.toPoint());
                    double d = ((dTop + dBottom) / 2),
                             minD = Math.min(dBottom, dTop);
                    double dditNorm = (d / b.moduleSize),
                             minDNorm = (minD / b.moduleSize);
                    // The symbol is dropped when any of these holds: under 5 modules long; under 8
                    // with lowestQuality below 0.9; module size over 3 with lowestQuality below
                    // 0.8; zeros over 79 percent with lowestQuality below 0.9 and the shorter edge
                    // under 10 pixels or 4 modules; or a scaled module size under 1.5 or zeros at
                    // 49 percent or more, together with the second contrast value under 20.
                    // Example: edges 40 and 36 with module size 4 give 9.5 modules, so only the
                    // later tests can drop it.
                    if (((dditNorm < 5.0) ||
                        ((dditNorm < 8.0) &&
                         (b.lowestQuality < 0.9) ||
                        ((3.0 < b.moduleSize) &&
                         (b.lowestQuality < 0.8) ||
                        ((0.79 < ratio0) &&
                         (b.lowestQuality < 0.9) &&
                         ((minD < 10.0) ||
                             (minDNorm < 4.0)) ||
                        ((((b.moduleSize * decodeHints.scale) < 1.5F) ||
                        (0.49 <= ratio0)) &&
                            (PatternUtils.measureContrast(b.region, context).second <
                                20.0)))))))
                    {
                        continue;
                    }
                }
                symbolsExt.add(b);
            }
        }
        return symbolsExt;
    }

    protected int countChar(String s, char c) {
        int count = 0;
        for (int i = 0; (i < s.length()); i++) {
            if ((s.charAt(i) == c)) {
                count++;
            }
        }
        return count;
    }

    /**
     * Looks for the bar after the last candidate, so candidates must not be empty. Old mode uses
     * the padding setting as currentPass, and both modes use firstBuffer as the table. The check
     * is valid only when a bar is found and passes the gradient quiet-zone check with the block
     * size and width factor 0; the bar is returned even when invalid, or null if none was found.
     */
    protected BaseBarScanner.CandidateCheck findCandidate(List<ScanRun> candidates, GrayImage context, int i,
            boolean down, boolean old, CancellationToken token) {
        if (old) {
            currentPass = createScanner().getPadding();
        } else {
            currentPass = 0;
        }
        token.checkCanceled(true);
        scanState = createScanner().firstBuffer;
        ScanRun lr_ref = null;
        lr_ref = this.findNextBar(candidates.get((candidates.size() - 1)), context, this, i, down,
                    createScanner().getOffset(), 10000, true, token);
        ScanRun lr = lr_ref;
        token.checkCanceled(true);
        boolean valid = false;
        if (null != lr) {
            valid = BarFilters.matchesGradient(lr, context, down,
                        createScanner().getBlockSize(), 0);
        }
        return new CandidateCheck(valid, lr);
    }

    /**
     * Finds child bars of b with at least minElems elements within the settings' row limits,
     * orders them and tries to build a pattern from them. Old mode uses the step count as
     * currentPass, and both modes use secondBuffer as the table.
     */
    protected ScanCandidates scanWithPolarity(ScanRun b, GrayImage context, BaseDecodeType decodeTypeAll, DecodeContext iStateAll,
            int minElems, List<BaseParser> patterns, boolean down, boolean old) {
        if (old) {
            currentPass = createScanner().getStepCount();
        } else {
            currentPass = 0;
        }
        scanState = createScanner().secondBuffer;
        List<ScanRun> ChildBars_temp = null;
        ChildBars_temp = this.findChildBars(b, context, this, minElems, down,
                    createScanner().getMinRows(), createScanner().getMaxRows(), true, -1,
                    ((float)(0.0)), -1.0, iStateAll.cancellation);
        List<ScanRun> cands = this.orderBars(ChildBars_temp, b, down);
        BaseParser.PatternBuilder builder = this.buildPattern(patterns,
                    PatternUtils.toPattern(cands), decodeTypeAll, iStateAll);
        // In old mode a pattern needing at most one correction is reported as needing none.
        if (old && null != builder && builder.corrections <= 1) {
            builder.corrections = 0;
        }
        ScanCandidates result = new ScanCandidates(cands, builder);
        return result;
    }

    protected Barcode decodeAt(ScanRun b1, GrayImage context, BaseDecodeType decodeTypeAll, DecodeContext iStateAll,
            DecodeHints decodeHints, int i, List<BaseParser> patterns) {
        Barcode symbol = null;
        boolean down = true;
        currentPass = 0;
        BaseParser.PatternBuilder symbolRaw = null;
        BaseBarScanner.ScanCandidates tempCandidates = null;
        BaseBarScanner.CandidateCheck ecand = null;
        iStateAll.cancellation.checkCanceled(true);
        // First attempt in normal mode; its pattern is kept only if the bar after the candidates
        // passes the check.
        tempCandidates = scanWithPolarity(b1, context, decodeTypeAll, iStateAll, i, patterns, down, false);
        symbolRaw = tempCandidates.symbol;
        if ((null != symbolRaw) &&
                (1 <= tempCandidates.items.size()))
        {
            iStateAll.cancellation.checkCanceled(true);
            ecand = findCandidate(tempCandidates.items, context, i, down, false, iStateAll.cancellation);
            if (!ecand.valid) {
                tempCandidates.symbol = null;
                symbolRaw = null;
            }
        }
        if (null == symbolRaw) {
            iStateAll.cancellation.checkCanceled(true);
            // If the first attempt produced no usable pattern, the whole search is repeated in old
            // mode.
            tempCandidates = scanWithPolarity(b1, context, decodeTypeAll, iStateAll, i, patterns, down, true);
            symbolRaw = tempCandidates.symbol;
            if ((null != symbolRaw) &&
                    (1 <= tempCandidates.items.size()))
            {
                iStateAll.cancellation.checkCanceled(true);
                ecand = findCandidate(tempCandidates.items, context, i, down, true, iStateAll.cancellation);
                if (!ecand.valid) {
                    tempCandidates.symbol = null;
                    symbolRaw = null;
                }
            }
        }
        if (null != symbolRaw) {
            iStateAll.cancellation.checkCanceled(true);
            // The region spans the candidates plus the end bar when one was found, while the
            // quality values and module size come from the candidates alone.
            List<ScanRun> bars_temp = new ArrayList<ScanRun>();
            bars_temp.addAll(tempCandidates.items);
            if (null != ecand.candidate) {
                bars_temp.add(ecand.candidate);
            }
            symbol = new Barcode(tempCandidates.symbol);
            PatternUtils.applyRegion(symbol, bars_temp);
            symbol.averageQuality = PatternUtils.averageQuality(tempCandidates.items);
            symbol.lowestQuality = PatternUtils.lowestQuality(tempCandidates.items);
            symbol.moduleSize = PatternUtils.moduleSize(tempCandidates.items);
            iStateAll.cancellation.checkCanceled(true);
        }
        return symbol;
    }

    protected List<Barcode> decodeAllAt(ScanRun b1, GrayImage context, BaseDecodeType decodeTypeAll, DecodeContext iStateAll,
            DecodeHints decodeHints, int[] minElems, List<BaseParser> patterns) {
        List<Barcode> symbols = new ArrayList<Barcode>();
        Barcode symbol = null;
        List<Barcode> weakSymbols = new ArrayList<Barcode>();
        // Stops at the first element count that yields a symbol with positive confidence. Symbols
        // with confidence 0 or less are set aside, and the best of them, chosen by
        // ResultMerger.selectBest, is used only when no confident symbol appears. At most one
        // symbol is returned.
        for (int i = 0; (i < minElems.length); i++) {
            iStateAll.cancellation.checkCanceled(true);
            symbol = decodeAt(b1, context, decodeTypeAll, iStateAll, decodeHints, minElems[i], patterns);
            if (null != symbol) {
                if (symbol.confidence <= 0) {
                    weakSymbols.add(symbol);
                    symbol = null;
                }
                if (null != symbol) {
                    break;
                }
            }
        }
        if ((null == symbol) &&
                (0 < weakSymbols.size()))
        {
            symbol = ResultMerger.selectBest(weakSymbols);
        }
        if (null != symbol) {
            symbols.add(symbol);
        }
        return symbols;
    }

    /**
     * Offers only MsiReader, and only when it supports decodeTypeAll; otherwise the list is empty.
     */
    public static List<BaseReader> createDecoders(BaseDecodeType decodeTypeAll, DecodeContext iStateAll,
            DecodeHints decodeHints) {
        List<BaseReader> readers = new ArrayList<BaseReader>();
        BaseReader reader_ref = null;
        reader_ref = new MsiReader(iStateAll, decodeHints);
        if (reader_ref.supports(decodeTypeAll)) {
            readers.add(reader_ref);
        }
        // The bar width, ratio, count and spacing readers join this list when they are in the build.
        // reader_ref = new BarWidthReader(iStateAll, decodeHints);
        // if (reader_ref.supports(decodeTypeAll)) {
        // readers.add(reader_ref);
        // }
        // reader_ref = new BarRatioReader(iStateAll, decodeHints);
        // if (reader_ref.supports(decodeTypeAll)) {
        // readers.add(reader_ref);
        // }
        // reader_ref = new BarCountReader(iStateAll, decodeHints);
        // if (reader_ref.supports(decodeTypeAll)) {
        // readers.add(reader_ref);
        // }
        // reader_ref = new BarSpacingReader(iStateAll, decodeHints);
        // if (reader_ref.supports(decodeTypeAll)) {
        // readers.add(reader_ref);
        // }
        return readers;
    }

    public BaseBarScanner(DecodeContext iStateAll, DecodeHints decodeHints) {
        super(iStateAll, decodeHints);
    }

    /**
     * Copies the search fields along with the base reader state.
     */
    public BaseBarScanner(BaseBarScanner other) {
        super(other);
        scanState = other.scanState;
        currentPass = other.currentPass;
    }

    /**
     * Result of findCandidate: whether the end bar passed its check, and that bar, which may be
     * null.
     */
    protected static class CandidateCheck {

        public boolean valid = false;
        public ScanRun candidate = null;

        public CandidateCheck(boolean valid, ScanRun candidate) {
            this.valid = valid;
            this.candidate = candidate;
        }
    }

    /**
     * Candidate bars with the pattern built from them; decodeAt sets symbol to null when the end
     * check fails.
     */
    protected static class ScanCandidates {

        public List<ScanRun> items = new ArrayList<ScanRun>();
        public BaseParser.PatternBuilder symbol = null;

        public ScanCandidates(List<ScanRun> items, BaseParser.PatternBuilder symbol) {
            // The list is copied, so later changes to the caller's list do not reach it.
            this.items = new ArrayList<ScanRun>();
            this.items.addAll(items);
            this.symbol = symbol;
        }
    }

    /**
     * Decodes runs in parallel; each range obtains a scanner from readerStorage and its own clone
     * of the patterns, both under the range lock.
     */
    protected static class ParallelDecodeTask extends ReaderBase.ReaderJob {

        protected List<BaseParser> patterns;
        protected int[] lengths;

        public ParallelDecodeTask(ReaderBase reader, List<ScanRun> items, GrayImage context,
                BaseDecodeType decodeTypeAll, DecodeContext iStateAll, DecodeHints decodeHints,
                List<BaseParser> patterns, int[] lengths) {
            super(reader, items, context, decodeTypeAll, iStateAll, decodeHints);
            // Patterns and lengths are copied at construction, so later changes by the caller do
            // not affect the task.
            this.patterns = BaseParser.cloneAll(patterns);
            this.lengths = NumberRounding.castTo(SystemArray.wrap(lengths).copy(), int[].class);
        }

        @Override
        public void invoke(ParallelRange range) {
            // The boolean result of checkCanceled(false) decides here; a canceled range returns
            // without adding any symbols.
            if (context.cancellation.checkCanceled(false)) {
                return;
            }
            BaseBarScanner scanner = null;
            List<BaseParser> patterns = null;
            synchronized(range.lock)             {
                scanner = (BaseBarScanner) readerStorage.obtain();
                patterns = BaseParser.cloneAll(this.patterns);
            }
            List<Barcode> symbols = new ArrayList<Barcode>();
            BaseBarScanner b = scanner;
            // Visits indices start, start + step and so on, adding at most one symbol per run from
            // decodeAllAt.
            for (int i = range.start; (i < items.size()); i += range.step) {
                if (context.cancellation.checkCanceled(false)) {
                    return;
                }
                ScanRun b1 = items.get(i);
                symbols.addAll(b.decodeAllAt(b1, this.image, this.decodeType, this.context, this.hints, this.lengths,
                            patterns));
            }
            if (context.cancellation.checkCanceled(false)) {
                return;
            }
            // Symbols are added to the shared results once per range, under the lock.
            synchronized(range.lock)             {
                results.addAll(symbols);
            }
        }
    }
}
