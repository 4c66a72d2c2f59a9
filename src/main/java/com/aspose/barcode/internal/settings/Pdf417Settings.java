/*
 * Holds PDF417 options over BaseSettings: error level, truncation, compaction mode, row and column
 * counts, segmentation, text Encoding, module width, raw-byte mode, a Code 128 emulation, aspect
 * ratio and ECI. Three enum fields start at fixed defaults, and the rest start at 0, false or
 * null. Within this class only the Charset constructor converts a Charset; setEncoding takes an
 * Encoding directly.
 */
package com.aspose.barcode.internal.settings;

import com.aspose.barcode.generation.Code128Emulation;
import com.aspose.barcode.generation.Pdf417CompactionMode;
import com.aspose.barcode.generation.Pdf417ErrorLevel;
import com.aspose.barcode.internal.text.Encoding;

import java.nio.charset.Charset;

public class Pdf417Settings extends BaseSettings {
    /**
     * The error level is LEVEL_0 until a setter changes it.
     */
    private Pdf417ErrorLevel errorLevel = Pdf417ErrorLevel.LEVEL_0;
    private boolean truncated;
    /**
     * Compaction defaults to AUTO.
     */
    private Pdf417CompactionMode compactionMode = Pdf417CompactionMode.AUTO;
    /**
     * columns and rows default to 0 and accept any int.
     */
    private int columns;
    private int rows;
    private boolean segmented;
    private Encoding encoding;
    private int moduleWidth;
    /**
     * Defaults to false; only the Charset constructor or setRawBytes change it.
     */
    private boolean rawBytes;
    /**
     * Defaults to NONE, so no emulation applies unless set.
     */
    private Code128Emulation emulation = Code128Emulation.NONE;
    /**
     * Defaults to 0.0f when it is never set.
     */
    private float aspectRatio;
    private int eci;

    public Pdf417Settings() {
    }

    public Pdf417Settings(boolean rawBytes, Charset encoding) {
        // Runs the empty constructor first, then sets rawBytes and encoding; every other field
        // keeps its default.
        this();
        this.rawBytes = rawBytes;
        // The Charset is converted to the library's Encoding type; whatever fromCharset
        // returns for null is stored unchanged.
        this.encoding = Encoding.fromCharset(encoding);
    }

    public Pdf417ErrorLevel getErrorLevel() {
        return errorLevel;
    }

    public void setErrorLevel(Pdf417ErrorLevel value) {
        errorLevel = value;
    }

    public boolean getTruncated() {
        return truncated;
    }

    public void setTruncated(boolean value) {
        truncated = value;
    }

    public Pdf417CompactionMode getCompactionMode() {
        return compactionMode;
    }

    public void setCompactionMode(Pdf417CompactionMode value) {
        compactionMode = value;
    }

    public int getColumns() {
        return columns;
    }

    public void setColumns(int value) {
        columns = value;
    }

    public int getRows() {
        return rows;
    }

    public void setRows(int value) {
        rows = value;
    }

    public boolean getSegmented() {
        return segmented;
    }

    public void setSegmented(boolean value) {
        segmented = value;
    }

    public Encoding getEncoding() {
        return encoding;
    }

    public void setEncoding(Encoding value) {
        encoding = value;
    }

    public int getModuleWidth() {
        return moduleWidth;
    }

    public void setModuleWidth(int value) {
        moduleWidth = value;
    }

    public boolean getRawBytes() {
        return rawBytes;
    }

    public void setRawBytes(boolean value) {
        rawBytes = value;
    }

    public Code128Emulation getEmulation() {
        return emulation;
    }

    public void setEmulation(Code128Emulation value) {
        emulation = value;
    }

    /**
     * The row height as a multiple of the module width.
     */
    public float getAspectRatio() {
        return aspectRatio;
    }

    public void setAspectRatio(float value) {
        aspectRatio = value;
    }

    /**
     * The ECI designator of the data; 0 for none.
     */
    public int getEci() {
        return eci;
    }

    public void setEci(int value) {
        eci = value;
    }
}
