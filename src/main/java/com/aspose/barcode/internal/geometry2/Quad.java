package com.aspose.barcode.internal.geometry2;

import com.aspose.barcode.internal.collections.ResultList;
import com.aspose.barcode.internal.drawing.Point2;
import com.aspose.barcode.internal.geometry.Rect2;

/**
 * A quadrilateral of integer corners a, b, c, d in order around it.
 */
public class Quad {
    public Point2 a;
    public Point2 b;
    public Point2 c;
    public Point2 d;

    public Quad(Point2 a, Point2 b, Point2 c, Point2 d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }

    public Quad(Quad other) {
        // Each corner is taken through copy() rather than sharing the references of other.
        this(other.a.copy(), other.b.copy(), other.c.copy(), other.d.copy());
    }

    public Quad(QuadF other) {
        // Each corner is rounded to the nearest integer point.
        this(other.a.toPoint(), other.b.toPoint(), other.c.toPoint(), other.d.toPoint());
    }

    /**
     * The smallest rectangle holding the four corners.
     */
    public Rect2 getBounds() {
        int left = Math.min(Math.min(a.getX(), b.getX()), Math.min(c.getX(), d.getX()));
        int top = Math.min(Math.min(a.getY(), b.getY()), Math.min(c.getY(), d.getY()));
        int right = Math.max(Math.max(a.getX(), b.getX()), Math.max(c.getX(), d.getX()));
        int bottom = Math.max(Math.max(a.getY(), b.getY()), Math.max(c.getY(), d.getY()));
        // Spans between extreme corners: corners at (0, 0) and (4, 3) give width 4, height 3.
        return new Rect2(left, top, right - left, bottom - top);
    }

    /**
     * Whether all four corners are at one point.
     */
    public boolean isEmpty() {
        // A quad collapsed to a line is not empty; only one with all corners at one point is.
        return getBounds().getWidth() == 0 && getBounds().getHeight() == 0;
    }

    /**
     * The corners a, b, c, d.
     */
    public ResultList<Point2> getPoints() {
        ResultList<Point2> points = new ResultList<Point2>();
        points.add(a);
        points.add(b);
        points.add(c);
        points.add(d);
        // The list holds the corner objects themselves.
        return points;
    }
}
