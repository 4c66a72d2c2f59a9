/*
 * Adds a single int scale to BaseSettings, defaulting to 0.
 */
package com.aspose.barcode.internal.settings;

public class ScaleSettings extends BaseSettings {
    private int scale;

    public int getScale() {
        return scale;
    }

    public void setScale(int value) {
        this.scale = value;
    }
}
