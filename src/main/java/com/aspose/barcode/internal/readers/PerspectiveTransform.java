package com.aspose.barcode.internal.readers;

import com.aspose.barcode.internal.drawing.PointF2;

/**
 * A projective mapping of the plane: (x, y, 1) times the 3 by 3 matrix gives (u, v, w), and the
 * mapped point is (u / w, v / w).
 */
public final class PerspectiveTransform {
    /**
     * The matrix, row by row.
     */
    private final double[] m;

    private PerspectiveTransform(double[] m) {
        this.m = m;
    }

    /**
     * The mapping that takes the corners (x0, y0) .. (x3, y3) of one quadrilateral to the corners
     * (x0p, y0p) .. (x3p, y3p) of another, in the same order.
     */
    public static PerspectiveTransform quadrilateralToQuadrilateral(float x0, float y0, float x1, float y1,
            float x2, float y2, float x3, float y3, float x0p, float y0p, float x1p, float y1p, float x2p,
            float y2p, float x3p, float y3p) {
        // The adjugate stands in for the inverse. Scaling the whole matrix does not change u / w
        // or v / w.
        PerspectiveTransform toSquare = squareToQuadrilateral(x0, y0, x1, y1, x2, y2, x3, y3).adjoint();
        PerspectiveTransform fromSquare = squareToQuadrilateral(x0p, y0p, x1p, y1p, x2p, y2p, x3p, y3p);
        // Points are row vectors, so this maps the first quadrilateral to the unit square and then
        // the square to the second.
        return toSquare.times(fromSquare);
    }

    /**
     * The mapping of the unit square's corners (0, 0), (1, 0), (1, 1), (0, 1) to the four points.
     */
    private static PerspectiveTransform squareToQuadrilateral(double x0, double y0, double x1, double y1,
            double x2, double y2, double x3, double y3) {
        double sx = x0 - x1 + x2 - x3;
        double sy = y0 - y1 + y2 - y3;
        double g = 0;
        double h = 0;
        // With sx and sy both 0 the quadrilateral is a parallelogram: g = h = 0 and the mapping is
        // affine, so w is always 1.
        if (sx != 0 || sy != 0) {
            double dx1 = x1 - x2;
            double dx2 = x3 - x2;
            double dy1 = y1 - y2;
            double dy2 = y3 - y2;
            double det = dx1 * dy2 - dx2 * dy1;
            g = (sx * dy2 - dx2 * sy) / det;
            h = (dx1 * sy - sx * dy1) / det;
        }
        return new PerspectiveTransform(new double[] {
            x1 - x0 + g * x1, y1 - y0 + g * y1, g,
            x3 - x0 + h * x3, y3 - y0 + h * y3, h,
            x0, y0, 1 });
    }

    /**
     * The adjugate matrix: the inverse mapping up to a scale, which a projective mapping ignores.
     */
    private PerspectiveTransform adjoint() {
        return new PerspectiveTransform(new double[] {
            m[4] * m[8] - m[5] * m[7], m[2] * m[7] - m[1] * m[8], m[1] * m[5] - m[2] * m[4],
            m[5] * m[6] - m[3] * m[8], m[0] * m[8] - m[2] * m[6], m[2] * m[3] - m[0] * m[5],
            m[3] * m[7] - m[4] * m[6], m[1] * m[6] - m[0] * m[7], m[0] * m[4] - m[1] * m[3] });
    }

    /**
     * This mapping followed by the other.
     */
    private PerspectiveTransform times(PerspectiveTransform other) {
        double[] r = new double[9];
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 3; j++) {
                // Row i of this matrix times column j of the other, row-major, with 3 entries to a
                // row.
                r[i * 3 + j] = m[i * 3] * other.m[j] + m[i * 3 + 1] * other.m[3 + j] + m[i * 3 + 2] * other.m[6 + j];
            }
        }
        return new PerspectiveTransform(r);
    }

    /**
     * Where the point (x, y) is mapped.
     */
    public PointF2 transform(float x, float y) {
        // The third column, m[2], m[5] and m[8], gives w.
        double w = m[2] * x + m[5] * y + m[8];
        return new PointF2((float) ((m[0] * x + m[3] * y + m[6]) / w), (float) ((m[1] * x + m[4] * y + m[7]) / w));
    }
}
