package com.aspose.barcode.internal.databarexpanded;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.internal.util.ArrayUtil;
import com.aspose.barcode.internal.util.CharUtil;
import com.aspose.barcode.internal.util.IntParser;

/// <summary>
/// GS1 element string to the binary string of an RSS Expanded symbol (ISO/IEC 24724, 7.2.5):
/// linkage flag, encodation method with its compressed fields, general-purpose data and padding.
/// </summary>
public class DataCompaction {
	/// <summary>
	/// FNC1 between element strings
	/// </summary>
	public static final char FNC1 = '\u001d';

	private static final int NUMERIC = 0;

	private static final int ALPHANUMERIC = 1;

	private static final int ISO646 = 2;

	private static final String ALPHA_SYMBOLS = "*,-./";

	private static final String ISO_SYMBOLS = "!\"%&'()*+,-./:;<=>?_ ";

	/// <summary>
	/// Encodes the element strings (AI and data, FNC1 after each element that needs one, no
	/// leading FNC1) into a binary string of 12-bit symbol values, 3 to 21 of them.
	/// </summary>
	public static String encode(String data) {
		StringBuilder bits = new StringBuilder("0"); // linkage flag: no composite component
		String general = data;
		int sizeField = -1;

		// The compressed methods need AI (01) followed by all 14 GTIN digits. Any other data goes
		// to method 00 as general-purpose data.
		if (matches(data, 0, "01") && isDigits(data, 2, 14)) {
			String rest = data.substring(16);
			boolean indicator9 = data.charAt(2) == '9';
			String method = null;
			// Method 0100: the GTIN starts with 9 and (3103) is the only element, with a weight of
			// at most 32767.
			if (indicator9 && rest.length() == 10 && matches(rest, 0, "3103") && isDigits(rest, 4, 6)
					&& IntParser.parse(rest.substring(4)) <= 32767) {
				method = "0100";
				appendGtin(bits.append(method), data);
				append(bits, IntParser.parse(rest.substring(4)), 15);
				general = "";
			} else if (indicator9 && rest.length() == 10 && (matches(rest, 0, "3202") || matches(rest, 0, "3203"))
					&& isDigits(rest, 4, 6) && weight320x(rest) >= 0) {
				method = "0101";
				appendGtin(bits.append(method), data);
				append(bits, weight320x(rest), 15);
				general = "";
			} else if (indicator9 && (rest.length() == 10 || rest.length() == 18)
					&& (matches(rest, 0, "310") || matches(rest, 0, "320")) && isDigits(rest, 3, 7)
					&& rest.charAt(4) == '0' && dateCode(rest) >= 0) {
				// The date AI maps to two method bits: (11) gives 0, (13) gives 1, (15) gives 2,
				// (17) gives 3. The last method bit tells (310x) from (320x).
				int date = rest.length() == 10 ? 0 : (rest.charAt(11) - '1') / 2;
				method = "0111" + (char) ('0' + date / 2) + (char) ('0' + date % 2) + (rest.charAt(1) == '1' ? '0' : '1');
				appendGtin(bits.append(method), data);
				// The decimal digit times 100000 plus the five-digit weight: (3102)001250 gives 2
				// * 100000 + 1250 = 201250, in 20 bits.
				append(bits, (rest.charAt(3) - '0') * 100000 + IntParser.parse(rest.substring(5, 10)), 20);
				// 38400 marks no date. It lies above every real date code, the highest being 99 *
				// 384 + 11 * 32 + 31 = 38399.
				append(bits, rest.length() == 10 ? 38400 : dateCode(rest), 16);
				general = "";
			} else if (indicator9 && (matches(rest, 0, "392") || matches(rest, 0, "393"))
					&& isDigits(rest, 3, rest.charAt(2) == '3' ? 5 : 2) && rest.charAt(3) <= '3'
					&& rest.indexOf(FNC1) < 0) {
				// only as the last element: readers decode no data after the price

				boolean currency = rest.charAt(2) == '3';
				method = currency ? "01101" : "01100";
				bits.append(method);
				// The two size bits go here; they are filled in only after padding fixes the
				// length.
				sizeField = bits.length();
				appendGtin(bits.append("00"), data);
				// The last digit of the AI is the decimal point position, from 0 to 3.
				append(bits, rest.charAt(3) - '0', 2);
				if (currency)
					append(bits, IntParser.parse(rest.substring(4, 7)), 10);
				general = rest.substring(currency ? 7 : 4);
			}
			if (method == null) {
				// method 1: the whole GTIN but its check digit
				bits.append("1");
				sizeField = bits.length();
				// Method 1 writes the first GTIN digit in 4 bits, then the same 12 digits as the
				// compressed methods. The check digit is dropped.
				append(bits.append("00"), data.charAt(2) - '0', 4);
				appendGtin(bits, data);
				general = rest;
			}
		} else {
			// Method 00 carries no GTIN field; all of data becomes general-purpose data.
			bits.append("00");
			sizeField = bits.length();
			bits.append("00");
		}

		int mode = encodeGeneral(bits, general);

		// 252 bits are 21 symbol values of 12 bits.
		if (bits.length() > 252)
			throw new BarCodeException("The GS1 data is too long for DatabarExpanded. binary data length:"
					+ bits.length());

		// Rounds up to whole 12-bit values, and at least 3 of them: 40 bits pad to 48, and 20 bits
		// pad to 36.
		int padded = Math.max(36, (bits.length() + 11) / 12 * 12);
		// Ending in numeric mode, the padding starts with the same 0000 latch that encodeGeneral
		// writes on leaving numeric mode. The 00100 group repeats after it.
		StringBuilder pad = new StringBuilder(mode == NUMERIC ? "0000" : "");
		while (pad.length() < padded - bits.length())
			pad.append("00100");
		// Appends only the bits still missing, so the last 00100 group may be cut short.
		bits.append(pad, 0, padded - bits.length());

		if (sizeField >= 0) {
			// Counts symbol characters including the check character: 48 bits give 4 + 1 = 5.
			int characters = padded / 12 + 1;
			// The first bit is 1 for an odd count, the second 1 for more than 14, so 5 characters
			// give 1 then 0.
			bits.setCharAt(sizeField, characters % 2 == 0 ? '0' : '1');
			bits.setCharAt(sizeField + 1, characters > 14 ? '1' : '0');
		}
		return bits.toString();
	}

