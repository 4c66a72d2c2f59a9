/*
 * Mutable holder for values read from a macro block, filled field by field through setters or
 * direct access. Every field except segmentIndex is public, so the getters and setters are not the
 * only way in.
 */
package com.aspose.barcode.internal.micropdf417;

import java.util.Date;

/**
 * Holds file data and other data
 * from macro section
 */
public class MacroMetadata {
    /**
     * Reachable only through getSegmentIndex and setSegmentIndex.
     */
    private int segmentIndex;
    /**
     * Int fields start at 0 and references at null, so an unset value looks the same as a stored
     * zero or null.
     */
    public int fileId;
    public int segmentCount;
    public String fileName;
    /**
     * getTimestamp returns this Date object itself, so a caller changing it changes the stored
     * value.
     */
    public Date timestamp;
    public String sender;
    public String addressee;
    public int fileSize;
    public int checksum;

    public int getSegmentIndex() {
        return segmentIndex;
    }

    public void setSegmentIndex(int segmentIndex) {
        this.segmentIndex = segmentIndex;
    }

    public int getFileId() {
        return fileId;
    }

    public void setFileId(int fileId) {
        this.fileId = fileId;
    }

    public int getSegmentCount() {
        return segmentCount;
    }

    public void setSegmentCount(int segmentCount) {
        this.segmentCount = segmentCount;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public Date getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Date timestamp) {
        this.timestamp = timestamp;
    }

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public String getAddressee() {
        return addressee;
    }

    public void setAddressee(String addressee) {
        this.addressee = addressee;
    }

    public int getFileSize() {
        return fileSize;
    }

    public void setFileSize(int fileSize) {
        this.fileSize = fileSize;
    }

    public int getChecksum() {
        return checksum;
    }

    public void setChecksum(int checksum) {
        this.checksum = checksum;
    }
}
