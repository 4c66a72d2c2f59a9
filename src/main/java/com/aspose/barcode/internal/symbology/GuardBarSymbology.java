package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.internal.ean.EanEncoding;
import com.aspose.barcode.internal.settings.BaseSettings;
import com.aspose.barcode.internal.util.ArrayUtil;

/**
 * 2 of 5 with the data in the bars only: each digit is five bars, two of them wide (the widths of
 * the Interleaved 2 of 5 digit patterns), every bar followed by a narrow space, between the start
 * and stop guards of the subclass. A wide bar is two modules ("11"), as in the guards.
 */
public abstract class GuardBarSymbology extends LinearSymbology {
	protected GuardBarSymbology(BaseSettings agroup) {
		super(agroup);
	}

	/**
	 * Module strings placed before and after the digits, exactly as encode appends them.
	 */
	public abstract String getStartGuard();

	public abstract String getStopGuard();

	/**
	 * Keeps the digits; anything else is an error when validation is strict.
	 */
	@Override
	protected String prepareData(String originalData) {
		String result = EanEncoding.filterChars(originalData, EanEncoding.DIGITS);
		// Without strict validation the non-digits are dropped silently, and only the digits are
		// drawn.
		if (!ArrayUtil.areEqual(result, originalData) && getSettings().isValidationStrict())
			throw new BarCodeException(getInvalidDataMessage());
		return result;
	}

	@Override
	public String encode(String str) {
		str = prepareData(str);
		setDisplayText(str);
		StringBuilder result = new StringBuilder(getStartGuard());
		for (int i = 0; i < str.length(); i++) {
			// prepareData leaves only digits, so the index is 0 to 9.
			String bars = Interleaved2Of5Symbology.patterns[str.charAt(i) - '0'];
			// A wide bar 'w' is "110" and any other letter is "10". Two wide and three narrow bars
			// make 2 × 3 + 3 × 2 = 12 modules per digit.
			for (int j = 0; j < bars.length(); j++)
				result.append(bars.charAt(j) == 'w' ? "110" : "10");
		}
		return result.append(getStopGuard()).toString();
	}
}
