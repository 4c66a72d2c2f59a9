package com.aspose.barcode.internal.presets;

import com.aspose.barcode.generation.BaseGenerationParameters;
import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.Unit;

/**
 *  DataMatrix preset with a fixed code text encoding.
 *
 **/
class DataMatrixPreset extends FontPresetBase {

    /**
     *  Configures generator parameters for DataMatrixPreset.
     *
     *  @param generatorParameters Base generator parameters.
     */
    @Override
    public void configure(BaseGenerationParameters generatorParameters) {
        // The font base settings are applied first; the DataMatrix size, encoding and font ratio
        // below then override them.
        super.configure(generatorParameters);
        // The image is only 27 by 24 pixels, taller than wide, which leaves a little room beneath
        // the square symbol.
        generatorParameters.setImageHeight(new Unit(27.0f, GraphicsUnit.PIXEL));
		generatorParameters.setImageWidth(new Unit(24.0f, GraphicsUnit.PIXEL));
		// The code text encoding follows the platform default, so output can differ between
		// systems with different default charsets.
		generatorParameters.getBarcode().getDataMatrix().setCodeTextEncoding(com.aspose.barcode.internal.text.Encoding.getDefault().getCharset());
        // A ratio of 3 ties the code text font size to the X dimension, overriding any ratio set
        // by the font base.
        generatorParameters.getBarcode().getCodeTextParameters().setFontSizeXDimAutoRatio(3);
    }
}
