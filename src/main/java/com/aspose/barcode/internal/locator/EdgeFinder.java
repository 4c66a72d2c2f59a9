package com.aspose.barcode.internal.locator;

import com.aspose.barcode.internal.drawing.Point2;
import com.aspose.barcode.internal.imaging.GrayImage;

/**
 * Walks from a point in a straight direction to the end of the dark or light area it starts in.
 */
public final class EdgeFinder {
    /**
     * Steps in x and y for the directions 0 left, 1 up, 2 right and 3 down.
     */
    private static final int[] STEP_X = { -1, 0, 1, 0 };

    private static final int[] STEP_Y = { 0, -1, 0, 1 };

    private EdgeFinder() {
    }

    /**
     * The last point from start on, going in the direction, that is still as dark (below the
     * threshold) or light as start; the walk stops at the image border.
     */
    public static Point2 findEdge(Point2 start, int direction, GrayImage image, int threshold) {
        // A pixel equal to the threshold counts as light. start must lie on the image and
        // direction must be 0 to 3, or the array access throws.
        boolean dark = (image.getPixel(start.getX(), start.getY()) & 0xFF) < threshold;
        // The walk moves a copy, so start is never changed. If the first step already crosses, a
        // copy of start's position comes back.
        Point2 edge = start.copy();
        while (true) {
            int x = edge.getX() + STEP_X[direction];
            int y = edge.getY() + STEP_Y[direction];
            if (x < 0 || y < 0 || x >= image.width || y >= image.height
                    || ((image.getPixel(x, y) & 0xFF) < threshold) != dark) {
                return edge;
            }
            edge.setX(x);
            edge.setY(y);
        }
    }
}
