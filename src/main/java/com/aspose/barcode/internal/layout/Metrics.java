/*
 * Groups an element's layout points with its rotation angle; the x and y accessors read and write
 * the origin point.
 */
package com.aspose.barcode.internal.layout;

import com.aspose.barcode.internal.drawing.Point2;

public class Metrics {
    public Point2 origin;
    public Point2 size;
    public Point2 start;
    public Point2 end;
    public Point2 margin;
    public int angle;

    public Metrics() {
        this.origin = new Point2();
        this.size = new Point2();
        this.start = new Point2();
        this.end = new Point2();
        this.margin = new Point2();
        this.angle = 0;
    }

    public int getX() {
        return origin.getX();
    }

    public void setX(int value) {
        // The value is narrowed to short, so anything outside -32768..32767 wraps: 40000 becomes
        // -25536.
        origin.setX((short) value);
    }

    public int getY() {
        return origin.getY();
    }

    public void setY(int value) {
        origin.setY((short) value);
    }
}
