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
     * The barcodes the filter keeps.
     */
    public static List<Barcode> select(List<Barcode> barcodes, ResultFilter filter, CancellationToken token) {
        token.checkCanceled(true);
        return filter.filter(barcodes);
    }
}
