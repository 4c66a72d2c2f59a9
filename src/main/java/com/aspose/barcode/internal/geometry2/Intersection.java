/*
 * Holds a crossing point in float coordinates; an integer Point2 is widened on entry, and getPoint
 * rounds it back through PointF2.toPoint, so halves round up.
 */
package com.aspose.barcode.internal.geometry2;

import com.aspose.barcode.internal.drawing.Point2;
import com.aspose.barcode.internal.drawing.PointF2;

/**
 * The point where two lines cross.
 */
public class Intersection {
    private final PointF2 point;

    public Intersection(PointF2 point) {
        this.point = point;
    }

    public Intersection(Point2 point) {
        this(new PointF2(point.getX(), point.getY()));
    }

    public PointF2 getPointF() {
        return point;
    }

    public Point2 getPoint() {
        return point.toPoint();
    }
}
