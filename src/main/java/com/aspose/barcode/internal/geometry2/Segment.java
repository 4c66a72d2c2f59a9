/*
 * A segment between two Point2 endpoints, each stored as the result of its copy() call; the fields
 * are public and can be reassigned afterwards.
 */
package com.aspose.barcode.internal.geometry2;

import com.aspose.barcode.internal.drawing.Point2;

/**
 * A line segment between two integer points.
 */
public class Segment {
    public Point2 start;
    public Point2 end;

    public Segment() {
        this(new Point2(), new Point2());
    }

    public Segment(Point2 start, Point2 end) {
        this.start = start.copy();
        this.end = end.copy();
    }
}
