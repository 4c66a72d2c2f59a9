package com.aspose.barcode.internal.geometry2;

import com.aspose.barcode.internal.drawing.Point2;
import com.aspose.barcode.internal.imaging.GrayImage;

import java.util.List;

/**
 * Reads an image along a straight line.
 */
public class LineSampler {
    /**
     * The gray values along the line from start to end as an image one pixel high; pixels off the
     * image read as outside.
     */
    public static GrayImage extract(GrayImage image, Point2 start, Point2 end, byte outside) {
        List<Point2> points = LineRaster.points(start, end);
        // One pixel per raster point, so the image is max(|dx|, |dy|) + 1 wide. Pixel i is the
        // i-th point from start.
        GrayImage line = new GrayImage(points.size(), 1);
        for (int i = 0; i < points.size(); i++) {
            Point2 p = points.get(i);
            // Off-image points read the outside value instead of failing.
            boolean inside = 0 <= p.getX() && p.getX() < image.getWidth() && 0 <= p.getY() && p.getY() < image.getHeight();
            line.setPixel(i, 0, inside ? image.getPixel(p.getX(), p.getY()) : outside);
        }
        return line;
    }
}
