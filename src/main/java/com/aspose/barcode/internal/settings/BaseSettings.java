/*
 * Holds the options shared by the symbology-specific settings classes: encode type, caption
 * visibility, reversal, checksum mode and strict validation. The full constructor routes every
 * value through its setter, and the empty one leaves references null and flags false.
 */
package com.aspose.barcode.internal.settings;

import com.aspose.barcode.generation.BaseEncodeType;
import com.aspose.barcode.generation.EnableChecksum;

public class BaseSettings {
    /**
     * Sets four of the five fields; validationStrict stays false here and needs
     * setValidationStrict.
     */
    public BaseSettings(BaseEncodeType encodeType, boolean textVisible, boolean reversed, EnableChecksum checksum) {
        setEncodeType(encodeType);
        setTextVisible(textVisible);
        setReversed(reversed);
        setChecksum(checksum);
    }

    public BaseSettings() {
    }

    /**
     * encodeType and checksum are stored as given and may stay null.
     */
    private BaseEncodeType encodeType;
    private boolean textVisible;
    private boolean reversed;
    private EnableChecksum checksum;
    private boolean validationStrict;

    public BaseEncodeType getEncodeType() {
        return encodeType;
    }

    public void setEncodeType(BaseEncodeType value) {
        encodeType = value;
    }

    public boolean getTextVisible() {
        return textVisible;
    }

    public void setTextVisible(boolean value) {
        textVisible = value;
    }

    public boolean getReversed() {
        return reversed;
    }

    public void setReversed(boolean value) {
        reversed = value;
    }

    public EnableChecksum getChecksum() {
        return checksum;
    }

    public void setChecksum(EnableChecksum value) {
        checksum = value;
    }

    /**
     * Whether a codetext with characters that the symbology can't encode is refused, rather than
     * encoded without them.
     */
    public boolean isValidationStrict() {
        return validationStrict;
    }

    public void setValidationStrict(boolean value) {
        validationStrict = value;
    }
}
