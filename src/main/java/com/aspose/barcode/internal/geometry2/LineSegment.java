package com.aspose.barcode.internal.geometry2;

import com.aspose.barcode.internal.drawing.Point2;

/**
 * A segment taken as the line through its two points.
 */
public class LineSegment extends Segment {
    public LineSegment(Point2 start, Point2 end) {
        // Adds no state to Segment.
        super(start, end);
    }
}
