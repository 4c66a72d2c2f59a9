package com.aspose.barcode.internal.gs1;

import com.aspose.barcode.internal.checksum.ChecksumCalculator;

/**
 * The GS1 mod-10 check digit of a digit string (weights 3 and 1 alternating from the right).
 */
public class Gs1CheckDigit {
	private final String digits;

	public Gs1CheckDigit(String digits) {
		this.digits = digits;
	}

	public int calculate() {
		// digits holds the key without its check digit.
		return ChecksumCalculator.mod10Weighted(digits);
	}
}
