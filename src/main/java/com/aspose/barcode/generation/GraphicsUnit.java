package com.aspose.barcode.generation;

/**
 * Measure of a Unit: the number of pixels one unit takes at a given resolution in dots per inch.
 */
public enum GraphicsUnit {
    PIXEL,
    POINT,
    INCH,
    DOCUMENT,
    MILLIMETER;

    float toPixels(float value, float dpi) {
        switch (this) {
            case POINT:
                return value * dpi / 72f;
            case INCH:
                return value * dpi;
            case DOCUMENT:
                // A document unit is 1/300 inch, so 300 units at 96 dpi gives 96 pixels.
                return value * dpi / 300f;
            case MILLIMETER:
                return value * dpi / 25.4f;
            case PIXEL:
            default:
                return value;
        }
    }

    float fromPixels(float pixels, float dpi) {
        // Inverse of toPixels: 72 pixels at 96 dpi is 54 points. A dpi of zero gives infinity or
        // NaN for every unit but PIXEL.
        return pixels / toPixels(1f, dpi);
    }
}
