/*
 * Prefixes the byte order mark U+FEFF to the text and converts the result with the constructor's
 * Encoding.
 */
package com.aspose.barcode.internal.qrcode;

import com.aspose.barcode.internal.text.Encoding;

import java.util.ArrayList;
import java.util.List;

class BomByteEncoder implements ByteEncoder {

    private final Encoding encoder;

    public BomByteEncoder(Encoding enc) {
        encoder = enc;
    }

    @Override
    public List<Byte> encode(String str) {
        List<Byte> encodedStr = new ArrayList<>();
        // The mark is added before conversion, so it is encoded by the same Encoding; UTF-8 yields
        // EF BB BF first.
        String textWithBom = '\ufeff' + str;

        byte[] chars = encoder.getBytes(textWithBom);
        for (byte c : chars) {
            encodedStr.add(c);
        }

        return encodedStr;
    }
}
