package com.aspose.barcode.internal.geometry2;

import com.aspose.barcode.internal.drawing.Point2;

/**
 * Builds line segments.
 */
public final class LineFactory {
    private LineFactory() {
    }

    /**
     * The part of the line through a and b that lies on the pixels of the rectangle at left, top of
     * the given width and height; null when the line misses it.
     */
    public static LineSegment createClipped(Point2 a, Point2 b, int left, int top, int width, int height) {
        // Points are a + t * (b - a): t 0 is a, t 1 is b. The range starts unbounded so the result
        // runs to the borders, past a and b.
        double dx = b.getX() - a.getX();
        double dy = b.getY() - a.getY();
        double[] from = { Double.NEGATIVE_INFINITY };
        double[] to = { Double.POSITIVE_INFINITY };
        // Borders are inclusive pixels, left to left + width - 1. There is one test per border,
        // and testing stops at the first that empties the range.
        if (!clip(-dx, a.getX() - left, from, to) || !clip(dx, left + width - 1 - a.getX(), from, to)
                || !clip(-dy, a.getY() - top, from, to) || !clip(dy, top + height - 1 - a.getY(), from, to)) {
            return null;
        }
        return new LineSegment(
                new Point2((int) Math.round(a.getX() + from[0] * dx), (int) Math.round(a.getY() + from[0] * dy)),
                new Point2((int) Math.round(a.getX() + to[0] * dx), (int) Math.round(a.getY() + to[0] * dy)));
    }

    /**
     * Narrows the parameter range [from, to] to the side of one border where p * t <= q holds;
     * false when nothing of the range is left.
     */
    private static boolean clip(double p, double q, double[] from, double[] to) {
        // Parallel to this border: the line is wholly inside when q >= 0, otherwise it misses.
        if (p == 0) {
            return q >= 0;
        }
        double t = q / p;
        // p < 0 is where the line enters across this border; p > 0 is where it leaves.
        if (p < 0) {
            from[0] = Math.max(from[0], t);
        } else {
            to[0] = Math.min(to[0], t);
        }
        return from[0] <= to[0];
    }
}
