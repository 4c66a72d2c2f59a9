package com.aspose.barcode.internal.databarexpanded;

/// <summary>
/// One group of symbol character values: its value range and how the value splits into the
/// widths of the elements at even and at odd positions.
/// </summary>
public class ValueTable {
	public final int group;

	public final int minValue;

	public final int maxValue;

	/// <summary>
	/// value that the group's values start from
	/// </summary>
	public final int offset;

	public final int evenModules;

	public final int oddModules;

	public final int evenMaxWidth;

	public final int oddMaxWidth;

	/// <summary>
	/// number of width combinations of the even and of the odd elements
	/// </summary>
	public final int evenCombinations;

	public final int oddCombinations;

	/**
	 * Values are stored as given; no range is checked.
	 */
	public ValueTable(int group, int minValue, int maxValue, int offset, int evenModules, int oddModules,
			int evenMaxWidth, int oddMaxWidth, int evenCombinations, int oddCombinations) {
		this.group = group;
		this.minValue = minValue;
		this.maxValue = maxValue;
		this.offset = offset;
		this.evenModules = evenModules;
		this.oddModules = oddModules;
		this.evenMaxWidth = evenMaxWidth;
		this.oddMaxWidth = oddMaxWidth;
		this.evenCombinations = evenCombinations;
		this.oddCombinations = oddCombinations;
	}

	/// <summary>
	/// rank of the even elements' widths
	/// </summary>
	public int evenValue(int value) {
		// value splits as offset + even * oddCombinations + odd. With offset 0 and 10 odd
		// combinations, 347 gives even 34.
		return (value - offset) / oddCombinations;
	}

	/// <summary>
	/// rank of the odd elements' widths
	/// </summary>
	public int oddValue(int value) {
		// With the same numbers, 347 gives odd 7.
		return (value - offset) % oddCombinations;
	}
}
