package com.aspose.barcode.internal.bits;

import java.nio.charset.Charset;

/**
 * Reads decoded bytes (one char each, 0 to 255) in the character set of an ECI value.
 */
public class IntConverter {
    private IntConverter() {
    }

    /**
     * The bytes of text read in the charset of the ECI value; text unchanged for an ECI value
     * without a known charset.
     */
    public static String convert(int eci, String text) {
        String name = charsetName(eci);
        // Unknown ECI values and charsets this JVM lacks both give the text back unchanged.
        if (name == null || !Charset.isSupported(name)) {
            return text;
        }
        // Each char is cut to its low byte, so the text must hold chars 0 to 255; higher chars
        // lose their high bits.
        byte[] bytes = new byte[text.length()];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) text.charAt(i);
        }
        return new String(bytes, Charset.forName(name));
    }

    private static String charsetName(int eci) {
        switch (eci) {
            case 0:
            case 2:
                return "IBM437";
            case 1:
            case 3:
                return "ISO-8859-1";
            // ECI 4 to 13 give ISO-8859-2 to ISO-8859-11, e.g. 4 gives ISO-8859-2.
            case 4: case 5: case 6: case 7: case 8: case 9: case 10: case 11: case 12: case 13:
                return "ISO-8859-" + (eci - 2);
            // ECI 14 is not mapped, since there is no ISO-8859-12; 15 to 18 give ISO-8859-13 to
            // ISO-8859-16.
            case 15: case 16: case 17: case 18:
                return "ISO-8859-" + (eci - 2);
            case 20:
                return "Shift_JIS";
            case 21:
                return "windows-1250";
            case 22:
                return "windows-1251";
            case 23:
                return "windows-1252";
            case 24:
                return "windows-1256";
            case 25:
                return "UTF-16BE";
            case 26:
                return "UTF-8";
            case 27:
                return "US-ASCII";
            case 28:
                return "Big5";
            case 29:
                return "GB18030";
            case 30:
                return "EUC-KR";
            default:
                return null;
        }
    }
}
