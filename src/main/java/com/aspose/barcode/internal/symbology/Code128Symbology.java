package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.internal.code128.Code128Encoder;
import com.aspose.barcode.internal.settings.LinearBarcodeSettings;
import com.aspose.barcode.internal.text.TextBuilder;
import com.aspose.barcode.internal.util.ArrayUtil;

/**
 * Code128 BarCode: the code sets chosen by Code128Encoder, the modulo 103 check symbol and the
 * stop pattern, drawn in modules ('1' bar, '0' space).
 */
public class Code128Symbology extends LinearSymbology
{
	/**
	 * Bar and space widths of the symbol values 0 to 105 and of the stop character (106).
	 */
	private static final String[] PATTERNS = new String[] {
		"212222", "222122", "222221", "121223", "121322", "131222", "122213", "122312",
		"132212", "221213", "221312", "231212", "112232", "122132", "122231", "113222",
		"123122", "123221", "223211", "221132", "221231", "213212", "223112", "312131",
		"311222", "321122", "321221", "312212", "322112", "322211", "212123", "212321",
		"232121", "111323", "131123", "131321", "112313", "132113", "132311", "211313",
		"231113", "231311", "112133", "112331", "132131", "113123", "113321", "133121",
		"313121", "211331", "231131", "213113", "213311", "213131", "311123", "311321",
		"331121", "312113", "312311", "332111", "314111", "221411", "431111", "111224",
		"111422", "121124", "121421", "141122", "141221", "112214", "112412", "122114",
		"122411", "142112", "142211", "241211", "221114", "413111", "241112", "134111",
		"111242", "121142", "121241", "114212", "124112", "124211", "411212", "421112",
		"421211", "212141", "214121", "412121", "111143", "111341", "131141", "114113",
		"114311", "411113", "411311", "113141", "114131", "311141", "411131", "211412",
		"211214", "211232", "2331112"
	};

	/**
	 * These are the Code 128 symbol values of the function, latch and start characters and the
	 * stop.
	 */
	public static final int FNC3 = 96;
	public static final int SHIFT = 98;
	public static final int CODE_C = 99;
	public static final int CODE_B = 100;
	public static final int CODE_A = 101;
	public static final int FNC1 = 102;
	public static final int START_A = 103;
	public static final int START_B = 104;
	public static final int START_C = 105;
	public static final int STOP = 106;

	// Start, latch and function characters as Code128Encoder writes them; which latch a character
	// stands for depends on the code set in force.
	private final static char encoderSetA = 'e';
	private final static char encoderSetB = 'j';
	private final static char encoderSetC = 'k';
	private final static char encoderFnc1 = 'f';
	private final static char encoderFnc3 = '`';
	private final static char encoderFnc4 = 'a';
	/**
	 * In set A, 'f' is the Code B latch, so FNC1 in set A arrives as this char instead.
	 */
	private final static char fnc1Char = 0xCF;

	public Code128Symbology(LinearBarcodeSettings settings)
	{
		super(settings);
	}

	@Override
	public String encode(String codeText) {
		// GS1 subclasses set the display text before they pass on the encoded form.
		if (ArrayUtil.isNullOrEmpty(getDisplayText()))
			setDisplayText(codeText);
		// Empty codetext is rejected only after the display text is set.
		if (ArrayUtil.isNullOrEmpty(codeText))
			throw new BarCodeException(getInvalidDataMessage());
		int[] values = toSymbolValues(new Code128Encoder().encode(codeText));
		// Two extra slots are kept: one for the check symbol and one for the stop.
		int[] symbol = new int[values.length + 2];
		System.arraycopy(values, 0, symbol, 0, values.length);
		// The check value covers the start and data values but not the stop.
		symbol[values.length] = checksum(values);
		symbol[values.length + 1] = STOP;
		return toBars(symbol);
	}

	/**
	 * Maps the encoder's characters to symbol values. The first one is the start character; in
	 * set A the encoder writes 'f' for Code B and 'j' for Code C, in set B 'e' for Code A and 'k'
	 * for Code C, in set C 'e' for Code A and 'j' for Code B; 'a' is FNC4 of the set in force.
	 */
	private int[] toSymbolValues(String encoded) {
		int[] values = new int[encoded.length()];
		// set tracks the code set in force and changes at each latch.
		char set = encoded.charAt(0);
		// Any first char other than 'e' or 'j' is taken as start C.
		values[0] = set == encoderSetA ? START_A : (set == encoderSetB ? START_B : START_C);
		for (int i = 1; i < encoded.length(); i++) {
			char c = encoded.charAt(i);
			// A data character's symbol value is its own char code. In set C that is a digit pair
			// from 0 to 99.
			int value = c;
			if (set == encoderSetC) {
				if (c == encoderSetA) {
					value = CODE_A;
					set = encoderSetA;
				} else if (c == encoderSetB) {
					value = CODE_B;
					set = encoderSetB;
				} else if (c == encoderFnc1) {
					value = FNC1;
				} else if (c > 99) {
					throw new BarCodeException(getInvalidDataMessage());
				}
			} else if (set == encoderSetB) {
				if (c == encoderSetA) {
					value = CODE_A;
					set = encoderSetA;
				} else if (c == encoderSetC) {
					value = CODE_C;
					set = encoderSetC;
				} else if (c == encoderFnc1) {
					value = FNC1;
				} else if (c == encoderFnc3) {
					value = FNC3;
				} else if (c == encoderFnc4) {
					// FNC4 in set B has value 100, the same value as the Code B latch.
					value = CODE_B;
				} else if (c > 95) {
					throw new BarCodeException(getInvalidDataMessage());
				}
			} else {
				// In set A the encoder's 'f' means Code B, not FNC1.
				if (c == encoderFnc1) {
					value = CODE_B;
					set = encoderSetB;
				} else if (c == encoderSetB) {
					value = CODE_C;
					set = encoderSetC;
				} else if (c == fnc1Char) {
					value = FNC1;
				} else if (c == encoderFnc3) {
					value = FNC3;
				} else if (c == encoderFnc4) {
					// FNC4 in set A has value 101, the same value as the Code A latch.
					value = CODE_A;
				} else if (c > 95) {
					throw new BarCodeException(getInvalidDataMessage());
				}
			}
			values[i] = value;
		}
		return values;
	}

	/**
	 * The modulo 103 check value: the start value plus each following value times its position.
	 */
	public static int checksum(int[] values) {
		// For example, start B (104) followed by values 33 and 34 gives 104 + 1*33 + 2*34 = 205,
		// and 205 % 103 = 102.
		int sum = values[0];
		for (int i = 1; i < values.length; i++)
			sum += i * values[i];
		return sum % 103;
	}

	/**
	 * Module string of the symbol values, each bar or space written as as many modules as wide.
	 */
	public static String toBars(int[] values) {
		TextBuilder bars = new TextBuilder();
		for (int value : values) {
			// Values must lie from 0 to 106, the 107 entries of PATTERNS.
			String pattern = PATTERNS[value];
			for (int i = 0; i < pattern.length(); i++)
				bars.append(ArrayUtil.repeat(i % 2 == 0 ? '1' : '0', pattern.charAt(i) - '0'));
		}
		return bars.toString();
	}
}
