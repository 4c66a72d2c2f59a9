package com.aspose.barcode.generation;

/**
 * Postnet and Planet options: the height of the short bars.
 */
public class PostalParameters {
    private final Unit postalShortBarHeight = new Unit(3.6540003f, GraphicsUnit.POINT);

    PostalParameters() {
    }

    public Unit getPostalShortBarHeight() {
        return postalShortBarHeight;
    }

    /**
     * Copies into the held unit, so checks attached to it stay in force and earlier references see
     * the change.
     */
    public void setPostalShortBarHeight(Unit value) {
        postalShortBarHeight.assign(value);
    }
}
