/*
 * Holds PDF417 codeword values for latches, shifts, ECI and the Macro PDF417 mark, plus a helper
 * that turns a data length into a length-prefix codeword group.
 */
package com.aspose.barcode.internal.pdf4172;

public class Pdf417Constants {
	public final static int MACRO_PDF417_MARK = 928;
	public final static int NUMERIC_LATCH = 902;
	public final static int BYTE_LATCH_6 = 924;
	public final static int BYTE_LATCH = 901;
	public final static int BYTE_SHIFT = 913;
	public final static int ALPHA_SUBMODE_LATCH = 28;
	public final static int LOWER_SUBMODE_LATCH = 29;
	public final static int MIXED_SUBMODE_LATCH = 27;
	public final static int PUNCT_SUBMODE_LATCH = 27;
	public final static int ALPHA_SUBMODE_SHIFT = 27;
	public final static int LOWER_SUBMODE_SHIFT = 28;
	public final static int MIXED_SUBMODE_SHIFT = 28;
	public final static int PUNCT_SUBMODE_SHIFT = 25;
	public final static int TEXT_CODE_ALPHA = 29;
	public final static int TEXT_CODE_LOWER = 29;
	public final static int TEXT_CODE_MIXED = 29;

	public final static int ECI_CODEWORD = 921;

    /**
     * Lengths below 900 give {927, n}. Lengths below 810900 give 926 and two base-900 digits, the
     * high one reduced by one, so 1800 gives {926, 1, 0}. Larger lengths give 925 and the excess
     * over 810900.
     */
    public static Integer[] getMacroCodewords(int dataLength) {
        if (dataLength < 900) {
            return new Integer[]{927, dataLength};
        } else if (dataLength < 810900) {
            return new Integer[]{926, (dataLength / 900) - 1, dataLength % 900};
        } else {
            return new Integer[]{925, dataLength - 810900};
        }
    }
}
