package com.aspose.barcode.internal.imaging;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * An 8-bit gray image, one byte a pixel, rows first. A symbol's module matrix is one too: 1 for a
 * dark module, 0 for a light one.
 */
public class GrayImage {
    /**
     * The fields are final, but the contents of data can still change.
     */
    public final int width;
    public final int height;
    /**
     * The pixels, rows first.
     */
    public final byte[] data;

    public GrayImage(int width, int height) {
        this.width = width;
        this.height = height;
        // Coordinates are not checked. An x at or past width reads the next row's pixel instead of
        // throwing.
        this.data = new byte[width * height];
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public byte getPixel(int x, int y) {
        // Index y * width + x. Width 10, pixel (3, 2) is index 23.
        return data[y * width + x];
    }

    public void setPixel(int x, int y, byte value) {
        data[y * width + x] = value;
    }

    /**
     * This image turned a quarter clockwise: pixel (x, y) moves to (height - 1 - y, x).
     */
    public GrayImage rotateClockwise() {
        // Width and height swap.
        GrayImage result = new GrayImage(height, width);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // With height 4, pixel (0, 0) moves to (3, 0).
                result.setPixel(height - 1 - y, x, getPixel(x, y));
            }
        }
        return result;
    }

    /**
     * The luminance (0.299 R + 0.587 G + 0.114 B) of the pixels of bitmap within left, top, width,
     * height; transparent pixels count as white.
     */
    public static GrayImage fromBitmap(Bitmap bitmap, int left, int top, int width, int height) {
        GrayImage image = new GrayImage(width, height);
        int[] row = new int[width];
        for (int y = 0; y < height; y++) {
            // The region must lie inside the bitmap; getPixels throws otherwise.
            bitmap.getPixels(row, 0, width, left, top + y, width, 1);
            for (int x = 0; x < width; x++) {
                int c = row[x];
                int a = Color.alpha(c);
                // The integer weights sum to 1000, so white stays 255.
                int lum = (299 * Color.red(c) + 587 * Color.green(c) + 114 * Color.blue(c)) / 1000;
                // Blends over white: alpha 0 gives 255 and alpha 255 leaves lum unchanged. Black
                // at alpha 128 gives 127.
                lum = (lum * a + 255 * (255 - a)) / 255;
                // Values above 127 are stored as negative bytes, so read them with & 0xFF.
                image.setPixel(x, y, (byte) lum);
            }
        }
        return image;
    }
}
