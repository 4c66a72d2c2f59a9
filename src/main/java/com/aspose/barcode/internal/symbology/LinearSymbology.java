package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.generation.EnableChecksum;
import com.aspose.barcode.internal.settings.BaseSettings;

/**
 * Base of the symbologies that encode a codetext into one bar string: '1' narrow bar, '0' narrow
 * space, '2' wide bar, '*' wide space. It keeps the text drawn under the bars and the checksum
 * that encoding added.
 */
public abstract class LinearSymbology {
    private final BaseSettings settings;
    /**
     * Both start empty, so the getters return "" until a subclass sets them.
     */
    private String displayText = "";
    private String checksumText = "";

    protected LinearSymbology(BaseSettings settings) {
        this.settings = settings;
    }

    public BaseSettings getSettings() {
        return settings;
    }

    public EnableChecksum getChecksumMode() {
        return settings.getChecksum();
    }

    public String getDisplayText() {
        return displayText;
    }

    public void setDisplayText(String value) {
        displayText = value;
    }

    public String getChecksumText() {
        return checksumText;
    }

    public void setChecksumText(String value) {
        checksumText = value;
    }

    protected String getInvalidDataMessage() {
        // Names the settings' encode type, so each subclass gets its own message.
        return "The codetext holds characters that " + settings.getEncodeType().getTypeName() + " can't encode.";
    }

    /**
     * Returns the part of the codetext that the symbology can encode.
     */
    protected String prepareData(String originalData) {
        // The default keeps the whole codetext; subclasses drop or reject what they can't encode.
        return originalData;
    }

    /**
     * Encodes the codetext into its bar string.
     */
    public abstract String encode(String codeText);
}
