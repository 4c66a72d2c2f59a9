package com.aspose.barcode.internal.checksum;

/**
 * The check digits computed for a codetext.
 */
public class ChecksumReport {
    private final String checksum;

    public ChecksumReport(String checksum) {
        this.checksum = checksum;
    }

    public String getChecksum() {
        return checksum;
    }
}
