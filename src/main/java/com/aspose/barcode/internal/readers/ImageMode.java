package com.aspose.barcode.internal.readers;

/**
 * The forms of a page that a reader can read: the gray image as it is, with its gray levels
 * reduced to a few, or median smoothed.
 */
public enum ImageMode {
    /**
     * The page as stored; the other two modes each produce a new image.
     */
    Gray,
    ColorQuantization,
    MedianSmoothing
}
