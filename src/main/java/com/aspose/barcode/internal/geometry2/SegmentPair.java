/*
 * Two float endpoints: shared as given, widened from an integer Segment, or taken from another
 * pair through PointF2.copy, which returns new points.
 */
package com.aspose.barcode.internal.geometry2;

import com.aspose.barcode.internal.drawing.PointF2;

/**
 * Two float points: the ends of a segment.
 */
public class SegmentPair {
    public PointF2 a = new PointF2();
    public PointF2 b = new PointF2();

    public SegmentPair() {
    }

    /**
     * Keeps the given objects themselves, so later changes to them show up in this pair.
     */
    public SegmentPair(PointF2 a, PointF2 b) {
        this.a = a;
        this.b = b;
    }

    public SegmentPair(Segment segment) {
        a = new PointF2(segment.start.getX(), segment.start.getY());
        b = new PointF2(segment.end.getX(), segment.end.getY());
    }

    public SegmentPair(SegmentPair other) {
        a = other.a.copy();
        b = other.b.copy();
    }
}
