package com.aspose.barcode.internal.primitives;

import java.util.List;

/**
 * Picks the bars to keep from a group of overlapping bars.
 */
public interface BarSelector {
    /**
     * The selector may return none, one or several bars; all of them are appended to the result.
     */
    List<Bar> selectBestBar(List<Bar> elements);
}
