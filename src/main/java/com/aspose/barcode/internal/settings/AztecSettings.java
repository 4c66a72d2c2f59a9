/*
 * Holds Aztec options on top of the shared BaseSettings: a layer count, a symbol mode and a text
 * Encoding, all unset until their setters run.
 */
package com.aspose.barcode.internal.settings;

import com.aspose.barcode.generation.AztecSymbolMode;
import com.aspose.barcode.internal.text.Encoding;

public class AztecSettings extends BaseSettings {
    /**
     * Defaults to 0 and is stored without any range check.
     */
    private int layers;
    private AztecSymbolMode symbolMode;
    private Encoding encoding;

    public int getLayers() {
        return layers;
    }

    public void setLayers(int value) {
        layers = value;
    }

    public AztecSymbolMode getSymbolMode() {
        return symbolMode;
    }

    public void setSymbolMode(AztecSymbolMode value) {
        symbolMode = value;
    }

    public Encoding getEncoding() {
        return encoding;
    }

    public void setEncoding(Encoding value) {
        encoding = value;
    }
}
