/*
 * Passes a type's generation defaults straight through from Presets.forType, adding no logic of
 * its own.
 */
package com.aspose.barcode.internal.defaults;

import com.aspose.barcode.generation.BaseEncodeType;
import com.aspose.barcode.internal.presets.PresetBase;
import com.aspose.barcode.internal.presets.Presets;

/**
 * Hands out the per-type defaults that BarcodeGenerator applies.
 */
public final class DefaultsFactory {
    /**
     * Private, so the class is never instantiated.
     */
    private DefaultsFactory() {
    }

    public static PresetBase forType(BaseEncodeType type) {
        return Presets.forType(type);
    }
}
