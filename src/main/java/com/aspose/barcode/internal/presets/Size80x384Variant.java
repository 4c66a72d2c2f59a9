package com.aspose.barcode.internal.presets;

import com.aspose.barcode.generation.BaseGenerationParameters;
import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.Unit;

/**
 *  Preset for size 80 x 384 codes.
 *
 **/
class Size80x384Variant extends PresetBase {

    /**
     *  Configures generator parameters for Size80x384Variant.
     *
     *  @param generatorParameters Base generator parameters.
     */
    @Override
    public void configure(BaseGenerationParameters generatorParameters) {
        // Base defaults run first so the 80 by 384 pixel size below takes effect last and is the
        // one kept.
        super.configure(generatorParameters);
        // Sets the same 80 by 384 pixel size as Size80x384Preset; a change to one is not carried
        // over to the other.
        generatorParameters.setImageHeight(new Unit(80.0f, GraphicsUnit.PIXEL));
        generatorParameters.setImageWidth(new Unit(384.0f, GraphicsUnit.PIXEL));
    }
}
