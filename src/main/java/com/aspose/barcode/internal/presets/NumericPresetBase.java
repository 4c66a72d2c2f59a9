package com.aspose.barcode.internal.presets;

import com.aspose.barcode.generation.BaseGenerationParameters;
import com.aspose.barcode.generation.CodeLocation;

/**
 * Base of the presets for digit-only types, whose digits are shown below the bars.
 */
abstract class NumericPresetBase extends PresetBase {
    @Override
    public void configure(BaseGenerationParameters generatorParameters) {
        // The base settings run first, then the codetext location, so a subclass calling
        // super.configure gets both.
        super.configure(generatorParameters);
        generatorParameters.getBarcode().getCodeTextParameters().setLocation(CodeLocation.BELOW);
    }
}