	/// <summary>
	/// Weight of (3202) in 0.01 lb up to 9999, of (3203) in 0.001 lb plus 10000; -1 when too heavy.
	/// </summary>
	private static int weight320x(String rest) {
		int weight = IntParser.parse(rest.substring(4, 10));
		if (rest.charAt(3) == '2')
			return weight <= 9999 ? weight : -1;
		// (3203) weights up to 22767 map to 10000 to 32767, above the whole (3202) range.
		return weight <= 22767 ? weight + 10000 : -1;
	}

	/// <summary>
	/// Date of (11), (13), (15) or (17) as YY * 384 + (MM - 1) * 32 + DD; 0 when no date
	/// follows, -1 when something else does.
	/// </summary>
	private static int dateCode(String rest) {
		if (rest.length() == 10)
			return 0;
		if (rest.charAt(10) != '1' || "1357".indexOf(rest.charAt(11)) < 0 || !isDigits(rest, 12, 6))
			return -1;
		// (17)251231 gives 25 * 384 + 11 * 32 + 31 = 9983.
		return IntParser.parse(rest.substring(12, 14)) * 384 + (IntParser.parse(rest.substring(14, 16)) - 1) * 32
				+ IntParser.parse(rest.substring(16, 18));
	}

	/// <summary>
	/// GTIN digits 2 to 13 in four 10-bit groups (indicator 9 and check digit implied).
	/// </summary>
	private static void appendGtin(StringBuilder bits, String data) {
		// Reads data indexes 3 to 14. Each three-digit group is at most 999 and so fits in 10
		// bits.
		for (int i = 3; i < 15; i += 3)
			append(bits, IntParser.parse(data.substring(i, i + 3)), 10);
	}

