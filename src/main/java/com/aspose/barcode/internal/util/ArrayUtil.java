/*
 * Static string helpers that take .NET-style arguments and map them onto java.lang.String calls.
 * Substrings and removals take a start and a count rather than an end index, padding fills up to a
 * total width, and split keeps empty parts. Several methods only forward to another: concat to
 * concatObjects, stringEquals to areEqual, pad to padRight, and repeat to padRight on an empty
 * string. No state is kept. Only isNullOrEmpty, areEqual and concatObjects are written to accept
 * null; the others call String methods on their argument directly.
 */
package com.aspose.barcode.internal.util;

import com.aspose.barcode.internal.system.StringExtensions;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * String and array helpers with the semantics of their .NET namesakes: substring takes a start and
 * a length, format replaces {0}, {1}, ... placeholders.
 */
public final class ArrayUtil {
    public static final String EMPTY = "";

    private ArrayUtil() {
    }

    public static boolean isNullOrEmpty(String value) {
        return value == null || value.length() == 0;
    }

    /**
     * Takes a length, not an end index. For substring("barcode", 3, 2) the end is 3 + 2 = 5, so
     * the result is "co". A start plus length past the end throws StringIndexOutOfBoundsException.
     */
    public static String substring(String value, int start, int length) {
        return value.substring(start, start + length);
    }

    public static String substring(String value, int start) {
        return value.substring(start);
    }

    public static String substringFrom(String value, int start) {
        return value.substring(start);
    }

    public static String concat(String... parts) {
        return concatObjects((Object[]) parts);
    }

    /**
     * Null parts are skipped rather than appended as "null", so concatObjects("A", null, 7) gives
     * "A7". Any other object is appended through its toString.
     */
    public static String concatObjects(Object... parts) {
        StringBuilder builder = new StringBuilder();
        for (Object part : parts) {
            if (part != null) {
                builder.append(part);
            }
        }
        return builder.toString();
    }

    /**
     * Two nulls count as equal, and a null against a non-null as unequal. Otherwise String.equals
     * compares, with case mattering.
     */
    public static boolean areEqual(String first, String second) {
        return first == null ? second == null : first.equals(second);
    }

    public static boolean stringEquals(String first, String second) {
        return areEqual(first, second);
    }

    public static boolean startsWith(String value, String prefix) {
        return value.startsWith(prefix);
    }

    /**
     * Cuts count characters starting at start. For remove("abcdef", 1, 2) it keeps "a" and "def"
     * and returns "adef".
     */
    public static String remove(String value, int start, int count) {
        return value.substring(0, start) + value.substring(start + count);
    }

    /**
     * insert("abef", 2, "cd") splits at 2 and returns "abcdef". An index equal to the length
     * appends.
     */
    public static String insert(String value, int index, String inserted) {
        return value.substring(0, index) + inserted + value.substring(index);
    }

    public static String replace(String value, String oldValue, String newValue) {
        return value.replace(oldValue, newValue);
    }

    public static String replace(String value, char oldChar, char newChar) {
        return value.replace(oldChar, newChar);
    }

    public static String trim(String value) {
        return value.trim();
    }

    /**
     * Pads on the left up to totalWidth. For padLeft("42", 5, '0') the loop runs for i = 2, 3 and
     * 4, so three zeros come before the value: "00042". A value already at or past the width comes
     * back unchanged and is never cut.
     */
    public static String padLeft(String value, int totalWidth, char padding) {
        StringBuilder builder = new StringBuilder();
        for (int i = value.length(); i < totalWidth; i++) {
            builder.append(padding);
        }
        return builder.append(value).toString();
    }

    /**
     * Appends padding until the length reaches totalWidth. A longer value is left whole.
     */
    public static String padRight(String value, int totalWidth, char padding) {
        StringBuilder builder = new StringBuilder(value);
        while (builder.length() < totalWidth) {
            builder.append(padding);
        }
        return builder.toString();
    }

    public static String pad(String value, int totalWidth, char padding) {
        return padRight(value, totalWidth, padding);
    }

    /**
     * Builds count copies of the char by padding an empty string. A count of zero or less gives an
     * empty string.
     */
    public static String repeat(char value, int count) {
        return padRight("", count, value);
    }

    public static String fromCharArray(char[] chars) {
        return new String(chars);
    }

    public static char[] toCharArray(String value) {
        return value.toCharArray();
    }

    /**
     * Lower-cases with Locale.ROOT, so the result does not depend on the device's default locale.
     */
    public static String normalize(String value) {
        return value.toLowerCase(Locale.ROOT);
    }

    /**
     * Splits at each separator; empty parts are kept, as String.Split does.
     */
    public static String[] split(String value, char separator) {
        // A single pass in which each separator closes the part that began after the previous one.
        // "a,,b" gives ["a", "", "b"].
        List<String> parts = new ArrayList<String>();
        int start = 0;
        for (int i = 0; i < value.length(); i++) {
            if (value.charAt(i) == separator) {
                parts.add(value.substring(start, i));
                start = i + 1;
            }
        }
        // The text after the last separator is always added. So an empty value gives one empty
        // part, and a trailing separator gives a trailing empty part.
        parts.add(value.substring(start));
        return parts.toArray(new String[0]);
    }

    /**
     * Replaces {n} with the n-th argument; "{{" and "}}" stand for single braces.
     */
    public static String format(String pattern, Object... args) {
        return StringExtensions.format(pattern, args);
    }
}
