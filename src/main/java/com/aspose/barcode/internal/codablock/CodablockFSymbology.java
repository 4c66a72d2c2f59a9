package com.aspose.barcode.internal.codablock;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.internal.settings.SizedLinearSettings;
import com.aspose.barcode.internal.symbology.Code128Symbology;
import com.aspose.barcode.internal.symbology.LinearSymbology;
import com.aspose.barcode.internal.text.TextBuilder;
import com.aspose.barcode.internal.util.ArrayUtil;
import com.aspose.barcode.internal.util.CharUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Codablock F BarCode: rows of Code 128 characters stacked after the AIM Uniform Symbology
 * Specification Codablock F. Each row is Start A, the code subset selector, the row indicator,
 * the same number of data characters, the modulo 103 row check and Stop; the last row ends its
 * data with the check characters K1 and K2. encode returns the module string of each row, the rows
 * separated by '\n'.
 */
public class CodablockFSymbology extends LinearSymbology
{
	public static final char ROW_SEPARATOR = '\n';

	/**
	 * This char in the codetext stands for FNC1 and is never encoded as a data character.
	 */
	private final static char fnc1Char = 0xCF;
	private final static int MIN_COLUMNS = 4;
	private final static int MAX_COLUMNS = 62;
	private final static int MIN_ROWS = 2;
	private final static int MAX_ROWS = 44;

	/**
	 * Internal subset numbers, not symbol values.
	 */
	private final static int SET_A = 1;
	private final static int SET_B = 2;
	private final static int SET_C = 3;

	public CodablockFSymbology(SizedLinearSettings settings)
	{
		super(settings);
	}

	@Override
	public String encode(String codeText) {
		// The GS1 subclass sets the display text before it passes on the encoded form.
		if (ArrayUtil.isNullOrEmpty(getDisplayText()))
			setDisplayText(codeText);
		if (ArrayUtil.isNullOrEmpty(codeText))
			throw new BarCodeException(getInvalidDataMessage());
		// Chars above 0xFF can't be encoded, as FNC4 only reaches 0x80 to 0xFF.
		for (int i = 0; i < codeText.length(); i++) {
			if (codeText.charAt(i) > 0xFF)
				throw new BarCodeException(getInvalidDataMessage());
		}

		// Columns start near the square root of the data length, so that the rows make a block;
		// more columns are taken while the rows don't fit.
		int columns = Math.max(MIN_COLUMNS, Math.min(MAX_COLUMNS, (int) Math.ceil(Math.sqrt(codeText.length() + 2))));
		// E.g. 100 characters: ceil(sqrt(102)) = 11 columns; 2 characters give 2, raised to 4.
		List<int[]> rows = layoutRows(codeText, columns);
		// Each retry lays out the whole text again with one more column.
		while (rows.size() > MAX_ROWS && columns < MAX_COLUMNS)
			rows = layoutRows(codeText, ++columns);
		if (rows.size() > MAX_ROWS)
			throw new BarCodeException("The codetext is too long for Codablock F.");

		TextBuilder result = new TextBuilder();
		for (int r = 0; r < rows.size(); r++) {
			int[] row = rows.get(r);
			// Set only after layout, because the first row's indicator needs the final row count.
			row[2] = rowIndicator(r, rows.size(), row[1]);
			// The check covers everything but the check place and Stop, so the indicator must be
			// set first.
			row[row.length - 2] = Code128Symbology.checksum(Arrays.copyOf(row, row.length - 2));
			if (r > 0)
				result.append(ROW_SEPARATOR);
			result.append(Code128Symbology.toBars(row));
		}
		return result.toString();
	}

