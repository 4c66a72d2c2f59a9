package com.aspose.barcode.internal.decode;

import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.internal.geometry2.Quad;

/**
 * A symbol found by a reader: its text (check digits removed when they were validated, then in
 * checksum), the mean match score of its symbols as confidence and quality, its module size in
 * pixels and its region.
 */
class Barcode {
    /**
     * Starts empty, not null, for a default instance.
     */
    public String text = "";
    public String checksum;
    public SingleDecodeType decodeType;
    public float confidence;
    public int corrections;
    public float moduleSize;
    public float averageQuality;
    public float lowestQuality;
    public BarcodeRegion region = new BarcodeRegion();
    public Integer[] values;
    public String displayText;
    public int rows;
    public Quad quad;
    public float strength;
    public float spread;
    public float width;
    public boolean fromExtended;
    public int status;
    public double angle;
    public int level;
    public float aspectRatio;

    public Barcode() {
    }
    /** 2 and more when a check digit confirmed the read. */
    public int verificationLevel;
    /** The digits of a supplement beside the symbol, or null. */
    public String supplement;
    /** How many reads of the symbol agree with this one; 2 and more when it was confirmed. */
    public int group;
    /** Where the candidate stands among candidates for one symbol; the lowest rank is preferred. */
    public int rank;

    /**
     * Takes only the builder's text, checksum, type, corrections and verification level.
     * Confidence, quality, module size and region keep their defaults until set.
     */
    public Barcode(BaseParser.PatternBuilder builder) {
        text = builder.text;
        checksum = builder.checksum;
        decodeType = builder.decodeType;
        corrections = builder.corrections;
        verificationLevel = builder.verificationLevel;
    }

    /**
     * region is rebuilt from other's, but values and quad are shared with other. group, rank,
     * displayText, rows, strength, spread, width and fromExtended are not copied and keep their
     * defaults.
     */
    public Barcode(Barcode other) {
        text = other.text;
        checksum = other.checksum;
        decodeType = other.decodeType;
        confidence = other.confidence;
        corrections = other.corrections;
        moduleSize = other.moduleSize;
        averageQuality = other.averageQuality;
        lowestQuality = other.lowestQuality;
        verificationLevel = other.verificationLevel;
        supplement = other.supplement;
        region = new BarcodeRegion(other.region);
        values = other.values;
        quad = other.quad;
        status = other.status;
        angle = other.angle;
        level = other.level;
        aspectRatio = other.aspectRatio;
    }
}
