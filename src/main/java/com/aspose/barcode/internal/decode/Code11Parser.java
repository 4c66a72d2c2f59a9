/*
 * Decodes the code sequence of a Code 11 row into text. The inner codes become digits or dashes.
 * Unless checksum validation is off, the trailing check characters are verified with
 * ChecksumCalculator and moved from the text into the builder's checksum. A failed check or empty
 * text returns null, so the row is rejected.
 */
package com.aspose.barcode.internal.decode;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.ChecksumValidation;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.checksum.ChecksumCalculator;
import com.aspose.barcode.internal.checksum.ChecksumResult;
import com.aspose.barcode.internal.util.ArrayUtil;
import com.aspose.barcode.internal.util.FormatUtil;
import com.aspose.barcode.internal.text.TextBuilder;

class Code11Parser extends BaseParser {
    @Override
    public BaseParser copy() {
        return new Code11Parser();
    }

    @Override
    public PatternBuilder decode(Integer[] codeResults, BaseDecodeType decodeType, DecodeContext context) {
        PatternBuilder pb = new PatternBuilder(DecodeType.CODE_11, codeResults);
        // Leaves out the first and last codes, the guard codes, before turning the rest into text.
        Integer[] centerResults = CodeUtil.subArray(codeResults, 1, codeResults.length - 2);
        String barcodeText = toText(centerResults);

        if (ArrayUtil.isNullOrEmpty(barcodeText))
            return null;

        if (ChecksumValidation.OFF != context.checksumValidation) {
            ChecksumSplit checksumSplit = splitChecksum(barcodeText);
            if (checksumSplit == null) return null;
            pb.checksum = checksumSplit.checksum;
            pb.status = 3;
            barcodeText = checksumSplit.text;
        }

        pb.text = barcodeText;
        return pb;
    }

    protected String toText(Integer[] codeResults) {
        TextBuilder sb = new TextBuilder();

        for (int i = 0; i < codeResults.length; i++) {
            // Taking the value modulo 100 keeps its last two digits; values 0 to 9 become digits
            // and every other value, such as 10, becomes '-'.
            int character = codeResults[i] % 100;

            if (character < 10) {
                sb.append(FormatUtil.digitToChar(character));
                continue;
            }

            sb.append('-');
        }

        return sb.toString();
    }

    // Codes of 12 or more characters carry two check digits, shorter ones one
    protected ChecksumSplit splitChecksum(String code) {
        ChecksumSplit split = new ChecksumSplit();

        // Example: '123-45' has 6 characters, so it expects the check '5' and keeps '123-4'; a
        // 14-character code expects its last two characters as the check.
        boolean isTwoC = code.length() >= 12;
        String expectedChecksum = isTwoC ? ArrayUtil.substring(code, code.length() - 2, 2) : ArrayUtil.substring(code, code.length() - 1, 1);

        code = isTwoC ? ArrayUtil.substring(code, 0, code.length() - 2) : ArrayUtil.substring(code, 0, code.length() - 1);


        String computedChecksum = null;
        ChecksumResult report = new ChecksumCalculator().calculate(DecodeType.CODE_11, code);

        if (null != report) {
            computedChecksum = report.getValue();

            // With a single check character only the first character of the calculated checksum is
            // compared, so it matches the one expected character.
            if (null != computedChecksum && !isTwoC)
                computedChecksum = ArrayUtil.substring(computedChecksum, 0, 1);

            if (null != computedChecksum && ArrayUtil.areEqual(computedChecksum, expectedChecksum)) {
                split.checksum = computedChecksum;
                split.text = code;

                return split;
            }
        }

        return null;
    }
}
