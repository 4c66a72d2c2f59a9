package com.aspose.barcode.internal.geometry2;

import com.aspose.barcode.internal.drawing.Point2;
import com.aspose.barcode.internal.drawing.PointF2;

import java.util.ArrayList;
import java.util.List;

/**
 * A straight piece of an edge in an image: its segment and the pixels it was traced from.
 */
public class Edge {
    public Segment segment;

    public List<Point2> points;

    public Edge(Edge other) {
        this.segment = new Segment(other.segment.start, other.segment.end);
        // The list is new, but it holds the same Point2 objects as other.
        this.points = new ArrayList<Point2>(other.points);
    }

    /**
     * The middle of the segment.
     */
    public PointF2 position() {
        // Example: ends (0, 0) and (3, 1) give (1.5, 0.5).
        return new PointF2((segment.start.getX() + segment.end.getX()) / 2f, (segment.start.getY() + segment.end.getY()) / 2f);
    }

    /**
     * The pixel at the middle of the segment.
     */
    public Point2 anchor() {
        return Geometry.toIntPoint(position());
    }
}
