/*
 * Abstract base for line-based barcode readers that turns scanned image rows into decoded
 * barcodes. decodeCandidates loads scan state from the options, collects runs through this reader,
 * and passes them through three run filters. A ReaderTask then runs decodeAtScales on each
 * surviving run, possibly across threads, and filterResults drops weak results with fixed
 * heuristic thresholds. decodeAtScales tries every scale through decodeAtScale, which rescans the
 * run and tries the plain, checked and wide decoders before picking one barcode. The mutable
 * fields buffer, rowStep and scanMode are read by decodeComponents, so callers set them before any
 * scan that goes through this reader.
 */
package com.aspose.barcode.internal.decode;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.internal.collections.HashDictionary;
import com.aspose.barcode.internal.common.NumberRounding;
import com.aspose.barcode.internal.geometry2.Geometry;
import com.aspose.barcode.internal.geometry2.rows.RowElement;
import com.aspose.barcode.internal.imaging.GrayImage;
import com.aspose.barcode.internal.parallel.ParallelRange;
import com.aspose.barcode.internal.common.SystemArray;

import java.util.ArrayList;
import java.util.List;

/**
 * Carries per-reader scan state (buffer, rowStep, scanMode) that changes between scan passes, so
 * one instance should not be shared by concurrent decodes.
 */
abstract class LineReaderBase extends ReaderBase {

    //region Protected fields     

    /**
     * Buffer to scan lines in.
     */
    protected PatternTable buffer = null;

    /**
     * Scanner step between rows.
     */
    protected int rowStep = 1;

    /**
     * Scanner mode used in the buffer.
     */
    protected int scanMode = 0;

    //endregion

    //region Virtual methods     
    
    /// <summary>
    /// Gets scanner options.
    /// </summary>
    /// <returns>Return instance of <see cref="BaseSettings"/>.</returns>
    protected abstract BaseSettings getOptions();

    /// <inheritdoc/>
    @Override
    public List<DecodeResult> decodeComponents(List<RowElement> rows) {
        // Scans with whatever buffer, row step and scan mode the last caller assigned; buffer
        // starts as null, so it must be set before this runs.
        return LinearBarcodeDecoder.scanAllRows(rows, buffer.values, rowStep, getOptions().getScanThreshold(), this.scanMode, 
            this.getOptions().isDeepScan());
    }

    /// <inheritdoc/>
    @Override
    public List<DecodeResult> decodeRows(List<RowElement> rows) {
        // Unlike decodeComponents, ignores the instance fields and always scans with the options'
        // guard table, line step and row scan mode, with deep scan off.
        return LinearBarcodeDecoder.scanAllRows(rows, getOptions().guardTable.values, getOptions().getLineStep(), 
            getOptions().getScanThreshold(), getOptions().getRowScanMode(), false);
    }

