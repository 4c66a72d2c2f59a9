package com.aspose.barcode.complexbarcode;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.generation.BaseEncodeType;
import com.aspose.barcode.generation.EncodeTypes;

/**
 * The codetext of a Swiss QR bill: the payload lines, from the "SPC" header to the "EPD" trailer,
 * with the optional billing information and up to two alternative schemes after it.
 */
public final class SwissQRCodetext implements IComplexCodetext {
    private static final int REQUIRED_LINES = 31;
    private static final int MAX_LINES = 34;

    private String[] lines = new String[0];

    public SwissQRCodetext() {
    }

    /**
     * Returns the payload, its lines joined by line feeds.
     */
    public String getConstructedCodetext() {
        // Returns "" before a successful initFromString. Lines read with "\r\n" come back joined
        // by "\n".
        return String.join("\n", lines);
    }

    /**
     * Checks and keeps a Swiss QR bill payload; lines may end in "\r\n" or "\n".
     */
    public void initFromString(String constructedCodetext) {
        // A limit of -1 keeps trailing empty strings, so empty final fields are counted;
        // "...EPD\n" yields an extra "" line. Null input throws a NullPointerException.
        String[] parsed = constructedCodetext.split("\r?\n", -1);
        int count = parsed.length;
        // Trailing empty lines beyond the 31 required are dropped, so a final newline is accepted.
        // Trimming stops at 31, so empty required lines stay and are checked.
        while (count > REQUIRED_LINES && parsed[count - 1].isEmpty()) {
            count--;
        }
        if (count < REQUIRED_LINES || count > MAX_LINES) {
            throw new BarCodeException("A Swiss QR payload has 31 to 34 lines.");
        }
        if (!"SPC".equals(parsed[0]) || !parsed[1].startsWith("02") || !"1".equals(parsed[2])
                || !"EPD".equals(parsed[REQUIRED_LINES - 1])) {
            throw new BarCodeException("The text is not a Swiss QR payload.");
        }
        // Lines are replaced only after every check passes, so a failed call keeps the previous
        // payload.
        lines = java.util.Arrays.copyOf(parsed, count);
    }

    public BaseEncodeType getBarcodeType() {
        return EncodeTypes.QR;
    }
}
