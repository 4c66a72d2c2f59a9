package com.aspose.barcode.generation;

/**
 * NONE sizes the image from the symbol; NEAREST and INTERPOLATION fit it to the image width and height.
 */
public enum AutoSizeMode {
    NONE,
    NEAREST,
    INTERPOLATION
}
