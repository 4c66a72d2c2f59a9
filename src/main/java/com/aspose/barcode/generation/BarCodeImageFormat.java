/*
 * Lists the output image formats, each with a fixed integer code, and maps them to Android bitmap
 * compression formats; only JPEG, PNG and WEBP have a mapping.
 */
package com.aspose.barcode.generation;

import android.graphics.Bitmap;

public enum BarCodeImageFormat {
    BMP(0), GIF(1), JPEG(2), PNG(3), WEBP(4);

    private final int value;

    BarCodeImageFormat(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static Bitmap.CompressFormat toCompressFormat(BarCodeImageFormat format) {

        // A null format throws NullPointerException at the switch itself; BMP, GIF and the default
        // branch throw IllegalArgumentException.
        switch (format) {
            case BMP:
                throw new IllegalArgumentException();
            case GIF:
                throw new IllegalArgumentException();
            case JPEG:
                return Bitmap.CompressFormat.JPEG;

            case PNG:
                return Bitmap.CompressFormat.PNG;

            case WEBP:
                return Bitmap.CompressFormat.WEBP;

            default:
                throw new IllegalArgumentException();
        }

    }
}
