package com.aspose.barcode.internal.qrcode;

import java.util.ArrayList;
import java.util.List;

/**
 * Latin-1: each char becomes one byte, its low 8 bits.
 */
class DefaultByteEncoder implements ByteEncoder {
    @Override
    public List<Byte> encode(String str) {
        List<Byte> result = new ArrayList<>();
        for (int i = 0; i < str.length(); i++) {
            result.add((byte) str.charAt(i));
        }
        return result;
    }
}
