package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.internal.settings.h;
import com.aspose.barcode.internal.dq.cd;
import com.aspose.barcode.internal.dq.dq;

/// <summary>
/// Supplies 4-State code data to generate barcode image.
/// </summary>
public class aw
    extends e {
    /// <summary>
    /// Code variant: 0 for a 22-character codetext, 1 for a 26-character codetext.
    /// </summary>
    private int variant;

    /**
     * The variant field is set by a() on every call, so an instance should not encode two
     * codetexts at the same time.
     */
    public aw(h settings) {
        super(settings);
    }

    /// <summary>
    /// Supplies 4-State code data to generate barcode image.
    /// </summary>
    /// <param name="codeText">Text to generate barcode.</param>
    /// <returns>4-State code data.</returns>
    @Override
    public String a(String codeText) {
        // Determining code type
        if (codeText.length() == 22) {
            variant = 0;
        } else if (codeText.length() == 26) {
            variant = 1;
        } else {
            throw new BarCodeException("Incorrect codetext!");
        }
        // Decoding fields
        com.aspose.barcode.internal.ce.a.a_2 fields = decodeFields(codeText);
        // Encoding main data
        com.aspose.barcode.internal.bi.a value = encodeMainData(fields);
        // Converting to base 32/30
        int[] digits;
        // The mixed-radix split, the check-digit routine and the interleave order must all use the
        // same variant. Mixing them would produce a symbol of the wrong length.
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
            // combineLong reads th[0..6], so this routine has to return at least 7 check digits.
            // combineShort reads th[0..5], so the routine below has to return at least 6.
            th = com.aspose.barcode.internal.ce.a.a(digits);
        } else {
            th = com.aspose.barcode.internal.ce.a.b(digits);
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
        com.aspose.barcode.internal.eq.af code = new com.aspose.barcode.internal.eq.af();
        // Each state becomes two characters: the state letter ('1' for F) followed by a '0'
        // separator. A 26-character codetext gives 26 values × 3 states = 78 states, which is 156
        // output characters.
        for (int i = 0; i < rstate.length(); i++) {
            char state = rstate.charAt(i);
            if (state == 'A') {
                code.a('A');
            } else if (state == 'D') {
                code.a('D');
            } else if (state == 'T') {
                code.a('T');
            } else if (state == 'F') {
                code.a('1');
            }
            code.a('0');
        }
        // The original codetext is passed on here, not the encoded state string.
        e(codeText);
        return code.toString();
    }

    /// <summary>
    /// Decoding fields.
    /// </summary>
    /// <param name="codeText">Text to generate barcode.</param>
    /// <returns>4-State code fields decoded.</returns>
    private com.aspose.barcode.internal.ce.a.a_2 decodeFields(String codeText) {
        // Field offsets for 22 characters: 0, 1, 2, 3–4, 5–12, 13–21. For 26 characters: 0, 1, 2,
        // 3–8, 9–16, 17–25. Both layouts end with a 9-character DPC.
        com.aspose.barcode.internal.ce.a.a_2 fields = new com.aspose.barcode.internal.ce.a.a_2();
        fields.a(cd.a(dq.b(codeText, 0, 1)));
        // Subtracting 1 shifts this digit to start at 0, so a '1' in the codetext is stored as 0.
        fields.b(cd.a(dq.b(codeText, 1, 1)) - 1);
        fields.c(cd.a(dq.b(codeText, 2, 1), 515));
        // Defaults for the variant-specific fields. The length check in a() means exactly one of
        // the two blocks below overwrites them.
        fields.d(0);
        fields.e(0);
        fields.a(com.aspose.barcode.internal.bi.a.b(0)); // DPC 0
        if (variant == 0) // 22-character codetext
        {
            fields.d(cd.a(dq.b(codeText, 3, 2)));
            fields.e(cd.a(dq.b(codeText, 5, 8)));
            fields.a(encodeDpc(dq.b(codeText, 13, 9))); // DPC
        }
        if (variant == 1) // 26-character codetext
        {
            fields.d(cd.a(dq.b(codeText, 3, 6)));
            fields.e(cd.a(dq.b(codeText, 9, 8)));
            fields.a(encodeDpc(dq.b(codeText, 17, 9))); // DPC
        }

        return fields;
    }

    /// <summary>
    /// Encoding main data.
    /// </summary>
    /// <param name="fields">4-State code fields decoded.</param>
    /// <returns>4-State code encoded.</returns>
    private com.aspose.barcode.internal.bi.a encodeMainData(
        com.aspose.barcode.internal.ce.a.a_2 fields) {
        com.aspose.barcode.internal.bi.a temp;

        // Calculating main data
        temp = com.aspose.barcode.internal.bi.a.e(com.aspose.barcode.internal.bi.a.b(0), fields.f()); // DPC
        temp = com.aspose.barcode.internal.bi.a.g(temp, com.aspose.barcode.internal.bi.a.a(100000000L));
        temp = com.aspose.barcode.internal.bi.a.e(temp, com.aspose.barcode.internal.bi.a.a((long) fields.e()));
        // The width of field d differs between variants (2 versus 6 digits), so the multiplier has
        // to match its digit count.
        temp = com.aspose.barcode.internal.bi.a.g(temp, com.aspose.barcode.internal.bi.a.a((long) (variant == 0 ? 100 : 1000000)));
        temp = com.aspose.barcode.internal.bi.a.e(temp, com.aspose.barcode.internal.bi.a.a((long) fields.d()));
        temp = com.aspose.barcode.internal.bi.a.g(temp, com.aspose.barcode.internal.bi.a.a(15L));
        temp = com.aspose.barcode.internal.bi.a.e(temp, com.aspose.barcode.internal.bi.a.a((long) fields.c()));
        temp = com.aspose.barcode.internal.bi.a.g(temp, com.aspose.barcode.internal.bi.a.a(5L));
        temp = com.aspose.barcode.internal.bi.a.e(temp, com.aspose.barcode.internal.bi.a.a((long) fields.a()));
        temp = com.aspose.barcode.internal.bi.a.g(temp, com.aspose.barcode.internal.bi.a.a(4L));
        temp = com.aspose.barcode.internal.bi.a.e(temp, com.aspose.barcode.internal.bi.a.a((long) fields.b()));

        // The packed value is range-checked against zero and against the fixed upper limit before
        // the base conversion. A value outside this range would not fit in the digit array.
        if (com.aspose.barcode.internal.bi.a.c(temp, com.aspose.barcode.internal.bi.a.a(0L))
            || com.aspose.barcode.internal.bi.a.d(temp, com.aspose.barcode.internal.bi.a.a("6233760000029999999999999999"))) {
            throw new BarCodeException("Incorrect codetext!");
        }
        return temp;
    }

    /// <summary>
    /// Encoding DPC.
    /// </summary>
    /// <param name="code">Destination Post Code plus DPS string.</param>
    /// <returns>DPC data encoded.</returns>
    private com.aspose.barcode.internal.bi.a encodeDpc(String code) {
        // This exact string, including its five trailing spaces, encodes to DPC 0 and skips the
        // format check.
        if ("XY11     ".equals(code)) {
            return com.aspose.barcode.internal.bi.a.b(0);
        }
        // Detecting format of code
        String format = "";
        // Each character is classified as F, L, N or S. L is only assigned after position 3. A
        // character that matches the N set is classified as N even if it is also in the L set, and
        // a space always becomes S.
        for (int i = 0; i < code.length(); i++) {
            char current = code.charAt(i);
            String info = "F";
            if (dq.d(com.aspose.barcode.internal.ce.a.a_4.a('L'), current) != -1 && i > 3) {
                info = "L";
            }
            if (dq.d(com.aspose.barcode.internal.ce.a.a_4.a('N'), current) != -1) {
                info = "N";
            }
            if (current == ' ') {
                info = "S";
            }
            format = dq.a(format,
                info);
        }

        if (!com.aspose.barcode.internal.ce.a.b.c(format)) {
            throw new BarCodeException("Wrong format of 'Destination Post Code plus DPS'.");
        }
        // Calculating field: each format adds the offset of the formats checked before it
        com.aspose.barcode.internal.bi.a value;
        // The format checks must stay in this order. Each failed check adds that format's range
        // size to the offset, so every format gets its own disjoint block of values starting at 1.
        // Reordering the checks would change every encoded DPC.
        value = com.aspose.barcode.internal.bi.a.b(1);

        if ("FNFNLLNLS".equals(format)) {
            return com.aspose.barcode.internal.bi.a.e(value, encodeDpcCharacters(code, format));
        }
        value = com.aspose.barcode.internal.bi.a.e(value, com.aspose.barcode.internal.ce.a.g);
        if ("FFNNLLNLS".equals(format)) {
            return com.aspose.barcode.internal.bi.a.e(value, encodeDpcCharacters(code, format));
        }
        value = com.aspose.barcode.internal.bi.a.e(value, com.aspose.barcode.internal.ce.a.g);
        if ("FFNNNLLNL".equals(format)) {
            return com.aspose.barcode.internal.bi.a.e(value, encodeDpcCharacters(code, format));
        }
        value = com.aspose.barcode.internal.bi.a.e(value, com.aspose.barcode.internal.ce.a.f);
        if ("FFNFNLLNL".equals(format)) {
            return com.aspose.barcode.internal.bi.a.e(value, encodeDpcCharacters(code, format));
        }
        value = com.aspose.barcode.internal.bi.a.e(value, com.aspose.barcode.internal.ce.a.e);
        if ("FNNLLNLSS".equals(format)) {
            return com.aspose.barcode.internal.bi.a.e(value, encodeDpcCharacters(code, format));
        }
        value = com.aspose.barcode.internal.bi.a.e(value, com.aspose.barcode.internal.ce.a.h);
        if ("FNNNLLNLS".equals(format)) {
            return com.aspose.barcode.internal.bi.a.e(value, encodeDpcCharacters(code, format));
        }
        throw new BarCodeException("Wrong format of 'Destination Post Code plus DPS'.");
    }

    /// <summary>
    /// Encodes the characters of a DPC string according to its format, up to the first space.
    /// </summary>
    /// <param name="code">Destination Post Code plus DPS string</param>
    /// <param name="format">Format of given Destination Post Code plus DPS string.</param>
    /// <returns>Encoded DPC string.</returns>
    private com.aspose.barcode.internal.bi.a encodeDpcCharacters(String code, String format) {
        // Each character is appended as a digit in the radix of its class alphabet: value = value
        // × size + index. Encoding stops at the first S, so trailing spaces add nothing.
        com.aspose.barcode.internal.bi.a tempDpc = com.aspose.barcode.internal.bi.a.b(0);

        int i = 0;
        while (i < code.length() && format.charAt(i) != 'S') {
            tempDpc = com.aspose.barcode.internal.bi.a.e(com.aspose.barcode.internal.bi.a.g(
                tempDpc,
                com.aspose.barcode.internal.bi.a.a(
                    (long) com.aspose.barcode.internal.ce.a.a_4.a(
                        format.charAt(i)).length())),
                com.aspose.barcode.internal.bi.a.b(
                    dq.d(
                        com.aspose.barcode.internal.ce.a.a_4.a(format.charAt(i)),
                        code.charAt(i))));
            i++;
        }
        return tempDpc;
    }

    /**
     * Converts the value to 19 digits, least significant first: 8 digits in base 32, then 10
     * digits in base 30. The remainder is left as the leading digit.
     */
    private int[] toDigitsLong(com.aspose.barcode.internal.bi.a value) {
        int[] digits = new int[19];

        digits[18] = com.aspose.barcode.internal.bi.a.i(value, com.aspose.barcode.internal.bi.a.a(32L)).b();
        value = com.aspose.barcode.internal.bi.a.h(value, com.aspose.barcode.internal.bi.a.a(32L));

        digits[17] = com.aspose.barcode.internal.bi.a.i(value, com.aspose.barcode.internal.bi.a.a(32L)).b();
        value = com.aspose.barcode.internal.bi.a.h(value, com.aspose.barcode.internal.bi.a.a(32L));

        digits[16] = com.aspose.barcode.internal.bi.a.i(value, com.aspose.barcode.internal.bi.a.a(32L)).b();
        value = com.aspose.barcode.internal.bi.a.h(value, com.aspose.barcode.internal.bi.a.a(32L));

        digits[15] = com.aspose.barcode.internal.bi.a.i(value, com.aspose.barcode.internal.bi.a.a(32L)).b();
        value = com.aspose.barcode.internal.bi.a.h(value, com.aspose.barcode.internal.bi.a.a(32L));

        digits[14] = com.aspose.barcode.internal.bi.a.i(value, com.aspose.barcode.internal.bi.a.a(32L)).b();
        value = com.aspose.barcode.internal.bi.a.h(value, com.aspose.barcode.internal.bi.a.a(32L));

        digits[13] = com.aspose.barcode.internal.bi.a.i(value, com.aspose.barcode.internal.bi.a.a(32L)).b();
        value = com.aspose.barcode.internal.bi.a.h(value, com.aspose.barcode.internal.bi.a.a(32L));

        digits[12] = com.aspose.barcode.internal.bi.a.i(value, com.aspose.barcode.internal.bi.a.a(32L)).b();
        value = com.aspose.barcode.internal.bi.a.h(value, com.aspose.barcode.internal.bi.a.a(32L));

        digits[11] = com.aspose.barcode.internal.bi.a.i(value, com.aspose.barcode.internal.bi.a.a(32L)).b();
        value = com.aspose.barcode.internal.bi.a.h(value, com.aspose.barcode.internal.bi.a.a(32L));

        digits[10] = com.aspose.barcode.internal.bi.a.i(value, com.aspose.barcode.internal.bi.a.a(30L)).b();
        value = com.aspose.barcode.internal.bi.a.h(value, com.aspose.barcode.internal.bi.a.a(30L));

        digits[9] = com.aspose.barcode.internal.bi.a.i(value, com.aspose.barcode.internal.bi.a.a(30L)).b();
        value = com.aspose.barcode.internal.bi.a.h(value, com.aspose.barcode.internal.bi.a.a(30L));

        digits[8] = com.aspose.barcode.internal.bi.a.i(value, com.aspose.barcode.internal.bi.a.a(30L)).b();
        value = com.aspose.barcode.internal.bi.a.h(value, com.aspose.barcode.internal.bi.a.a(30L));

        digits[7] = com.aspose.barcode.internal.bi.a.i(value, com.aspose.barcode.internal.bi.a.a(30L)).b();
        value = com.aspose.barcode.internal.bi.a.h(value, com.aspose.barcode.internal.bi.a.a(30L));

        digits[6] = com.aspose.barcode.internal.bi.a.i(value, com.aspose.barcode.internal.bi.a.a(30L)).b();
        value = com.aspose.barcode.internal.bi.a.h(value, com.aspose.barcode.internal.bi.a.a(30L));

        digits[5] = com.aspose.barcode.internal.bi.a.i(value, com.aspose.barcode.internal.bi.a.a(30L)).b();
        value = com.aspose.barcode.internal.bi.a.h(value, com.aspose.barcode.internal.bi.a.a(30L));

        digits[4] = com.aspose.barcode.internal.bi.a.i(value, com.aspose.barcode.internal.bi.a.a(30L)).b();
        value = com.aspose.barcode.internal.bi.a.h(value, com.aspose.barcode.internal.bi.a.a(30L));

        digits[3] = com.aspose.barcode.internal.bi.a.i(value, com.aspose.barcode.internal.bi.a.a(30L)).b();
        value = com.aspose.barcode.internal.bi.a.h(value, com.aspose.barcode.internal.bi.a.a(30L));

        digits[2] = com.aspose.barcode.internal.bi.a.i(value, com.aspose.barcode.internal.bi.a.a(30L)).b();
        value = com.aspose.barcode.internal.bi.a.h(value, com.aspose.barcode.internal.bi.a.a(30L));

        digits[1] = com.aspose.barcode.internal.bi.a.i(value, com.aspose.barcode.internal.bi.a.a(30L)).b();
        value = com.aspose.barcode.internal.bi.a.h(value, com.aspose.barcode.internal.bi.a.a(30L));

        digits[0] = com.aspose.barcode.internal.ga.e.e(value.a(), 10);

        return digits;
    }

    /**
     * Converts the value to 16 digits: 7 digits in base 32, then 8 digits in base 30, then the
     * remaining leading digit.
     */
    private int[] toDigitsShort(com.aspose.barcode.internal.bi.a value) {
        int[] digits = new int[16];

        // Converting to mixed base 32/30
        digits[15] = com.aspose.barcode.internal.bi.a.i(value, com.aspose.barcode.internal.bi.a.a(32L)).b();
        value = com.aspose.barcode.internal.bi.a.h(value, com.aspose.barcode.internal.bi.a.a(32L));

        digits[14] = com.aspose.barcode.internal.bi.a.i(value, com.aspose.barcode.internal.bi.a.a(32L)).b();
        value = com.aspose.barcode.internal.bi.a.h(value, com.aspose.barcode.internal.bi.a.a(32L));

        digits[13] = com.aspose.barcode.internal.bi.a.i(value, com.aspose.barcode.internal.bi.a.a(32L)).b();
        value = com.aspose.barcode.internal.bi.a.h(value, com.aspose.barcode.internal.bi.a.a(32L));

        digits[12] = com.aspose.barcode.internal.bi.a.i(value, com.aspose.barcode.internal.bi.a.a(32L)).b();
        value = com.aspose.barcode.internal.bi.a.h(value, com.aspose.barcode.internal.bi.a.a(32L));

        digits[11] = com.aspose.barcode.internal.bi.a.i(value, com.aspose.barcode.internal.bi.a.a(32L)).b();
        value = com.aspose.barcode.internal.bi.a.h(value, com.aspose.barcode.internal.bi.a.a(32L));

        digits[10] = com.aspose.barcode.internal.bi.a.i(value, com.aspose.barcode.internal.bi.a.a(32L)).b();
        value = com.aspose.barcode.internal.bi.a.h(value, com.aspose.barcode.internal.bi.a.a(32L));

        digits[9] = com.aspose.barcode.internal.bi.a.i(value, com.aspose.barcode.internal.bi.a.a(32L)).b();
        value = com.aspose.barcode.internal.bi.a.h(value, com.aspose.barcode.internal.bi.a.a(32L));

        digits[8] = com.aspose.barcode.internal.bi.a.i(value, com.aspose.barcode.internal.bi.a.a(30L)).b();
        value = com.aspose.barcode.internal.bi.a.h(value, com.aspose.barcode.internal.bi.a.a(30L));

        digits[7] = com.aspose.barcode.internal.bi.a.i(value, com.aspose.barcode.internal.bi.a.a(30L)).b();
        value = com.aspose.barcode.internal.bi.a.h(value, com.aspose.barcode.internal.bi.a.a(30L));

        digits[6] = com.aspose.barcode.internal.bi.a.i(value, com.aspose.barcode.internal.bi.a.a(30L)).b();
        value = com.aspose.barcode.internal.bi.a.h(value, com.aspose.barcode.internal.bi.a.a(30L));

        digits[5] = com.aspose.barcode.internal.bi.a.i(value, com.aspose.barcode.internal.bi.a.a(30L)).b();
        value = com.aspose.barcode.internal.bi.a.h(value, com.aspose.barcode.internal.bi.a.a(30L));

        digits[4] = com.aspose.barcode.internal.bi.a.i(value, com.aspose.barcode.internal.bi.a.a(30L)).b();
        value = com.aspose.barcode.internal.bi.a.h(value, com.aspose.barcode.internal.bi.a.a(30L));

        digits[3] = com.aspose.barcode.internal.bi.a.i(value, com.aspose.barcode.internal.bi.a.a(30L)).b();
        value = com.aspose.barcode.internal.bi.a.h(value, com.aspose.barcode.internal.bi.a.a(30L));

        digits[2] = com.aspose.barcode.internal.bi.a.i(value, com.aspose.barcode.internal.bi.a.a(30L)).b();
        value = com.aspose.barcode.internal.bi.a.h(value, com.aspose.barcode.internal.bi.a.a(30L));

        digits[1] = com.aspose.barcode.internal.bi.a.i(value, com.aspose.barcode.internal.bi.a.a(30L)).b();
        value = com.aspose.barcode.internal.bi.a.h(value, com.aspose.barcode.internal.bi.a.a(30L));

        digits[0] = com.aspose.barcode.internal.ga.e.e(value.a(), 10);

        return digits;
    }

    // Combines data and checkdigits of a 26-character codetext in transmission order
    private int[] combineLong(int[] digits, int[] th) {
        int[] bh = new int[digits.length + th.length];
        // The leading digits (indexes 0–10) are mapped through one table. The base-32 digits and
        // the check digits are mapped through the other.
        for (int i = 0; i < 11; i++) {
            bh[i] = com.aspose.barcode.internal.ce.a.d.b(digits[i]);
        }

        for (int i = 11; i < digits.length; i++) {
            bh[i] = com.aspose.barcode.internal.ce.a.c.b(digits[i]);
        }
        for (int i = 0; i < th.length; i++) {
            bh[digits.length + i] = com.aspose.barcode.internal.ce.a.c.b(th[i]);
        }

        // Fixed transmission order for 26 values. Every index from 0 to 25 appears exactly once.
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
        int[] bh = new int[digits.length + th.length];
        // The 9 leading digits use the first table. The base-32 digits and the check digits use
        // the second.
        for (int i = 0; i < 9; i++) {
            bh[i] = com.aspose.barcode.internal.ce.a.d.b(digits[i]);
        }
        for (int i = 9; i < digits.length; i++) {
            bh[i] = com.aspose.barcode.internal.ce.a.c.b(digits[i]);
        }
        for (int i = 0; i < th.length; i++) {
            bh[digits.length + i] = com.aspose.barcode.internal.ce.a.c.b(th[i]);
        }

        // Fixed transmission order for 22 values. Every index from 0 to 21 appears exactly once.
        return new int[]
            {
                bh[9], bh[10], bh[11], bh[0], bh[12], bh[1],
                bh[13], bh[2], bh[14], bh[15], bh[16], bh[3],
                bh[17], bh[4], bh[5], bh[18], bh[6], bh[7],
                bh[19], bh[8], bh[20], bh[21]
            };
    }

    private String toFourState(int[] bh) {
        com.aspose.barcode.internal.eq.af sequence = new com.aspose.barcode.internal.eq.af();
        for (int i = 0; i < bh.length; i++) {
            // Each value yields 3 states: bits 5–3 and bits 2–0, read from high bit to low bit. At
            // even positions the high group is the top and the low group is the bottom; odd
            // positions swap the two. For example, 43 (hi 101, lo 011) at an even index gives A,
            // D, F.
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

                if (topBit && bottomBit) {
                    sequence.a("F");
                } else if (!topBit && bottomBit) {
                    sequence.a("D");
                } else if (topBit && !bottomBit) {
                    sequence.a("A");
                } else if (!topBit && !bottomBit) {
                    sequence.a("T");
                }
            }
        }
        return sequence.toString();
    }

    private boolean isBitSet(byte value, int offset) {
        return (com.aspose.barcode.internal.ga.e.e(value, 6) & (1 << offset)) != 0;
    }
}
