/*
 * Decodes a string of bar letters into a fixed-layout text made of digits and a padded destination
 * code. decode cuts the letters into three-letter groups and turns each group into a symbol value.
 * splitBitsA or splitBitsB reorders those values into data and check digits, and verify recomputes
 * the checks through CodeTables. The data digits are then folded into one mixed-radix BigNum,
 * which splitFieldsA or splitFieldsB peels into fields. buildResult formats the fields, and
 * toCodeText with decodeChars turns the leftover destination number into characters. No state is
 * shared; single-element arrays carry results out of the split methods.
 */
package com.aspose.barcode.internal.decode2;

import com.aspose.barcode.barcoderecognition.BarCodeRecognitionException;
import com.aspose.barcode.internal.math.BigNum;
import com.aspose.barcode.internal.tables.CodeTables;
import com.aspose.barcode.internal.util.ArrayUtil;
import com.aspose.barcode.internal.util.CharUtil;
import com.aspose.barcode.internal.util.FormatUtil;
import com.aspose.barcode.internal.text.TextBuilder;

public class CodetextDecoder {
	/**
	 * The caller passes result with at least one slot; result[0] receives false and null is
	 * returned on a bad length or failed checks. Once the checks pass, result[0] is already true
	 * even if splitFieldsA or splitFieldsB later throws.
	 */
	public static String decode(String codetext, boolean[] result) {
		// 66 bars select the short form, 78 bars the long form
		int variant = 0;
		if (codetext.length() == 66)
			variant = 0;
		else if (codetext.length() == 78)
			variant = 1;

		else {
			result[0] = false;
			return null;
		}

		// A 66-letter input gives 22 symbol values, which splitBitsB reads as indices 0 to 21; a
		// 78-letter input gives 26, which splitBitsA reads as indices 0 to 25.
		int[] bitfields = toIntArray(codetext);

		int[] data = null;
		int[] checks = null;
		if (variant == 1) {
			// Wrapping each null reference in a one-slot array lets the split method hand back
			// both new arrays.
			int[][] tmpData = { data };
			int[][] tmpChecks = { checks };
			splitBitsA(bitfields, tmpData, tmpChecks);
			data = tmpData[0];
			checks = tmpChecks[0];
		} else {
			int[][] tmpData = { data };
			int[][] tmpChecks = { checks };
			splitBitsB(bitfields, tmpData, tmpChecks);
			data = tmpData[0];
			checks = tmpChecks[0];
		}

		// The checks are validated before any arithmetic, so a corrupt read never reaches the
		// field split.
		if (!verify(data, checks, variant)) {
			result[0] = false;
			return null;
		}
		result[0] = true;

		BigNum value;
		if (variant == 1) {
			value = computeValueB(data);
		} else {
			value = computeValueA(data);
		}

		CodeTables.DecodedFields fields;
		// The 78-letter form keeps six supply-chain digits and the 66-letter form keeps two; the
		// rest of the layout is shared.
		if (variant == 1) {
			fields = splitFieldsA(value);
		} else {
			fields = splitFieldsB(value);
		}

		String barcodeNum = buildResult(fields, variant);
		return barcodeNum;
	}

	private static boolean verify(int[] data, int[] checks, int variant) {
		// A -1 marks a symbol value missing from its digit table, as produced by indexOf in the
		// split methods, and rejects the read.
		for (int num : data)
			if (num == -1)
				return false;

		for (int num : checks)
			if (num == -1)
				return false;

		int[] checksums;
		if (variant == 1) {
			checksums = CodeTables.computeLongChecks(data);
		} else {
			checksums = CodeTables.computeShortChecks(data);
		}

		// Both the lengths and every position must agree; a single differing check digit fails the
		// read.
		if (checks.length != checksums.length)
			return false;
		for (int i = 0; i < checks.length; i++) {
			if (checks[i] != checksums[i])
				return false;
		}

		return true;
	}

