/*
 * Splits code text into EncodeSpec pieces at single backslashes. A backslash is kept as text when
 * another backslash follows it or when it ends the text. Empty pieces are dropped, so empty input
 * gives an empty list.
 */
package com.aspose.barcode.internal.datamatrix;

import com.aspose.barcode.internal.util.ArrayUtil;

import java.util.ArrayList;
import java.util.List;

public class BackslashSplitter {
    public static List<EncodeSpec> split(String codeText) {
        List<String> strings = new ArrayList<String>();
        StringBuilder sb = new StringBuilder();

        int numberOfSlaches = 0;

        for (int i = 0; i < codeText.length(); i++) {
            if (codeText.charAt(i) != '\\') {
                numberOfSlaches = 0;
                sb.append(codeText.charAt(i));
            } else if ((codeText.charAt(i) == '\\' && i < codeText.length() - 1 && codeText.charAt(i + 1) == '\\') || i == codeText.length() - 1) {
                ++numberOfSlaches;
                sb.append(codeText.charAt(i));
            } else if (codeText.charAt(i) == '\\' && i < codeText.length() - 1 && codeText.charAt(i + 1) != '\\') {
                // A backslash followed by another character ends the piece when it is the odd one
                // of its run, and is kept when even. For example, "ab\cd" gives "ab" and "cd",
                // while "a\\b" stays one piece with both backslashes.
                ++numberOfSlaches;
                if ((numberOfSlaches % 2) == 1) {
                    String sub = sb.toString();
                    if (!ArrayUtil.isNullOrEmpty(sub)) {
                        strings.add(sub);
                    }
                    sb = new StringBuilder();
                } else {
                    sb.append(codeText.charAt(i));
                }
            }
            // Flushes the last piece once the character at the final index has been handled.
            if (i == codeText.length() - 1) {
                String sub = sb.toString();
                if (!ArrayUtil.isNullOrEmpty(sub)) {
                    strings.add(sub);
                }
            }
        }

        List<EncodeSpec> specs = new ArrayList<EncodeSpec>();
        for (String sub : strings) {
            if (!ArrayUtil.isNullOrEmpty(sub)) {
                specs.add(new EncodeSpec(sub));
            }
        }

        return specs;
    }
}
