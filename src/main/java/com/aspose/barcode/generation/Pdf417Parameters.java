package com.aspose.barcode.generation;

import java.util.Date;

/**
 * PDF417 and Macro PDF417 options.
 */
public class Pdf417Parameters {
    private float aspectRatio = 3.0f;
    private Pdf417CompactionMode pdf417CompactionMode = Pdf417CompactionMode.AUTO;
    private Pdf417ErrorLevel pdf417ErrorLevel = Pdf417ErrorLevel.LEVEL_2;
    /**
     * Defaults are file ID -1, empty name, sender and addressee, and a null time stamp.
     */
    private int pdf417MacroFileID = -1;
    private String pdf417MacroFileName = "";
    /**
     * The Date is held and returned as the same object, so changing it after the set changes the
     * time stamp.
     */
    private Date pdf417MacroTimeStamp;
    private String pdf417MacroSender = "";
    private String pdf417MacroAddressee = "";
    /**
     * Columns and rows both start at 0, so by default both are chosen from the data.
     */
    private int columns;
    private int rows;
    private boolean pdf417Truncate;
    private Code128Emulation code128Emulation = Code128Emulation.NONE;
    /**
     * Segment ID, count, file size and checksum start at 0; with size and checksum at 0 neither is
     * written.
     */
    private int pdf417MacroSegmentID;
    private int pdf417MacroSegmentsCount;
    private int pdf417MacroFileSize;
    private int pdf417MacroChecksum;
    /**
     * Both ECI designators start at 0, so no ECI is written and macro fields use text compaction.
     */
    private int pdf417ECIEncoding;
    private int pdf417MacroECIEncoding;

    Pdf417Parameters() {
    }

    public float getAspectRatio() {
        return aspectRatio;
    }

    public void setAspectRatio(float value) {
        aspectRatio = value;
    }

    public Pdf417CompactionMode getPdf417CompactionMode() {
        return pdf417CompactionMode;
    }

    public void setPdf417CompactionMode(Pdf417CompactionMode value) {
        pdf417CompactionMode = value;
    }

    public Pdf417ErrorLevel getPdf417ErrorLevel() {
        return pdf417ErrorLevel;
    }

    public void setPdf417ErrorLevel(Pdf417ErrorLevel value) {
        pdf417ErrorLevel = value;
    }

    public int getPdf417MacroFileID() {
        return pdf417MacroFileID;
    }

    public void setPdf417MacroFileID(int value) {
        pdf417MacroFileID = value;
    }

    public String getPdf417MacroFileName() {
        return pdf417MacroFileName;
    }

    public void setPdf417MacroFileName(String value) {
        pdf417MacroFileName = value;
    }

    public Date getPdf417MacroTimeStamp() {
        return pdf417MacroTimeStamp;
    }

    public void setPdf417MacroTimeStamp(Date value) {
        pdf417MacroTimeStamp = value;
    }

    public String getPdf417MacroSender() {
        return pdf417MacroSender;
    }

    public void setPdf417MacroSender(String value) {
        pdf417MacroSender = value;
    }

    public String getPdf417MacroAddressee() {
        return pdf417MacroAddressee;
    }

    public void setPdf417MacroAddressee(String value) {
        pdf417MacroAddressee = value;
    }

    /**
     * The number of data columns, 1 to 30; 0 chooses them from the data and the aspect ratio.
     */
    public int getColumns() {
        return columns;
    }

    public void setColumns(int value) {
        // Any int is stored; the range 1 to 30 is not checked in this setter.
        columns = value;
    }

    /**
     * The number of rows, 3 to 90; 0 chooses them from the data and the columns.
     */
    public int getRows() {
        return rows;
    }

    public void setRows(int value) {
        // Any int is stored; the range 3 to 90 is not checked in this setter.
        rows = value;
    }

    /**
     * Whether the symbol is compact PDF417: no right row indicator, and the stop pattern reduced
     * to a single bar module.
     */
    public boolean getPdf417Truncate() {
        return pdf417Truncate;
    }

    public void setPdf417Truncate(boolean value) {
        pdf417Truncate = value;
    }

    /**
     * The Code 128 emulation codeword (903 to 905) put before the data; NONE for none.
     */
    public Code128Emulation getCode128Emulation() {
        return code128Emulation;
    }

    public void setCode128Emulation(Code128Emulation value) {
        code128Emulation = value;
    }

    /**
     * The index of the Macro PDF417 segment, 0 to 99998.
     */
    public int getPdf417MacroSegmentID() {
        return pdf417MacroSegmentID;
    }

    public void setPdf417MacroSegmentID(int value) {
        // Any int is stored; the range 0 to 99998 is not checked in this setter.
        pdf417MacroSegmentID = value;
    }

    /**
     * The number of segments of the Macro PDF417 file.
     */
    public int getPdf417MacroSegmentsCount() {
        return pdf417MacroSegmentsCount;
    }

    public void setPdf417MacroSegmentsCount(int value) {
        pdf417MacroSegmentsCount = value;
    }

    /**
     * The Macro PDF417 file size in bytes; written when positive.
     */
    public int getPdf417MacroFileSize() {
        return pdf417MacroFileSize;
    }

    public void setPdf417MacroFileSize(int value) {
        // A value of 0 or below leaves the file size out.
        pdf417MacroFileSize = value;
    }

    /**
     * The Macro PDF417 file checksum; written when positive.
     */
    public int getPdf417MacroChecksum() {
        return pdf417MacroChecksum;
    }

    public void setPdf417MacroChecksum(int value) {
        // A value of 0 or below leaves the checksum out.
        pdf417MacroChecksum = value;
    }

    /**
     * The ECI designator of the codetext; 0 for none.
     */
    public int getPdf417ECIEncoding() {
        return pdf417ECIEncoding;
    }

    public void setPdf417ECIEncoding(int value) {
        pdf417ECIEncoding = value;
    }

    /**
     * The ECI designator of the Macro PDF417 file name, sender and addressee, which are then
     * byte-compacted in its character set; 0 for none (text compaction).
     */
    public int getPdf417MacroECIEncoding() {
        return pdf417MacroECIEncoding;
    }

    public void setPdf417MacroECIEncoding(int value) {
        pdf417MacroECIEncoding = value;
    }
}
