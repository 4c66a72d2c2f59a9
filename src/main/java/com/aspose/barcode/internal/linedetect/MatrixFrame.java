package com.aspose.barcode.internal.linedetect;

import com.aspose.barcode.internal.drawing.PointF2;
import com.aspose.barcode.internal.geometry2.EdgePath;

/**
 * The two solid edges of a matrix symbol that meet at its corner: their paths, the corner, the far
 * end of each edge, the corner opposite and the width of each edge's dark bar.
 */
class MatrixFrame {
    /**
     * firstEdge and secondEdge stay null until set; every point starts as a new PointF2, so the
     * points are never null.
     */
    public EdgePath firstEdge;

    public EdgePath secondEdge;

    public PointF2 corner = new PointF2();

    public PointF2 firstEnd = new PointF2();

    public PointF2 secondEnd = new PointF2();

    public PointF2 oppositeCorner = new PointF2();

    public double firstSpan;

    public double secondSpan;
}
