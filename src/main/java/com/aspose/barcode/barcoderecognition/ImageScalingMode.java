package com.aspose.barcode.barcoderecognition;

import android.util.Size;

/**
 * The size that images are scaled to fit before recognition.
 */
public final class ImageScalingMode {
    private final Size value;

    public ImageScalingMode(Size value) {
        this.value = value;
    }

    public Size getValue() {
        return value;
    }
}
