/*
 * An immutable line in slope-intercept form, with its angle; it is built either from given values
 * or from two points, where Geometry.slopeIntercept fills slope and intercept through one-element
 * arrays and the angle is derived from the slope.
 */
package com.aspose.barcode.internal.geometry2;

import com.aspose.barcode.internal.drawing.Point2;
import com.aspose.barcode.internal.drawing.PointF2;

/**
 * A straight line y = slope * x + intercept with its angle; a vertical line has slope +-1e9.
 */
public class Line {
    private final double slope;
    private final double intercept;
    private final double angle;

    public Line(double slope, double intercept, double angle) {
        this.slope = slope;
        this.intercept = intercept;
        this.angle = angle;
    }

    public Line(Line other) {
        this(other.slope, other.intercept, other.angle);
    }

    public Line(Point2 p1, Point2 p2) {
        this(new PointF2(p1.getX(), p1.getY()), new PointF2(p2.getX(), p2.getY()));
    }

    public Line(PointF2 p1, PointF2 p2) {
        double[] s = new double[1];
        double[] b = new double[1];
        Geometry.slopeIntercept(p1, p2, s, b);
        this.slope = s[0];
        this.intercept = b[0];
        // atan gives an angle in (-pi/2, pi/2), so a line and its reverse direction share one
        // angle; slope 1 gives pi/4.
        this.angle = Math.atan(s[0]);
    }

    public double getSlope() {
        return slope;
    }

    public double getIntercept() {
        return intercept;
    }

    public double getAngle() {
        return angle;
    }
}
