package com.aspose.barcode.internal.decode;

import com.aspose.barcode.barcoderecognition.ChecksumValidation;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.internal.collections.ResultList;
import com.aspose.barcode.internal.util.FormatUtil;
import com.aspose.barcode.internal.text.TextBuilder;

abstract class DigitsRuleBase extends BaseParser {
	/**
	 * The digits of the symbol codes as text. The last digit is validated as a check digit, and
	 * then left out of the text, when validation is ON, or DEFAULT for a type whose check digit is
	 * there by default; a failed check gives null, as do codes that are not digits.
	 */
	protected PatternBuilder decodeDigits(Integer[] symbols, DecodeContext context, SingleDecodeType decodeType,
			boolean checksumByDefault) {
		Integer[] digits = expandDigits(symbols);
		if (digits.length == 0 || hasDigitAbove9(digits)) {
			return null;
		}
		String text = toDigitString(digits);
		PatternBuilder builder = new PatternBuilder(decodeType, symbols);
		ChecksumValidation validation = context.checksumValidation;
		if (ChecksumValidation.ON == validation || (ChecksumValidation.DEFAULT == validation && checksumByDefault)) {
			if (text.length() < 2) {
				return null;
			}
			DecodedText checked = validateChecksum(text, decodeType, 1);
			if (null == checked) {
				return null;
			}
			builder.checksum = checked.checkDigit;
			text = checked.body;
		}
		builder.text = text;
		return builder;
	}

	/**
	 * Turns packed symbol codes into a flat digit list; a kind-3 value of 1234 becomes the digits
	 * 12 and 34.
	 */
	protected Integer[] expandDigits(Integer[] symbols) {
		ResultList<Integer> digits = new ResultList<Integer>();

		// the ten-thousands hold the symbol kind, the rest its value;
		// kind 3 packs two digits into one value
		for (int index = 0; index < symbols.length; index += 1) {
			int code = symbols[index];
			int sequence = code / 10000;
			int sign = code % 10000;

			switch (sequence) {
				case 3:
					digits.addItem(Integer.valueOf(sign / 100));
					digits.addItem(Integer.valueOf(sign % 100));
					break;

				default:
					digits.addItem(Integer.valueOf(sign % 100));
					break;
			}
		}

		Integer[] result = new Integer[digits.size()];

		for (int i = 0; i < result.length; i += 1) {
			result[i] = digits.getItem(i);
		}

		return result;
	}

	protected boolean hasDigitAbove9(Integer[] digits) {
		for (int index = 0; index < digits.length; index += 1) {
			if (9 < digits[index]) {
				return true;
			}
		}
		return false;
	}

	protected String toDigitString(Integer[] digits) {
		TextBuilder builder = new TextBuilder();

		for (int i = 0; i < digits.length; i += 1) {
			// Only the last decimal digit is written, so values above 9 are cut down; check
			// hasDigitAbove9 first.
			builder.append(FormatUtil.format(digits[i] % 10, "D1"));
		}

		return builder.toString();
	}
}
