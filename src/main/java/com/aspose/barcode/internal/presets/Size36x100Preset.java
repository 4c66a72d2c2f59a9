/*
 * Takes the GS1 code text from Gs1PresetBase and sets a small 100 by 36 pixel image with a
 * font-size auto ratio of 4.
 */
package com.aspose.barcode.internal.presets;

import com.aspose.barcode.generation.BaseGenerationParameters;
import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.Unit;

//Size36x100Preset
/**
 *  GS1 size 36x100 preset.
 *
 **/
class Size36x100Preset extends Gs1PresetBase {

    /**
     *  Configures generator parameters for Size36x100Preset.
     *
     *  @param generatorParameters Base generator parameters.
     */
    @Override
    public void configure(BaseGenerationParameters generatorParameters) {
        super.configure(generatorParameters);
        generatorParameters.setImageHeight(new Unit(36.0f, GraphicsUnit.PIXEL));
        generatorParameters.setImageWidth(new Unit(100.0f, GraphicsUnit.PIXEL));
        // This is set last, after the base chain, so the ratio of 4 replaces any value an ancestor
        // assigned.
        generatorParameters.getBarcode().getCodeTextParameters().setFontSizeXDimAutoRatio(4);
    }
}