    /// <inheritdoc/>
    @Override
    public List<Barcode> decodeCandidates(
        List<DecodeResult> runs,
        GrayImage grayImage, 
        BaseDecodeType decodeType, 
        DecodeContext decodeContext,
        DecodeHints decodeHints) {
        List<Barcode> result = new ArrayList<Barcode>();

        // Parsing rules are built once from the requested type and later cloned per thread by
        // ReaderTask.
        List<BaseParser> selectedPatterns = createRules(decodeType);

        // Scan state used by decodeComponents while collectRuns scans through this reader: guard
        // table, line step and the configured scan mode.
        this.buffer = getOptions().guardTable;
        this.rowStep = getOptions().getLineStep();
        this.scanMode = getOptions().getScanMode();

        // Abort is checked between each costly stage, so a cancelled decode stops at the next
        // stage boundary.
        decodeContext.abortToken.checkAborted(true);
        List<ScanRun> scanRuns = collectRuns(
            runs, 
            grayImage, 
            this, 
            decodeHints, 
            decodeContext.abortToken);

        // filter runs common for all the barcode types
        decodeContext.abortToken.checkAborted(true);

        // Runs pass three filters in order: fixed thresholds 0.96 and 0.9, then the options' run
        // filter level, then an image check whose first flag is on only outside fast mode.
        scanRuns = BarFilters.filterByThresholds(
            scanRuns, 
            0.96f, 
            0.9f);
        decodeContext.abortToken.checkAborted(true);
        
        scanRuns = BarFilters.filterByLevel(scanRuns, getOptions().getRunFilterLevel());
        
        decodeContext.abortToken.checkAborted(true);
        scanRuns = BarFilters.filterOnImage(
            scanRuns, 
            grayImage, 
            !this.getOptions().isFastMode(), 
            this.getOptions().getImageFilterLevel(), decodeContext.abortToken);

        // Puts scanMode back to 0 after run collection; decodeAtScale later assigns its own scan
        // state anyway.
        this.scanMode = 0; // reset state

        // Scales are tried in this order by decodeAtScales for every run, so scale 4 is tried
        // before scale 3.
        int[] scales = new int[] { 1, 2, 4, 3 };
        
        decodeContext.abortToken.checkAborted(true);
        // The fast-mode flag is passed on as the wideFilter argument of decodeAtScales for every
        // run.
        result = new ReaderTask(
            this, 
            scanRuns, 
            grayImage, 
            decodeType, 
            decodeContext, 
            decodeHints, 
            selectedPatterns, 
            scales, 
            this.getOptions().isFastMode()).execute();
        decodeContext.abortToken.checkAborted(true);
        // Drops weak or implausible decodes, then one more abort check runs before returning.
        result = this.filterResults(result, decodeHints, grayImage);
        decodeContext.abortToken.checkAborted(true);

        return result;
    }

