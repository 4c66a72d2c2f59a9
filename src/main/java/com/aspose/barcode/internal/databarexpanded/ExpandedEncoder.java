/*
 * Turns a binary string into groups of bar and space widths, and turns width groups into guarded
 * bit strings. encodeBinary splits the bits into 12-bit values and maps each to eight widths
 * through encodeValue. encodeValue looks up a value-range table and calls encodeGroup for the even
 * and odd groups, then interleaves them. encodeBinary then adds a checksum character from
 * computeChecksum and lays out checksum, finder patterns and data characters. flattenBits turns
 * width groups into runs of alternating bits, which frameBits wraps in guards. The class keeps no
 * state of its own.
 */
package com.aspose.barcode.internal.databarexpanded;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.internal.collections.IntegerList;
import com.aspose.barcode.internal.collections.ResultList;
import com.aspose.barcode.internal.util.ArrayUtil;
import com.aspose.barcode.internal.util.IntParser;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/// <summary>
/// Encoder for RSS Expanded barcode symbology.
/// </summary>
public class ExpandedEncoder {
	// #region // Constants
	public static final String PREFIX_01 = "01";

	public static final String PREFIX_10 = "10";

	public static final String SUFFIX_10 = "10";

	public static final String SUFFIX_01 = "01";

	// #endregion
	// #region // Public Interface
	// #region // Methods
	public static String addGuards(String rawSymbolBitPattern) {
		String result = "";

		// The guard's last bit always differs from the pattern's first bit, and the suffix's first
		// bit differs from its last bit: "0110" becomes "01"+"0110"+"10" = "01011010". An empty
		// string fails at charAt(0) with StringIndexOutOfBoundsException.
		if ('0' == rawSymbolBitPattern.charAt(0))
			result += PREFIX_01 + rawSymbolBitPattern;
		else
			result += PREFIX_10 + rawSymbolBitPattern;
		if ('0' == rawSymbolBitPattern.charAt(rawSymbolBitPattern.length() - 1))
			result += SUFFIX_10;
		else
			result += SUFFIX_01;

		return result;
	}

	public static String frameBits(ResultList<IntegerList> msgGroups) {
		char firstChar = '0';

		// Flattening starts with '0', so the data begins with a space run right after the "01"
		// prefix.
		String frame = PREFIX_01 + flattenBits(msgGroups, firstChar);

		// For groups [[2,1,1]] the frame is "01"+"0010" = "010010"; it ends in '0', so one module
		// of that run is dropped and "10" appended, giving "0100110".
		if (frame.charAt(frame.length() - 1) == '0')
			frame = ArrayUtil.remove(frame, frame.length() - 1, 1);

		frame += SUFFIX_10;

		return frame;
	}

	public static String flattenBits(ResultList<IntegerList> msgGroups, char firstChar) {
		// The widths of all groups are joined in iteration order into one list before any bits are
		// written.
		IntegerList numberOfBits = new IntegerList();
		Iterator groups = msgGroups.getIterator();
		while (groups.hasNext()) {
			Iterator groupWidths = ((IntegerList) groups.next()).getIterator();
			while (groupWidths.hasNext())
				numberOfBits.add((Integer) groupWidths.next());
		}

		int rawSymbolBitPatternLength = 0;
		for (int i = 0; i < numberOfBits.size(); i++)
			rawSymbolBitPatternLength += numberOfBits.get(i);

		String flatBits = "";
		char nextBitValue = firstChar;
		Iterator lengths = numberOfBits.getIterator();
		// Each width emits that many copies of the current bit, and the bit then toggles; widths
		// [2,1,3] from '0' give "001000". No groups give "".
		while (lengths.hasNext()) {
			int length = (Integer) lengths.next();
			flatBits = ArrayUtil.padRight(flatBits, flatBits.length() + length, nextBitValue);
			nextBitValue = nextBitValue == '0' ? '1' : '0';
		}

		return flatBits;
	}

