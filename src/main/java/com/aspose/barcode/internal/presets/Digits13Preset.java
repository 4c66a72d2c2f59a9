package com.aspose.barcode.internal.presets;

import com.aspose.barcode.generation.BaseGenerationParameters;
import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.Unit;

//13 digits 
/**
 *  Preset for code using 13 digits.
 *
 **/
class Digits13Preset extends Digits11Preset {

    /**
     *  Configures generator parameters for Digits13Preset.
     *
     *  @param generatorParameters Base generator parameters.
     */
    @Override
    public void configure(BaseGenerationParameters generatorParameters) {
        // Runs all of Digits11Preset first, so its 11 digit text and size are set, then replaced
        // below.
        super.configure(generatorParameters);
        // Thirteen digits replace the inherited eleven; this call has to come after super or it is
        // overwritten.
        generatorParameters.getBarcode().setCodeText("0123456789012");
        // Height stays at 144 pixels while the width grows from 234 to 270 for the two extra
        // digits.
        generatorParameters.setImageHeight(new Unit(144.0f, GraphicsUnit.PIXEL));
        generatorParameters.setImageWidth(new Unit(270.0f, GraphicsUnit.PIXEL));
    }
}
