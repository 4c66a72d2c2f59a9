package com.aspose.barcode.internal.gs1;

/**
 * The GS1 mod-10 check digit of a digit string (weights 3 and 1 alternating from the right).
 */
public class Gs1CheckDigit {
	private final String digits;

	public Gs1CheckDigit(String digits) {
		this.digits = digits;
	}

	public int calculate() {
		int sum = 0;
		boolean three = true;
		for (int i = digits.length() - 1; i >= 0; i--) {
			int d = digits.charAt(i) - '0';
			sum += three ? 3 * d : d;
			three = !three;
		}
		return (10 - sum % 10) % 10;
	}
}
