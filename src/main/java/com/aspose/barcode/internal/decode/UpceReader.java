package com.aspose.barcode.internal.decode;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.collections.ResultList;
import com.aspose.barcode.internal.geometry2.rows.RowElement;

import java.util.ArrayList;
import java.util.List;

/**
 * Line reader for UPC-E: its digits are matched by their module widths (SegmentScanner), as the
 * EAN/UPC reader matches them.
 */
class UpceReader extends LineReaderBase {
    @Override
    protected BaseSettings getOptions() {
        return UpceSettings.INSTANCE;
    }

    /**
     * The symbols of the current table; a stop counts only with a quiet zone of at least five
     * modules after it, so the middle guard of an EAN symbol is not taken for one.
     */
    @Override
    public List<DecodeResult> decodeComponents(List<RowElement> rows) {
        List<DecodeResult> found = SegmentScanner.scanRows(rows, buffer.segments, rowStep, getOptions().getThreshold(),
                getOptions().getBlockSize(), 0);
        List<DecodeResult> result = new ArrayList<DecodeResult>();
        for (DecodeResult r : found) {
            int next = r.start + r.length;
            // a stop is 13 modules wide
            if (r.kind == 2 && next < rows.size()
                    && rows.get(next).width * 13 < 5 * (r.endPos.get() - r.startPos.get() + 1))
                continue;
            result.add(r);
        }
        return result;
    }

    @Override
    public List<DecodeResult> decodeRows(List<RowElement> rows) {
        // The guard table holds only the start with the first digit, so lines are found by their
        // start.
        return SegmentScanner.scanRows(rows, getOptions().guardTable.segments, getOptions().getLineStep(),
                getOptions().getThreshold(), getOptions().getBlockSize(), 0);
    }

    /**
     * The line's barcode with the supplement after its stop (13 modules wide), if any.
     */
    @Override
    protected Barcode decodeFromRuns(List<ScanRun> runs, BaseDecodeType decodeType, DecodeContext context,
            List<BaseParser> selectedPatterns, boolean wide) {
        Barcode result = super.decodeFromRuns(runs, decodeType, context, selectedPatterns, wide);
        if (result != null)
            result.supplement = SupplementReader.read(runs.get(runs.size() - 1), 13, getOptions().getThreshold());
        return result;
    }

    @Override
    public boolean supports(BaseDecodeType decodeType) {
        return decodeType.containsAny(DecodeType.UPCE);
    }

    @Override
    protected List createRules(BaseDecodeType decodeType) {
        // Returns an empty list when UPC-E is not asked for.
        ResultList<BaseParser> parsers = new ResultList<BaseParser>();
        if (decodeType.containsAny(DecodeType.UPCE)) {
            parsers.addItem(new UpceParser());
        }
        return parsers;
    }

    @Override
    public BaseReader copy() {
        return new UpceReader(this);
    }

    public UpceReader(DecodeContext parent, DecodeHints options) {
        super(parent, options);
    }

    public UpceReader(UpceReader other) {
        super(other);
    }
}
