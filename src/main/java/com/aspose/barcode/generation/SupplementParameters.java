/*
 * Holds add-on settings: a gap that starts at 2 points, and data that is null until set.
 */
package com.aspose.barcode.generation;

/**
 * Supplement (add-on) options: its data and the space before it.
 */
public class SupplementParameters {
    private final Unit supplementSpace = new Unit(2, GraphicsUnit.POINT);
    private String supplementData;

    SupplementParameters() {
    }

    public Unit getSupplementSpace() {
        return supplementSpace;
    }

    public void setSupplementSpace(Unit value) {
        // Copies into the held unit, keeping its resolution and attached checks.
        supplementSpace.assign(value);
    }

    public String getSupplementData() {
        return supplementData;
    }

    public void setSupplementData(String value) {
        supplementData = value;
    }
}
