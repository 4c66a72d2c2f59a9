package com.aspose.barcode.internal.imaging;

/**
 * An 8-bit gray image, one byte a pixel, rows first. A symbol's module matrix is one too: 1 for a
 * dark module, 0 for a light one.
 */
public class GrayImage {
    private final int width;
    private final int height;
    private final byte[] pixels;

    public GrayImage(int width, int height) {
        this.width = width;
        this.height = height;
        this.pixels = new byte[width * height];
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public byte getPixel(int x, int y) {
        return pixels[y * width + x];
    }

    public void setPixel(int x, int y, byte value) {
        pixels[y * width + x] = value;
    }
}
