/*
 * Applies the PresetBase defaults, then replaces the code text with the fixed digits 01234567 and
 * sets a 256 by 80 pixel image.
 */
package com.aspose.barcode.internal.presets;

import com.aspose.barcode.generation.BaseGenerationParameters;
import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.Unit;

/**
 *  Code text 01234567.
 *
 **/
class CodeText01234567Preset extends PresetBase {

    /**
     *  Configures generator parameters for CodeText01234567Preset.
     *
     *  @param generatorParameters Base generator parameters.
     */
    @Override
    public void configure(BaseGenerationParameters generatorParameters) {
        super.configure(generatorParameters);
        // This runs after super.configure, so this text replaces any code text the base assigned.
        generatorParameters.getBarcode().setCodeText("01234567");
        generatorParameters.setImageHeight(new Unit(80.0f, GraphicsUnit.PIXEL));
        generatorParameters.setImageWidth(new Unit(256.0f, GraphicsUnit.PIXEL));
    }
}
