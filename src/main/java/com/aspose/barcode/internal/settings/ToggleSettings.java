/*
 * Adds a text flag, a border flag, a border width and a quiet zone to BaseSettings; the flags
 * default to false and the ints to 0.
 */
package com.aspose.barcode.internal.settings;

public class ToggleSettings extends BaseSettings {
    /**
     * showText is its own field, separate from the inherited textVisible, and setting one leaves
     * the other unchanged.
     */
    private boolean showText;
    private boolean showBorder;
    private int borderWidth;
    private int quietZone;

    public boolean getShowText() {
        return showText;
    }

    public void setShowText(boolean value) {
        showText = value;
    }

    public boolean getShowBorder() {
        return showBorder;
    }

    public void setShowBorder(boolean value) {
        showBorder = value;
    }

    public int getBorderWidth() {
        return borderWidth;
    }

    public void setBorderWidth(int value) {
        borderWidth = value;
    }

    public int getQuietZone() {
        return quietZone;
    }

    public void setQuietZone(int value) {
        quietZone = value;
    }
}
