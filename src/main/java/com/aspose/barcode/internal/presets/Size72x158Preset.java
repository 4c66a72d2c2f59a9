/*
 * Follows the same pattern as the 36x100 preset at a larger size: GS1 code text from
 * Gs1PresetBase, a 158 by 72 pixel image and a font-size auto ratio of 6.
 */
package com.aspose.barcode.internal.presets;

import com.aspose.barcode.generation.BaseGenerationParameters;
import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.Unit;

//Size72x158Preset
/**
 *  GS1 size 72x158 preset.
 *
 **/
class Size72x158Preset extends Gs1PresetBase {

    /**
     *  Configures generator parameters for Size72x158Preset.
     *
     *  @param generatorParameters Base generator parameters.
     */
    @Override
    public void configure(BaseGenerationParameters generatorParameters) {
        super.configure(generatorParameters);
        generatorParameters.setImageHeight(new Unit(72.0f, GraphicsUnit.PIXEL));
        generatorParameters.setImageWidth(new Unit(158.0f, GraphicsUnit.PIXEL));
        // The ratio grows with the image across these presets: 4 at 36 pixels high there and 6 at
        // 72 pixels high here.
        generatorParameters.getBarcode().getCodeTextParameters().setFontSizeXDimAutoRatio(6);
    }
}
