/*
 * Extends LinearBarcodeSettings with an int bar height and bar width, both 0 unless set.
 */
package com.aspose.barcode.internal.settings;

import com.aspose.barcode.generation.BaseEncodeType;
import com.aspose.barcode.generation.EnableChecksum;

public class SizedLinearSettings extends LinearBarcodeSettings {
    /**
     * Passes the five shared values to the LinearBarcodeSettings constructor, then sets the two
     * sizes; no check keeps them positive.
     */
    public SizedLinearSettings(BaseEncodeType encodeType, boolean textVisible, boolean reversed, EnableChecksum checksum, int barHeight, int barWidth, boolean drawChecksum) {
        super(encodeType, textVisible, reversed, checksum, drawChecksum);
        setBarHeight(barHeight);
        setBarWidth(barWidth);
    }

    public SizedLinearSettings() {
    }

    private int barHeight;

    public int getBarHeight() {
        return barHeight;
    }

    public void setBarHeight(int value) {
        barHeight = value;
    }

    private int barWidth;

    public int getBarWidth() {
        return barWidth;
    }

    public void setBarWidth(int value) {
        barWidth = value;
    }
}
