/*
 * A mutable float point that starts at (0, 0) and whose coordinates change only together, through
 * set.
 */
package com.aspose.barcode.internal.geometry;

/**
 * A mutable point with float coordinates.
 */
public class FloatPoint {
    private float x;
    private float y;

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public void set(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
