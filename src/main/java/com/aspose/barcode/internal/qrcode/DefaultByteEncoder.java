package com.aspose.barcode.internal.qrcode;

import com.aspose.barcode.internal.text.Encoding;

import java.util.ArrayList;
import java.util.List;

/**
 * Latin-1 text: each char becomes one byte, its low 8 bits. Text with chars above 0xFF: UTF-8.
 */
class DefaultByteEncoder implements ByteEncoder {
    @Override
    public List<Byte> encode(String str) {
        // Any char above 0xFF sends the whole text to UTF-8; the text is never split between the
        // two encodings.
        if (!ConfiguredByteEncoder.isLatin1(str)) {
            return new ConfiguredByteEncoder(Encoding.getUtf8()).encode(str);
        }
        // Every char here is at most 0xFF, so the byte cast keeps it whole: 'é' (0xE9) becomes the
        // byte 0xE9.
        List<Byte> result = new ArrayList<>();
        for (int i = 0; i < str.length(); i++) {
            result.add((byte) str.charAt(i));
        }
        return result;
    }
}
