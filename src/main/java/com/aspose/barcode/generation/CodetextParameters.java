/*
 * Holds how the human-readable codetext is drawn: font, alignment, spacing, colours, location,
 * font sizing mode and wrapping. It also holds a guard layout, which a symbol renderer fills in
 * through setGuardLayout before the codetext is laid out. Only the space Unit takes the resolution
 * passed to setResolution; the font keeps the resolution it was built with.
 */
package com.aspose.barcode.generation;

import android.graphics.Typeface;

/**
 * How the human-readable codetext is drawn with the symbol.
 */
public class CodetextParameters {
    /**
     * Monospace at 5 pt and 96 dpi; in AUTO font mode the size is derived from the X-dimension
     * instead.
     */
    private FontUnit font = new FontUnit(Typeface.MONOSPACE, 5, GraphicsUnit.POINT, 96.0f, 0);
    private TextAlignment alignment = TextAlignment.CENTER;
    /**
     * A gap of 2 pt, which GraphicsUnit.POINT turns into 2 * 96 / 72 ≈ 2.67 pixels at 96 dpi.
     */
    private final Unit space = new Unit(2, GraphicsUnit.POINT);
    private int color = 0xff000000;
    private int backColor = 0xffffffff;
    private CodeLocation location = CodeLocation.BELOW;
    private FontMode fontMode = FontMode.AUTO;
    /**
     * Example: with a 2 px X-dimension, AUTO mode gives a 9 * 2 = 18 px font.
     */
    private float fontSizeXDimAutoRatio = 9;
    private String twoDDisplayText = "";
    private boolean noWrap;
    /**
     * The guard fields stay false and the checksum stays empty until setGuardLayout is called.
     */
    private boolean guards;
    private boolean leftDetail;
    private boolean rightDetail;
    private String checksum = "";

    public CodetextParameters() {
    }

    public FontUnit getFont() {
        return font;
    }

    /**
     * Stores the caller's FontUnit reference, so later changes to that object show up here.
     */
    public void setFont(FontUnit value) {
        font = value;
    }

    public TextAlignment getAlignment() {
        return alignment;
    }

    public void setAlignment(TextAlignment value) {
        alignment = value;
    }

    public Unit getSpace() {
        return space;
    }

    /**
     * Assigns into the held Unit so that setResolution keeps reaching the object that getSpace
     * returns.
     */
    public void setSpace(Unit value) {
        space.assign(value);
    }

    public int getColor() {
        return color;
    }

    public void setColor(int value) {
        color = value;
    }

    public int getBackColor() {
        return backColor;
    }

    public void setBackColor(int value) {
        backColor = value;
    }

    public CodeLocation getLocation() {
        return location;
    }

    public void setLocation(CodeLocation value) {
        location = value;
    }

    public FontMode getFontMode() {
        return fontMode;
    }

    public void setFontMode(FontMode value) {
        fontMode = value;
    }

    /**
     * In AUTO font mode the font size in pixels is the X-dimension times this ratio.
     */
    public float getFontSizeXDimAutoRatio() {
        return fontSizeXDimAutoRatio;
    }

    public void setFontSizeXDimAutoRatio(float value) {
        fontSizeXDimAutoRatio = value;
    }

    public String getTwoDDisplayText() {
        return twoDDisplayText;
    }

    public void setTwoDDisplayText(String value) {
        twoDDisplayText = value;
    }

    public boolean getNoWrap() {
        return noWrap;
    }

    public void setNoWrap(boolean value) {
        noWrap = value;
    }

    /**
     * Whether the text is split between guard bars (EAN and UPC layouts).
     */
    public boolean hasGuards() {
        return guards;
    }

    public boolean hasLeftDetail() {
        return leftDetail;
    }

    public boolean hasRightDetail() {
        return rightDetail;
    }

    /**
     * The checksum text drawn right of the last guard.
     */
    public String getChecksum() {
        return checksum;
    }

    /**
     * Set by the renderer of a guarded symbol before it lays out the codetext.
     */
    public void setGuardLayout(boolean guards, boolean leftDetail, boolean rightDetail, String checksum) {
        // Overwrites all four fields together; nothing else in this class changes them, so the
        // values stay in force until the next call.
        this.guards = guards;
        this.leftDetail = leftDetail;
        this.rightDetail = rightDetail;
        this.checksum = checksum;
    }

    /**
     * Only the space takes the new resolution; the font's Unit is left as it was.
     */
    void setResolution(float dpi) {
        space.setResolution(dpi);
    }
}
