/*
 * Adds a drawChecksum flag to BaseSettings, set either by the five-argument constructor or by its
 * setter.
 */
package com.aspose.barcode.internal.settings;

import com.aspose.barcode.generation.BaseEncodeType;
import com.aspose.barcode.generation.EnableChecksum;

public class LinearBarcodeSettings extends BaseSettings {
    /**
     * Sets the inherited fields through their setters instead of calling the matching BaseSettings
     * constructor, with the same result; drawChecksum is kept apart from the checksum mode.
     */
    public LinearBarcodeSettings(BaseEncodeType encodeType, boolean textVisible, boolean reversed, EnableChecksum checksum, boolean drawChecksum) {
        setEncodeType(encodeType);
        setTextVisible(textVisible);
        setReversed(reversed);
        setChecksum(checksum);
        setDrawChecksum(drawChecksum);
    }

    public LinearBarcodeSettings() {
    }

    private boolean drawChecksum;

    public boolean getDrawChecksum() {
        return drawChecksum;
    }

    public void setDrawChecksum(boolean value) {
        drawChecksum = value;
    }
}
