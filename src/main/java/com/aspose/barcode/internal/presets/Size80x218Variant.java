package com.aspose.barcode.internal.presets;

import com.aspose.barcode.generation.BaseGenerationParameters;
import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.Unit;

/**
 *  Preset for size 80 x 218 codes.
 *
 **/
class Size80x218Variant extends PresetBase {

    /**
     *  Configures generator parameters for Size80x218Variant.
     *
     *  @param generatorParameters Base generator parameters.
     */
    @Override
    public void configure(BaseGenerationParameters generatorParameters) {
        // Base defaults run first so the 80 by 218 pixel size below takes effect last and is the
        // one kept.
        super.configure(generatorParameters);
        // Sets the same 80 by 218 pixel size as Size80x218Preset; a change to one is not carried
        // over to the other.
        generatorParameters.setImageHeight(new Unit(80.0f, GraphicsUnit.PIXEL));
        generatorParameters.setImageWidth(new Unit(218.0f, GraphicsUnit.PIXEL));
    }
}