	/**
	 * Fills rows of the given number of data characters: the subset of each row is chosen from
	 * its first characters (4.5.2), data that doesn't fit moves to the next row, unused places are
	 * filled with alternating Code A / Code B, and K1, K2 take the last two places of the last row,
	 * at least the second one. Each row holds Start A, selector, indicator (set later), data, row
	 * check (set later) and Stop.
	 */
	private List<int[]> layoutRows(String text, int columns) {
		List<int[]> rows = new ArrayList<int[]>();
		int pos = 0;
		while (true) {
			// Five places around the data: Start, selector, indicator, row check and Stop.
			int[] row = new int[columns + 5];
			row[0] = Code128Symbology.START_A;
			int set = subsetFor(text, pos);
			row[1] = set == SET_A ? Code128Symbology.SHIFT : (set == SET_B ? Code128Symbology.CODE_B : Code128Symbology.CODE_C);
			row[row.length - 1] = Code128Symbology.STOP;
			rows.add(row);
			int n = 0;
			int[] next = new int[4];
			while (pos < text.length()) {
				int size = nextStep(text, pos, set, next);
				// A step is never split across rows: a two-value step that doesn't fit goes whole
				// to the next row.
				if (n + size > columns)
					break;
				for (int i = 0; i < size; i++)
					row[3 + n++] = next[i];
				// A latch changes the set but advances pos by 0, so its character is placed by the
				// next step.
				set = next[2];
				pos += next[3];
			}
			// The row is last only with all data placed, at least two rows and two free places for
			// K1 and K2; otherwise another row follows, so a short text still spans two rows.
			boolean last = pos >= text.length() && rows.size() >= MIN_ROWS && columns - n >= 2;
			int fill = last ? columns - 2 : columns;
			while (n < fill) {
				// The filler alternates latches, Code B from set A and Code A otherwise, tracking
				// the set as it goes.
				row[3 + n++] = set == SET_A ? Code128Symbology.CODE_B : Code128Symbology.CODE_A;
				set = set == SET_A ? SET_B : SET_A;
			}
			if (last) {
				// K1 and K2 use the set in force after the fill, as their symbol values depend on
				// it.
				int[] k = checkCharacters(text, set);
				row[3 + n] = k[0];
				row[4 + n] = k[1];
				return rows;
			}
		}
	}

	/**
	 * The code subset of a row (4.5.2): C before two digits, A before a control character or an
	 * extended character whose low part is one, otherwise B. A leading FNC1 is passed over.
	 */
	private static int subsetFor(String text, int pos) {
		// A leading FNC1 is skipped, so the subset follows the data after it.
		if (pos < text.length() && text.charAt(pos) == fnc1Char)
			pos++;
		if (pos + 1 < text.length() && CharUtil.isDigit(text.charAt(pos)) && CharUtil.isDigit(text.charAt(pos + 1)))
			return SET_C;
		// Extended chars 0x80 to 0x9F count as control characters too, e.g. 0x85 gives set A.
		if (pos < text.length() && (text.charAt(pos) & 0x7F) < 32)
			return SET_A;
		return SET_B;
	}

