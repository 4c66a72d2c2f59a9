/*
 * Holds Codabar options over BaseSettings: start and end codes as short values, and a checksum
 * mode kept in its own field apart from the inherited checksum.
 */
package com.aspose.barcode.internal.settings;

import com.aspose.barcode.generation.CodabarChecksumMode;

public class CodabarSettings extends BaseSettings {
    /**
     * Both codes default to 0 and are stored without validation.
     */
    private short startCode;
    private short endCode;
    private CodabarChecksumMode checksumMode;

    public short getStartCode() {
        return startCode;
    }

    public void setStartCode(short value) {
        startCode = value;
    }

    public short getEndCode() {
        return endCode;
    }

    public void setEndCode(short value) {
        endCode = value;
    }

    public CodabarChecksumMode getChecksumMode() {
        return checksumMode;
    }

    public void setChecksumMode(CodabarChecksumMode value) {
        checksumMode = value;
    }
}
