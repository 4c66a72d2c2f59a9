package com.aspose.barcode.internal.datamatrix;

import com.aspose.barcode.internal.symbols.SymbolSizes;

import java.util.ArrayList;
import java.util.List;

/**
 * Packs text into 6-bit groups: each run of four characters becomes three bytes after a leading
 * 0xF0, then a terminator byte, then any leftover characters in ASCII.
 */
public class Base64Codec extends ByteEncoder {
    /**
     * Written right after the packed groups, before any ASCII tail.
     */
    private byte terminator = 0x7C;

    @Override
    public byte[] encode(String codeText) {
        List<Byte> bytes = new ArrayList<Byte>();
        bytes.add((byte) 0xF0);

        int index = 0;
        // Every four 6-bit values are packed into three bytes.
        for (; index <= codeText.length() - 4; index += 4) {
            // Only the low six bits of each character are kept, so characters that differ above
            // bit 5 pack identically.
            byte temp1 = (byte) (codeText.charAt(index) & 0x3F);
            byte temp2 = (byte) (codeText.charAt(index + 1) & 0x3F);
            byte temp3 = (byte) (codeText.charAt(index + 2) & 0x3F);
            byte temp4 = (byte) (codeText.charAt(index + 3) & 0x3F);

            // Example: 6-bit values 1,2,3,4 give 0x04, 0x20, 0xC4.
            byte value1 = (byte) ((temp1 << 2) | (temp2 >> 4));
            byte value2 = (byte) ((temp2 << 4) | (temp3 >> 2));
            byte value3 = (byte) ((temp3 << 6) | temp4);

            bytes.add(value1);
            bytes.add(value2);
            bytes.add(value3);
        }

        // Leftover characters, 0 to 3, that did not fill a group of four.
        int count = codeText.length() - index;
        // The terminator is always written here, even when no characters remain.
        bytes.add(terminator);

        if (count > 0) /// Encode the remaining characters in ASCII.
        {
            AsciiEncoder pe = new AsciiEncoder();
            byte[] symbols = pe.encode(codeText.substring(index));
            for (byte value : symbols) {
                bytes.add(value);
            }
        }

        byte[] valueBytes = new byte[bytes.size()];
        for (int i = 0; i < valueBytes.length; i++) {
            valueBytes[i] = bytes.get(i);
        }

        return valueBytes;
    }


    @Override
    public byte[] encode(String codeText, int lengthDims) {
        return encode(codeText, lengthDims, 0);
    }

    @Override
    public byte[] encode(String codeText, int lengthDims, int usedLength) {
        List<Byte> bytes = new ArrayList<Byte>();
        bytes.add((byte) 0xF0);

        int index = 0;
        // Every four 6-bit values are packed into three bytes.
        for (; index <= codeText.length() - 4; index += 4) {
            byte temp1 = (byte) (codeText.charAt(index) & 0x3F);
            byte temp2 = (byte) (codeText.charAt(index + 1) & 0x3F);
            byte temp3 = (byte) (codeText.charAt(index + 2) & 0x3F);
            byte temp4 = (byte) (codeText.charAt(index + 3) & 0x3F);

            byte value1 = (byte) ((temp1 << 2) | (temp2 >> 4));
            byte value2 = (byte) ((temp2 << 4) | (temp3 >> 2));
            byte value3 = (byte) ((temp3 << 6) | temp4);

            bytes.add(value1);
            bytes.add(value2);
            bytes.add(value3);
        }

        int count = codeText.length() - index;
        // The first capacity entry is skipped, and one extra byte is reserved when more than two
        // characters remain.
        if (lengthDims <= 0) /// The size was not specified, find a suitable one by the length of the text to be coded.
        {
            for (int k = 1; k < SymbolSizes.dataCapacities.length; ++k) {
                // Example: usedLength 0, 8 characters give 1 + 6 = 7 bytes with no leftover, so
                // the first capacity of at least 7 wins.
                if (SymbolSizes.dataCapacities[k] >= usedLength + bytes.size() + count + (count > 2 ? 1 : 0)) {
                    lengthDims = SymbolSizes.dataCapacities[k];
                    break;
                }
            }
        }


        // If no capacity fits, lengthDims stays non-positive and the terminator is dropped; leftover
        // characters are written all the same, so a result too big for every size is refused.
        if (lengthDims > usedLength + bytes.size() || count > 0) /// Processing only with free space or leftover characters.
        {
            // The terminator is written only when more than two free bytes remain.
            if ((lengthDims - (usedLength + bytes.size())) > 2) {
                bytes.add(terminator);
            }

            if (count > 0) /// Encode the remaining characters in ASCII.
            {
                AsciiEncoder pe = new AsciiEncoder();
                byte[] symbols = pe.encode(codeText.substring(index));
                for (byte value : symbols) {
                    bytes.add(value);
                }
            }
        }

        byte[] valueBytes = new byte[bytes.size()];
        for (int i = 0; i < valueBytes.length; i++) {
            valueBytes[i] = bytes.get(i);
        }

        return valueBytes;
    }
}
