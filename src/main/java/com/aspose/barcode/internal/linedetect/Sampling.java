package com.aspose.barcode.internal.linedetect;

import com.aspose.barcode.internal.drawing.Point2;
import com.aspose.barcode.internal.geometry2.LineRaster;
import com.aspose.barcode.internal.geometry2.LineSegment;
import com.aspose.barcode.internal.geometry2.Quad;
import com.aspose.barcode.internal.imaging.GrayImage;

import java.util.ArrayList;
import java.util.List;

/**
 * Thresholds and scan lines taken from a corner candidate.
 */
class Sampling {
    /**
     * The mean gray value of the pixels in the lists; edge pixels lie between dark and light.
     * Pixels off the image are left out.
     */
    public static byte edgeThreshold(List[] pointLists, GrayImage image) {
        // The mean comes back as a signed byte, so a mean above 127 turns negative and readers
        // mask it with 0xFF. At least one pixel must lie on the image, or the division by zero
        // throws ArithmeticException.
        int sum = 0;
        int count = 0;
        for (List points : pointLists) {
            for (Object point : points) {
                // Every element must be a Point2, or the cast throws ClassCastException.
                Point2 p = (Point2) point;
                if (0 <= p.getX() && p.getX() < image.getWidth() && 0 <= p.getY() && p.getY() < image.getHeight()) {
                    sum += image.getPixel(p.getX(), p.getY()) & 0xFF;
                    count++;
                }
            }
        }
        return (byte) (sum / count);
    }

    /**
     * The mean gray value along both legs of the L, from the apex to each base vertex.
     */
    public static byte averageThreshold(Candidate candidate, GrayImage image) {
        return edgeThreshold(new List[]{LineRaster.points(candidate.apex, candidate.baseA), LineRaster.points(candidate.apex, candidate.baseB)}, image);
    }

    public static Point2 baseMidpoint(Candidate candidate) {
        // Integer division truncates: base vertices (3, 0) and (4, 5) give (3, 2).
        return new Point2((candidate.baseA.getX() + candidate.baseB.getX()) / 2, (candidate.baseA.getY() + candidate.baseB.getY()) / 2);
    }

    /**
     * count lines across the quad, evenly spaced between its sides a-b and d-c and not on them:
     * line i joins the points i / (count + 1) of the way along a-d and along b-c. Lines of one
     * pixel are left out.
     */
    public static List<LineSegment> sampleLines(Quad quad, int count) {
        List<LineSegment> lines = new ArrayList<LineSegment>();
        for (int i = 1; i <= count; i++) {
            // t stays strictly between 0 and 1, so no line lies on a-b or d-c. For example, count
            // 3 gives t = 0.25, 0.5 and 0.75. A count of 0 or less gives no lines.
            double t = i / (count + 1.0);
            Point2 start = along(quad.a, quad.d, t);
            Point2 end = along(quad.b, quad.c, t);
            if (Point2.notEquals(start, end))
                lines.add(new LineSegment(start, end));
        }
        return lines;
    }

    private static Point2 along(Point2 from, Point2 to, double t) {
        // The point is rounded to the nearest pixel, so neighbouring lines across a short quad can
        // coincide.
        return new Point2((int) Math.round(from.getX() + (to.getX() - from.getX()) * t), (int) Math.round(from.getY() + (to.getY() - from.getY()) * t));
    }
}
