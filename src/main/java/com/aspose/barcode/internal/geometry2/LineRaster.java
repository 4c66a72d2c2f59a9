package com.aspose.barcode.internal.geometry2;

import com.aspose.barcode.internal.drawing.Point2;

import java.util.ArrayList;
import java.util.List;

/**
 * The pixels of a straight line (Bresenham's algorithm).
 */
public class LineRaster {
    /**
     * The pixels from start to end, both included, one for each step along the longer axis.
     */
    public static List<Point2> points(Point2 start, Point2 end) {
        int dx = Math.abs(end.getX() - start.getX());
        // dy is kept negative so one error term tracks both axes.
        int dy = -Math.abs(end.getY() - start.getY());
        int stepX = start.getX() < end.getX() ? 1 : -1;
        int stepY = start.getY() < end.getY() ? 1 : -1;
        int error = dx + dy;
        int x = start.getX();
        int y = start.getY();
        List<Point2> points = new ArrayList<Point2>();
        while (true) {
            points.add(new Point2(x, y));
            // A start equal to end yields that one point.
            if (x == end.getX() && y == end.getY())
                return points;
            int doubled = 2 * error;
            // Both steps may happen in one pass, giving a diagonal move. Example: (0, 0) to (3, 1)
            // gives (0, 0), (1, 0), (2, 1), (3, 1).
            if (dy <= doubled) {
                error += dy;
                x += stepX;
            }
            if (doubled <= dx) {
                error += dx;
                y += stepY;
            }
        }
    }
}
