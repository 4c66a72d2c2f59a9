/*
 * Holds the border settings that ImageComposer reads: a width kept as a Unit so the resolution can
 * turn it into pixels, a colour, a dash style and a visibility flag.
 */
package com.aspose.barcode.generation;

/**
 * The border drawn around the image.
 */
public class BorderParameters {
    private final Unit width = new Unit(0, GraphicsUnit.POINT);
    /**
     * Opaque black as an ARGB int.
     */
    private int color = 0xff000000;
    private BorderDashStyle dashStyle = BorderDashStyle.SOLID;
    /**
     * False by default, so ImageComposer adds no border width, whatever width is set, until this
     * is turned on.
     */
    private boolean visible;

    BorderParameters() {
    }

    public Unit getWidth() {
        return width;
    }

    /**
     * Assigns into the held Unit rather than replacing the reference, so the object that
     * BaseGenerationParameters.setResolution updates through getWidth stays the same one.
     */
    public void setWidth(Unit value) {
        width.assign(value);
    }

    public int getColor() {
        return color;
    }

    public void setColor(int value) {
        color = value;
    }

    public BorderDashStyle getDashStyle() {
        return dashStyle;
    }

    public void setDashStyle(BorderDashStyle value) {
        dashStyle = value;
    }

    public boolean getVisible() {
        return visible;
    }

    public void setVisible(boolean value) {
        visible = value;
    }
}
