package com.aspose.barcode.internal.geometry2;

import com.aspose.barcode.internal.drawing.Point2;
import com.aspose.barcode.internal.drawing.PointF2;
import com.aspose.barcode.internal.imaging.GrayImage;

import java.util.List;

/**
 * The main direction of the image gradient along a line of pixels, from the sums gx*gx, gy*gy and
 * gx*gy of its central differences (the structure tensor).
 */
public class LineStats {
    /**
     * Adds the gradient sums of the pixels of line into stats[0] (gx*gx), stats[1] (gy*gy) and
     * stats[2] (gx*gy); pixels without four neighbours in the image are left out.
     */
    public static void compute(List<Point2> line, GrayImage image, float[] stats) {
        for (Point2 p : line) {
            int x = p.getX();
            int y = p.getY();
            // Central differences need x - 1, x + 1, y - 1 and y + 1, so border pixels are
            // skipped.
            if (x < 1 || y < 1 || image.getWidth() - 1 <= x || image.getHeight() - 1 <= y)
                continue;
            float gx = ((image.getPixel(x + 1, y) & 0xFF) - (image.getPixel(x - 1, y) & 0xFF)) / 2f;
            float gy = ((image.getPixel(x, y + 1) & 0xFF) - (image.getPixel(x, y - 1) & 0xFF)) / 2f;
            // Adds to stats without clearing, so sums can gather over several lines. Start from
            // zeros for a single line.
            stats[0] += gx * gx;
            stats[1] += gy * gy;
            stats[2] += gx * gy;
        }
    }

    /**
     * A line with no gradient has no direction.
     */
    public static boolean isInvalid(float[] stats) {
        // All-zero gradients would make atan2(0, 0) an arbitrary angle.
        return stats[0] + stats[1] == 0;
    }

    /**
     * The unit vector of the main gradient direction: half the angle of (gx*gx - gy*gy, 2 gx*gy),
     * so that opposite gradients add up instead of cancelling.
     */
    public static PointF2 direction(float[] stats) {
        // Example: gx 1, gy 0 gives sums (1, 0, 0) and direction (1, 0). gx -1 gives the same.
        double angle = Math.atan2(2 * stats[2], stats[0] - stats[1]) / 2;
        return new PointF2((float) Math.cos(angle), (float) Math.sin(angle));
    }

    public static double toAngle(PointF2 direction) {
        // The result is in (-pi, pi].
        return Math.atan2(direction.getY(), direction.getX());
    }
}
