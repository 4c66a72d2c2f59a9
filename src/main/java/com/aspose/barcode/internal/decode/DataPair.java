package com.aspose.barcode.internal.decode;

import com.aspose.barcode.internal.drawing.Point2;
import com.aspose.barcode.internal.geometry2.LineSegment;
import com.aspose.barcode.internal.geometry2.Segment;

/**
 * A GS1 DataBar finder traced down the rows with the characters on its two sides: the start side
 * (left of a finder read in its direction) and the end side.
 */
class DataPair {
    /** Finder value; 10 added for finders read against their direction. */
    public int value;
    /** Module width in pixels. */
    public float width;
    public float strength;
    public Point2 center;
    /** Reading direction of the finder, from its start side to its end side. */
    public Point2 angle;
    /** Line through the centre along the reading direction. */
    public LineSegment top;
    /** Line through the centre across the reading direction. */
    public LineSegment bottom;
    /** Outer edge of the start side character, top to bottom. */
    public Segment leftSegment;
    /** Outer edge of the end side character, top to bottom. */
    public Segment rightSegment;
    /** Module widths of the start side character, from its far end towards the finder. */
    public Byte[] leftValue;
    /** Module widths of the end side character, from its far end towards the finder. */
    public Byte[] rightValue;

    public DataPair(ScanRun finder, ScanRun left, ScanRun right) {
        value = finder.code;
        width = finder.moduleWidth;
        // strength is the mean of the finder score and both character scores.
        strength = (finder.score + left.score + right.score) / 3;
        Segment s = finder.leftEdge;
        Segment e = finder.rightEdge;
        // Integer division: the centre is the truncated mean of the four end points of the
        // finder's two edges.
        center = new Point2((s.start.getX() + s.end.getX() + e.start.getX() + e.end.getX()) / 4,
                (s.start.getY() + s.end.getY() + e.start.getY() + e.end.getY()) / 4);
        // dx and dy are twice the vector from the start edge midpoint to the end edge midpoint,
        // and they stay unnormalised. For example, edges at x 10 and 12 and at x 40 and 42 give dx
        // = 60.
        int dx = (e.start.getX() + e.end.getX()) - (s.start.getX() + s.end.getX());
        int dy = (e.start.getY() + e.end.getY()) - (s.start.getY() + s.end.getY());
        angle = new Point2(dx, dy);
        top = new LineSegment(center, new Point2(center.getX() + dx, center.getY() + dy));
        // (-dy, dx) is the reading direction turned a quarter turn.
        bottom = new LineSegment(center, new Point2(center.getX() - dy, center.getY() + dx));
        leftSegment = left.leftEdge;
        // scanEdge sets leftEdge and rightEdge to one fitted line, so leftEdge serves for both
        // characters.
        rightSegment = right.leftEdge;
        leftValue = left.widths;
        rightValue = right.widths;
    }
}