    /**
     * Keeps a barcode only if it passes every check below; each failed check skips it with
     * continue. The local heights come from the region's left and right edges, and slope is the
     * taller edge divided by module size.
     */
    protected List<Barcode> filterResults(List<Barcode> barcodes, DecodeHints options, GrayImage grayImage) {

        final int minErrorCorrection = 1;
        final double minSlope = 20.0;
        List<Barcode> result = new ArrayList<Barcode>();
		for(int i = 0; i < barcodes.size(); i++)
		{
			Barcode barcode = barcodes.get(i);
            // Short uncorrected text is dropped first. For example "12" with zero corrections is
            // skipped. Every barcode that goes on with corrections below 1 therefore has text of
            // at least 4 characters.
            if (
                (barcode.corrections < 1) && (barcode.text.length() < 4))
            {
                continue;
            }

            // Edge lengths of the region: max and min feed the slope and height tests, and avg
            // feeds the Code 39 and Codabar tests.
            double left = Geometry.distance(barcode.region.topLeft.toPoint(), barcode.region.bottomLeft.toPoint());
            double right = Geometry.distance(barcode.region.topRight.toPoint(), barcode.region.bottomRight.toPoint());
            double max = com.aspose.barcode.internal.util.MathHelper.max(left, right);
            double min = com.aspose.barcode.internal.util.MathHelper.min(left, right);
            double avg = (max + min) / 2;

            // Example: taller edge 40 and module size 2 give slope 20, which is not below
            // minSlope, so the second short-text test does not fire.
            double slope = max / barcode.moduleSize;

            // General rejection for all types. Example: confidence 0.68 with zero corrections
            // fails the 0.69 rule. Confidence 0.67 fails whatever else holds. Matrix 2 of 5 and
            // Code 11 also need confidence of at least 0.9 below 3 characters, and at least 0.85
            // below 4.
            if (
                (
                    (barcode.text.length() < 2) && (barcode.averageQuality < 0.9)
                ) ||
                (
                    (barcode.text.length() < 3) && (barcode.averageQuality < 0.9) && (slope < minSlope)
                ) ||
                (
                    (barcode.text.length() < 4) && (max < barcode.moduleSize * 4.0)
                ) ||
                (barcode.confidence < 0.675) ||
                (
                    (barcode.confidence < 0.69) && (barcode.corrections < minErrorCorrection)
                ) ||
                (
                    (barcode.confidence < 0.75) && (barcode.text.length() < 6) && (barcode.corrections < minErrorCorrection) && (max < barcode.moduleSize * 4.0)
                ) ||
                (
                    (barcode.decodeType.containsAny(DecodeType.MATRIX_2_OF_5, DecodeType.CODE_11)) &&
                    (
                        ((barcode.confidence < 0.9) && (barcode.text.length() < 3)) ||
                        ((barcode.confidence < 0.85) && (barcode.text.length() < 4))
                    )
                ))
            {
                continue;
            }

            if (
                (barcode.decodeType.containsAny(DecodeType.CODE_39_STANDARD, DecodeType.CODE_39_EXTENDED)) &&
                (barcode.corrections < minErrorCorrection))
            {
                // Here corrections is below 1, so the first check guarantees a length of at least
                // 4 and the division is never by zero. Example: "A-B/" has 2 of 4 alphanumerics,
                // giving 0.5. That passes the 0.45 floor but fails if confidence is under 0.75 and
                // quality under 0.8.
                int c = countAlnum(barcode.text);
                double alnum = (double)c / barcode.text.length();

                if ((alnum < 0.45) ||
                    ((alnum < 0.7) && (barcode.confidence < 0.75) && (barcode.averageQuality < 0.8)) ||
                    ((alnum < 0.7) && (barcode.confidence < 0.75) && (avg < 15)) ||
                    ((barcode.moduleSize <= 0.99) && (barcode.confidence < 0.72)))
                {
                    continue;
                }
            }

            // Codabar: uncorrected decodes with low confidence and quality are dropped when
            // modules are large, or when they are wide but the edge height is under 5 modules.
            // Tiny-module decodes shorter than 2 characters need confidence of at least 0.95.
            if (
                (barcode.decodeType.containsAny(DecodeType.CODABAR)) &&
                (
                    (
                        (barcode.corrections < minErrorCorrection) &&
                        (
                            ((barcode.confidence < 0.75) && (barcode.averageQuality < 0.78) && (1.5 < barcode.moduleSize)) ||
                            ((barcode.confidence < 0.75) && (barcode.averageQuality < 0.8) && (1.5 < barcode.moduleSize) && (barcode.text.length() < 6)) ||
                            ((barcode.confidence < 0.8) && (barcode.averageQuality < 0.85) && (3.0f < barcode.moduleSize) && (avg / barcode.moduleSize < 5))
                        )
                    ) ||
                    ((barcode.moduleSize < 1.5) && (barcode.confidence < 0.95) && (barcode.text.length() < 2))
                ))
            {
                continue;
            }

            // Code 11 with modules under 1.5, confidence under 0.8 and a shorter edge under 15 is
            // dropped.
            if (
                (barcode.decodeType.containsAny(DecodeType.CODE_11)) &&
                (barcode.moduleSize < 1.5) && (barcode.confidence < 0.8) && (min < 15))
            {
                continue;
            }

            // Matrix 2 of 5 with non-empty text is dropped when module size times the hints' scale
            // is below 1.5 and the second component measured by measureContrast is below 20.
            if (
                (barcode.decodeType.containsAny(DecodeType.MATRIX_2_OF_5)) &&
                (0 < barcode.text.length()) && (barcode.moduleSize * options.scale < 1.5f) && (
                    (PatternUtils.measureContrast(barcode.region, grayImage).second <20)))
            {
                continue;
            }

            result.add(barcode);
        }

        return result;
    }

    /**
     * Character.isLetterOrDigit counts Unicode letters and digits, not only ASCII ones.
     */
    protected int countAlnum(String s) {
        int result = 0;
        for(int i=0; i<s.length(); i++)
            if(Character.isLetterOrDigit(s.charAt(i)))
                result++;

        return result;
    }

