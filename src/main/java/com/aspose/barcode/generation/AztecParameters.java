package com.aspose.barcode.generation;

import com.aspose.barcode.internal.common.NumberRounding;
import com.aspose.barcode.internal.util.ArrayUtil;
import com.aspose.barcode.internal.util.FormatUtil;
import com.aspose.barcode.internal.system.SingleUtil;

import java.nio.charset.Charset;

public class AztecParameters {
    /**
     * Starts at the same 23 that setDefaults in BarcodeGenerator assigns again, and it lies inside
     * the 5..95 range the setter enforces.
     */
    private int errorLevel = 23;
    /**
     * Stays 0 until the setter is called. The setter rejects 0 and negatives, so 0 here only means
     * it was never set.
     */
    private float aspectRatio;
    private AztecSymbolMode symbolMode = AztecSymbolMode.AUTO;
    private Charset codeTextEncoding;

    AztecParameters() {
    }

    /**
     * Gets Aztec barcode’s error correction level in percent
     */
    public int getAztecErrorLevel() {
        return this.errorLevel;
    }

    /**
     * Sets Aztec barcode’s error correction level in percent, clamped to the range 5..95.
     */
    public void setAztecErrorLevel(int value) {
        // The bounds themselves are kept: 0 becomes 5, 5 stays 5, 40 stays 40, and 120 becomes 95.
        if (value <= 5) {
            this.errorLevel = 5;
        } else if (value >= 95) {
            this.errorLevel = 95;
        } else {
            this.errorLevel = value;
        }
    }

    public AztecSymbolMode getAztecSymbolMode() {
        return this.symbolMode;
    }

    public void setAztecSymbolMode(AztecSymbolMode value) {
        this.symbolMode = value;
    }

    /**
     * Gets Aztec (2D) barcode aspect ratio. This ratio is expressed as a fraction of the barcode width to the barcode height.
     */
    public float getAspectRatio() {
        return this.aspectRatio;
    }

    /**
     * Sets Aztec (2D) barcode aspect ratio. This ratio is expressed as a fraction of the barcode width to the barcode height.
     */
    public void setAspectRatio(float value) {
        if (value <= 0) {
            throw new IllegalArgumentException("AspectRatio could not be less or equal to zero.");
        }

        this.aspectRatio = value;
    }

    /**
     * Gets the text encoding for the barcode text.
     */
    public Charset getCodeTextEncoding() {
        return this.codeTextEncoding;
    }

    /**
     * Sets the text encoding for the barcode text.
     */
    public void setCodeTextEncoding(Charset value) {
        this.codeTextEncoding = value;
    }

    /**
     * Only the symbol mode, error level and aspect ratio are printed. The text encoding is left
     * out.
     */
    public String toString() {
        return ArrayUtil.format("{0}; {1}; {2}", new Object[]{NumberRounding.convertToString(getAztecSymbolMode()),
                NumberRounding.convertToString(getAztecErrorLevel()),
                NumberRounding.convertToString(getAspectRatio())});
    }

    /**
     * Each field is folded in by multiply-and-add, and int overflow wraps silently. A null
     * encoding adds 0. The symbol mode must be non-null here, because its hashCode is called
     * directly.
     */
    int calculateHash() {
        return (((-2013660515 * -1521134295 + FormatUtil.getHashCode(getAztecErrorLevel())) * -1521134295
                + getAztecSymbolMode().hashCode()) * -1521134295
                + SingleUtil.getHashCode(getAspectRatio())) * -1521134295
                + (getCodeTextEncoding() == null ? 0 : getCodeTextEncoding().hashCode());
    }
}
