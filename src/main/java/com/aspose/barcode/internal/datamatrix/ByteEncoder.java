/*
 * Base for encoders that turn text into bytes. The two-argument form passes a usedLength of 0 to
 * the three-argument one.
 */
package com.aspose.barcode.internal.datamatrix;

public abstract class ByteEncoder {
    public abstract byte[] encode(String codeText);

    public byte[] encode(String codeText, int lengthDims) {
        return encode(codeText, lengthDims, 0);
    }

    public abstract byte[] encode(String codeText, int lengthDims, int usedLength);
}
