package com.aspose.barcode.internal.databarexpanded;

import com.aspose.barcode.internal.collections.IntegerList;
import com.aspose.barcode.internal.collections.ResultList;

/// <summary>
/// Finder patterns, finder sequences and checksum weights of RSS Expanded (ISO/IEC 24724,
/// tables 14 to 16).
/// </summary>
public class PatternTables {
	/// <summary>
	/// Finder patterns A to F; pattern 2n is the letter n, 2n + 1 the same letter reversed.
	/// </summary>
	private static final int[][] FINDER_WIDTHS = {
			{ 1, 8, 4, 1, 1 }, { 3, 6, 4, 1, 1 }, { 3, 4, 6, 1, 1 },
			{ 3, 2, 8, 1, 1 }, { 2, 6, 5, 1, 1 }, { 2, 2, 9, 1, 1 } };

	/// <summary>
	/// Finder sequences by number of finder patterns (A1 = 0, A2 = 1, B1 = 2, ...).
	/// </summary>
	private static final int[][] SEQUENCES = {
			{ 0, 1 }, { 0, 3, 2 }, { 0, 5, 2, 7 }, { 0, 9, 2, 7, 4 }, { 0, 9, 2, 7, 6, 11 },
			{ 0, 9, 2, 7, 8, 11, 10 }, { 0, 1, 2, 3, 4, 5, 6, 7 }, { 0, 1, 2, 3, 4, 5, 6, 9, 8 },
			{ 0, 1, 2, 3, 4, 5, 6, 9, 10, 11 }, { 0, 1, 2, 3, 4, 7, 6, 9, 8, 11, 10 } };

	/// <summary>
	/// Checksum weights of the eight elements of a symbol character; row 2p - 1 + r belongs to
	/// the left (r = 0) or right (r = 1) character beside finder pattern p.
	/// </summary>
	private static final int[][] WEIGHTS = {
			{ 1, 3, 9, 27, 81, 32, 96, 77 }, { 20, 60, 180, 118, 143, 7, 21, 63 },
			{ 189, 145, 13, 39, 117, 140, 209, 205 }, { 193, 157, 49, 147, 19, 57, 171, 91 },
			{ 62, 186, 136, 197, 169, 85, 44, 132 }, { 185, 133, 188, 142, 4, 12, 36, 108 },
			{ 113, 128, 173, 97, 80, 29, 87, 50 }, { 150, 28, 84, 41, 123, 158, 52, 156 },
			{ 46, 138, 203, 187, 139, 206, 196, 166 }, { 76, 17, 51, 153, 37, 111, 122, 155 },
			{ 43, 129, 176, 106, 107, 110, 119, 146 }, { 16, 48, 144, 10, 30, 90, 59, 177 },
			{ 109, 116, 137, 200, 178, 112, 125, 164 }, { 70, 210, 208, 202, 184, 130, 179, 115 },
			{ 134, 191, 151, 31, 93, 68, 204, 190 }, { 148, 22, 66, 198, 172, 94, 71, 2 },
			{ 6, 18, 54, 162, 64, 192, 154, 40 }, { 120, 149, 25, 75, 14, 42, 126, 167 },
			{ 79, 26, 78, 23, 69, 207, 199, 175 }, { 103, 98, 83, 38, 114, 131, 182, 124 },
			{ 161, 61, 183, 127, 170, 88, 53, 159 }, { 55, 165, 73, 8, 24, 72, 5, 15 },
			{ 45, 135, 194, 160, 58, 174, 100, 89 } };

	private static PatternTables instance = null;

	/**
	 * Built on first use without locking. The class has no instance fields, so a second instance
	 * would behave the same.
	 */
	public static PatternTables getInstance() {
		if (instance == null)
			instance = new PatternTables();
		return instance;
	}

	/// <summary>
	/// Finder sequence of a symbol with the given number of symbol characters (check character
	/// included): one finder pattern for every two characters.
	/// </summary>
	public ElementData getFinderSequence(int characterCount) {
		// The count includes the check character. 3 or 4 characters use row 0, and 21 or 22 use
		// row 9. Other counts throw ArrayIndexOutOfBoundsException.
		int[] sequence = SEQUENCES[(characterCount + 1) / 2 - 2];
		return new ElementData(characterCount, false, sequence);
	}

	public ElementData getFinderPattern(int pattern) {
		// Cloned so that reversing never alters the shared table.
		int[] widths = FINDER_WIDTHS[pattern / 2].clone();
		boolean reversed = (pattern % 2) == 1;
		if (reversed) {
			// Swaps the ends toward the middle: {1, 8, 4, 1, 1} becomes {1, 1, 4, 8, 1}.
			for (int i = 0; i < widths.length / 2; i++) {
				int width = widths[i];
				widths[i] = widths[widths.length - 1 - i];
				widths[widths.length - 1 - i] = width;
			}
		}
		return new ElementData(pattern, reversed, widths);
	}

	/// <summary>
	/// Weighted sum of the widths of a data character; the weights follow from its place among
	/// the data characters (the check character stands before the first one).
	/// </summary>
	public static int checksumWeight(IntegerList widths, ResultList<IntegerList> characters) {
		int index = 0;
		// Matches by identity, so widths must be the very list held in characters. A list that is
		// not there runs past the end and throws.
		while (characters.get(index) != widths)
			index++;

		// The check character holds position 0, so data character i sits at position i + 1.
		int position = index + 1;
		// size() + 1 adds the check character. Position / 2 picks the finder pattern the character
		// stands beside.
		int pattern = getInstance().getFinderSequence(characters.size() + 1).widths[position / 2];
		// Position 1 beside A1 (pattern 0) takes row 0. In a 3-character symbol, position 2 beside
		// pattern 1 takes row 1.
		int[] weights = WEIGHTS[2 * pattern - 1 + position % 2];

		int sum = 0;
		for (int i = 0; i < widths.size(); i++)
			sum += widths.get(i) * weights[i];
		return sum;
	}
}
