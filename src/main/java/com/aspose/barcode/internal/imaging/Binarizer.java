package com.aspose.barcode.internal.imaging;

import com.aspose.barcode.internal.geometry.Rect2;

/**
 * Turns a gray image into black (0) and white (255) at the threshold that best separates its two
 * brightness classes (Otsu's method).
 */
public final class Binarizer {
    private Binarizer() {
    }

    public static GrayImage binarize(GrayImage image) {
        // The threshold lies in 0..254. The byte cast is undone by & 0xFF when compared, e.g. 200
        // becomes (byte) -56 and reads back as 200.
        return binarize(image, (byte) threshold(image));
    }

    /**
     * Pixels at or below threshold become black (0), the others white (255).
     */
    public static GrayImage binarize(GrayImage image, byte threshold) {
        GrayImage result = new GrayImage(image.getWidth(), image.getHeight());
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                // Both sides are compared unsigned, so gray values above 127 sort correctly.
                result.setPixel(x, y, (image.getPixel(x, y) & 0xFF) <= (threshold & 0xFF) ? (byte) 0 : (byte) 255);
            }
        }
        return result;
    }

    /**
     * Pixels at or below the returned value are dark.
     */
    public static int threshold(GrayImage image) {
        return threshold(image, new Rect2(0, 0, image.getWidth(), image.getHeight()));
    }

    /**
     * The threshold of the pixels inside the area alone.
     */
    public static int threshold(GrayImage image, Rect2 area) {
        // One bin per gray level. Long counts keep very large areas from overflowing.
        long[] histogram = new long[256];
        for (int y = area.getY(); y < area.getBottom(); y++) {
            for (int x = area.getX(); x < area.getRight(); x++) {
                histogram[image.getPixel(x, y) & 0xFF]++;
            }
        }
        // The total comes from the area's size, so the area must lie inside the image.
        long total = (long) area.getWidth() * area.getHeight();
        double sumAll = 0;
        for (int i = 0; i < 256; i++) {
            sumAll += i * (double) histogram[i];
        }
        double sumDark = 0;
        long dark = 0;
        double bestVariance = -1;
        // 127 is returned when no split leaves both classes non-empty, e.g. a single-gray image or
        // an empty area.
        int best = 127;
        // t stops at 254, because at 255 the light class would always be empty.
        for (int t = 0; t < 255; t++) {
            dark += histogram[t];
            sumDark += t * (double) histogram[t];
            long light = total - dark;
            if (dark == 0 || light == 0) {
                continue;
            }
            double meanDark = sumDark / dark;
            double meanLight = (sumAll - sumDark) / light;
            // Between-class variance scaled by total squared. The constant factor does not move
            // the maximum, and doubles keep the product from overflowing.
            double variance = (double) dark * light * (meanDark - meanLight) * (meanDark - meanLight);
            // A strict comparison keeps the lowest t on ties.
            if (bestVariance < variance) {
                bestVariance = variance;
                best = t;
            }
        }
        return best;
    }
}
