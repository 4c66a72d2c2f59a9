package com.aspose.barcode.internal.recognition;

import com.aspose.barcode.internal.imaging.Binarizer;
import com.aspose.barcode.internal.imaging.GrayImage;
import com.aspose.barcode.internal.readers.ImageMode;

import java.util.Arrays;

/**
 * The pages that a reader reads, each as a gray image, handed out in the image mode asked for.
 */
public class ImageSource {
    private final GrayImage[] pages;

    public ImageSource(GrayImage... pages) {
        this.pages = pages;
    }

    public int getPageCount() {
        return pages.length;
    }

    /**
     * The page in the given mode; binarized turns it into black and white at the threshold that
     * best separates its dark and light pixels. The plain gray page is the source's own image,
     * which callers must not change.
     */
    public GrayImage getImage(int pageIndex, ImageMode mode, boolean binarized) {
        // For Gray without binarizing, this returns the stored page itself, not a copy.
        GrayImage image = pages[pageIndex];
        if (mode == ImageMode.ColorQuantization) {
            image = quantize(image);
        } else if (mode == ImageMode.MedianSmoothing) {
            image = smooth(image);
        }
        return binarized ? Binarizer.binarize(image) : image;
    }

    /**
     * Each gray level moved to the nearest of four evenly spaced levels (0, 85, 170, 255).
     */
    private static GrayImage quantize(GrayImage image) {
        GrayImage result = new GrayImage(image.getWidth(), image.getHeight());
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                // The & 0xFF reads the byte as 0 .. 255. For example, 100 gives 1.18, which rounds
                // to 1 and becomes 85; 200 gives 2.35, which becomes 170; 255 becomes 255, stored
                // as the byte 0xFF.
                result.setPixel(x, y, (byte) (Math.round((image.getPixel(x, y) & 0xFF) * 3 / 255f) * 85));
            }
        }
        return result;
    }

    /**
     * Each pixel replaced by the median of its 3 x 3 neighbourhood; at the border the nearest
     * pixels inside the image stand in for those outside.
     */
    private static GrayImage smooth(GrayImage image) {
        int width = image.getWidth();
        int height = image.getHeight();
        GrayImage result = new GrayImage(width, height);
        // The window is reused for every pixel; each pixel writes all nine entries, so no value
        // from an earlier pixel is left in it.
        int[] window = new int[9];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int n = 0;
                for (int dy = -1; dy <= 1; dy++) {
                    for (int dx = -1; dx <= 1; dx++) {
                        // Clamped coordinates repeat the edge pixels: at the corner (0, 0), pixel
                        // (0, 0) fills four of the nine entries.
                        int px = Math.min(width - 1, Math.max(0, x + dx));
                        int py = Math.min(height - 1, Math.max(0, y + dy));
                        window[n++] = image.getPixel(px, py) & 0xFF;
                    }
                }
                Arrays.sort(window);
                // window[4] is the middle of the nine sorted values.
                result.setPixel(x, y, (byte) window[4]);
            }
        }
        return result;
    }
}
