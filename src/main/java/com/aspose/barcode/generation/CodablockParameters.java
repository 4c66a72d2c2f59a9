/*
 * Holds only the Codablock F aspect ratio, a float that defaults to 1 and is stored as set.
 */
package com.aspose.barcode.generation;

/**
 * Codablock F options.
 */
public class CodablockParameters {
    private float aspectRatio = 1;

    CodablockParameters() {
    }

    public float getAspectRatio() {
        return aspectRatio;
    }

    public void setAspectRatio(float value) {
        aspectRatio = value;
    }
}