    /**
     * Decodes one run list: width-filter the runs, turn them into widths, optionally optimize
     * them, then build a pattern with the selected parsers. Returns null at any failed step. In
     * wide mode it also rejects bad widths and clears small correction counts.
     */
    protected Barcode decodeFromRuns(
        List<ScanRun> runs, 
        BaseDecodeType decodeType,
        DecodeContext context,
        List<BaseParser> selectedPatterns,
        boolean wide) {
        Barcode result = null;

        runs = GeometryUtil.filterRuns(
            runs, 
            getOptions().minWidth, 
            getOptions().maxWidth, 
            false);
        // Fewer than 3 runs left after width filtering cannot form a pattern.
        if (runs.size() < 3)
        {
            return result;
        }

        // calculate widths
        Integer[] w = PatternUtils.toPattern(runs);

        // filter bad patterns
        if (wide && PatternUtils.hasBadWidths(w, getOptions().minWidth,
            getOptions().maxWidth))
        {
            return result;
        }

        // optimize
        if (this.getOptions().isWidthOptimizationEnabled())
        {
            w = PatternUtils.optimizeWidths(
                    w, 
                    getOptions().minWidth,
                    getOptions().maxWidth);
        }

        // build the pattern
        BaseParser.PatternBuilder builder = buildPattern(selectedPatterns, w, decodeType, context);
        // buildPattern yields null when no selected parser accepts the widths.
        if (null == builder)
        {
            return result;
        }

        // disable corrections for short patterns
        if (wide && builder.corrections <= 1)
        {
            // A zero count makes decodeAtScales file this barcode as clean rather than corrected,
            // which changes how it is voted.
            builder.corrections = 0;
        }

        // build the barcode
        result = new Barcode(builder);

        // The region is taken from the width-filtered runs, not from the list passed in.
        PatternUtils.applyRegion(result, runs);
        return result;
    }

    /**
     * Stricter fallback decoder, active only when the options enable it. It needs at least 6 runs,
     * uniformity of at least 0.85, length of at least 15 and density of at least 1.5 before any
     * widths are built.
     */
    protected Barcode decodeFromRunsChecked(
        List<ScanRun> runs, 
        boolean wide,
        BaseDecodeType decodeType,
        DecodeContext context,
        List<BaseParser> selectedPatterns) {
        Barcode result = null;

        if (!getOptions().isCheckedDecodeEnabled())
        {
            return result;
        }

        // check runs count
        if (runs.size() < 6)
        {
            return result;
        }

        // check patterns
        float uniformity = PatternUtils.getUniformity(runs);
        float length = PatternUtils.getLength(runs);
        float density = PatternUtils.getDensity(runs);

        // Example: 20 runs with uniformity 0.9 but length 12 are rejected here, before density is
        // measured.
        if ((uniformity < 0.85) || (length < 15.0f))
        {
            return result;
        }

        if (density < 1.5f)
        {
            return result;
        }

        // check widths
        Integer[] w = PatternUtils.getWidthsFiltered(runs, wide, getOptions().getWidthMode());
        // Widths come from getWidthsFiltered using the wide flag and the options' width mode, not
        // from toPattern as in decodeFromRuns.
        if (PatternUtils.hasBadWidths(w, 
            getOptions().minWidth,
            getOptions().maxWidth))
        {
            return result;
        }

        // build the pattern
        BaseParser.PatternBuilder builder = buildPattern(selectedPatterns, w, decodeType, context);
        if (null == builder)
        {
            return result;
        }

        // disable corrections for short patterns
        if (builder.corrections <= 1)
        {
            // Unlike decodeFromRuns, this clearing happens regardless of the wide flag.
            builder.corrections = 0;
        }

        // build the barcode
        result = new Barcode(builder);

        PatternUtils.applyRegion(result, runs);
        return result;
    }

