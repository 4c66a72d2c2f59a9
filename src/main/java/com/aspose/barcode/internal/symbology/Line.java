package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.generation.EnableChecksum;
import com.aspose.barcode.internal.checksum.ChecksumCalculator;
import com.aspose.barcode.internal.checksum.ChecksumResult;
import com.aspose.barcode.internal.ean.EanEncoding;
import com.aspose.barcode.internal.settings.BaseSettings;
import com.aspose.barcode.internal.util.ArrayUtil;

/**
 * EAN-13: the first digit sets the parity of the six left-hand digits, the other twelve are drawn
 * between the start, centre and end guards. The check digit is computed, or verified when the
 * codetext holds all 13 digits.
 */
public class Line extends LinearSymbology {
	public Line(BaseSettings agroup) {
		super(agroup);
	}

	/**
	 * EAN-13 data is at most 13 digits; non-digits and extra digits are dropped unless validation
	 * is strict.
	 */
	@Override
	protected String prepareData(String originalData) {
		// At most 13 digits are kept; further digits and all non-digits are dropped.
		String result = EanEncoding.filterChars(originalData, EanEncoding.DIGITS, 13);
		// Without strict validation the dropped characters go unreported.
		if (!ArrayUtil.areEqual(result, originalData)) {
			if (getSettings().isValidationStrict())
				throw new BarCodeException(getInvalidDataMessage());
		}
		return result;
	}

	@Override
	public String encode(String str) {
		str = prepareData(str);

		// A 13th digit is the user's check digit; shorter data is right-padded with '0' to the 12
		// data digits, e.g. an ISSN's "9771234567" becomes "977123456700".
		String userCheck = null;
		if (str.length() == 13) {
			userCheck = ArrayUtil.substringFrom(str, 12);
			str = ArrayUtil.substring(str, 0, 12);
		}
		str = ArrayUtil.padRight(str, 12, '0');

		// Turning the checksum off fails only for types whose checksum is required; otherwise the
		// check digit is still computed and drawn.
		if (getChecksumMode() == EnableChecksum.NO && ChecksumCalculator.isChecksumRequired(getSettings().getEncodeType())) {
			throw new BarCodeException(ArrayUtil.format("Unable to use {0} symbology without checksum.", new Object[] { getSettings().getEncodeType() }));
		}
		ChecksumResult checksum = new ChecksumCalculator().calculate(getSettings().getEncodeType(), str);
		String check = checksum.getValue();
		// A user check digit that differs from the computed one throws; it is never silently
		// replaced.
		if (userCheck != null && !ArrayUtil.areEqual(userCheck, check)) {
			throw new BarCodeException(ArrayUtil.format("Wrong check digit {0} in {1}{0}: {2} expected.", new Object[] { userCheck, str, check }));
		}
		setChecksumText(check);
		str = ArrayUtil.concat(str, check);
		setDisplayText(str);

		// The first digit is not drawn as bars; it only picks the A or even parity of the six left
		// digits.
		String parity = EanEncoding.FIRST_DIGIT_PARITY[str.charAt(0) - '0'];
		String result = EanEncoding.GUARD_PATTERN;
		for (int i = 1; i < 7; i++) {
			int digit = str.charAt(i) - '0';
			String[] set = parity.charAt(i - 1) == 'A' ? EanEncoding.LEFT_PATTERNS : EanEncoding.LEFT_EVEN_PATTERNS;
			result = ArrayUtil.concat(result, set[digit]);
		}
		result = ArrayUtil.concat(result, EanEncoding.CENTER_GUARD_PATTERN);
		// The right half holds digits 8 to 12 and the check digit, all from one pattern set.
		for (int i = 7; i < 13; i++) {
			result = ArrayUtil.concat(result, EanEncoding.RIGHT_PATTERNS[str.charAt(i) - '0']);
		}
		return ArrayUtil.concat(result, EanEncoding.GUARD_PATTERN);
	}
}
