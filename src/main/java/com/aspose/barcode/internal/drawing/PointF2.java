/*
 * A mutable float point with copy helpers and a conversion to the nearest integer Point2; the
 * setters and copyTo change coordinates in place, while copy and toPoint return new objects.
 */
package com.aspose.barcode.internal.drawing;

/**
 * A point with float coordinates.
 */
public class PointF2 {
    /**
     * The point (0, 0).
     */
    public static final PointF2 EMPTY = new PointF2();

    private float x;
    private float y;

    public PointF2() {
    }

    public PointF2(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public void setX(float x) {
        this.x = x;
    }

    public void setY(float y) {
        this.y = y;
    }

    public PointF2 copy() {
        return new PointF2(x, y);
    }

    public void copyTo(PointF2 target) {
        target.x = x;
        target.y = y;
    }

    /**
     * The nearest integer point.
     */
    public Point2 toPoint() {
        // Math.round on a float rounds halves toward positive infinity and returns an int, so
        // (2.5, -2.5) becomes (3, -2).
        return new Point2(Math.round(x), Math.round(y));
    }

    @Override
    public String toString() {
        return "{X=" + x + ",Y=" + y + "}";
    }
}
