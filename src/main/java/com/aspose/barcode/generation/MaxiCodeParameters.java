package com.aspose.barcode.generation;

/**
 * MaxiCode options.
 */
public class MaxiCodeParameters {
    private float aspectRatio = 0.8660258f;
    /**
     * The default MODE_4 needs no structured carrier fields at the start of the codetext.
     */
    private MaxiCodeMode maxiCodeMode = MaxiCodeMode.MODE_4;

    /**
     * Package-private, so instances are only made inside this package.
     */
    MaxiCodeParameters() {
    }

    public float getAspectRatio() {
        return aspectRatio;
    }

    public void setAspectRatio(float value) {
        aspectRatio = value;
    }

    /**
     * The mode of the symbol. In modes 2 and 3 the codetext starts with the structured carrier
     * fields: postcode, country code and service class, each followed by GS.
     */
    public MaxiCodeMode getMaxiCodeMode() {
        return maxiCodeMode;
    }

    public void setMaxiCodeMode(MaxiCodeMode value) {
        maxiCodeMode = value;
    }
}
