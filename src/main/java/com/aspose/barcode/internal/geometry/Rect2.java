/*
 * An immutable integer rectangle stored as a corner plus a size, with edge getters, conversions to
 * Android's Rect and RectF, an overlap test and a copy.
 */
package com.aspose.barcode.internal.geometry;

import android.graphics.Rect;
import android.graphics.RectF;

/**
 * Integer rectangle given by its left-top corner, width and height.
 */
public class Rect2 {
    private final int x;
    private final int y;
    private final int width;
    private final int height;

    public Rect2(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getLeft() {
        return x;
    }

    public int getTop() {
        return y;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public Rect toRect() {
        return new Rect(x, y, x + width, y + height);
    }

    public RectF toRectF() {
        return new RectF(x, y, x + width, y + height);
    }

    /**
     * Right and bottom are exclusive: a rectangle at x 2 with width 3 covers columns 2 to 4 and
     * returns 5.
     */
    public int getRight() {
        return x + width;
    }

    public int getBottom() {
        return y + height;
    }

    /**
     * Strict comparisons mean that rectangles which only share an edge do not intersect; for
     * example, (0, 0, 2, 2) and (2, 0, 2, 2) return false.
     */
    public boolean intersectsWith(Rect2 other) {
        return other.x < x + width && x < other.x + other.width
                && other.y < y + height && y < other.y + other.height;
    }

    public Rect2 copy() {
        return new Rect2(x, y, width, height);
    }
}
