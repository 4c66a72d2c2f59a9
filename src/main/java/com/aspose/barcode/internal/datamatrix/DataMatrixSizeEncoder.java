/*
 * Returns a zero-filled array whose length is the text length, plus escape bytes, plus one pad
 * byte. It refuses texts over 1556 characters, and the three-argument form behaves the same.
 */
package com.aspose.barcode.internal.datamatrix;

import com.aspose.barcode.InvalidCodeException;
import com.aspose.barcode.generation.DataMatrixEncodeMode;

public class DataMatrixSizeEncoder extends ByteEncoder {
    private final DataMatrixEncodeMode mode;

    public DataMatrixSizeEncoder(DataMatrixEncodeMode dataMatrixEncodeMode) {
        this.mode = dataMatrixEncodeMode;
    }

    @Override
    public byte[] encode(String codeText) {
        if (codeText.length() > 1556)
        {
            throw new InvalidCodeException(String.format("The codetext is too big. Max available length - %d for this barcode size and mode.", 1556));
        }

        int escapeSize = 1;
        // For example, 300 characters in FULL or CUSTOM mode give 300 + 2 + 1 = 303 bytes, while
        // 250 characters give 252 bytes in any mode.
        if (codeText.length() > 250 && codeText.length() <= 1301) {
            if (mode == DataMatrixEncodeMode.FULL || mode == DataMatrixEncodeMode.CUSTOM) {
                escapeSize = 2;
            }
        }

        return new byte[codeText.length() + escapeSize + 1];//The last byte is extra and contains in "0" (Pad)
    }

    @Override
    public byte[] encode(String codeText, int sizeDims, int usedLength) {
        return encode(codeText);
    }
}
