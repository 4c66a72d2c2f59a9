package com.aspose.barcode.internal.geometry2;

import com.aspose.barcode.internal.drawing.Point2;
import com.aspose.barcode.internal.imaging.GrayImage;
import com.aspose.barcode.internal.readers.PerspectiveTransform;

/**
 * Straightens a quadrilateral of an image into an upright rectangle.
 */
public final class ImageWarper {
    private ImageWarper() {
    }

    /**
     * A new image holding the quad as an upright rectangle, as wide as its longer horizontal side
     * and as high as its longer vertical side, with a margin of the given width around it.
     * Pixels that map outside the source image get the background value. sourceQuad[0] receives
     * the source area the whole new image shows, destinationQuad[0] where the quad lies in it.
     */
    public static GrayImage warp(GrayImage image, Quad quad, int margin, int background, Quad[] sourceQuad,
            Quad[] destinationQuad) {
        // Takes the rounded longer of opposite sides so the quad is not shrunk: sides 9.6 and 10.2
        // give w 10.
        int w = (int) Math.round(Math.max(Geometry.distance(quad.a, quad.b), Geometry.distance(quad.d, quad.c)));
        int h = (int) Math.round(Math.max(Geometry.distance(quad.a, quad.d), Geometry.distance(quad.b, quad.c)));
        int right = margin + w;
        int bottom = margin + h;
        // Maps the result rectangle margin..right, margin..bottom onto the quad corners, so each
        // result pixel is pulled from the source.
        PerspectiveTransform toSource = PerspectiveTransform.quadrilateralToQuadrilateral(margin, margin, right,
                margin, right, bottom, margin, bottom, quad.a.getX(), quad.a.getY(), quad.b.getX(), quad.b.getY(),
                quad.c.getX(), quad.c.getY(), quad.d.getX(), quad.d.getY());

        // The + 1 keeps the right and bottom corners inside: margin 2 and w 10 give width 15, with
        // right at 12.
        GrayImage result = new GrayImage(w + 2 * margin + 1, h + 2 * margin + 1);
        for (int y = 0; y < result.height; y++) {
            for (int x = 0; x < result.width; x++) {
                // Nearest-pixel sampling, by rounding the mapped point.
                Point2 p = toSource.transform(x, y).toPoint();
                boolean inside = p.getX() >= 0 && p.getY() >= 0 && p.getX() < image.width && p.getY() < image.height;
                result.setPixel(x, y, inside ? image.getPixel(p.getX(), p.getY()) : (byte) background);
            }
        }

        int last = result.width - 1;
        int lastRow = result.height - 1;
        // The corners of the whole result, margin included, mapped back into the source. Both
        // arrays need at least one slot.
        sourceQuad[0] = new Quad(toSource.transform(0, 0).toPoint(), toSource.transform(last, 0).toPoint(),
                toSource.transform(last, lastRow).toPoint(), toSource.transform(0, lastRow).toPoint());
        destinationQuad[0] = new Quad(new Point2(margin, margin), new Point2(right, margin), new Point2(right, bottom),
                new Point2(margin, bottom));
        return result;
    }
}