	private static String buildResult(final CodeTables.DecodedFields fields,
			final int variant) {
		TextBuilder result = new TextBuilder();

		result.append(FormatUtil.format(fields.getFormat(), "D1"));
		// The version is stored zero-based and printed one-based; since the split only accepts 0,
		// this digit is always 1.
		result.append(FormatUtil.format(fields.getVersionId() + 1, "D1"));
		// The mail class comes from a remainder mod 15, so it lies between 0 and 14.
		result.append(FormatUtil.format(fields.getMailClass(), "X1"));
		if (variant == 1)
			result.append(FormatUtil.format(fields.getSupplyChainId(), "D6"));
		else
			result.append(FormatUtil.format(fields.getSupplyChainId(), "D2"));
		result.append(FormatUtil.format(fields.getItemId(), "D8"));
		// Every destination text is padded to nine characters, so the output width is fixed for
		// each variant.
		result.append(ArrayUtil.pad(toCodeText(fields.getDestination()), 9, ' '));

		return result.toString();
	}

	/**
	 * Fields are peeled from the least significant end. For example, 40 gives version 40 mod 4 =
	 * 0, leaving 10. Format is then 10 mod 5 = 0, leaving 2. Mail class is 2, and the supply
	 * chain, item and destination are all 0.
	 */
	private static CodeTables.DecodedFields splitFieldsA(BigNum value) {
		CodeTables.DecodedFields fields = new CodeTables.DecodedFields();
		fields.setVersionId(BigNum.remainder(value, BigNum.fromLong(4L)).intValue());
		value = BigNum.divide(value, BigNum.fromLong(4L));
		// A nonzero version throws instead of returning false, so callers see an exception here.
		if (fields.getVersionId() != 0)
			throw new BarCodeRecognitionException("Incorrect codetext!");
		fields.setFormat(BigNum.remainder(value, BigNum.fromLong(5L)).intValue());
		value = BigNum.divide(value, BigNum.fromLong(5L));
		fields.setMailClass(BigNum.remainder(value, BigNum.fromLong(15L)).intValue());
		value = BigNum.divide(value, BigNum.fromLong(15L));
		fields.setSupplyChainId(BigNum.remainder(value, BigNum.fromLong(1000000L)).intValue());
		value = BigNum.divide(value, BigNum.fromLong(1000000L));
		fields.setItemId(BigNum.remainder(value, BigNum.fromLong(100000000L)).intValue());
		value = BigNum.divide(value, BigNum.fromLong(100000000L));
		// Whatever remains after the item digits is the destination number, with no upper bound
		// applied.
		fields.setDestination(value);

		return fields;
	}

	private static CodeTables.DecodedFields splitFieldsB(BigNum value) {
		CodeTables.DecodedFields fields = new CodeTables.DecodedFields();
		fields.setVersionId(BigNum.remainder(value, BigNum.fromLong(4L)).intValue());
		value = BigNum.divide(value, BigNum.fromLong(4L));
		if (fields.getVersionId() != 0)
			throw new BarCodeRecognitionException("Incorrect codetext!");
		fields.setFormat(BigNum.remainder(value, BigNum.fromLong(5L)).intValue());
		value = BigNum.divide(value, BigNum.fromLong(5L));
		fields.setMailClass(BigNum.remainder(value, BigNum.fromLong(15L)).intValue());
		value = BigNum.divide(value, BigNum.fromLong(15L));
		// This matches splitFieldsA except that the supply-chain field takes two digits, mod 100,
		// instead of six.
		fields.setSupplyChainId(BigNum.remainder(value, BigNum.fromLong(100L)).intValue());
		value = BigNum.divide(value, BigNum.fromLong(100L));
		fields.setItemId(BigNum.remainder(value, BigNum.fromLong(100000000L)).intValue());
		value = BigNum.divide(value, BigNum.fromLong(100000000L));
		fields.setDestination(value);

		return fields;
	}

