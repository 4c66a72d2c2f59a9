package com.aspose.barcode.internal.results;

import com.aspose.barcode.internal.drawing.Point2;

/**
 * The corners of a barcode region: A top left, B top right, C bottom right, D bottom left of the
 * symbol as it is read.
 */
public class RegionPoints {
    /**
     * Each corner starts as a new point, so none is null.
     */
    public Point2 pointA = new Point2();
    public Point2 pointB = new Point2();
    public Point2 pointC = new Point2();
    public Point2 pointD = new Point2();
}
