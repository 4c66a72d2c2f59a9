package com.aspose.barcode.internal.presets;

import com.aspose.barcode.generation.BaseGenerationParameters;
import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.Unit;

/**
 *  GS1 size 80x192 preset.
 *
 **/
class Size80x192Variant extends Gs1PresetBase {

    /**
     *  Configures generator parameters for Size80x192Variant.
     *
     *  @param generatorParameters Base generator parameters.
     */
    @Override
    public void configure(BaseGenerationParameters generatorParameters) {
        // The GS1 base supplies the code text first; only the 80 by 192 pixel size is added here.
        super.configure(generatorParameters);
        // Sets the same 80 by 192 pixel size as Size80x192Preset; a change to one is not carried
        // over to the other.
        generatorParameters.setImageHeight(new Unit(80.0f, GraphicsUnit.PIXEL));
        generatorParameters.setImageWidth(new Unit(192.0f, GraphicsUnit.PIXEL));
    }
}
