package com.aspose.barcode.internal.geometry2;

import com.aspose.barcode.internal.geometry.Rect2;

import java.util.List;

/**
 * A polygon given by its vertices in order.
 */
public class Polygon {
    private final List<android.graphics.Point> vertices;

    public Polygon(List<android.graphics.Point> vertices) {
        // The list is stored as given, not copied.
        this.vertices = vertices;
    }

    /**
     * The smallest rectangle holding every vertex (empty for no vertex).
     */
    public Rect2 getBounds() {
        if (vertices.isEmpty()) {
            return new Rect2(0, 0, 0, 0);
        }
        int left = Integer.MAX_VALUE, top = Integer.MAX_VALUE;
        int right = Integer.MIN_VALUE, bottom = Integer.MIN_VALUE;
        for (android.graphics.Point p : vertices) {
            left = Math.min(left, p.x);
            top = Math.min(top, p.y);
            right = Math.max(right, p.x);
            bottom = Math.max(bottom, p.y);
        }
        // Sizes are spans between extreme vertices, so a single vertex gives a 0 by 0 rectangle at
        // that point.
        return new Rect2(left, top, right - left, bottom - top);
    }
}
