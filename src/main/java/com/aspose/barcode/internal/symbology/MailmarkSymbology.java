/*
 * Turns a 22- or 26-character codetext into a 4-state bar string. encode picks the variant from
 * the length, and decodeFields slices the fields at fixed positions. encodeMainData folds them,
 * with the DPC value from encodeDpc, into one large number. toDigitsShort or toDigitsLong splits
 * that number into base-30 and base-32 digits, and CodeTables adds check values. combineShort or
 * combineLong maps everything to symbols in a fixed order, and toFourState turns each symbol into
 * three bar states. The variant field is set first in encode and steers every later step.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.internal.common.NumberRounding;
import com.aspose.barcode.internal.math.BigNum;
import com.aspose.barcode.internal.settings.BaseSettings;
import com.aspose.barcode.internal.tables.CodeTables;
import com.aspose.barcode.internal.text.TextBuilder;
import com.aspose.barcode.internal.util.ArrayUtil;
import com.aspose.barcode.internal.util.FormatUtil;
import com.aspose.barcode.internal.util.IntParser;

/// <summary>
/// Supplies 4-State code data to generate barcode image.
/// </summary>
public class MailmarkSymbology
    extends LinearSymbology {
    /// <summary>
    /// Code variant: 0 for a 22-character codetext, 1 for a 26-character codetext.
    /// </summary>
    private int variant;

    /**
     * The variant field is set by encode() on every call, so an instance should not encode two
     * codetexts at the same time.
     */
    public MailmarkSymbology(BaseSettings settings) {
        super(settings);
    }

    /// <summary>
    /// Supplies 4-State code data to generate barcode image.
    /// </summary>
    /// <param name="codeText">Text to generate barcode.</param>
    /// <returns>4-State code data.</returns>
    @Override
    public String encode(String codeText) {
        // Determining code type
        if (codeText.length() == 22) {
            variant = 0;
        } else if (codeText.length() == 26) {
            variant = 1;
        } else {
            // Any other length, an empty codetext included, is rejected before variant is
            // assigned, so variant keeps the value from the previous call.
            throw new BarCodeException("Incorrect codetext!");
        }
        // Decoding fields
        CodeTables.DecodedFields fields = decodeFields(codeText);
        // Encoding main data
        BigNum value = encodeMainData(fields);
        // Converting to base 32/30
        int[] digits;
        // The long variant yields 19 digits and the short one 16; the check routine and combine
        // method chosen below must match that count.
        if (variant == 1) // 26-character codetext
        {
            digits = toDigitsLong(value);
        } else {
            digits = toDigitsShort(value);
        }
        // Generating checkdigits
        int[] th;
        if (variant == 1) // 26-character codetext
        {
            th = CodeTables.computeLongChecks(digits);
        } else {
            th = CodeTables.computeShortChecks(digits);
        }
        // Combining data and checkdigits
        int[] bh;
        if (variant == 1) // 26-character codetext
        {
            bh = combineLong(digits, th);
        } else {
            bh = combineShort(digits, th);
        }
        // Converting to 4-State
        String rstate = toFourState(bh);
        // Filling code text (A, D and T stay as they are, F becomes 1; each is followed by 0)
        TextBuilder code = new TextBuilder();
        // Each state becomes two output characters, so a 26-character codetext gives 26 symbols ×
        // 3 states × 2 = 156 characters and a 22-character one gives 132.
        for (int i = 0; i < rstate.length(); i++) {
            char state = rstate.charAt(i);
            if (state == 'A') {
                code.append('A');
            } else if (state == 'D') {
                code.append('D');
            } else if (state == 'T') {
                code.append('T');
            } else if (state == 'F') {
                code.append('1');
            }
            code.append('0');
        }
        // The display text is the codetext as given, not the encoded bar string.
        setDisplayText(codeText);
        return code.toString();
    }

    /// <summary>
    /// Decoding fields.
    /// </summary>
    /// <param name="codeText">Text to generate barcode.</param>
    /// <returns>4-State code fields decoded.</returns>
    private CodeTables.DecodedFields decodeFields(String codeText) {
        // The third argument of substring is a length: the short layout 0+1, 1+1, 2+1, 3+2, 5+8,
        // 13+9 covers all 22 characters. The long layout widens the supply chain field to 6, which
        // moves the item id to 9 and the DPC to 17.
        CodeTables.DecodedFields fields = new CodeTables.DecodedFields();
        fields.setFormat(FormatUtil.parseInt(ArrayUtil.substring(codeText, 0, 1)));
        // A version character of '1' gives 0, which encodeMainData puts in the lowest, base-4
        // place.
        fields.setVersionId(FormatUtil.parseInt(ArrayUtil.substring(codeText, 1, 1)) - 1);
        // The mail class is one hexadecimal digit, so 'A' gives 10.
        fields.setMailClass(IntParser.parse(ArrayUtil.substring(codeText, 2, 1), 16));
        // Defaults for the variant-specific fields. The length check in encode() means exactly one of
        // the two blocks below overwrites them.
        fields.setSupplyChainId(0);
        fields.setItemId(0);
        fields.setDestination(BigNum.fromInt(0)); // DPC 0
        if (variant == 0) // 22-character codetext
        {
            fields.setSupplyChainId(FormatUtil.parseInt(ArrayUtil.substring(codeText, 3, 2)));
            fields.setItemId(FormatUtil.parseInt(ArrayUtil.substring(codeText, 5, 8)));
            fields.setDestination(encodeDpc(ArrayUtil.substring(codeText, 13, 9))); // DPC
        }
        if (variant == 1) // 26-character codetext
        {
            fields.setSupplyChainId(FormatUtil.parseInt(ArrayUtil.substring(codeText, 3, 6)));
            fields.setItemId(FormatUtil.parseInt(ArrayUtil.substring(codeText, 9, 8)));
            fields.setDestination(encodeDpc(ArrayUtil.substring(codeText, 17, 9))); // DPC
        }

        return fields;
    }

    /// <summary>
    /// Encoding main data.
    /// </summary>
    /// <param name="fields">4-State code fields decoded.</param>
    /// <returns>4-State code encoded.</returns>
    private BigNum encodeMainData(
        CodeTables.DecodedFields fields) {
        BigNum temp;

        // Calculating main data
        temp = BigNum.add(BigNum.fromInt(0), fields.getDestination()); // DPC
        // Builds a mixed-radix number, most significant place first: the DPC, 8 digits of item id,
        // 2 or 6 digits of supply chain id, then mail class in base 15, format in base 5 and
        // version id in base 4.
        temp = BigNum.multiply(temp, BigNum.fromLong(100000000L));
        temp = BigNum.add(temp, BigNum.fromLong((long) fields.getItemId()));
        temp = BigNum.multiply(temp, BigNum.fromLong((long) (variant == 0 ? 100 : 1000000)));
        temp = BigNum.add(temp, BigNum.fromLong((long) fields.getSupplyChainId()));
        temp = BigNum.multiply(temp, BigNum.fromLong(15L));
        temp = BigNum.add(temp, BigNum.fromLong((long) fields.getMailClass()));
        temp = BigNum.multiply(temp, BigNum.fromLong(5L));
        temp = BigNum.add(temp, BigNum.fromLong((long) fields.getFormat()));
        temp = BigNum.multiply(temp, BigNum.fromLong(4L));
        // Example, short variant with DPC 0, item 1, supply chain 2, class 3, format 1, version 0:
        // 1×100+2=102, ×15+3=1533, ×5+1=7666, ×4+0=30664.
        temp = BigNum.add(temp, BigNum.fromLong((long) fields.getVersionId()));

        // Only the combined value is range-checked here; a result below 0 or above the bound
        // raises the same error as a wrong length.
        if (BigNum.lessThan(temp, BigNum.fromLong(0L))
            || BigNum.greaterThan(temp, BigNum.parse("6233760000029999999999999999"))) {
            throw new BarCodeException("Incorrect codetext!");
        }
        return temp;
    }

    /// <summary>
    /// Encoding DPC.
    /// </summary>
    /// <param name="code">Destination Post Code plus DPS string.</param>
    /// <returns>DPC data encoded.</returns>
    private BigNum encodeDpc(String code) {
        // 'XY11' followed by five spaces maps to 0, and the offsets below start at 1, so no other
        // DPC can produce 0.
        if ("XY11     ".equals(code)) {
            return BigNum.fromInt(0);
        }
        // Detecting format of code: the first format, in the order checked below, whose character
        // set at each position holds the character there (S a space). No format falls to the throw.
        String format = CodeTables.destinationFormatOf(code);
        // Calculating field: each format adds the offset of the formats checked before it
        BigNum value;
        // Each format owns a consecutive block of values. For example, a DPC in FFNNNLLNL, the
        // third format checked, gets 1 + RANGE_FNFNLLNL + RANGE_FNFNLLNL plus its character value.
        value = BigNum.fromInt(1);

        if ("FNFNLLNLS".equals(format)) {
            return BigNum.add(value, encodeDpcCharacters(code, format));
        }
        value = BigNum.add(value, CodeTables.RANGE_FNFNLLNL);
        if ("FFNNLLNLS".equals(format)) {
            return BigNum.add(value, encodeDpcCharacters(code, format));
        }
        value = BigNum.add(value, CodeTables.RANGE_FNFNLLNL);
        if ("FFNNNLLNL".equals(format)) {
            return BigNum.add(value, encodeDpcCharacters(code, format));
        }
        value = BigNum.add(value, CodeTables.RANGE_FFNNNLLNL);
        if ("FFNFNLLNL".equals(format)) {
            return BigNum.add(value, encodeDpcCharacters(code, format));
        }
        value = BigNum.add(value, CodeTables.RANGE_FFNFNLLNL);
        if ("FNNLLNLSS".equals(format)) {
            return BigNum.add(value, encodeDpcCharacters(code, format));
        }
        value = BigNum.add(value, CodeTables.RANGE_FNNLLNLSS);
        if ("FNNNLLNLS".equals(format)) {
            return BigNum.add(value, encodeDpcCharacters(code, format));
        }
        throw new BarCodeException("Wrong format of 'Destination Post Code plus DPS'.");
    }

    /// <summary>
    /// Encodes the characters of a DPC string according to its format, up to the first space.
    /// </summary>
    /// <param name="code">Destination Post Code plus DPS string</param>
    /// <param name="format">Format of given Destination Post Code plus DPS string.</param>
    /// <returns>Encoded DPC string.</returns>
    private BigNum encodeDpcCharacters(String code, String format) {
        // Reads the code as a mixed-radix number. Each position's radix is the size of the charset
        // for the format letter there, and its digit is the character's index in that charset.
        BigNum tempDpc = BigNum.fromInt(0);

        int i = 0;
        // Stopping at the first S leaves trailing spaces out of the value. Example: with charset
        // sizes a and b and characters at indices 2 and 3, the result is (0×a+2)×b+3 = 2b+3.
        while (i < code.length() && format.charAt(i) != 'S') {
            tempDpc = BigNum.add(BigNum.multiply(
                tempDpc,
                BigNum.fromLong(
                    (long) CodeTables.CharsetTable.charsFor(
                        format.charAt(i)).length())),
                BigNum.fromInt(
                    CodeTables.CharsetTable.charsFor(format.charAt(i)).indexOf(
                        code.charAt(i))));
            i++;
        }
        return tempDpc;
    }

    /**
     * Splits value into 19 digits, least significant first. digits[18..11] are base 32,
     * digits[10..1] are base 30, and digits[0] takes whatever quotient remains, with no modulo.
     */
    private int[] toDigitsLong(BigNum value) {
        int[] digits = new int[19];

        digits[18] = BigNum.remainder(value, BigNum.fromLong(32L)).intValue();
        value = BigNum.divide(value, BigNum.fromLong(32L));

        digits[17] = BigNum.remainder(value, BigNum.fromLong(32L)).intValue();
        value = BigNum.divide(value, BigNum.fromLong(32L));

        digits[16] = BigNum.remainder(value, BigNum.fromLong(32L)).intValue();
        value = BigNum.divide(value, BigNum.fromLong(32L));

        digits[15] = BigNum.remainder(value, BigNum.fromLong(32L)).intValue();
        value = BigNum.divide(value, BigNum.fromLong(32L));

        digits[14] = BigNum.remainder(value, BigNum.fromLong(32L)).intValue();
        value = BigNum.divide(value, BigNum.fromLong(32L));

        digits[13] = BigNum.remainder(value, BigNum.fromLong(32L)).intValue();
        value = BigNum.divide(value, BigNum.fromLong(32L));

        digits[12] = BigNum.remainder(value, BigNum.fromLong(32L)).intValue();
        value = BigNum.divide(value, BigNum.fromLong(32L));

        digits[11] = BigNum.remainder(value, BigNum.fromLong(32L)).intValue();
        value = BigNum.divide(value, BigNum.fromLong(32L));

        digits[10] = BigNum.remainder(value, BigNum.fromLong(30L)).intValue();
        value = BigNum.divide(value, BigNum.fromLong(30L));

        digits[9] = BigNum.remainder(value, BigNum.fromLong(30L)).intValue();
        value = BigNum.divide(value, BigNum.fromLong(30L));

        digits[8] = BigNum.remainder(value, BigNum.fromLong(30L)).intValue();
        value = BigNum.divide(value, BigNum.fromLong(30L));

        digits[7] = BigNum.remainder(value, BigNum.fromLong(30L)).intValue();
        value = BigNum.divide(value, BigNum.fromLong(30L));

        digits[6] = BigNum.remainder(value, BigNum.fromLong(30L)).intValue();
        value = BigNum.divide(value, BigNum.fromLong(30L));

        digits[5] = BigNum.remainder(value, BigNum.fromLong(30L)).intValue();
        value = BigNum.divide(value, BigNum.fromLong(30L));

        digits[4] = BigNum.remainder(value, BigNum.fromLong(30L)).intValue();
        value = BigNum.divide(value, BigNum.fromLong(30L));

        digits[3] = BigNum.remainder(value, BigNum.fromLong(30L)).intValue();
        value = BigNum.divide(value, BigNum.fromLong(30L));

        digits[2] = BigNum.remainder(value, BigNum.fromLong(30L)).intValue();
        value = BigNum.divide(value, BigNum.fromLong(30L));

        digits[1] = BigNum.remainder(value, BigNum.fromLong(30L)).intValue();
        value = BigNum.divide(value, BigNum.fromLong(30L));

        // combineLong looks up digits[0] in RADIX30_SYMBOLS along with the base-30 digits.
        digits[0] = value.intValue();

        return digits;
    }

    /**
     * Uses the same scheme with 16 digits: seven base-32 digits in digits[15..9], eight base-30
     * digits in digits[8..1], and the remainder in digits[0]. Example: 30664 gives digits[15]=8
     * (30664−958×32), digits[14]=30 (958−29×32), digits[13]=29, and zeros above.
     */
    private int[] toDigitsShort(BigNum value) {
        int[] digits = new int[16];

        // Converting to mixed base 32/30
        digits[15] = BigNum.remainder(value, BigNum.fromLong(32L)).intValue();
        value = BigNum.divide(value, BigNum.fromLong(32L));

        digits[14] = BigNum.remainder(value, BigNum.fromLong(32L)).intValue();
        value = BigNum.divide(value, BigNum.fromLong(32L));

        digits[13] = BigNum.remainder(value, BigNum.fromLong(32L)).intValue();
        value = BigNum.divide(value, BigNum.fromLong(32L));

        digits[12] = BigNum.remainder(value, BigNum.fromLong(32L)).intValue();
        value = BigNum.divide(value, BigNum.fromLong(32L));

        digits[11] = BigNum.remainder(value, BigNum.fromLong(32L)).intValue();
        value = BigNum.divide(value, BigNum.fromLong(32L));

        digits[10] = BigNum.remainder(value, BigNum.fromLong(32L)).intValue();
        value = BigNum.divide(value, BigNum.fromLong(32L));

        digits[9] = BigNum.remainder(value, BigNum.fromLong(32L)).intValue();
        value = BigNum.divide(value, BigNum.fromLong(32L));

        digits[8] = BigNum.remainder(value, BigNum.fromLong(30L)).intValue();
        value = BigNum.divide(value, BigNum.fromLong(30L));

        digits[7] = BigNum.remainder(value, BigNum.fromLong(30L)).intValue();
        value = BigNum.divide(value, BigNum.fromLong(30L));

        digits[6] = BigNum.remainder(value, BigNum.fromLong(30L)).intValue();
        value = BigNum.divide(value, BigNum.fromLong(30L));

        digits[5] = BigNum.remainder(value, BigNum.fromLong(30L)).intValue();
        value = BigNum.divide(value, BigNum.fromLong(30L));

        digits[4] = BigNum.remainder(value, BigNum.fromLong(30L)).intValue();
        value = BigNum.divide(value, BigNum.fromLong(30L));

        digits[3] = BigNum.remainder(value, BigNum.fromLong(30L)).intValue();
        value = BigNum.divide(value, BigNum.fromLong(30L));

        digits[2] = BigNum.remainder(value, BigNum.fromLong(30L)).intValue();
        value = BigNum.divide(value, BigNum.fromLong(30L));

        digits[1] = BigNum.remainder(value, BigNum.fromLong(30L)).intValue();
        value = BigNum.divide(value, BigNum.fromLong(30L));

        digits[0] = value.intValue();

        return digits;
    }

    // Combines data and checkdigits of a 26-character codetext in transmission order
    private int[] combineLong(int[] digits, int[] th) {
        // bh first holds symbols in digit order. Digits 0–10 go through RADIX30_SYMBOLS, and
        // digits 11–18 and every check value go through RADIX32_SYMBOLS.
        int[] bh = new int[digits.length + th.length];
        for (int i = 0; i < 11; i++) {
            bh[i] = CodeTables.RADIX30_SYMBOLS.get(digits[i]);
        }

        for (int i = 11; i < digits.length; i++) {
            bh[i] = CodeTables.RADIX32_SYMBOLS.get(digits[i]);
        }
        for (int i = 0; i < th.length; i++) {
            bh[digits.length + i] = CodeTables.RADIX32_SYMBOLS.get(th[i]);
        }

        // The returned order reads each index 0 to 25 exactly once, so th must hold 7 values (19 +
        // 7 = 26). With fewer, reading bh[25] throws ArrayIndexOutOfBoundsException; with more,
        // the extra values are dropped.
        return new int[]
            {
                bh[11], bh[12], bh[0], bh[13], bh[14], bh[1],
                bh[15], bh[2], bh[3], bh[16], bh[17], bh[18],
                bh[19], bh[4], bh[5], bh[6], bh[7], bh[20],
                bh[21], bh[22], bh[23], bh[8], bh[9], bh[10],
                bh[24], bh[25]
            };
    }

    // Combines data and checkdigits of a 22-character codetext in transmission order
    private int[] combineShort(int[] digits, int[] th) {
        // Works like combineLong, but digits 0–8 use the base-30 table and there are 16 digits in
        // all.
        int[] bh = new int[digits.length + th.length];
        for (int i = 0; i < 9; i++) {
            bh[i] = CodeTables.RADIX30_SYMBOLS.get(digits[i]);
        }
        for (int i = 9; i < digits.length; i++) {
            bh[i] = CodeTables.RADIX32_SYMBOLS.get(digits[i]);
        }
        for (int i = 0; i < th.length; i++) {
            bh[digits.length + i] = CodeTables.RADIX32_SYMBOLS.get(th[i]);
        }

        // Indices 0 to 21 each appear once, so th must hold 6 values (16 + 6 = 22).
        return new int[]
            {
                bh[9], bh[10], bh[11], bh[0], bh[12], bh[1],
                bh[13], bh[2], bh[14], bh[15], bh[16], bh[3],
                bh[17], bh[4], bh[5], bh[18], bh[6], bh[7],
                bh[19], bh[8], bh[20], bh[21]
            };
    }

    /**
     * Each symbol yields three states, from bit offset 2 down to 0. Bit j of hi (bits 3–5) and bit
     * j of lo (bits 0–2) form one top/bottom pair, and odd positions swap which half is the top.
     */
    private String toFourState(int[] bh) {
        TextBuilder sequence = new TextBuilder();
        for (int i = 0; i < bh.length; i++) {
            // Only offsets 0–2 of hi and lo are tested, so bits of a symbol above bit 5 never
            // reach the output.
            byte hi = (byte) (bh[i] >> 3);
            byte lo = (byte) (bh[i] & 0x07);

            for (int j = 2; j >= 0; j--) {
                boolean topBit;
                boolean bottomBit;

                if (i % 2 != 0) {
                    topBit = isBitSet(lo, j);
                    bottomBit = isBitSet(hi, j);
                } else {
                    topBit = isBitSet(hi, j);
                    bottomBit = isBitSet(lo, j);
                }

                // Example: 43 (binary 101011) at an even position has hi 5 and lo 3 and gives A,
                // D, F; at an odd position it gives D, A, F.
                if (topBit && bottomBit) {
                    sequence.append("F");
                } else if (!topBit && bottomBit) {
                    sequence.append("D");
                } else if (topBit && !bottomBit) {
                    sequence.append("A");
                } else if (!topBit && !bottomBit) {
                    sequence.append("T");
                }
            }
        }
        return sequence.toString();
    }

    /**
     * offset is 0 to 2 here; the byte goes through NumberRounding.toInt before the mask is
     * applied.
     */
    private boolean isBitSet(byte value, int offset) {
        return (NumberRounding.toInt(Byte.valueOf(value), 6) & (1 << offset)) != 0;
    }
}
