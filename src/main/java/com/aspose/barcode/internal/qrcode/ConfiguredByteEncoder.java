/*
 * Converts segment text to a list of bytes through the constructor's Encoding, copying each byte
 * into the list, and keeps no state besides that Encoding.
 */
package com.aspose.barcode.internal.qrcode;

import com.aspose.barcode.internal.text.Encoding;

import java.util.ArrayList;
import java.util.List;

/**
 * Encodes with the Encoding given to the constructor, or with DefaultByteEncoder when that was
 * null.
 */
class ConfiguredByteEncoder implements ByteEncoder {

    private final Encoding encoder;

    /**
     * Returns false at the first char above 0xFF, so an empty string counts as Latin-1; "é" (0xE9)
     * passes, "€" (0x20AC) fails.
     */
    static boolean isLatin1(String value) {
        for (int i = 0; i < value.length(); i++) {
            if (0xFF < value.charAt(i)) {
                return false;
            }
        }

        return true;
    }

    public ConfiguredByteEncoder(Encoding enc) {
        encoder = enc;
    }

    @Override
    public List<Byte> encode(String str) {
        if (encoder == null) {
            return (new DefaultByteEncoder()).encode(str);
        }

        List<Byte> encodedStr = new ArrayList<>();

        // Boxed one by one because ByteEncoder returns a List<Byte>.
        byte[] chars = encoder.getBytes(str);
        for (byte c : chars) {
            encodedStr.add(c);
        }

        return encodedStr;
    }
}