    /**
     * Rescans one run at a given scale and tries up to three decodes. First, mode-0 runs go
     * through the plain decoder, which returns at once on success. Otherwise the checked decoder
     * runs on the same runs. Then a second scan in the configured mode feeds the wide decoder. The
     * best of the checked and wide candidates is returned.
     */
    protected Barcode decodeAtScale(
        ScanRun eppRun,
        GrayImage grayImage,
        BaseDecodeType decodeType,
        DecodeContext context,
        DecodeHints hints,
        int scale, 
        List<BaseParser> selectedPatterns, 
        boolean wideFilter) {

        // The same scale threshold is passed as both threshold arguments of scanAtScale.
        float threshold = getOptions().getScaleThreshold();

        // State read through this during scanAtScale: first buffer, scale step and mode 0 for the
        // first pass.
        this.buffer = getOptions().firstBuffer;
        this.rowStep = getOptions().getScaleStep();
        this.scanMode = 0;

        context.abortToken.checkAborted(true);
        List<ScanRun> MatchPoints = refineRuns(scanAtScale(
            eppRun, 
            grayImage, 
            this, 
            scale, 
            wideFilter, 
            threshold, 
            threshold, 
            true,
            -1, 
            0.0f,
            -1.0,
            context.abortToken), eppRun, wideFilter);

        List<ScanRun> plainRuns = new ArrayList<ScanRun>();
        plainRuns.addAll(MatchPoints);
        
        Barcode barcode = null;

        // try to decode on filtered patterns
        context.abortToken.checkAborted(true);
        // Non-wide decode: bad-width rejection and correction clearing are both skipped.
        barcode = this.decodeFromRuns(
            MatchPoints,
            decodeType,
            context,
            selectedPatterns,
            false);
        if (null != barcode)
        {
            return barcode;
        }

        context.abortToken.checkAborted(true);
        List<Barcode> checkedBarcodes = new ArrayList<Barcode>(); 
        // A checked result does not return early; it waits to compete with the wide result below.
        barcode = this.decodeFromRunsChecked(
            MatchPoints, 
            wideFilter, 
            decodeType, 
            context, 
            selectedPatterns);
        if (null != barcode)
        {
            checkedBarcodes.add(barcode);
        }

        // try to decode on original runs
        context.abortToken.checkAborted(true);

        // re-run
        this.scanMode = getOptions().getScanMode();
        // The second scan differs from the first only in the scan mode assigned just above; buffer
        // and step are reassigned to the same values.
        this.buffer = getOptions().firstBuffer;
        this.rowStep = getOptions().getScaleStep();

        List<ScanRun> rawRuns = refineRuns(scanAtScale(
            eppRun,
            grayImage, 
            this, 
            scale, 
            wideFilter, 
            threshold, 
            threshold, 
            true, 
            -1, 
            0.0f,
            -1.0,
            context.abortToken), eppRun, wideFilter);

        // Mode goes back to 0 so the shared field does not keep the configured mode after this
        // pass.
        this.scanMode = 0;

        context.abortToken.checkAborted(true);
        // Wide decode on the rescanned runs: bad widths reject the pattern, and correction counts
        // of 1 or less are zeroed.
        barcode = this.decodeFromRuns(
            rawRuns,
            decodeType,
            context,
            selectedPatterns,
            true);
        if (null != barcode)
        {
            checkedBarcodes.add(barcode);
        }

        // select best results
        barcode = ResultMerger.selectBest(checkedBarcodes);
        context.abortToken.checkAborted(true);
        return barcode;
    }

    /// <summary>
    /// Decodes barcodes for all scales.
    /// </summary>
    /// <param name="eppRun">Source run.</param>
    /// <param name="grayImage">Source image.</param>
    /// <param name="decodeType">Barcode type.</param>
    /// <param name="context">Decode context.</param>
    /// <param name="hints">Decode options.</param>
    /// <param name="scales">Image scales.</param>
    /// <param name="selectedPatterns">Patterns to use.</param>
    /// <param name="wideFilter">Turns on "wide" filtering.</param>
    /// <returns>List of found barcodes.</returns>
    protected List<Barcode> decodeAtScales(
        ScanRun eppRun,
        GrayImage grayImage,
        BaseDecodeType decodeType,
        DecodeContext context,
        DecodeHints hints,
        int[] scales, 
        List<BaseParser> selectedPatterns, 
        boolean wideFilter) {
        // Decodes at every scale and returns at most one barcode. Clean results (corrections 0 or
        // less) go to result, corrected ones to mods. Example: clean "123", corrected "123" and
        // corrected "128" give vote input ["123", "128", clean "123"], and selectByVote decides.
        // With no corrected results, the best clean one is returned; with none at all, an empty
        // list.
        List<Barcode> result = new ArrayList<Barcode>();
        List<Barcode> mods = new ArrayList<Barcode>();

        for (int i = 0; i < scales.length; i++)
        {
            Barcode barcode = null;
            context.abortToken.checkAborted(true);
            barcode = this.decodeAtScale(
                eppRun,
                grayImage,
                decodeType,
                context,
                hints,
                scales[i],
                selectedPatterns,
                wideFilter);
            if (null != barcode)
            {
                if (barcode.corrections <= 0)
                {
                    result.add(barcode);
                }
                else
                {
                    mods.add(barcode);
                }
            }
        }

        // Make voice
        List<Barcode> voiceSource = new ArrayList<Barcode>();

        voiceSource.addAll(mods);

        // A clean result is added once for every corrected result with equal text, so agreement
        // between scales adds weight in the vote.
        for (Barcode clbarcode : result) 
        {
            for (Barcode codbarcode : mods) 
            {
                if (codbarcode.text.equals(clbarcode.text))
                {
                    voiceSource.add(clbarcode);
                }
            }
        }

        // Any corrected result means voting is used, even when no clean result matched it.
        if (voiceSource.size() > 0)
        {
            List<Barcode> tempList = new ArrayList<Barcode>();
            tempList.add(ResultMerger.selectByVote(voiceSource));
            return tempList;
        }
        else
        {
            if (result.size() > 0)
            {
                List<Barcode> tempList = new ArrayList<Barcode>();
                tempList.add(ResultMerger.selectBest(result));
                return tempList;
            }
        }

        // Reached only when no scale produced a barcode.
        return new ArrayList<Barcode>();
    }