	public static ResultList<IntegerList> encodeBinary(String binary) {
		final int min_len = 36;
		final int max_len = 252;
		final int min_segment = 12;

		// Accepts 36 to 252 bits in whole 12-bit segments, so 3 to 21 data characters; 48 bits
		// gives 4, while 40 bits throws.
		if ((binary.length() < min_len) || (max_len < binary.length())
				|| (0 != (binary.length() % min_segment))) {
			String message = "Error in binary data encoding. binary data length:"
					+ binary.length();
			throw new BarCodeException(message);
		}

		// # Split into segments of 12 bits
		List<String> segments = new ArrayList<String>();
		// The multiple-of-12 check above makes each pass take exactly 12 bits, so the loop ends
		// with binary empty.
		while (binary.length() > 0) {
			int end = min_segment - 1;
			String segment = binary.substring(0, end + 1);
			segments.add(segment);
			binary = ArrayUtil.remove(binary, 0, end + 1);
		}

		// # Encode each segment
		IntegerList values = new IntegerList();
		// Each segment is parsed with radix 2, so a segment of '0' and '1' gives a value from 0 to
		// 4095.
		for (String segment : segments)
			values.add(IntParser.parse(
					segment, 2));

		ResultList<IntegerList> rawSymbolPatternValues = new ResultList<IntegerList>();
		Iterator valueIterator = values.getIterator();
		while (valueIterator.hasNext())
			rawSymbolPatternValues.add(encodeValue((Integer) valueIterator.next()));

		// # Calculate checksum
		IntegerList checkSumPatternValue = computeChecksum(rawSymbolPatternValues);

		// # Assemble raw symbol pattern
		ResultList<IntegerList> rawSymbolPatternStructure = new ResultList<IntegerList>();

		// Finder pattern widths for this symbol length
		for (int col : PatternTables.getInstance().getFinderSequence(
				rawSymbolPatternValues.size() + 1).widths) {
			// The sequence is chosen for the data count plus one for the checksum character, e.g.
			// 3 data values ask for the sequence of 4; each entry picks one finder pattern's
			// widths.
			IntegerList space_sep_width = PatternTables.getInstance().getFinderPattern(col).getWidths();
			rawSymbolPatternStructure.add(space_sep_width);
		}

		// Runs after computeChecksum, so the checksum weights see the widths in their original
		// order; values at indexes 0, 2, 4 and so on are reversed in place.
		for (int no = 0; no < rawSymbolPatternValues.size(); no += 2)
			rawSymbolPatternValues.get(no).reverse();

		ResultList<IntegerList> rawSymbolPatternBars = new ResultList<IntegerList>();
		// The result starts with the checksum, then each finder followed by up to two data
		// characters; with two finders and 3 values: checksum, F1, v0, v1, F2, v2.
		rawSymbolPatternBars.add(checkSumPatternValue);

		int symbolValueNo = 0;
		for (int finderNo = 0; finderNo < rawSymbolPatternStructure.size(); finderNo++) {
			rawSymbolPatternBars.add(rawSymbolPatternStructure.get(finderNo));
			if (symbolValueNo < rawSymbolPatternValues.size())
				rawSymbolPatternBars
						.add(rawSymbolPatternValues.get(symbolValueNo++));
			if (symbolValueNo < rawSymbolPatternValues.size())
				rawSymbolPatternBars
						.add(rawSymbolPatternValues.get(symbolValueNo++));
		}

		return rawSymbolPatternBars;
	}

	protected static IntegerList computeChecksum(
			ResultList<IntegerList> rawSymbolPatternValues) {
		IntegerList mask_k_values = new IntegerList();
		Iterator groups = rawSymbolPatternValues.getIterator();
		while (groups.hasNext())
			mask_k_values.add(PatternTables.checksumWeight((IntegerList) groups.next(), rawSymbolPatternValues));

		int sum_K = mask_k_values.sum();

		// The weights summed over every character are reduced mod 211, giving 0 to 210.
		int value = sum_K % 211;

		final int ceil = 211;
		final int flo = 4;
		// The offset adds 211 for each character beyond three, counting the checksum: 3 values add
		// 0, while 6 values add 211*3 = 633, so a remainder of 5 is encoded as 638.
		return encodeValue(value + ceil
				* (rawSymbolPatternValues.size() + 1 - flo));
	}

