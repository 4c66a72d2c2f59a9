package com.aspose.barcode.internal.grouping;

import com.aspose.barcode.internal.imaging.GrayImage;

/**
 * The scanned rows of one image that a reader's runs come from.
 */
public class ScanGroup {
    public final GrayImage image;

    public ScanGroup(GrayImage image) {
        // The image is held as given, not copied.
        this.image = image;
    }
}