    //endregion

    //region Properties         

    @Override
    protected SingleDecodeType resolveDecodeType() {
            // The decode type comes from the subclass's options, not from the caller.
            return getOptions().decodeType;
    }

    //endregion

    //region Public methods

    public static List<BaseReader> createReaders(BaseDecodeType decodeType, DecodeContext decodeContext, DecodeHints decodeHints)
    {
        // Builds Codabar, Code 11 and Matrix 2 of 5 readers in that order with the same context
        // and hints, keeping each only if it supports decodeType. The list is empty when none do.
        List<BaseReader> readersList = new ArrayList<BaseReader>();
        BaseReader reader = null;

        // The matrix symbol reader joins this list when it is in the build.
        // reader = new MatrixSymbolReader(decodeContext, decodeHints);
        // if (reader.supports(decodeType))
        // {
        // readersList.add(reader);
        // }

        reader = new CodabarScanner(decodeContext, decodeHints);
        if (reader.supports(decodeType))
        {
            readersList.add(reader);
        }

        reader = new Code11Scanner(decodeContext, decodeHints);
        if (reader.supports(decodeType))
        {
            readersList.add(reader);
        }

        reader = new Matrix2of5Reader(decodeContext, decodeHints);
        if (reader.supports(decodeType))
        {
            readersList.add(reader);
        }

        return readersList;
    }

    //endregion

    //region Constructors         

    /**
     * Initialises a new instance of the <see cref = "LineReaderBase"/> class.
     * @param decodeContext Decode context.
     * @param hints Decode options.
     */
    public LineReaderBase(
        DecodeContext decodeContext,
        DecodeHints hints)
    {
        // Fields keep their defaults (null buffer, step 1, mode 0) until a decode pass assigns
        // them.
        super(decodeContext, hints);
    }

    /**
     * Copy constructor.
     */
    public LineReaderBase(LineReaderBase readerBase) {
        // Fields are copied by plain assignment, so the PatternTable reference is shared with the
        // source reader.
        super(readerBase);
        this.buffer = readerBase.buffer;
        this.rowStep = readerBase.rowStep;
        this.scanMode = readerBase.scanMode;
    }

    //endregion

    //region Protected classes   

    protected static class DuplicateFilter implements ResultStage.ResultFilter {
         /**
          * Barcodes from a previous pass, keyed on Barcode's own equality and hash.
          */
         protected HashDictionary<Barcode, Barcode> seen;

        /**
         * Indexes sources barcodes.
         * @param source Source barcodes.
         * @return Indexed barcodes.
         */
        protected HashDictionary<Barcode, Barcode> buildIndex(List<Barcode> source){
            // Keeps the first of any equal barcodes; later duplicates in the source are ignored.
            HashDictionary<Barcode, Barcode> result = new HashDictionary<Barcode, Barcode>();

            for(int i=0; i<source.size(); i++) {
                Barcode r = source.get(i);
                if (!result.containsKey(r)) {
                    result.put(r, r);
                }
            }

            return result;
        }

