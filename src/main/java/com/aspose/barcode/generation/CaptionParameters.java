/*
 * Holds one caption's text, font, colour, alignment, padding, wrapping and visibility.
 * BaseGenerationParameters keeps one instance above the symbol and one below it, and passes its
 * resolution down through setResolution. That call reaches only the padding.
 */
package com.aspose.barcode.generation;

import android.graphics.Typeface;

/**
 * A caption drawn above or below the symbol.
 */
public class CaptionParameters {
    private String text = "";
    /**
     * Monospace at 8 pt and 96 dpi with no style bits; setResolution below does not change this
     * font's resolution.
     */
    private FontUnit font = new FontUnit(Typeface.MONOSPACE, 8, GraphicsUnit.POINT, 96.0f, 0);
    private boolean visible;
    private int textColor = 0xff000000;
    private TextAlignment alignment = TextAlignment.CENTER;
    /**
     * Final, so the Padding that setResolution updates is the same object that getPadding hands
     * out.
     */
    private final Padding padding = new Padding();
    private boolean noWrap;

    public CaptionParameters() {
    }

    public String getText() {
        return text;
    }

    public void setText(String value) {
        text = value;
    }

    public FontUnit getFont() {
        return font;
    }

    /**
     * Package-private; code outside the package replaces the font through setDefaultFont or
     * CaptionParametersHelper.setFont.
     */
    void setFont(FontUnit value) {
        font = value;
    }

    /**
     * Sets the font that the caption is drawn in.
     */
    public void setDefaultFont(FontUnit value) {
        setFont(value);
    }

    public boolean getVisible() {
        return visible;
    }

    public void setVisible(boolean value) {
        visible = value;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int value) {
        textColor = value;
    }

    public TextAlignment getAlignment() {
        return alignment;
    }

    public void setAlignment(TextAlignment value) {
        alignment = value;
    }

    public Padding getPadding() {
        return padding;
    }

    public boolean getNoWrap() {
        return noWrap;
    }

    public void setNoWrap(boolean value) {
        noWrap = value;
    }

    void setResolution(float dpi) {
        padding.setResolution(dpi);
    }
}
