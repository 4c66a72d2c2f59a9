package com.aspose.barcode.internal.qrcode;

/**
 * Holds a mask index, its penalty and a label
 */
public class EncodingInfo
{
    /**
     * -1 means no mask has been chosen yet.
     */
    public int maskIndex = -1; // index of selected mask image
    public int penalty = 0;
    public String label = "";
}
