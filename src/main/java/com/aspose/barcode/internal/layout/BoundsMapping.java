/*
 * Pairs a destination point with a source point, destination first, storing the result of each
 * point's copy().
 */
package com.aspose.barcode.internal.layout;

import com.aspose.barcode.internal.tuples.FloatPair;
import com.aspose.barcode.internal.drawing.Point2;

public class BoundsMapping extends FloatPair<Point2, Point2> {
    public BoundsMapping(Point2 dest, Point2 source) {
        super(dest.copy(), source.copy());
    }
}
