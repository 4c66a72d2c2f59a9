package com.aspose.barcode.internal.system;

/**
 * String operations that String lacks.
 */
public final class StringExtensions {
    private StringExtensions() {
    }

    /**
     * Returns text with value inserted before the character at index.
     */
    public static String insert(String text, int index, String value) {
        // index must be from 0 to text's length, else substring throws.
        return text.substring(0, index) + value + text.substring(index);
    }

    /**
     * Replaces each item {n} of the pattern by args[n]; "{{" and "}}" stand for braces.
     *
     * @throws IllegalArgumentException if an item is malformed or its index has no argument.
     */
    public static String format(String pattern, Object[] args) {
        StringBuilder result = new StringBuilder();
        int i = 0;
        while (i < pattern.length()) {
            char c = pattern.charAt(i);
            // A doubled brace is an escape and is checked first, so "{{0}}" gives "{0}".
            if ((c == '{' || c == '}') && i + 1 < pattern.length() && pattern.charAt(i + 1) == c) {
                result.append(c);
                i += 2;
            } else if (c == '{') {
                // A format part such as "{0:N}" fails to parse and so throws.
                int end = pattern.indexOf('}', i);
                int index;
                try {
                    // Spaces around the index are allowed, so "{ 0 }" works; an unclosed brace
                    // gives -1.
                    index = end < 0 ? -1 : Integer.parseInt(pattern.substring(i + 1, end).trim());
                } catch (NumberFormatException e) {
                    index = -1;
                }
                if (index < 0 || index >= args.length) {
                    throw new IllegalArgumentException("Input string was not in a correct format.");
                }
                // A null argument appends "null".
                result.append(args[index]);
                i = end + 1;
            } else if (c == '}') {
                throw new IllegalArgumentException("Input string was not in a correct format.");
            } else {
                result.append(c);
                i++;
            }
        }
        return result.toString();
    }
}
