/*
 * Configures a Code16K barcode. It first applies the shared PresetBase defaults, then fixes the
 * Code16K aspect ratio, uneven quiet-zone coefficients and a 162 by 61 pixel image.
 */
package com.aspose.barcode.internal.presets;

import com.aspose.barcode.generation.BaseGenerationParameters;
import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.Unit;

/**
 *  Code16K barcode preset.
 *
 **/
class Code16KPreset extends PresetBase {

    /**
     *  Configures generator parameters for Code16KPreset.
     *
     *  @param generatorParameters Base generator parameters.
     */
    @Override
    public void configure(BaseGenerationParameters generatorParameters) {
        super.configure(generatorParameters);
        generatorParameters.getBarcode().getCode16K().setAspectRatio(8.0f);
        // The left quiet-zone coefficient of 10 against a right one of 1 keeps much more blank
        // space on the left than on the right.
        generatorParameters.getBarcode().getCode16K().setQuietZoneLeftCoef(10);
        generatorParameters.getBarcode().getCode16K().setQuietZoneRightCoef(1);

        generatorParameters.setImageHeight(new Unit(61.0f, GraphicsUnit.PIXEL));
        generatorParameters.setImageWidth(new Unit(162.0f, GraphicsUnit.PIXEL));
    }
}