	/// <summary>
	/// General-purpose data compaction in numeric, alphanumeric and ISO/IEC 646 modes; FNC1 is
	/// always written in numeric mode. Returns the mode at the end.
	/// </summary>
	private static int encodeGeneral(StringBuilder bits, String data) {
		int mode = NUMERIC;
		int i = 0;
		while (i < data.length()) {
			char c = data.charAt(i);
			int run = numericRun(data, i);
			boolean pair = run >= 2 || (c == FNC1 && i + 1 < data.length());
			// Leaving alphanumeric mode for numeric takes six digits, or four when they end the
			// data. Leaving ISO/IEC 646 takes four. An FNC1 always goes in numeric mode.
			boolean toNumeric = pair && (c == FNC1 || mode == NUMERIC
					|| (mode == ALPHANUMERIC && (run >= 6 || (run >= 4 && i + run == data.length())))
					|| (mode == ISO646 && run >= 4));
			if (toNumeric) {
				if (mode != NUMERIC)
					bits.append("000");
				mode = NUMERIC;
				// The pair value is 11 * first + second + 8: "12" gives 11 + 2 + 8 = 21, in 7
				// bits.
				append(bits, 11 * digit(c) + digit(data.charAt(i + 1)) + 8, 7);
				i += 2;
				continue;
			}
			// An FNC1 that reaches this point is the last character, because any FNC1 with a
			// character after it was written as a pair.
			if (c == FNC1)
				throw new BarCodeException("FNC1 can't end the GS1 data");
			if (mode == NUMERIC && CharUtil.isDigit(c) && i + 1 == data.length()) {
				// a last single digit: 4 bits when the symbol ends within 7 bits, else digit and FNC1
				int length = bits.length() + 4;
				int end = Math.max(36, (length + 11) / 12 * 12);
				// The 4-bit form stores digit + 1. The long form pairs the digit with FNC1, so 7
				// gives 11 * 7 + 10 + 8 = 95.
				if (end - bits.length() < 7)
					append(bits, digit(c) + 1, 4);
				else
					append(bits, 11 * digit(c) + 10 + 8, 7);
				return NUMERIC;
			}

			int needed = CharUtil.isDigit(c) || (c >= 'A' && c <= 'Z') || ALPHA_SYMBOLS.indexOf(c) >= 0
					? ALPHANUMERIC : ISO646;
			if (CharUtil.isDigit(c) && i + 1 < data.length()) {
				char next = data.charAt(i + 1);
				// A digit followed by a character alphanumeric mode can't hold moves to ISO/IEC
				// 646 at once.
				if (!(next >= 'A' && next <= 'Z') && ALPHA_SYMBOLS.indexOf(next) < 0 && !CharUtil.isDigit(next))
					needed = ISO646;
			}
			if (mode == NUMERIC) {
				// 0000 latches from numeric to alphanumeric.
				bits.append("0000");
				mode = ALPHANUMERIC;
			}
			if (mode == ALPHANUMERIC && needed == ISO646) {
				// 00100 latches from alphanumeric to ISO/IEC 646.
				bits.append("00100");
				mode = ISO646;
			}
			if (CharUtil.isDigit(c))
				append(bits, c - '0' + 5, 5);
			else if (mode == ALPHANUMERIC)
				append(bits, c >= 'A' && c <= 'Z' ? c - 'A' + 32 : ALPHA_SYMBOLS.indexOf(c) + 58, 6);
			else if (c >= 'A' && c <= 'Z')
				append(bits, c - 'A' + 64, 7);
			else if (c >= 'a' && c <= 'z')
				append(bits, c - 'a' + 90, 7);
			else if (ISO_SYMBOLS.indexOf(c) >= 0)
				append(bits, ISO_SYMBOLS.indexOf(c) + 232, 8);
			else
				throw new BarCodeException("DatabarExpanded can't encode the character '" + c + "'");
			i++;
		}
		return mode;
	}

	/// <summary>
	/// Number of digits and FNC1s from i on.
	/// </summary>
	private static int numericRun(String data, int i) {
		int run = 0;
		// FNC1 counts toward the run, so it can pair with a digit.
		while (i + run < data.length() && (CharUtil.isDigit(data.charAt(i + run)) || data.charAt(i + run) == FNC1))
			run++;
		return run;
	}

	private static int digit(char c) {
		// FNC1 takes the value 10 in a digit pair.
		return c == FNC1 ? 10 : c - '0';
	}

	private static boolean matches(String data, int index, String prefix) {
		return data.startsWith(prefix, index);
	}

	private static boolean isDigits(String data, int index, int count) {
		// Input that is too short gives false rather than throwing.
		if (data.length() < index + count)
			return false;
		for (int i = index; i < index + count; i++)
			if (!CharUtil.isDigit(data.charAt(i)))
				return false;
		return true;
	}

	private static void append(StringBuilder bits, int value, int count) {
		bits.append(ArrayUtil.padLeft(Integer.toBinaryString(value), count, '0'));
	}
}
