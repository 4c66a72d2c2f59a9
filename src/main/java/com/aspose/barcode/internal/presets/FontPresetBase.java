package com.aspose.barcode.internal.presets;

import com.aspose.barcode.generation.BaseGenerationParameters;
import com.aspose.barcode.generation.FontMode;

/**
 * Base of the presets whose codetext font follows the X-dimension.
 */
abstract class FontPresetBase extends PresetBase {
    @Override
    public void configure(BaseGenerationParameters generatorParameters) {
        // The base settings run first, so a subclass that calls super.configure gets both the
        // sizes and the automatic font.
        super.configure(generatorParameters);
        generatorParameters.getBarcode().getCodeTextParameters().setFontMode(FontMode.AUTO);
    }
}