	// Each pattern covers a range of values; pick the pattern whose range holds the value
	private static String toCodeText(BigNum value) {
		// Zero maps to a fixed nine-character text; every other value is shifted down by one
		// before the range search.
		if (BigNum.lessThan(value, BigNum.fromInt(1)))
			return "XY11     ";
		value = BigNum.subtract(value, BigNum.fromInt(1));

		// Each step subtracts the size of the range just skipped, so a value is an offset within
		// the first pattern whose range holds it. A value of 1 becomes 0 and decodes to the first
		// character of each set in FNFNLLNL. The first two patterns use the same range size.
		if (BigNum.lessThan(value, CodeTables.RANGE_FNFNLLNL))
			return decodeChars(value, "FNFNLLNL");
		value = BigNum.subtract(value, CodeTables.RANGE_FNFNLLNL);

		if (BigNum.lessThan(value, CodeTables.RANGE_FNFNLLNL))
			return decodeChars(value, "FFNNLLNL");
		value = BigNum.subtract(value, CodeTables.RANGE_FNFNLLNL);

		if (BigNum.lessThan(value, CodeTables.RANGE_FFNNNLLNL))
			return decodeChars(value, "FFNNNLLNL");
		value = BigNum.subtract(value, CodeTables.RANGE_FFNNNLLNL);

		if (BigNum.lessThan(value, CodeTables.RANGE_FFNFNLLNL))
			return decodeChars(value, "FFNFNLLNL");
		value = BigNum.subtract(value, CodeTables.RANGE_FFNFNLLNL);

		if (BigNum.lessThan(value, CodeTables.RANGE_FNNLLNLSS))
			return decodeChars(value, "FNNLLNLSS");
		value = BigNum.subtract(value, CodeTables.RANGE_FNNLLNLSS);

		// Any value beyond all the earlier ranges falls into this last pattern with no bound
		// check.
		return decodeChars(value, "FNNNLLNL");
	}

	private static String decodeChars(BigNum value, String mask) {
		TextBuilder result = new TextBuilder();

		// The mask is walked from its last letter, so that letter takes value mod its set size;
		// each quotient feeds the letter to its left.
		for (int i = mask.length() - 1; i >= 0; i--) {
			char c = mask.charAt(i);
			int number = BigNum.remainder(value,
					BigNum.fromLong(CodeTables.CharsetTable.charsFor(c).length())).intValue();
			value = BigNum.divide(value,
					BigNum.fromLong(CodeTables.CharsetTable.charsFor(c).length()));

			// Inserting at position 0 puts the characters back in mask order, so the first mask
			// letter ends up as the most significant digit.
			result.insert(0, CharUtil.asString(CodeTables.CharsetTable
					.charsFor(c).charAt(number)));
		}

		return result.toString();
	}

	private static BigNum computeValueA(int[] bitfields) {
		// Used for the 16 digits of the 66-letter form. The first nine digits, from the radix-30
		// table, are combined in base 30 and the last seven in base 32, most significant first.
		BigNum value = BigNum.fromInt(bitfields[0]);

		for (int i = 1; i <= 8; i++)
			value = BigNum.add(BigNum.multiply(value, BigNum.fromLong(30L)), BigNum.fromInt(bitfields[i]));

		for (int i = 9; i < bitfields.length; i++)
			value = BigNum.add(BigNum.multiply(value, BigNum.fromLong(32L)), BigNum.fromInt(bitfields[i]));

		return value;
	}

	private static BigNum computeValueB(int[] bitfields) {
		// Used for the 19 digits of the 78-letter form: eleven base-30 digits followed by eight
		// base-32 digits.
		BigNum value = BigNum.fromInt(bitfields[0]);

		for (int i = 1; i <= 10; i++)
			value = BigNum.add(BigNum.multiply(value, BigNum.fromLong(30L)), BigNum.fromInt(bitfields[i]));

		for (int i = 11; i < bitfields.length; i++)
			value = BigNum.add(BigNum.multiply(value, BigNum.fromLong(32L)), BigNum.fromInt(bitfields[i]));

		return value;
	}

