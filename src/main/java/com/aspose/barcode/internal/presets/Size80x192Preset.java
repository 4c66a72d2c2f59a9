package com.aspose.barcode.internal.presets;

import com.aspose.barcode.generation.BaseGenerationParameters;
import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.Unit;

/**
 *  GS1 size 80x192 preset.
 *
 **/
class Size80x192Preset extends Gs1PresetBase {

    /**
     *  Configures generator parameters for Size80x192Preset.
     *
     *  @param generatorParameters Base generator parameters.
     */
    @Override
    public void configure(BaseGenerationParameters generatorParameters) {
        // The GS1 base supplies the code text first; only the 80 by 192 pixel size is added here.
        super.configure(generatorParameters);
        // Both dimensions are in pixels, so the image stays 80 by 192 at any resolution.
        generatorParameters.setImageHeight(new Unit(80.0f, GraphicsUnit.PIXEL));
        generatorParameters.setImageWidth(new Unit(192.0f, GraphicsUnit.PIXEL));
    }
}
