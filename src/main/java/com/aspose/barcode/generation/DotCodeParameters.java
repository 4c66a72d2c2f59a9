/*
 * Holds the DotCode aspect ratio, 1 by default, and the mask, -1 by default; both are stored
 * exactly as set.
 */
package com.aspose.barcode.generation;

/**
 * DotCode options.
 */
public class DotCodeParameters {
    private float aspectRatio = 1.0f;
    private int dotCodeMask = -1;

    DotCodeParameters() {
    }

    public float getAspectRatio() {
        return aspectRatio;
    }

    public void setAspectRatio(float value) {
        aspectRatio = value;
    }

    public int getDotCodeMask() {
        return dotCodeMask;
    }

    public void setDotCodeMask(int value) {
        dotCodeMask = value;
    }
}