	private static void splitBitsA(int[] bitfields, int[][] data, int[][] checks) {
		// The first eleven picked positions become base-30 digits and the last eight become
		// base-32 digits. The order of this list sets digit significance in computeValueB.
		int[] dataSymbols = new int[] { bitfields[2], bitfields[5], bitfields[7],
				bitfields[8], bitfields[13], bitfields[14], bitfields[15],
				bitfields[16], bitfields[21], bitfields[22], bitfields[23],
				bitfields[0], bitfields[1], bitfields[3], bitfields[4],
				bitfields[6], bitfields[9], bitfields[10], bitfields[11] };
		int[] checkSymbols = new int[] { bitfields[12], bitfields[17], bitfields[18],
				bitfields[19], bitfields[20], bitfields[24], bitfields[25] };

		data[0] = new int[19];
		for (int i = 0; i < 11; i++)
			data[0][i] = CodeTables.RADIX30_SYMBOLS.indexOf(dataSymbols[i]);
		for (int i = 11; i < dataSymbols.length; i++)
			data[0][i] = CodeTables.RADIX32_SYMBOLS.indexOf(dataSymbols[i]);
		checks[0] = new int[7];
		for (int i = 0; i < checkSymbols.length; i++)
			checks[0][i] = CodeTables.RADIX32_SYMBOLS.indexOf(checkSymbols[i]);
	}

	
	private static void splitBitsB(int[] bitfields, int[][] data, int[][] checks) {
		// The first nine picked positions become base-30 digits and the last seven become base-32
		// digits. The remaining six positions hold the check digits.
		int[] dataSymbols = new int[] { bitfields[3], bitfields[5], bitfields[7],
				bitfields[11], bitfields[13], bitfields[14], bitfields[16],
				bitfields[17], bitfields[19], bitfields[0], bitfields[1],
				bitfields[2], bitfields[4], bitfields[6], bitfields[8],
				bitfields[9] };
		int[] checkSymbols = new int[] { bitfields[10], bitfields[12], bitfields[15],
				bitfields[18], bitfields[20], bitfields[21] };

		data[0] = new int[16];
		for (int i = 0; i < 9; i++)
			data[0][i] = CodeTables.RADIX30_SYMBOLS.indexOf(dataSymbols[i]);
		for (int i = 9; i < dataSymbols.length; i++)
			data[0][i] = CodeTables.RADIX32_SYMBOLS.indexOf(dataSymbols[i]);
		checks[0] = new int[6];
		for (int i = 0; i < checkSymbols.length; i++)
			checks[0][i] = CodeTables.RADIX32_SYMBOLS.indexOf(checkSymbols[i]);
	}

	// Turns every group of three bars into one symbol value; odd groups swap the meaning of A and D
	private static int[] toIntArray(final String codetext) {
		int[] bitfields = new int[codetext.length() / 3];
		for (int i = 0; i < codetext.length(); i += 3) {
			int index = i / 3;
			// Odd-numbered groups swap the weights of A and D; F weighs A plus D, and any other
			// letter adds nothing.
			boolean inverted = (index % 2 != 0);
			bitfields[index] = 0;
			// Each letter's weight is shifted right by its position in the group. In an even
			// group, A, D, F sums to 32 + 2 + 9 = 43; in an odd group the same letters sum to 4 +
			// 16 + 9 = 29.
			for (int j = 0; j < 3; j++) {
				if (inverted) {
					switch (codetext.charAt(i + j)) {
					case 'A':
						bitfields[index] += (0x4 >> j);
						break;
					case 'D':
						bitfields[index] += (0x20 >> j);
						break;
					case 'F':
						bitfields[index] += (0x24 >> j);
						break;
					}
				} else {
					switch (codetext.charAt(i + j)) {
					case 'A':
						bitfields[index] += (0x20 >> j);
						break;
					case 'D':
						bitfields[index] += (0x4 >> j);
						break;
					case 'F':
						bitfields[index] += (0x24 >> j);
						break;
					}
				}
			}
		}
		return bitfields;
	}
}
