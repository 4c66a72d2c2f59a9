package com.aspose.barcode.internal.presets;

import com.aspose.barcode.generation.BaseGenerationParameters;
import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.Unit;

/**
 *  Preset for size 80 x 218 codes.
 *
 **/
class Size80x218Preset extends PresetBase {

    /**
     *  Configures generator parameters for Size80x218Preset.
     *
     *  @param generatorParameters Base generator parameters.
     */
    @Override
    public void configure(BaseGenerationParameters generatorParameters) {
        // The base defaults run first so the fixed 80 by 218 pixel size set below overrides any
        // image size chosen there.
        super.configure(generatorParameters);
        // Height comes before width in every preset here; both are plain pixel units, so no DPI
        // conversion applies.
        generatorParameters.setImageHeight(new Unit(80.0f, GraphicsUnit.PIXEL));
		generatorParameters.setImageWidth(new Unit(218.0f, GraphicsUnit.PIXEL));
    }
}
