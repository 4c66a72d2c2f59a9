package com.aspose.barcode.internal.spatial;

import com.aspose.barcode.internal.drawing.Point2;

import java.util.List;

/**
 * Finds the items that lie near a point.
 */
public interface PointQuery<T extends Locatable> {
    /**
     * The items no farther than radius from center.
     */
    List<T> findWithin(Point2 center, double radius);
}
