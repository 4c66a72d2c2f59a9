package com.aspose.barcode.internal.sampling;

import com.aspose.barcode.internal.drawing.Point2;
import com.aspose.barcode.internal.drawing.PointF2;
import com.aspose.barcode.internal.geometry2.Quad;
import com.aspose.barcode.internal.imaging.GrayImage;
import com.aspose.barcode.internal.readers.BitGrid;
import com.aspose.barcode.internal.readers.SamplingTransform;

/**
 * Reads a module grid by voting: each cell is sampled at nine points, and each point votes dark or
 * light once against each of two thresholds.
 */
public final class GridSampler {
    /**
     * Where in a cell, as a part of its side, the sample points lie.
     */
    private static final float[] OFFSETS = { 0.25f, 0.5f, 0.75f };

    private GridSampler() {
    }

    /**
     * The width by height grid in the quad, read through the transform from grid to image. A point
     * is dark below threshold, and at or below regionThreshold (a threshold as the image Binarizer
     * gives it); a cell is dark when more than half of its votes are dark. Null when a corner of the
     * quad lies outside the image.
     */
    public static BitGrid sample(GrayImage image, Quad quad, int width, int height, int threshold,
            SamplingTransform transform, float regionThreshold) {
        // A corner outside the image rejects the whole grid instead of sampling part of it.
        for (Point2 corner : quad.getPoints()) {
            if (corner.getX() < 0 || corner.getY() < 0 || corner.getX() >= image.width || corner.getY() >= image.height) {
                return null;
            }
        }

        BitGrid grid = new BitGrid(width, height);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int dark = 0;
                for (float dy : OFFSETS) {
                    for (float dx : OFFSETS) {
                        PointF2 p = transform.transform(x + dx, y + dy);
                        // The cast truncates the transformed point toward zero. The mask reads the
                        // pixel as 0 to 255.
                        int pixel = image.getPixel((int) p.getX(), (int) p.getY()) & 0xFF;
                        // threshold is strict here, while regionThreshold below is inclusive.
                        if (pixel < threshold) {
                            dark++;
                        }
                        if (pixel <= regionThreshold) {
                            dark++;
                        }
                    }
                }
                // 9 points times 2 votes gives 18 votes, so a cell needs at least 10 dark votes. A
                // 9 to 9 tie reads light.
                if (dark > OFFSETS.length * OFFSETS.length) {
                    // set takes the row first.
                    grid.set(y, x);
                }
            }
        }
        return grid;
    }
}
