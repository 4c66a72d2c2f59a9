package com.aspose.barcode.internal.decode;

import com.aspose.barcode.internal.drawing.Point2;
import com.aspose.barcode.internal.geometry2.LineSegment;
import com.aspose.barcode.internal.geometry2.Quad;
import com.aspose.barcode.internal.geometry2.Segment;

import java.util.ArrayList;
import java.util.List;

/**
 * Geometric checks on scan runs.
 */
class GeometryUtil {
    /**
     * The runs whose module width lies within minWidth .. maxWidth pixels; with strict, also those
     * at least as tall as wide.
     */
    public static List<ScanRun> filterRuns(List<ScanRun> runs, float minWidth, float maxWidth, boolean strict) {
        List<ScanRun> result = new ArrayList<ScanRun>();
        for (ScanRun r : runs) {
            if (r.moduleWidth < minWidth || maxWidth < r.moduleWidth)
                continue;
            // The pixel width is inclusive: a run over columns 10 to 19 is 10 wide and needs a
            // length of 10 or more.
            if (strict && r.length < r.getRight() - r.getLeft() + 1)
                continue;
            result.add(r);
        }
        return result;
    }
    /**
     * The quadrangle between two edges of a symbol, each running from its top to its bottom.
     */
    public static Quad intersectLines(Segment left, Segment right) {
        // Corners go left.start, right.start, right.end, left.end, which are a, b, c, d as
        // PatternUtils.fromQuad reads them.
        return new Quad(left.start.copy(), right.start.copy(), right.end.copy(), left.end.copy());
    }

    /**
     * The least-squares line through points, x as a function of y (edges across rows), from the
     * smallest to the largest y.
     */
    public static LineSegment fitLine(List<Point2> points) {
        double n = points.size(), sy = 0, sx = 0, syy = 0, sxy = 0;
        int top = Integer.MAX_VALUE, bottom = Integer.MIN_VALUE;
        for (Point2 p : points) {
            sy += p.getY();
            sx += p.getX();
            syy += (double) p.getY() * p.getY();
            sxy += (double) p.getX() * p.getY();
            top = Math.min(top, p.getY());
            bottom = Math.max(bottom, p.getY());
        }
        // Example: (10, 0) and (12, 10) give d = 100, slope 0.2 and offset 10, so the line runs
        // from (10, 0) to (12, 10).
        double d = n * syy - sy * sy;
        // When all points lie on one row, d is zero; the slope is then 0 and the line stands at
        // the mean x.
        double slope = d == 0 ? 0 : (n * sxy - sx * sy) / d;
        double offset = (sx - slope * sy) / n;
        return new LineSegment(new Point2((int) Math.round(offset + slope * top), top),
                new Point2((int) Math.round(offset + slope * bottom), bottom));
    }

    /**
     * The mean of points.
     */
    public static Point2 centroid(List<Point2> points) {
        long x = 0, y = 0;
        for (Point2 p : points) {
            x += p.getX();
            y += p.getY();
        }
        // An empty list gives (0, 0) instead of dividing by zero. The long sums keep many large
        // coordinates from overflowing.
        int n = Math.max(1, points.size());
        return new Point2((int) Math.round((double) x / n), (int) Math.round((double) y / n));
    }

    /**
     * The quadrangle between a left and a right edge, each running from top to bottom.
     */
    public static Quad quadFromEdges(LineSegment left, LineSegment right) {
        return intersectLines(left, right);
    }
}
