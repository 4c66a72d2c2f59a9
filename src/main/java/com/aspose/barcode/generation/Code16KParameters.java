/*
 * Holds Code 16K layout settings: a module aspect ratio that defaults to 8, and left and right
 * quiet zones counted in X-dimensions, 10 and 1 by default.
 */
package com.aspose.barcode.generation;

/**
 * Code 16K options: aspect ratio of a module and quiet zones in X-dimensions.
 */
public class Code16KParameters {
    private float aspectRatio = 8.0f;
    /**
     * A multiple of the X-dimension, not a length; with a 2 px X-dimension the default gives 10 *
     * 2 = 20 px.
     */
    private int quietZoneLeftCoef = 10;
    private int quietZoneRightCoef = 1;

    Code16KParameters() {
    }

    public float getAspectRatio() {
        return aspectRatio;
    }

    public void setAspectRatio(float value) {
        aspectRatio = value;
    }

    public int getQuietZoneLeftCoef() {
        return quietZoneLeftCoef;
    }

    public void setQuietZoneLeftCoef(int value) {
        quietZoneLeftCoef = value;
    }

    public int getQuietZoneRightCoef() {
        return quietZoneRightCoef;
    }

    public void setQuietZoneRightCoef(int value) {
        quietZoneRightCoef = value;
    }
}
