package com.aspose.barcode.generation;

/**
 * The frame of an ITF-14 symbol: none, a full frame, or bars above and below; the _OUT forms lie outside the quiet zone.
 */
public enum ITF14BorderType {
    NONE,
    FRAME,
    /**
     * BAR is the default in ITFParameters.
     */
    BAR,
    FRAME_OUT,
    BAR_OUT
}
