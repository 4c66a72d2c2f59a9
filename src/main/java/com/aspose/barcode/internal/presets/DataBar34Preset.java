/*
 * Follows the same chain as the DataBar33 preset: Gs1PresetBase sets the GS1 code text, then this
 * class sets a DataBar aspect ratio of 34 and a 204 by 165 pixel image.
 */
package com.aspose.barcode.internal.presets;

import com.aspose.barcode.generation.BaseGenerationParameters;
import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.Unit;

/**
 *  DataBar34.
 *

 **/
class DataBar34Preset extends Gs1PresetBase {

    /**
     *  Configures generator parameters for DataBar34Preset.
     *
     *  @param generatorParameters Base generator parameters.
     */
    @Override
    public void configure(BaseGenerationParameters generatorParameters) {
        super.configure(generatorParameters);
        // Unlike the 33 preset, this one sets no font-size auto ratio, so that value stays as the
        // base chain left it.
        generatorParameters.getBarcode().getDataBar().setAspectRatio(34.0f);
        generatorParameters.setImageHeight(new Unit(165.0f, GraphicsUnit.PIXEL));
        generatorParameters.setImageWidth(new Unit(204.0f, GraphicsUnit.PIXEL));
    }
}
