/*
 * Reads all pixels at once and passes them to GifEncoder as one image, then finishes the file.
 */
package com.aspose.barcode.internal.image;

import android.graphics.Bitmap;

import com.squareup.gifencoder.GifEncoder;
import com.squareup.gifencoder.ImageOptions;

import java.io.IOException;
import java.io.OutputStream;

/**
 * A single-frame GIF through the gifencoder package; colours are reduced to its palette.
 */
class GifImageEncoder implements ImageEncoder {
    public void encode(Bitmap bitmap, OutputStream stream) throws IOException {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < pixels.length; i++) {
            // Clears the alpha byte, so each pixel reaches the encoder as plain RGB.
            pixels[i] &= 0xffffff;
        }
        GifEncoder encoder = new GifEncoder(stream, width, height, 0);
        encoder.addImage(pixels, width, new ImageOptions());
        // finishEncoding must follow addImage, or the GIF is left without its end.
        encoder.finishEncoding();
    }
}
