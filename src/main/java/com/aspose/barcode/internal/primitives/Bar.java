package com.aspose.barcode.internal.primitives;

import com.aspose.barcode.internal.drawing.Point2;
import com.aspose.barcode.internal.geometry2.Quad;

import java.util.ArrayList;
import java.util.List;

/**
 * A bar found on an image: its outline, the edge points it was fitted to, how well they fit, and
 * its scale in pixels.
 */
public class Bar {
    /**
     * quad is null until set; samples starts empty and is never null at construction.
     */
    public Quad quad;
    public List<Point2> samples = new ArrayList<Point2>();
    public float confidence;
    public float scale;
}
