package com.aspose.barcode.internal.decode;

import java.util.ArrayList;
import java.util.List;

/**
 * Geometric checks on scan runs.
 */
class GeometryUtil {
    /**
     * The runs whose module width lies within minWidth .. maxWidth pixels; with strict, also those
     * at least as tall as wide.
     */
    public static List<ScanRun> filterRuns(List<ScanRun> runs, float minWidth, float maxWidth, boolean strict) {
        List<ScanRun> result = new ArrayList<ScanRun>();
        for (ScanRun r : runs) {
            if (r.moduleWidth < minWidth || maxWidth < r.moduleWidth)
                continue;
            if (strict && r.length < r.getRight() - r.getLeft() + 1)
                continue;
            result.add(r);
        }
        return result;
    }
}
