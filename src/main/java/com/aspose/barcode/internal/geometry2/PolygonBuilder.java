/*
 * Collects vertices from a raw list in the given order, and build hands each Polygon its own list
 * copy that holds the same point objects.
 */
package com.aspose.barcode.internal.geometry2;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds a polygon from points (android.graphics.Point) in the order given.
 */
public class PolygonBuilder {
    private final List<android.graphics.Point> vertices = new ArrayList<android.graphics.Point>();

    public PolygonBuilder(List vertices) {
        for (Object v : vertices) {
            // Each element is cast to android.graphics.Point, so any other element type throws
            // ClassCastException here.
            this.vertices.add((android.graphics.Point) v);
        }
    }

    public Polygon build() {
        return new Polygon(new ArrayList<android.graphics.Point>(vertices));
    }
}
