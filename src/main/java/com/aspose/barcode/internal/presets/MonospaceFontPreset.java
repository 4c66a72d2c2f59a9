/*
 * Applies the PresetBase defaults, then sets a bar height in millimetres, a 12-point Android
 * monospace code-text font and a 180 by 144 pixel image.
 */
package com.aspose.barcode.internal.presets;

import android.graphics.Typeface;

import com.aspose.barcode.generation.BaseGenerationParameters;
import com.aspose.barcode.generation.FontUnit;
import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.Unit;

//Monospace font 
/**
 *  Monospace font preset.
 *
 **/
class MonospaceFontPreset extends PresetBase {

    /**
     *  Configures generator parameters for MonospaceFontPreset.
     *
     *  @param generatorParameters Base generator parameters.
     */
    @Override
    public void configure(BaseGenerationParameters generatorParameters) {
        super.configure(generatorParameters);
        // The bar height is given in millimetres while the image size is in pixels. Each Unit
        // carries its own unit, so the mixed units are passed on as given.
        generatorParameters.getBarcode().setBarHeight(new Unit(32.0f, GraphicsUnit.MILLIMETER));
        generatorParameters.getBarcode().getCodeTextParameters().setFont(new FontUnit(Typeface.MONOSPACE, 12.0f, GraphicsUnit.POINT, 96.0f, 0));
        generatorParameters.setImageHeight(new Unit(144.0f, GraphicsUnit.PIXEL));
        generatorParameters.setImageWidth(new Unit(180.0f, GraphicsUnit.PIXEL));
    }
}
