package com.aspose.barcode.internal.results;

import com.aspose.barcode.barcoderecognition.SingleDecodeType;

import java.util.Date;

/**
 * A MicroPDF417 read with the fields of its macro control block (empty when it has none) and
 * the skew of its region.
 */
public class MicroPdfResult extends DecodedBarcode {
    public String fileId;
    /**
     * Segment index and count stay -1 when there is no macro control block.
     */
    public int segmentIndex = -1;
    public int segmentCount = -1;
    public Date timestamp;
    /**
     * This int checksum hides the String checksum of DecodedBarcode. Code holding the object as a
     * DecodedBarcode reads the String field.
     */
    public int checksum;
    public String sender;
    public String recipient;
    public String fileName;
    public int fileSize;
    public float skew;

    public MicroPdfResult(SingleDecodeType decodeType, String codeText) {
        this.decodeType = decodeType;
        this.codeText = codeText;
    }
}
