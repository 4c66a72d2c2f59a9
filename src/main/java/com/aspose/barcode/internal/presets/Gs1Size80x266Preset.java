package com.aspose.barcode.internal.presets;

import com.aspose.barcode.generation.BaseGenerationParameters;
import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.Unit;

/**
 *  GS1 preset for size 80 x 266 codes.
 *
 **/
class Gs1Size80x266Preset extends Gs1PresetBase {

    /**
     *  Configures generator parameters for Gs1Size80x266Preset.
     *
     *  @param generatorParameters Base generator parameters.
     */
    @Override
    public void configure(BaseGenerationParameters generatorParameters) {
        // The GS1 base sets its code text first; this preset then adds only the image size.
        super.configure(generatorParameters);
        // Sized 80 by 266 pixels, wider than the non-GS1 presets, to fit the longer GS1 text.
        generatorParameters.setImageHeight(new Unit(80.0f, GraphicsUnit.PIXEL));
        generatorParameters.setImageWidth(new Unit(266.0f, GraphicsUnit.PIXEL));
    }
}
