package com.aspose.barcode.generation;

/**
 * Horizontal alignment of a caption or the codetext.
 */
public enum TextAlignment {
    LEFT,
    CENTER,
    RIGHT
}
