/*
 * Builds on Gs1PresetBase, which supplies the GS1 code text (01)1234567890123. It then sets a
 * DataBar aspect ratio of 33, a 100 by 148 pixel image and a font-size auto ratio of 11.
 */
package com.aspose.barcode.internal.presets;

import com.aspose.barcode.generation.BaseGenerationParameters;
import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.Unit;

/**
 *  DataBar33.
 *
 **/
class DataBar33Preset extends Gs1PresetBase {

    /**
     *  Configures generator parameters for DataBar33Preset.
     *
     *  @param generatorParameters Base generator parameters.
     */
    @Override
    public void configure(BaseGenerationParameters generatorParameters) {
        super.configure(generatorParameters);
        generatorParameters.getBarcode().getDataBar().setAspectRatio(33.0f);
        // At 148 high and 100 wide, the image is taller than it is wide.
        generatorParameters.setImageHeight(new Unit(148.0f, GraphicsUnit.PIXEL));
        generatorParameters.setImageWidth(new Unit(100.0f, GraphicsUnit.PIXEL));

        generatorParameters.getBarcode().getCodeTextParameters().setFontSizeXDimAutoRatio(11);
    }
}
