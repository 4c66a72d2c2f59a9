/*
 * Encodes up to seven digits as EAN-style bar patterns. The layout is an end guard, left patterns
 * for digits one to four, a center guard and right patterns for digits five to seven. An optional
 * check digit pattern and a closing guard follow. The display text is the filtered input followed
 * by the checksum text.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.generation.EnableChecksum;
import com.aspose.barcode.internal.checksum.ChecksumCalculator;
import com.aspose.barcode.internal.checksum.ChecksumResult;
import com.aspose.barcode.internal.ean.EanEncoding;
import com.aspose.barcode.internal.common.NumberRounding;
import com.aspose.barcode.internal.settings.BaseSettings;
import com.aspose.barcode.internal.util.ArrayUtil;

public class UpcESymbology extends LinearSymbology {
	public UpcESymbology(BaseSettings agroup) {
		super(agroup);
	}

	@Override
	protected String prepareData(String originalData) {
		String result = EanEncoding.filterChars(originalData, EanEncoding.DIGITS, 7);
		if (!ArrayUtil.areEqual(result, originalData)) {
			if (getSettings().isValidationStrict())
				throw new BarCodeException(getInvalidDataMessage());
		}
		return result;
	}
	
	@Override
	public String encode(String str) {
		String leftSide = "";
		String rightSide = "";
		
		final int inputLength = 7;
		
		str = prepareData(str);
		
		// Recorded before padding, so padded zeros never appear in the display text.
		setDisplayText(str);
		
		if (str.length() > inputLength) {
			str = ArrayUtil.substring(str, 0, inputLength);
		}
		else {
			// Short input is right-padded with zeros, so 12345 is encoded as 1234500.
			while (str.length() < inputLength) {
				str = ArrayUtil.concat(str, NumberRounding.charToString(Character.valueOf('0')));
			}
		}

		leftSide = ArrayUtil.concat(new String[] { leftSide, EanEncoding.GUARD_PATTERN });
		for (int i = 0; i < 4; i++) {
			int digit = str.charAt(i) - '0';
			leftSide = ArrayUtil.concat(new String[] { leftSide, EanEncoding.LEFT_PATTERNS[digit] });
		}

		rightSide = ArrayUtil.concat(new String[] { rightSide, EanEncoding.CENTER_GUARD_PATTERN });
		for (int i = 4; i < 7; i++) {
			int digit = str.charAt(i) - '0';
			rightSide = ArrayUtil.concat(new String[] { rightSide, EanEncoding.RIGHT_PATTERNS[digit] });
		}

		// Checked after the digit patterns are built. NO fails only for types whose checksum is
		// required; otherwise NO just leaves the check digit out.
		if (getChecksumMode() == EnableChecksum.NO && ChecksumCalculator.isChecksumRequired(getSettings().getEncodeType())) {
			throw new BarCodeException(ArrayUtil.format("Unable to use {0} symbology without checksum.", new Object[] { getSettings().getEncodeType() }));
		}
		else if (getChecksumMode() == EnableChecksum.DEFAULT || getChecksumMode() == EnableChecksum.YES) {
			ChecksumResult checksum = new ChecksumCalculator().calculate(getSettings().getEncodeType(), str);
			if (checksum != null) {
				String hr = checksum.getValue();
				if (hr != null) {
					setChecksumText(hr);
					char drawablechar = hr.charAt(0);
					int cs = drawablechar - '0';
					rightSide = ArrayUtil.concat(rightSide, EanEncoding.RIGHT_PATTERNS[cs]);
				}
			}
		}

		rightSide = ArrayUtil.concat(rightSide, EanEncoding.GUARD_PATTERN);
		String result = ArrayUtil.concat(new String[] { leftSide, rightSide });
		// The checksum text is appended to the unpadded display text.
		setDisplayText(ArrayUtil.concat(new String[] { getDisplayText(), getChecksumText() }));
		
		return result;
	}
}