	protected static IntegerList encodeValue(int value) {
		ValueTable table = FinderTables.getInstance().findTable(value);
		// A value that no table's range holds gives null.
		if (table == null)
			return null;

		int C = table.evenValue(value); // # index in the row
		int D = table.oddValue(value); // # index in the row

		int maxG2width = 4;
		int minWidth = maxG2width;

		// Each group is split into 4 elements; the even group is encoded with flag 0 and the odd
		// group with flag 1, each under its table's width limit.
		IntegerList evenSymbolWidths = encodeGroup(C, table.evenModules, maxG2width, table.evenMaxWidth, 0);
		IntegerList oddSymbolWidths = encodeGroup(D, table.oddModules, maxG2width, table.oddMaxWidth, 1);

		IntegerList rawSymbolPatternColumns = new IntegerList();
		// Widths alternate even, odd: even [1,1,1,2] and odd [3,1,2,1] give [1,3,1,1,1,2,2,1].
		for (int no = 0; no < evenSymbolWidths.size(); no++) {
			rawSymbolPatternColumns.add(evenSymbolWidths.get(no));
			rawSymbolPatternColumns.add(oddSymbolWidths.get(no));
		}
		return rawSymbolPatternColumns;
	}

	protected static IntegerList encodeGroup(int value, int N,
			int groupSize, int minWidth, int noEvenSymbolColumn) {

		int max_cols = 100;
		int[] GeneratedWidths = new int[max_cols];

		int energy = 0;
		int index = 0;

		// Each element's width is found by counting, for widths 1, 2 and up, how many valid
		// completions remain; the value is reduced by that count until it would go negative.
		while (index < groupSize - 1) {
			int barWidth = 1;
			energy |= (1 << index);
			while (true) {
				// Ways to split the N - barWidth remaining modules over the remaining elements,
				// each at least 1 wide.
				int feasableCombinationsNumber = binomial(N - barWidth - 1, groupSize - index - 2);

				// With flag 0, while no element so far has width 1 (energy is 0), the completions
				// in which every remaining element is at least 2 wide are not counted.
				if ((noEvenSymbolColumn == 0) && (energy == 0) && (N - barWidth - (groupSize - index - 1) >= (groupSize - index - 1)))
				{
					feasableCombinationsNumber -= binomial(N - barWidth - (groupSize - index), groupSize - index - 2);
				}

				if ((groupSize - index - 1) > 1)
				{
					// Drop the combinations in which a remaining element exceeds the width limit
					int row_sum = 0;
					for (int remainGeneratedWidth = N - barWidth - (groupSize - index - 2); remainGeneratedWidth > minWidth; remainGeneratedWidth--)
					{
						row_sum += binomial(N - barWidth - remainGeneratedWidth - 1, groupSize - index - 3);
					}

					feasableCombinationsNumber -= row_sum * (groupSize - 1 - index);
				}
				else if (N - barWidth > minWidth)
				{
					feasableCombinationsNumber -= 1; // #For final element (single)
				}

				value -= feasableCombinationsNumber;
				// The value lies within this width's completions, so the width is fixed and N
				// shrinks by it.
				if (value < 0)
				{
					value += feasableCombinationsNumber;
					N -= barWidth;
					GeneratedWidths[index] = barWidth;
					index += 1;
					break;
				}
				barWidth++;
				// Clears this element's bit, so energy records only elements settled at width 1.
				energy &= ~(1 << index);
			}
		}
		// Trace with value 0, N 5, 4 elements, limit 8 and flag 1: counts 3, 2 and 1 each drive
		// the value negative, so widths 1, 1, 1 and finally 2.
		GeneratedWidths[index] = N; // #Last one is deterministic

		IntegerList actualGenerateWidths = new IntegerList();

		// Walks back from the end, skipping zeros until the first non-zero width, then reverse
		// restores the order, so only the written elements are kept.
		for (int no = GeneratedWidths.length - 1; no >= 0; no--)
		{
			int item = GeneratedWidths[no];
			if ((item == 0) && (actualGenerateWidths.size() == 0))
				continue;
			actualGenerateWidths.add(item);
		}

		actualGenerateWidths.reverse();
		return actualGenerateWidths;
	}

	protected static int binomial(int n, int k) {
		int result;
		int accrescent, decrement;

		// The larger of k and n-k sets where multiplying stops, so there are fewer factors.
		if ((n - k) > k)
		{
			accrescent = k;
			decrement = n - k;
		}
		else
		{
			accrescent = n - k;
			decrement = k;
		}

		result = 1;
		int i = 1;
		for (int N = n; N > decrement; --N)
		{
			result *= N;

			// Dividing by i right after the i-th factor stays exact, as any i consecutive integers
			// divide by i!; C(5,2): 5/1 = 5, then 5*4/2 = 10.
			if (i <= accrescent)
			{
				result /= i;
				++i;
			}
		}

		for (; i <= accrescent; ++i)
			result /= i;

		return result;
	}
	// #endregion
	// #endregion
}
