/*
 * Builds a new Unit from a value and its measure.
 */
package com.aspose.barcode.generation;

public final class UnitFactory {
    private UnitFactory() {
    }

    public static Unit create(float value, GraphicsUnit type) {
        return new Unit(value, type);
    }
}
