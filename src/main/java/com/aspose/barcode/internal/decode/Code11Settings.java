/*
 * Holds the single shared pattern configuration for Code 11 scanning: a guard table with the start
 * pattern, and a table that maps bar-and-space width sequences to symbol codes. The start code
 * 10000 and the stop codes 20000 and 30000 are kept apart from the data codes 0 to 10 through
 * startCodes and stopCodes.
 */
package com.aspose.barcode.internal.decode;

import com.aspose.barcode.barcoderecognition.DecodeType;

class Code11Settings extends BaseSettings {
    public final static Code11Settings INSTANCE = new Code11Settings();

    protected Code11Settings() {
        decodeType = DecodeType.CODE_11;

        guardTable = new PatternTable();
        guardTable.addPattern(new int[]{1, 1, 3, 3, 1, 1}, 10000);
        guardTable.build(decodeType);

        firstBuffer = new PatternTable();
        // The stop pattern appears in a five-element form and in the six-element form used for the
        // start, each with its own code, so either ending is accepted as a stop.
        firstBuffer.addPattern(new int[]{1, 1, 3, 3, 1}, 20000);
        firstBuffer.addPattern(new int[]{1, 1, 3, 3, 1, 1}, 30000);

        // Codes 0 to 9 are digits; code 10 becomes '-' in Code11Parser.toText.
        firstBuffer.addPattern(new int[]{1, 1, 1, 1, 3, 1}, 0);
        firstBuffer.addPattern(new int[]{3, 1, 1, 1, 3, 1}, 1);
        firstBuffer.addPattern(new int[]{1, 3, 1, 1, 3, 1}, 2);
        firstBuffer.addPattern(new int[]{3, 3, 1, 1, 1, 1}, 3);
        firstBuffer.addPattern(new int[]{1, 1, 3, 1, 3, 1}, 4);
        firstBuffer.addPattern(new int[]{3, 1, 3, 1, 1, 1}, 5);
        firstBuffer.addPattern(new int[]{1, 3, 3, 1, 1, 1}, 6);
        firstBuffer.addPattern(new int[]{1, 1, 1, 3, 3, 1}, 7);
        firstBuffer.addPattern(new int[]{3, 1, 1, 3, 1, 1}, 8);
        firstBuffer.addPattern(new int[]{3, 1, 1, 1, 1, 1}, 9);
        firstBuffer.addPattern(new int[]{1, 1, 3, 1, 1, 1}, 10);
        firstBuffer.build(decodeType);

        startCodes = codeSet(new int[]{10000});
        stopCodes = codeSet(new int[]{20000, 30000});
    }

    @Override
    public float getRatio() {
        return .7f;
    }

    @Override
    public boolean hasChecksum() {
        return true;
    }

    @Override
    public float getMinLength() {
        return 6;
    }

    @Override
    public int getBarCount() {
        return 6;
    }

    @Override
    public int getStartCount() {
        return 1;
    }

    @Override
    public int getOffset() {
        return 0;
    }

    @Override
    public int getSpacing() {
        return 1;
    }
}
