package com.aspose.barcode.internal.results;

import com.aspose.barcode.barcoderecognition.SingleDecodeType;

/**
 * A barcode as recognition hands it to the public results: its type, text (check digits left
 * out when they were validated; they are then in checksum), region, angle in degrees and reading
 * quality (0 to 100).
 */
public class DecodedBarcode {
    public SingleDecodeType decodeType;
    /**
     * codeText starts empty, not null.
     */
    public String codeText = "";
    public String checksum;
    /**
     * The region is allocated up front, so readers can set its corners directly.
     */
    public RegionPoints region = new RegionPoints();
    public double angle;
    public double readingQuality;
    public boolean uncertain;
}
