/*
 * Holds the ITF frame settings: a thickness Unit, 12 pt by default; the frame type, BAR by
 * default; and a quiet zone counted in X-dimensions, 10 by default.
 */
package com.aspose.barcode.generation;

/**
 * ITF-14 and Interleaved 2 of 5 options: the frame and its thickness, and the quiet zone in X-dimensions.
 */
public class ITFParameters {
    private final Unit itfBorderThickness = new Unit(12, GraphicsUnit.POINT);
    private ITF14BorderType itfBorderType = ITF14BorderType.BAR;
    private int quietZoneCoef = 10;

    ITFParameters() {
    }

    public Unit getItfBorderThickness() {
        return itfBorderThickness;
    }

    /**
     * Assigns into the held Unit, so the object that getItfBorderThickness returns stays the same
     * one.
     */
    public void setItfBorderThickness(Unit value) {
        itfBorderThickness.assign(value);
    }

    public ITF14BorderType getItfBorderType() {
        return itfBorderType;
    }

    public void setItfBorderType(ITF14BorderType value) {
        itfBorderType = value;
    }

    public int getQuietZoneCoef() {
        return quietZoneCoef;
    }

    public void setQuietZoneCoef(int value) {
        quietZoneCoef = value;
    }
}
