package com.aspose.barcode.internal.readers;

import com.aspose.barcode.internal.drawing.PointF2;

/**
 * Maps module grid coordinates into an image, keeping the mapped points on the image.
 */
public class SamplingTransform {
    private final PerspectiveTransform transform;

    /**
     * Width and height are 0 until setImageSize is called; until then every point is moved to (0,
     * 0).
     */
    private int width;

    private int height;

    public SamplingTransform(PerspectiveTransform transform) {
        this.transform = transform;
    }

    /**
     * The size of the image the mapped points must stay on.
     */
    public void setImageSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * The image point of the grid point (x, y), moved onto the image when it falls outside.
     */
    public PointF2 transform(float x, float y) {
        PointF2 p = transform.transform(x, y);
        // Clamps x to 0 .. width - 1, so a point outside the image lands on its nearest edge
        // pixel.
        p.setX(Math.max(0, Math.min(width - 1, p.getX())));
        p.setY(Math.max(0, Math.min(height - 1, p.getY())));
        return p;
    }
}
