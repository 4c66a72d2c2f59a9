/*
 * Mutable integer point that converts to and from android.graphics.Point and compares by value, so
 * it can be a hash key only while its coordinates stay unchanged.
 */
package com.aspose.barcode.internal.drawing;

import android.graphics.Point;

/**
 * An integer point.
 */
public class Point2 {
    private int x;
    private int y;

    /**
     * Leaves the point at the origin, since int fields start at zero.
     */
    public Point2() {
    }

    public Point2(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public Point2(Point point) {
        this(point.x, point.y);
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public void setX(int x) {
        this.x = x;
    }

    public void setY(int y) {
        this.y = y;
    }

    /**
     * Writes into this point; copyTo is the mirror, writing into the target instead.
     */
    public void set(Point2 other) {
        x = other.x;
        y = other.y;
    }

    public Point2 copy() {
        return new Point2(x, y);
    }

    public Point toPoint() {
        return new Point(x, y);
    }

    public void copyTo(Point2 target) {
        target.x = x;
        target.y = y;
    }

    public static Point toPoint(Point2 point) {
        return new Point(point.x, point.y);
    }

    public static boolean notEquals(Point2 first, Point2 second) {
        return first.x != second.x || first.y != second.y;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof Point2 && !notEquals(this, (Point2) obj);
    }

    @Override
    public int hashCode() {
        // Equal points always share x and y, so their hashes match; for example (1, 2) gives 1 *
        // 31 + 2 = 33.
        return x * 31 + y;
    }

    @Override
    public String toString() {
        return "{X=" + x + ",Y=" + y + "}";
    }
}
