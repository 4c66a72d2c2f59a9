package com.aspose.barcode.internal.presets;

import com.aspose.barcode.generation.BaseGenerationParameters;
import com.aspose.barcode.generation.EnableChecksum;
import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.Unit;

/**
 * Base of the per-type defaults: the symbol sizes that every type starts from. The subclasses set
 * the codetext, image size and type options on top.
 */
public class PresetBase {
    /**
     * Configures generator parameters.
     *
     * @param generatorParameters Base generator parameters.
     */
    public void configure(BaseGenerationParameters generatorParameters) {
        // The base uses 2-pixel modules and 40-pixel bars. A subclass that sets these after
        // calling super.configure overrides them.
        generatorParameters.getBarcode().setXDimension(new Unit(2.0f, GraphicsUnit.PIXEL));
        generatorParameters.getBarcode().setBarHeight(new Unit(40.0f, GraphicsUnit.PIXEL));
        generatorParameters.getBarcode().setChecksumEnabled(EnableChecksum.DEFAULT);
    }

    /**
     * Applies this preset to the parameters.
     */
    public final void apply(BaseGenerationParameters generatorParameters) {
        // apply is final, so every preset is applied through configure and its super chain.
        configure(generatorParameters);
    }
}
