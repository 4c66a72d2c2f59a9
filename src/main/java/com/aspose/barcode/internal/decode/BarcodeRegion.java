/*
 * Holds the four corner points of a found symbol, each starting as a new point, so no two regions
 * share a corner object unless one is assigned.
 */
package com.aspose.barcode.internal.decode;

import com.aspose.barcode.internal.drawing.PointF2;

/**
 * The four corners of a found symbol.
 */
class BarcodeRegion {
    public PointF2 topLeft = new PointF2();
    public PointF2 topRight = new PointF2();
    public PointF2 bottomRight = new PointF2();
    public PointF2 bottomLeft = new PointF2();

    public BarcodeRegion() {
    }

    /**
     * Calls copy on each corner of other instead of sharing the reference; other and its four
     * corners must be non-null.
     */
    public BarcodeRegion(BarcodeRegion other) {
        topLeft = other.topLeft.copy();
        topRight = other.topRight.copy();
        bottomRight = other.bottomRight.copy();
        bottomLeft = other.bottomLeft.copy();
    }
}
