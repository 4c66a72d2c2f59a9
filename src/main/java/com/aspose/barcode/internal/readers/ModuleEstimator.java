package com.aspose.barcode.internal.readers;

import com.aspose.barcode.internal.collections.IntegerList;
import com.aspose.barcode.internal.geometry.Rect2;
import com.aspose.barcode.internal.imaging.GrayImage;
import com.aspose.barcode.internal.scanning.ScanLineReader;
import com.aspose.barcode.internal.threading.CancellationToken;

/**
 * Estimates the row count of a MicroPDF417 region: neighbouring symbol rows always differ (their
 * row address patterns do), so the rows are the bands of equal pixel rows.
 */
class ModuleEstimator {
    /**
     * Counts the bands of at least two equal pixel rows, each row cut at the threshold dark.
     */
    public static int estimate(Rect2 bounds, int dark, GrayImage image, CancellationToken token) {
        int count = 0;
        IntegerList previous = null;
        int band = 0;
        for (int y = bounds.getY(); y < bounds.getY() + bounds.getHeight(); y++) {
            token.checkCanceled(true);
            IntegerList runs = ScanLineReader.runsBelow(image, bounds.getX(), y, bounds.getX() + bounds.getWidth(), dark);
            // A pixel row that matches the row above it extends the band; any other row starts a
            // new band.
            band = runs.equals(previous) ? band + 1 : 1;
            // Each band is counted once, when it reaches its second row, so single pixel rows at
            // the edges between bands add nothing: rows A A A B C C count 2.
            if (band == 2) {
                count++;
            }
            previous = runs;
        }
        return count;
    }

    /**
     * Snaps the estimate to the nearest row count of the MicroPDF417 sizes with that many
     * columns; -1 when there is none.
     */
    public static int refine(int estimate, int columns) {
        // On a tie, the smaller row count wins.
        return ModularIndex.nearestRowCount(estimate, columns);
    }
}
