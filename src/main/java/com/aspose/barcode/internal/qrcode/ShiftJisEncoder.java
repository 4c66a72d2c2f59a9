/*
 * Produces Shift_JIS bytes for Kanji segments and tests whether a char's Shift_JIS code falls in
 * one of the two Kanji ranges held by CapacityTable. isKanji relies on toShiftJisCode, which packs
 * one- or two-byte output into a single int so the range bounds can be compared directly.
 */
package com.aspose.barcode.internal.qrcode;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

class ShiftJisEncoder implements ByteEncoder {

    @Override
    public List<Byte> encode(String str) {
        List<Byte> bytes = new ArrayList<>();
        try {
            byte[] barray = String.valueOf(str).getBytes("Shift_JIS");

            for (byte b : barray) {
                bytes.add(b);
            }
        }
        catch (UnsupportedEncodingException e) {
            // If the charset is unavailable, the trace is printed and the list built so far is
            // returned.
            e.printStackTrace();
        }

        return bytes;
    }

    /**
     * Returns true if the Shift_JIS code of the char lies in one of the Kanji ranges.
     * @param c Char for test.
     */
    public static boolean isKanji(char c) {
        int code = toShiftJisCode(c);

        if (CapacityTable.kanjiRange1[0] <= code && code <= CapacityTable.kanjiRange1[1] ||
                CapacityTable.kanjiRange2[0] <= code && code <= CapacityTable.kanjiRange2[1]) {
            return true;
        }
        else {
            return false;
        }
    }

    /**
     * Convert char to the shift jis code.
     */
    public static int toShiftJisCode(char c) {
        byte[] barray = new byte[0];

        try {
            barray = String.valueOf(c).getBytes("Shift_JIS");
        }
        catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // One byte is returned unsigned; two bytes are packed high byte first, so 0x88 0x9F gives
        // 0x889F.
        if (barray.length == 1) {
            return (barray[0] & 0xFF);
        }
        else {
            return ((barray[0] & 0xFF) << 8) + (barray[1] & 0xFF);
        }
    }
}
