package com.aspose.barcode.internal.decode;

/**
 * A codetext split into its text and its validated check digits.
 */
class ChecksumSplit {
    /**
     * Both parts start empty rather than null.
     */
    public String text = "";
    public String checksum = "";
}
