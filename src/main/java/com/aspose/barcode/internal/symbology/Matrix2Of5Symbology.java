/*
 * Builds the bar string for a digits-only codetext. prepareData filters the text to digits, then
 * encode appends the start pattern, one PATTERNS entry per digit (checksum digits included) and
 * the end pattern. The static block fills PATTERNS once, indexed by digit value, by decoding
 * narrow/wide strings through NwSequenceDecoder.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.generation.EnableChecksum;
import com.aspose.barcode.generation.EncodeTypes;
import com.aspose.barcode.internal.checksum.ChecksumCalculator;
import com.aspose.barcode.internal.checksum.ChecksumResult;
import com.aspose.barcode.internal.common.NwSequenceDecoder;
import com.aspose.barcode.internal.ean.EanEncoding;
import com.aspose.barcode.internal.settings.BaseSettings;
import com.aspose.barcode.internal.text.TextBuilder;
import com.aspose.barcode.internal.util.ArrayUtil;
import com.aspose.barcode.internal.util.CharUtil;
import com.aspose.barcode.internal.util.IntParser;

public class Matrix2Of5Symbology
    extends LinearSymbology {
    private static final String[] PATTERNS;
    static {
        // Each of the ten strings has six elements, exactly two of them wide, and always ends
        // narrow.
        String[] patterns = new String[]
        {
            "nnwwnn",
            "wnnnwn",
            "nwnnwn",
            "wwnnnn",
            "nnwnwn",
            "wnwnnn",
            "nwwnnn",
            "nnnwwn",
            "wnnwnn",
            "nwnwnn"
        };
        PATTERNS = new String[10];
        for (int i = 0; i < patterns.length; i++) {
            String pattern = patterns[i];
            PATTERNS[i] = NwSequenceDecoder.decodeNwSequence(pattern);
        }
    }

    public Matrix2Of5Symbology(BaseSettings settings) {
        super(settings);
    }

    /**
     * These methods are protected and not final, so a subclass can replace the start and end
     * patterns that encode appends.
     */
    protected String getStartPattern() {
        return "201010";
    }

    protected String getEndPattern() {
        return "20101";
    }

    @Override
    protected String prepareData(String codeText) {
        String interpretedCodetext = EanEncoding.filterChars(codeText, EanEncoding.DIGITS);
        // The call throws only when interpretation changed the text and the strict validation setting
        // is enabled. Otherwise the interpreted text is used silently.
        if (!ArrayUtil.areEqual(interpretedCodetext, codeText) && getSettings().isValidationStrict()) {
            throw new BarCodeException(getInvalidDataMessage());
        }
        return interpretedCodetext;
    }

    @Override
    public String encode(String codeText) {
        // Check if codetext is processed.
        codeText = prepareData(codeText);
        // Set before any checksum is appended, so the display text never includes it.
        setDisplayText(codeText);

        // Initialize the output
        TextBuilder sb = new TextBuilder();

        String startPattern = getStartPattern(); // start pattern.

        sb.append(startPattern);

        // Calculate checksum, except for DataLogic 2 of 5.
        boolean isDataLogic2of5 =
            getSettings().getEncodeType().equals(EncodeTypes.DATA_LOGIC_2_OF_5);
        // A checksum is added only when the mode is YES and the encode type is not
        // DATA_LOGIC_2_OF_5. A null result or null value adds nothing and leaves the checksum text
        // unset.
        if (getChecksumMode() == EnableChecksum.YES && !isDataLogic2of5) {
            ChecksumResult checksumInfo = new ChecksumCalculator().calculate(getSettings().getEncodeType(), codeText);
            if (checksumInfo != null) {
                String checksum = checksumInfo.getValue();
                if (checksum != null) {
                    // Save the checksum.
                    this.setChecksumText(checksum);

                    // Appended to the data, the checksum is drawn with the same digit patterns.
                    codeText = ArrayUtil.concat(codeText, checksum);
                }
            }
        }

        // Process symbols.
        char[] chars = ArrayUtil.toCharArray(codeText);
        for (char c : chars) {
            int n = IntParser.parse(CharUtil.asString(c));

            // Any parsed value outside 0–9 adds no pattern.
            if (n >= 0 && n <= 9) {
                // Process digit.
                sb.append(PATTERNS[n]);
            }
        }

        String endPattern = getEndPattern();

        // Add end pattern.
        sb.append(endPattern);
        // Store result.
        return sb.toString();
    }
}