	/**
	 * Puts the symbol values of the next step in next[0..1], the set after it in next[2] and the
	 * number of characters it takes in next[3] (none for a latch); returns the number of values.
	 */
	private static int nextStep(String text, int pos, int set, int[] next) {
		char c = text.charAt(pos);
		next[2] = set;
		// One character per step unless changed below.
		next[3] = 1;
		if (c == fnc1Char) {
			next[0] = Code128Symbology.FNC1;
			return 1;
		}
		if (set == SET_C) {
			if (pos + 1 < text.length() && CharUtil.isDigit(c) && CharUtil.isDigit(text.charAt(pos + 1))) {
				// Two digits make one value, e.g. "42" gives 42.
				next[0] = (c - '0') * 10 + text.charAt(pos + 1) - '0';
				next[3] = 2;
				return 1;
			}
			// Leaving set C latches to A for a control character, otherwise to B.
			next[2] = (c & 0x7F) < 32 ? SET_A : SET_B;
			next[0] = next[2] == SET_A ? Code128Symbology.CODE_A : Code128Symbology.CODE_B;
			next[3] = 0;
			return 1;
		}
		// A run of four or more digits, even from here on, goes to set C.
		int digits = 0;
		while (pos + digits < text.length() && CharUtil.isDigit(text.charAt(pos + digits)))
			digits++;
		// An odd run stays in this set for one character, then the even rest goes to C: in
		// "12345", '1' is encoded here and "2345" after a latch.
		if (digits >= 4 && digits % 2 == 0) {
			next[0] = Code128Symbology.CODE_C;
			next[2] = SET_C;
			next[3] = 0;
			return 1;
		}
		int low = c & 0x7F;
		if (!inSet(low, set)) {
			// A shift is used only when the following char fits the current set; two out-of-set
			// chars in a row latch instead, as does any extended char.
			boolean nextToo = pos + 1 < text.length() && text.charAt(pos + 1) != fnc1Char && !inSet(text.charAt(pos + 1) & 0x7F, set);
			if (c < 0x80 && !nextToo) {
				next[0] = Code128Symbology.SHIFT;
				next[1] = valueIn(low, set == SET_A ? SET_B : SET_A);
				return 2;
			}
			next[2] = set == SET_A ? SET_B : SET_A;
			next[0] = next[2] == SET_A ? Code128Symbology.CODE_A : Code128Symbology.CODE_B;
			next[3] = 0;
			return 1;
		}
		if (c >= 0x80) {
			// FNC4 has the value of the other set's latch: 101 in set A, 100 in set B.
			next[0] = set == SET_A ? Code128Symbology.CODE_A : Code128Symbology.CODE_B;
			next[1] = valueIn(low, set);
			return 2;
		}
		next[0] = valueIn(low, set);
		return 1;
	}

	private static boolean inSet(int low, int set) {
		// Set A holds low values 0 to 95, set B 32 to 127.
		return set == SET_A ? low < 96 : low >= 32;
	}

	private static int valueIn(int low, int set) {
		// Control chars in set A take 64 to 95; others take low minus 32, e.g. 'A' (65) gives 33.
		return set == SET_A && low < 32 ? low + 64 : low - 32;
	}

	/**
	 * K1 and K2 (Annex F): over the data characters after a leading FNC1, K1 is the sum of each
	 * character value times its position from 1, K2 times its position from 0, both modulo 86; an
	 * FNC1 counts as GS (29). In sets A and B the values are mapped by table F.1.
	 */
	private static int[] checkCharacters(String text, int set) {
		int start = text.charAt(0) == fnc1Char ? 1 : 0;
		int k1 = 0;
		int k2 = 0;
		for (int i = start; i < text.length(); i++) {
			// The raw char code is used, extended chars up to 255 included.
			int value = text.charAt(i) == fnc1Char ? 29 : text.charAt(i);
			// E.g. "AB": K1 = 1*65 + 2*66 = 197, giving 25; K2 = 0*65 + 1*66 = 66.
			k1 = (k1 + (i - start + 1) * value) % 86;
			k2 = (k2 + (i - start) * value) % 86;
		}
		return new int[] { toSymbolValue(k1, set), toSymbolValue(k2, set) };
	}

	/**
	 * E.g. in set A or B, 25 gives 89, 40 gives 8 and 66 gives 44; in set C k stays.
	 */
	private static int toSymbolValue(int k, int set) {
		if (set == SET_C)
			return k;
		if (k < 32)
			return k + 64;
		if (k < 48)
			return k - 32;
		return k - 22;
	}

	/**
	 * Row indicator (tables D2, D3): the first row gives the row count, the others their index.
	 */
	private static int rowIndicator(int row, int rowCount, int selector) {
		boolean setC = selector == Code128Symbology.CODE_C;
		if (row == 0) {
			// E.g. 5 rows in set C give 3.
			if (setC)
				return rowCount - 2;
			// E.g. 10 rows give 72; 44 rows give 106, wrapped to 11.
			return rowCount + 62 > 95 ? rowCount + 62 - 95 : rowCount + 62;
		}
		if (setC)
			return row + 42;
		// Rows 1 to 5 give 11 to 15; row 6 gives 26, so 16 to 25 are not used.
		return row < 6 ? row + 10 : row + 20;
	}
}
