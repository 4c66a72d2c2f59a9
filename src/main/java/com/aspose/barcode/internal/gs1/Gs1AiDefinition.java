package com.aspose.barcode.internal.gs1;

/**
 * One GS1 Application Identifier with the length and format of its data field, after the table of
 * the GS1 General Specifications.
 */
public class Gs1AiDefinition {
	/** The AI digits, e.g. "01". */
	public final String ai;
	/** Least and most characters of the data field. */
	public final int minLength;
	public final int maxLength;
	/** Leading characters of the data field that must be digits (maxLength for all-numeric AIs). */
	public final int numericLength;
	/**
	 * True when an FNC1 / GS has to follow the element unless it is the last one: every AI whose
	 * first two digits are not in the table of predefined lengths.
	 */
	public final boolean needsSeparator;

	/**
	 * Example: "421:N3+X..9" gives minLength 3, maxLength 12 and numericLength 3.
	 */
	Gs1AiDefinition(String ai, int minLength, int maxLength, int numericLength, boolean needsSeparator) {
		this.ai = ai;
		this.minLength = minLength;
		this.maxLength = maxLength;
		this.numericLength = numericLength;
		this.needsSeparator = needsSeparator;
	}

	/**
	 * True when the data field has one fixed length.
	 */
	public boolean isPredefinedLength() {
		// Example: AI 01 (N14) has 14 to 14 and is fixed. AI 10 (X..20) has 1 to 20.
		return minLength == maxLength;
	}
}
