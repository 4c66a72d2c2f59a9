package com.aspose.barcode.generation;

/**
 * How text is smoothed when drawn.
 */
public enum TextRenderingHint {
    SYSTEM_DEFAULT,
    SINGLE_BIT_PER_PIXEL_GRID_FIT,
    SINGLE_BIT_PER_PIXEL,
    ANTI_ALIAS_GRID_FIT,
    ANTI_ALIAS,
    CLEAR_TYPE_GRID_FIT
}
