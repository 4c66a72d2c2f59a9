package com.aspose.barcode.generation;

/**
 * MaxiCode options.
 */
public class MaxiCodeParameters {
    private float aspectRatio = 0.8660258f;

    MaxiCodeParameters() {
    }

    public float getAspectRatio() {
        return aspectRatio;
    }

    public void setAspectRatio(float value) {
        aspectRatio = value;
    }
}
