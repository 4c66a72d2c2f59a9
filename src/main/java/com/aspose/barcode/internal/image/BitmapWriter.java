package com.aspose.barcode.internal.image;

import android.graphics.Bitmap;

import com.aspose.barcode.generation.BarCodeImageFormat;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Provides basic functions for bitmap writing
 */
public class BitmapWriter
{
    /**
     * Writes a bitmap to the stream
     * @param bitmap Bitmap
     * @param format BarcodeImageFormat
     * @param stream OutputStream
     * @throws IOException
     */
    public static void writeImage(Bitmap bitmap, BarCodeImageFormat format, OutputStream stream) throws IOException {
        ImageEncoder encoder = null;
        // JPEG, PNG and WEBP share the platform compressor. GIF and BMP use their own encoders.
        // Any other format leaves encoder null, and encode then throws NullPointerException.
        switch (format)
        {
            case JPEG:
            case PNG:
            case WEBP:
                encoder = new CompressedImageEncoder(BarCodeImageFormat.toCompressFormat(format));
                break;
            case GIF:
                encoder = new GifImageEncoder();
                break;
            case BMP:
                encoder = new BmpImageEncoder();
                break;
        }

        encoder.encode(bitmap, stream);
    }
}
