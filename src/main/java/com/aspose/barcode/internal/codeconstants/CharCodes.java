package com.aspose.barcode.internal.codeconstants;

/// <summary>
/// Extended to ASCII codes according to the ECC-200 DataMatrix specification.
/// </summary>
public class CharCodes {

	/// <summary>
	/// Base for ASCII.
	/// </summary>
	public final static char ASCII_BASE = 128;
	/// <summary>
	/// Padding codeword.
	/// </summary>
	public final static char PAD = 129;
	/// <summary>
	/// Base for the Two digits.
	/// </summary>
	public final static char TWO_DIGIT_BASE = 130;
	/**
	 * Codeword constants share the ASCII pad/two-digit space. LATCH_ASCII and LATCH_ASCII_ALT both
	 * hold 254.
	 */
	public final static char LATCH_C40 = 230;
	public final static char LATCH_BASE256 = 231;
	public final static char FNC1 = 232;
	public final static char STRUCTURED_APPEND = 233;
	public final static char READER_INIT = 234;
	public final static char UPPER_SHIFT = 235;
	public final static char MACRO_05 = 236;
	public final static char MACRO_06 = 237;
	public final static char LATCH_ANSI_X12 = 238;
	public final static char LATCH_TEXT = 239;
	public final static char LATCH_EDIFACT = 240;
	public final static char ECI = 241;
	/// <summary>
	/// Latch back to ASCII.
	/// </summary>
	public final static char LATCH_ASCII = 254;
	public final static char LATCH_ASCII_ALT = 254;
}
