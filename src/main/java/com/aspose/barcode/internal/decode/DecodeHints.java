/*
 * Mutable scanning options handed to readers: SVM detector settings and switch, scan directions,
 * pass and segment limits, and mode flags. The copy constructor and copy take every field except
 * debugMode, which a copy has as false. The svmSettings object is shared by reference between
 * original and copy.
 */
package com.aspose.barcode.internal.decode;

import com.aspose.barcode.barcoderecognition.BarcodeSvmDetectorSettings;

class DecodeHints {
    private BarcodeSvmDetectorSettings svmSettings;

    public BarcodeSvmDetectorSettings getSvmSettings() {
        return svmSettings;
    }

    public void setSvmSettings(BarcodeSvmDetectorSettings value) {
        svmSettings = value;
    }

    private boolean svmEnabled;

    public boolean isSvmEnabled() {
        return svmEnabled;
    }

    public void setSvmEnabled(boolean value) {
        svmEnabled = value;
    }

    public boolean scanHorizontal = true;
    public boolean scanVertical = true;
    /**
     * Defaults are 5 passes and 1 segment; nothing in this class checks their range.
     */
    public int maxPasses = 5;
    public int minSegments = 1;
    public boolean useCache = true;
    public boolean useLocator = true;
    public float scale = 1.0f;
    public boolean fastScan = false;
    public boolean debugMode = false;
    public boolean deepSearch = false;

    public DecodeHints() {
    }

    public DecodeHints(DecodeHints src) {
        svmSettings = src.getSvmSettings();
        svmEnabled = src.isSvmEnabled();

        scanHorizontal = src.scanHorizontal;
        scanVertical = src.scanVertical;
        minSegments = src.minSegments;
        maxPasses = src.maxPasses;
        useCache = src.useCache;
        useLocator = src.useLocator;
        scale = src.scale;
        fastScan = src.fastScan;
        deepSearch = src.deepSearch;
    }

    public DecodeHints copy() {
        return new DecodeHints(this);
    }
}
