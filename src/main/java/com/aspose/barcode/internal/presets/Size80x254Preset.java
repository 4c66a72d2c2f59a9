package com.aspose.barcode.internal.presets;

import com.aspose.barcode.generation.BaseGenerationParameters;
import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.Unit;

/**
 *  Preset for size 80 x 254 codes.
 *
 **/
class Size80x254Preset extends PresetBase {

    /**
     *  Configures generator parameters for Size80x254Preset.
     *
     *  @param generatorParameters Base generator parameters.
     */
    @Override
    public void configure(BaseGenerationParameters generatorParameters) {
        // Base defaults run first so the 80 by 254 pixel size below takes effect last and is the
        // one kept.
        super.configure(generatorParameters);
        // Both dimensions are in pixels, so the image stays 80 by 254 at any resolution.
        generatorParameters.setImageHeight(new Unit(80.0f, GraphicsUnit.PIXEL));
        generatorParameters.setImageWidth(new Unit(254.0f, GraphicsUnit.PIXEL));
    }
}
