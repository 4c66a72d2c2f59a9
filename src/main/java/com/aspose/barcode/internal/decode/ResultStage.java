package com.aspose.barcode.internal.decode;

import java.util.List;

/**
 * A stage that the found barcodes pass through.
 */
class ResultStage {
    interface ResultFilter {
        List<Barcode> filter(List<Barcode> source);
    }
}
