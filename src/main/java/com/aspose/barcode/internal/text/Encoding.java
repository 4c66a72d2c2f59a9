/*
 * Wraps one Java Charset and converts strings to bytes and back with it. The factories choose
 * UTF-8, UTF-16BE or ISO-8859-1 directly, or turn a Windows code page number into a charset name.
 * Every factory call builds a new instance.
 */
package com.aspose.barcode.internal.text;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * A text encoding: a Java charset, also found by its Windows code page number.
 */
public final class Encoding {
    private final Charset charset;

    private Encoding(Charset charset) {
        this.charset = charset;
    }

    public static Encoding fromCharset(Charset charset) {
        return new Encoding(charset);
    }

    /**
     * The default is UTF-8, whatever the platform's own charset is.
     */
    public static Encoding getDefault() {
        return new Encoding(StandardCharsets.UTF_8);
    }

    public static Encoding getUtf8() {
        return new Encoding(StandardCharsets.UTF_8);
    }

    public static Encoding getBigEndianUnicode() {
        return new Encoding(StandardCharsets.UTF_16BE);
    }

    /**
     * The other Unicode form beside UTF-8: UTF-16, big-endian.
     */
    public static Encoding getAlternate() {
        return getBigEndianUnicode();
    }

    /**
     * One byte a character, for the characters 0 to 255.
     */
    public static Encoding getByteEncoding() {
        return new Encoding(StandardCharsets.ISO_8859_1);
    }

    public static Encoding getEncoding(int codePage) {
        String name;
        // Code pages 28591 to 28599 map to ISO-8859-1 to ISO-8859-9; for example, 28595 gives
        // ISO-8859-5.
        if (codePage > 28590 && codePage < 28600) {
            name = "ISO-8859-" + (codePage - 28590);
        } else {
            switch (codePage) {
                case 28601: name = "x-iso-8859-11"; break;
                case 28603: name = "ISO-8859-13"; break;
                case 28605: name = "ISO-8859-15"; break;
                case 437: name = "IBM437"; break;
                case 932: name = "Shift_JIS"; break;
                case 950: name = "Big5"; break;
                case 20127: name = "US-ASCII"; break;
                case 51949: name = "EUC-KR"; break;
                case 54936: name = "GB18030"; break;
                case 65001: name = "UTF-8"; break;
                // Any other number is taken as windows-N; for example, 1252 gives windows-1252.
                default: name = "windows-" + codePage; break;
            }
        }
        // Charset.forName throws when the JVM knows no charset of that name, such as for an
        // unmapped code page.
        return new Encoding(Charset.forName(name));
    }

    public Charset getCharset() {
        return charset;
    }

    public byte[] getBytes(String text) {
        // Characters the charset cannot map become its replacement bytes rather than raising an
        // error.
        return text.getBytes(charset);
    }

    public String getString(byte[] bytes, int index, int count) {
        // Decodes count bytes starting at index; malformed sequences become replacement
        // characters.
        return new String(bytes, index, count, charset);
    }
}
