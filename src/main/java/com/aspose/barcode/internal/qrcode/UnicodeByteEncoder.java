package com.aspose.barcode.internal.qrcode;

import java.util.ArrayList;
import java.util.List;

/**
 * Latin-1 text goes to DefaultByteEncoder; other text is written per character as one byte or two
 * bytes, low byte first.
 */
class UnicodeByteEncoder implements ByteEncoder {

    /**
     * Returns true if the text is latin1 only.
     * @param value Text for check.
     */
    private static boolean isLatin1(String value) {
        for (int i = 0; i < value.length(); i++) {
            if (0xFF < value.charAt(i)) {
                return false;
            }
        }

        return true;
    }

    @Override
    public List<Byte> encode(String str) {
        // If text is not latin1 only, using unicode characters instead.
        if (!isLatin1(str)) {
            List<Byte> result = new ArrayList<>();
            for (int i = 0; i < str.length(); i++) {
                char c = str.charAt(i);
                if (c <= 0xFF) {
                    result.add((byte) c);
                }
                else {
                    // Low byte first, e.g. U+4E2D gives 0x2D then 0x4E; characters at or below
                    // 0xFF in the same string stay one byte.
                    result.add((byte) c);
                    result.add((byte) (c >> 8));
                }
            }
            return result;
        }

        // Using default encoding instead
        return (new DefaultByteEncoder()).encode(str);
    }
}
