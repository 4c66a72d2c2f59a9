package com.aspose.barcode.generation;

/**
 * Options of complex codetexts, such as the Swiss QR layout.
 */
public class ComplexBarcodeParameters {
    /**
     * Off by default. This is only a flag, and no layout checks are made here.
     */
    private boolean swissQr;

    ComplexBarcodeParameters() {
    }

    public boolean getSwissQr() {
        return swissQr;
    }

    public void setSwissQr(boolean value) {
        swissQr = value;
    }
}
