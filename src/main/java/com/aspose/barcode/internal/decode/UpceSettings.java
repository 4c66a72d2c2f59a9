package com.aspose.barcode.internal.decode;

import com.aspose.barcode.barcoderecognition.DecodeType;

/**
 * UPC-E width tables in modules: the start (kind 1) is the guard 101 with the first digit, the
 * stop (kind 2) the last digit with the end guard 010101; a digit is of odd parity (code =
 * digit) or even parity (code = 10 + digit), as the left digits of EAN-13.
 */
class UpceSettings extends BaseSettings {
    public static final UpceSettings INSTANCE = new UpceSettings();

    protected UpceSettings() {
        decodeType = DecodeType.UPCE;
        guardTable = new PatternTable();
        firstBuffer = new PatternTable();
        // stops first, so that a stop wins over a digit that matches its first elements as well
        for (int code = 0; code < 20; code++)
            firstBuffer.addPattern(join(EanUpcSettings.digit(code), new int[]{1, 1, 1, 1, 1, 1}), 20000 + code);
        for (int code = 0; code < 20; code++) {
            // The guard table gets only the starts, which is where a line begins.
            guardTable.addPattern(join(new int[]{1, 1, 1}, EanUpcSettings.digit(code)), 10000 + code);
            firstBuffer.addPattern(join(new int[]{1, 1, 1}, EanUpcSettings.digit(code)), 10000 + code);
            firstBuffer.addPattern(EanUpcSettings.digit(code), code);
        }
        // Tables are built only after all their patterns have been added.
        guardTable.build(decodeType);
        firstBuffer.build(decodeType);
    }

    /** Lowest match score of a symbol (one minus the width error per pixel). */
    @Override
    public float getThreshold() {
        return 0.8f;
    }

    /** Digits start with a space, the start and stop with a bar: any edge. */
    @Override
    public int getScaleStep() {
        return 0;
    }
}
