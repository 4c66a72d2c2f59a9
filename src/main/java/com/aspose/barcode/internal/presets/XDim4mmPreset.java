/*
 * Extends FontPresetBase. After its defaults, it fixes the X dimension at 4 mm and sets a 12-point
 * monospace code-text font, a 285 by 225 pixel image and a font-size auto ratio of 1.
 */
package com.aspose.barcode.internal.presets;

import android.graphics.Typeface;

import com.aspose.barcode.generation.BaseGenerationParameters;
import com.aspose.barcode.generation.FontUnit;
import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.Unit;

/**
 *  XDim 4 mm preset.
 *
 **/
class XDim4mmPreset extends FontPresetBase {

    /**
     *  Configures generator parameters for XDim4mmPreset.
     *
     *  @param generatorParameters Base generator parameters.
     */
    @Override
    public void configure(BaseGenerationParameters generatorParameters) {
        super.configure(generatorParameters);
        // The X dimension is given in millimetres. The 285 by 225 pixel image size below is set
        // separately and is not computed from it.
        generatorParameters.getBarcode().setXDimension(new Unit(4.0f, GraphicsUnit.MILLIMETER));
        generatorParameters.getBarcode().getCodeTextParameters().setFont(new FontUnit(Typeface.MONOSPACE, 12.0f, GraphicsUnit.POINT, 96.0f, 0));
        generatorParameters.setImageHeight(new Unit(225.0f, GraphicsUnit.PIXEL));
        generatorParameters.setImageWidth(new Unit(285.0f, GraphicsUnit.PIXEL));
        generatorParameters.getBarcode().getCodeTextParameters().setFontSizeXDimAutoRatio(1);
    }
}
