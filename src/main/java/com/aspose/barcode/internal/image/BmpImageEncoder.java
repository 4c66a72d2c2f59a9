/*
 * Writes a bitmap as an uncompressed 24-bit BMP: encode fills one byte array with the 54-byte
 * header and the pixel rows, then writes it to the stream in one call; putInt and putShort store
 * header fields little-endian.
 */
package com.aspose.barcode.internal.image;

import android.graphics.Bitmap;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Uncompressed 24-bit Windows bitmap (BITMAPINFOHEADER), rows bottom-up and padded to 4 bytes.
 * The bitmap's density goes into the header as pixels per metre.
 */
class BmpImageEncoder implements ImageEncoder {
    private static final int HEADER_SIZE = 14 + 40;

    public void encode(Bitmap bitmap, OutputStream stream) throws IOException {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Each row takes 3 bytes a pixel, rounded up to a multiple of 4; a width of 5 gives 15
        // bytes, rounded to 16.
        int rowSize = (width * 3 + 3) & ~3;
        int imageSize = rowSize * height;
        // Density is in dots per inch, so dividing by 0.0254 gives pixels per metre; the 96 used
        // when no density is set becomes 3780.
        int ppm = Math.round((bitmap.getDensity() > 0 ? bitmap.getDensity() : 96) / 0.0254f);
        byte[] out = new byte[HEADER_SIZE + imageSize];
        out[0] = 'B';
        out[1] = 'M';
        putInt(out, 2, out.length);
        putInt(out, 10, HEADER_SIZE);
        putInt(out, 14, 40);
        putInt(out, 18, width);
        putInt(out, 22, height);
        putShort(out, 26, 1);
        putShort(out, 28, 24);
        putInt(out, 34, imageSize);
        putInt(out, 38, ppm);
        putInt(out, 42, ppm);
        int[] row = new int[width];
        for (int y = 0; y < height; y++) {
            bitmap.getPixels(row, 0, width, 0, y, width, 1);
            int p = HEADER_SIZE + (height - 1 - y) * rowSize;
            for (int x = 0; x < width; x++) {
                int c = row[x];
                // The bytes go blue, green, red from the low end of the colour, and alpha is
                // dropped.
                out[p++] = (byte) c;
                out[p++] = (byte) (c >> 8);
                out[p++] = (byte) (c >> 16);
            }
        }
        stream.write(out);
    }

    private static void putInt(byte[] b, int at, int v) {
        b[at] = (byte) v;
        b[at + 1] = (byte) (v >> 8);
        b[at + 2] = (byte) (v >> 16);
        b[at + 3] = (byte) (v >> 24);
    }

    private static void putShort(byte[] b, int at, int v) {
        b[at] = (byte) v;
        b[at + 1] = (byte) (v >> 8);
    }
}
