package com.aspose.barcode.internal.spatial;

import com.aspose.barcode.internal.drawing.Point2;

/**
 * Something that sits at a pixel, so that a point index can find it.
 */
public interface Locatable {
    /**
     * PointIndex sorts and measures items by this point.
     */
    Point2 getPoint();
}
