package com.aspose.barcode.internal.presets;

import com.aspose.barcode.generation.BaseGenerationParameters;
import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.Unit;

//11 digits 
/**
 *  Preset for code using 11 digits.
 *
 **/
class Digits11Preset extends NumericPresetBase {

    /**
     *  Configures generator parameters for Digits11Preset.
     *
     *  @param generatorParameters Base generator parameters.
     */
    @Override
    public void configure(BaseGenerationParameters generatorParameters) {
        // The numeric base is applied first; the 11 digit text set here overrides any code text
        // set there.
        super.configure(generatorParameters);
        // Eleven digits, from 0 to 9 and then 0 again.
        generatorParameters.getBarcode().setCodeText("01234567890");
        // Sized 144 by 234 pixels for the 11 digit text.
        generatorParameters.setImageHeight(new Unit(144.0f, GraphicsUnit.PIXEL));
        generatorParameters.setImageWidth(new Unit(234.0f, GraphicsUnit.PIXEL));
    }
}
