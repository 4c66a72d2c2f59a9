package com.aspose.barcode.internal.decode;

import com.aspose.barcode.internal.threading.CancellationToken;

import java.util.List;

/**
 * A stage that the found barcodes pass through.
 */
class ResultStage {
    interface ResultFilter {
        List<Barcode> filter(List<Barcode> source);
    }

    /**
     * The barcodes that pass the filter.
     */
    public static List<Barcode> applyFilter(List<Barcode> source, ResultFilter filter, CancellationToken token) {
        // Cancellation is checked before the filter runs, so a canceled decode never reaches it.
        token.checkCanceled(true);
        return filter.filter(source);
    }

    /**
     * The barcodes the filter keeps: applyFilter under the name that CodablockFReader calls.
     */
    public static List<Barcode> select(List<Barcode> barcodes, ResultFilter filter, CancellationToken token) {
        // This must keep the same cancellation check and filter as applyFilter.
        return applyFilter(barcodes, filter, token);
    }
}
