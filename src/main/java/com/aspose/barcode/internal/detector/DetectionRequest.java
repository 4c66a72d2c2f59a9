package com.aspose.barcode.internal.detector;

import com.aspose.barcode.internal.geometry2.Quad;

/**
 * What a detector is asked to read: the symbol's quad, a second quad found for it another way,
 * and the estimated module size in pixels.
 */
public class DetectionRequest {
    private final Quad quad;

    private final Quad alternateQuad;

    private final float moduleSize;

    /**
     * The fields are final and the quads are stored as given, not copied.
     */
    public DetectionRequest(Quad quad, Quad alternateQuad, float moduleSize) {
        this.quad = quad;
        this.alternateQuad = alternateQuad;
        this.moduleSize = moduleSize;
    }

    public Quad getQuad() {
        return quad;
    }

    public Quad getAlternateQuad() {
        return alternateQuad;
    }

    public float getModuleSize() {
        return moduleSize;
    }
}
