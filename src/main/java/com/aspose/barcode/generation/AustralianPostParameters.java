/*
 * Holds the Australia Post short-bar height in one final Unit object that is never replaced.
 */
package com.aspose.barcode.generation;

/**
 * Australia Post options: the height of the short bars.
 */
public class AustralianPostParameters {
    private final Unit australianPostShortBarHeight = new Unit(3.6540003f, GraphicsUnit.POINT);

    AustralianPostParameters() {
    }

    public Unit getAustralianPostShortBarHeight() {
        return australianPostShortBarHeight;
    }

    public void setAustralianPostShortBarHeight(Unit value) {
        // Assigns into the held Unit, so the instance that BarcodeParameters.setResolution reaches
        // stays the one in use.
        australianPostShortBarHeight.assign(value);
    }
}