        /**
         * Initialises a new instance of the
         * <see cref = "DuplicateFilter" /> class.
         * @param previous The previous.
         */
        public DuplicateFilter(List<Barcode> previous) {

            this.seen = buildIndex(previous);
        }

        /**
         * With 0 or 1 items the input is returned as a new list. Otherwise items are split by
         * whether they were seen before, and only the seen ones are returned if any exist.
         * Example: previous [A] with source [A, B] gives [A], while source [B, C] gives [B, C].
         */
        @Override
        public List<Barcode> filter(List<Barcode> source) {
            List<Barcode> target = new ArrayList<Barcode>();

            // nothing to compare
            if (source.size() <= 1)
            {
                target.addAll(source);
                return target;
            }

            List<Barcode> doubles = new ArrayList<Barcode>();
            List<Barcode> uniques = new ArrayList<Barcode>();

            for(int i=0; i<source.size(); i++){
                Barcode r = source.get(i);
                if (seen.containsKey(r))
                {
                    doubles.add(r);
                }
                else
                {
                    uniques.add(r);
                }
            }

            // return filtered if at least one found
            if (0 < doubles.size())
            {
                return doubles;
            }

            // return the remaining ones
            return uniques;
        }
    }

    /**
     * Parallel job that runs decodeAtScales on each run item and gathers every barcode found into
     * the shared results.
     */
    protected static class ReaderTask extends ReaderBase.ReaderJob {
        protected boolean fastMode;
        protected List<BaseParser> patterns;
        protected int[] scales;

        public ReaderTask(
            ReaderBase readerBase, 
            List<ScanRun> runs,
            GrayImage grayImage, 
            BaseDecodeType decodeType,
            DecodeContext decodeContext,
            DecodeHints hints,
            List<BaseParser> patterns,
            int[] scales,
            boolean fastMode)
        {
            super(
                readerBase, 
                runs, 
                grayImage, 
                decodeType,             
                decodeContext,
                hints);

            // Patterns are cloned here and again per thread in invoke. Scales go through
            // SystemArray and NumberRounding to become the task's int array.
            this.patterns = BaseParser.cloneAll(patterns);
            this.scales = NumberRounding.convert(SystemArray.wrap(scales).copy(), int[].class);
            this.fastMode = fastMode;
        }

        /**
         * Each worker takes a reader from readerStorage and its own pattern clones while holding
         * threadParam.lock, then decodes items without the lock.
         */
        @Override
        public void invoke(ParallelRange threadParam) {
            if (this.context.abortToken.checkAborted(false))
            {
                return;
            }

            List<BaseParser> localPatterns;
            LineReaderBase reader;
            synchronized(threadParam.lock)    
            {
                reader = (LineReaderBase) this.readerStorage.obtain();
                localPatterns = BaseParser.cloneAll(this.patterns);
            }

            List<Barcode> localResults =
                new ArrayList<Barcode>();

            // Items are interleaved across workers: a worker with start 1 and step 4 takes items
            // 1, 5, 9 and so on.
            for (int i = threadParam.start; i < this.items.size(); 
                 i += threadParam.step)
            {
                // On abort the worker returns without adding its partial results.
                if (this.context.abortToken.checkAborted(false))
                {
                    return;
                }

                List<Barcode> runResult = reader.decodeAtScales(
                    this.items.get(i), 
                    this.image, 
                    this.decodeType, 
                    this.context, 
                    this.hints, 
                    this.scales,
                    localPatterns, 
                    this.fastMode);

                localResults.addAll(runResult);
            }

            if (this.context.abortToken.checkAborted(false))
            {
                return;
            }

            // store all found barcodes in "safe" context
            synchronized(threadParam.lock)
            {
                // Merged under the same lock as the setup, so concurrent workers do not add to
                // results at the same time.
                this.results.addAll(localResults);
            }
        }

    }

    //endregion
};
