package com.aspose.barcode.internal.geometry2;

import com.aspose.barcode.internal.drawing.PointF2;

/**
 * A quadrilateral of float corners a, b, c, d in order around it.
 */
public class QuadF {
    public PointF2 a;
    public PointF2 b;
    public PointF2 c;
    public PointF2 d;

    public QuadF(PointF2 a, PointF2 b, PointF2 c, PointF2 d) {
        // Corners are stored as given, so changing a passed point moves the quad.
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }
}
