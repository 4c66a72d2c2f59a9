package com.aspose.barcode.internal.geometry2;

import com.aspose.barcode.internal.imaging.GrayImage;

/**
 * Turns light into dark and dark into light, so light symbols on a dark background can be read as
 * dark on light.
 */
public class ImageInverter {
    /**
     * A new image in which each gray level v becomes 255 - v.
     */
    public static GrayImage invert(GrayImage image) {
        GrayImage result = new GrayImage(image.getWidth(), image.getHeight());
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                // & 0xFF reads the byte as 0..255. Without it, 200 would read as -56 and give 311,
                // which wraps when cast.
                result.setPixel(x, y, (byte) (255 - (image.getPixel(x, y) & 0xFF)));
            }
        }
        return result;
    }
}
