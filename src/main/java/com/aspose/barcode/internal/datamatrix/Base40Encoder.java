/*
 * Packs text drawn from a 40-symbol set (carriage return, '*', '>', space, digits and capital
 * letters) into bytes, three characters per two bytes, after a leading 0xEE. Any characters left
 * after the last full triple, at most two, go through AsciiEncoder after a 0xFE. The two encode
 * forms differ in when that 0xFE is written. toCharsetIndex maps each character and throws for any
 * character outside the set.
 */
package com.aspose.barcode.internal.datamatrix;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.internal.util.ArrayUtil;

import java.util.ArrayList;
import java.util.List;

public class Base40Encoder extends ByteEncoder {
    protected char latch = 0xEE;
    protected char pad = 0xFE;
    private static final String charset = "\r*> 0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ";

    @Override
    public byte[] encode(String codeText) {
        List<Byte> bytes = new ArrayList<Byte>();
        bytes.add((byte) 0xEE);

        // Texts shorter than three skip the loop, since length - 3 is negative, and index then
        // stops at the first unpacked character.
        int index = 0;
        // Every three charset indices are packed into two bytes.
        for (; index <= codeText.length() - 3; index += 3) {
            // Each index is 0 to 39, so value runs from 1 to 64000 and fits in two bytes. For
            // example, "ABC" gives 1600*14 + 40*15 + 16 + 1 = 23017, written as 89 and 233.
            int value = 1600 * toCharsetIndex(codeText.charAt(index))
                    + 40 * toCharsetIndex(codeText.charAt(index + 1))
                    + toCharsetIndex(codeText.charAt(index + 2))
                    + 1;
            byte value1 = (byte) (value / 256);
            byte value2 = (byte) (value % 256);

            bytes.add(value1);
            bytes.add(value2);
        }

        // This form writes 0xFE even when no characters remain.
        bytes.add((byte) 0xFE);
        if (codeText.length() - index > 0) /// Encode the remaining characters in ASCII.
        {
            AsciiEncoder pe = new AsciiEncoder();
            byte[] symbols = pe.encode(codeText.substring(index));
            for (byte data : symbols) {
                bytes.add(data);
            }
        }

        byte[] valueBytes = new byte[bytes.size()];
        for (int i = 0; i < valueBytes.length; i++) {
            valueBytes[i] = bytes.get(i);
        }

        return valueBytes;
    }

    @Override
    public byte[] encode(String codeText, int sizeDims, int usedLength) {
        List<Byte> bytes = new ArrayList<Byte>();
        bytes.add((byte) 0xEE);

        int index = 0;
        // Every three charset indices are packed into two bytes.
        for (; index <= codeText.length() - 3; index += 3) {
            int value = 1600 * toCharsetIndex(codeText.charAt(index))
                    + 40 * toCharsetIndex(codeText.charAt(index + 1))
                    + toCharsetIndex(codeText.charAt(index + 2))
                    + 1;
            byte value1 = (byte) (value / 256);
            byte value2 = (byte) (value % 256);

            bytes.add(value1);
            bytes.add(value2);
        }

        // This form writes 0xFE only when characters remain after the triples.
        if (codeText.length() - index > 0) /// Encode the remaining characters in ASCII.
        {
            bytes.add((byte) 0xFE);
            AsciiEncoder pe = new AsciiEncoder();
            byte[] symbols = pe.encode(codeText.substring(index));
            for (byte data : symbols) {
                bytes.add(data);
            }
        }

        byte[] valueBytes = new byte[bytes.size()];
        for (int i = 0; i < valueBytes.length; i++) {
            valueBytes[i] = bytes.get(i);
        }

        return valueBytes;
    }

    /**
     * Carriage return maps to 0 and other characters to their position in charset. Anything else,
     * such as a lowercase letter, throws BarCodeException.
     */
    private byte toCharsetIndex(int value) {
        if (value == 0x0D) {
            return 0;
        } else {
            for (int i = 1; i < charset.length(); ++i) {
                if (value == charset.charAt(i)) {
                    return (byte) i;
                }
            }
        }

        throw new BarCodeException(ArrayUtil.format("Symbol {0} is not valid for selected encoding.", new Object[]{(char) value}));
    }
}
