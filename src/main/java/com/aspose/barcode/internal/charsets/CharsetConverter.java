package com.aspose.barcode.internal.charsets;

import java.text.Normalizer;

/**
 * Folds characters to their compatibility forms, so that for example full-width letters and
 * digits become the basic ASCII characters that text and numeric compaction can hold.
 */
public final class CharsetConverter {
    private CharsetConverter() {
    }

    public static String convert(String text) {
        // NFKC also changes other compatibility characters, e.g. the ligature U+FB01 becomes "fi",
        // so the length can change.
        return Normalizer.normalize(text, Normalizer.Form.NFKC);
    }
}
