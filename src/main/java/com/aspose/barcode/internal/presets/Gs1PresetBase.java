package com.aspose.barcode.internal.presets;

import com.aspose.barcode.generation.BaseGenerationParameters;

//GS1 presets 
/**
 *   Base preset for GS1 barcodes (which contains additional text info)
 *
 **/
abstract class Gs1PresetBase extends PresetBase {

    /**
     *  Configures generator parameters for Gs1PresetBase.
     *
     *  @param generatorParameters Base generator parameters.
     */
    @Override
    public void configure(BaseGenerationParameters generatorParameters) {
        // The common base defaults are applied first, so subclasses calling super always get this
        // GS1 code text.
        super.configure(generatorParameters);
        // The text begins with the application identifier 01 in parentheses; subclasses that set
        // their own code text must do so after super.
        generatorParameters.getBarcode().setCodeText("(01)1234567890123");
    }
}
