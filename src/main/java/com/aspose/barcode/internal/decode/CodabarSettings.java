package com.aspose.barcode.internal.decode;

import com.aspose.barcode.barcoderecognition.DecodeType;

/**
 * Codabar width tables: each character is four bars and three spaces, narrow 1 or wide 3,
 * followed by a narrow gap. The start characters A to D (kind 1) open a row scan; the last
 * character (kind 2) has no gap after it. Codes carry the character itself as value.
 */
class CodabarSettings extends BaseSettings {
    private static final String CHARACTERS = "0123456789-$:/.+ABCD";

    // Wide elements of each character, bit 6 for the first bar (the published Codabar table).
    private static final int[] WIDE = {
            0x003, 0x006, 0x009, 0x060, 0x012, 0x042, 0x021, 0x024, 0x030, 0x048,
            0x00c, 0x018, 0x045, 0x051, 0x054, 0x015, 0x01a, 0x029, 0x00b, 0x00e };

    public final static CodabarSettings INSTANCE = new CodabarSettings();

    protected CodabarSettings() {
        decodeType = DecodeType.CODABAR;

        guardTable = new PatternTable();
        // Indices 16 to 19 hold A to D. As guards they keep the trailing gap and carry kind 1.
        for (int i = 16; i < CHARACTERS.length(); i++)
            guardTable.addPattern(widths(WIDE[i], true), 10000 + CHARACTERS.charAt(i));
        guardTable.build(decodeType);

        firstBuffer = new PatternTable();
        int[] stops = new int[4];
        // A to D again, this time as kind 2 stop patterns without a gap, since nothing follows the
        // last character.
        for (int i = 16; i < CHARACTERS.length(); i++) {
            firstBuffer.addPattern(widths(WIDE[i], false), 20000 + CHARACTERS.charAt(i));
            stops[i - 16] = 20000 + CHARACTERS.charAt(i);
        }
        // Every character, A to D included, becomes a gapped kind 0 pattern whose code is the char
        // value. For example, 'A' gives 65, and as a start code it is 10000 + 'A' = 10065.
        for (int i = 0; i < CHARACTERS.length(); i++)
            firstBuffer.addPattern(widths(WIDE[i], true), CHARACTERS.charAt(i));
        firstBuffer.build(decodeType);

        startCodes = codeSet(new int[]{10000 + 'A', 10000 + 'B', 10000 + 'C', 10000 + 'D'});
        stopCodes = codeSet(stops);
    }

    private static int[] widths(int wide, boolean gap) {
        // A pattern has 8 elements with the gap and 7 without.
        int[] widths = new int[gap ? 8 : 7];
        for (int i = 0; i < 7; i++)
            widths[i] = (wide & (0x40 >> i)) != 0 ? 3 : 1;
        if (gap)
            widths[7] = 1;
        return widths;
    }

    @Override
    public float getRatio() {
        return .7f;
    }

    @Override
    public float getMinLength() {
        return 8;
    }

    @Override
    public int getBarCount() {
        return 8;
    }

    @Override
    public int getStartCount() {
        return 1;
    }

    @Override
    public int getSpacing() {
        return 1;
    }
}
