package com.aspose.barcode.internal.datamatrix;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.internal.charsets.C40CharSets;
import com.aspose.barcode.internal.collections.ResultList;
import com.aspose.barcode.internal.symbols.SymbolSizes;
import com.aspose.barcode.internal.util.ArrayUtil;
import com.aspose.barcode.internal.util.InvalidValueException;

/// <summary>
/// This class is used for processing aspects of C40 encoding
/// with the basic set and the shift 1, 2 and 3 sets.
/// </summary>
public class C40Encoder extends ByteEncoder {

	/// <summary>
	/// Latch to C40 codeword
	/// </summary>
	protected char c40Latch = (char) 0xE6;
	/// <summary>
	/// Unlatch codeword
	/// </summary>
	protected char unlatch = (char) 0xFE;

	protected byte SHIFT_0 = 0;
	protected byte SHIFT_1 = 1;
	protected byte SHIFT_2 = 2;
	protected byte UPPER_SHIFT_VALUE = 30;
	
	protected String basicSet = C40CharSets.BASIC;
	protected String shift2Set = C40CharSets.SHIFT2;
	protected String shift3Set = C40CharSets.SHIFT3;

	/// <summary>
	/// Whether the last encoding ended with its remaining characters in ASCII
	/// </summary>
	private boolean asciiTail;

	/// <summary>
	/// Performing base C40 coding
	/// </summary>
	/// <param name="tb">Input string</param>
	/// <returns>Returns an array of bytes</returns>
	@Override
	public byte[] encode(String tb) {

		ResultList<Byte> total_tripls = new ResultList<Byte>();
		asciiTail = false;

		ResultList<Byte> buf = new ResultList<Byte>();

		int no = 0;

		while ((no < tb.length()) || (buf.size() > 0)) {
			// Values kept from the previous step plus the following ones
			ResultList<Byte> sup_buf = new ResultList<Byte>();

			sup_buf.addRange(buf);

			for (int i = no; i < tb.length(); i++) {
				// Pick up the next triplet
				sup_buf.addRange(this.tripletsFor(tb.charAt(i)));
				// This lookahead buffer is filled but never used in this overload.
				if (sup_buf.size() > 3)
					break;
			}

			// Search the part of a triplet
			while ((buf.size() < 3) && (no < tb.length())) {
				buf.addRange(this.tripletsFor(tb.charAt(no)));
				no++;
			}

			// Pad an incomplete triplet with 0.
			if (buf.size() == 2)
				buf.add((byte) 0);

			if (buf.size() == 1) {
				total_tripls.add((byte) unlatch);

				// Continue to process the byte in ASCII encoding
				AsciiEncoder ascii_enc = new AsciiEncoder();

				// buf always holds one value here, so no steps back to the character that produced
				// it.
				if (buf.size() > 0)
					no--;

				byte[] tmp_arr = ascii_enc.encode(Character.toString(tb
						.charAt(no)));
				for (int i = 0; i < tmp_arr.length; i++)
					total_tripls.add(tmp_arr[i]);

				// Clean up the cache and move to the next element
				buf.clear();
				asciiTail = true;
				no++;
				break;
			}
			total_tripls.addRange(this.packTriplet(buf));

			ResultList<Byte> tmp_buf = new ResultList<Byte>();

			for (int i = 3; i < buf.size(); i++)
				tmp_buf.add(buf.get(i));

			buf = tmp_buf;
		}

		// Add C40 latch
		total_tripls.insert(0, Byte.valueOf((byte) c40Latch));

		// Determine whether the remaining characters already went out in ASCII after an unlatch
		boolean is_unlatch_flag = asciiTail;

		if (!is_unlatch_flag)
			total_tripls.add((byte) unlatch);

		byte[] ret = new byte[total_tripls.size()];

		for (int i = 0; i < ret.length; i++)
			ret[i] = total_tripls.get(i);

		return ret;
	}

	/// <summary>
	/// It serves as compatible override which behaves very similar to the
	/// standard C40 encoding.
	/// </summary>
	/// <param name="tbxt">Input string </param>
	/// <param name="mask">Current position in string</param>
	/// <returns>Returns an array of bytes</returns>
	@Override
	public byte[] encode(String tbxt, int mask) {
		return this.encode(tbxt, mask, 0);
	}

	/// <summary>
	/// It serves as compatible override which behaves very similar to the
	/// standard C40 encoding.
	/// </summary>
	/// <param name="tbxt">Input string</param>
	/// <param name="mask">Current position in string</param>
	/// <param name="sec_modes">The number of codewords defined previously</param>
	/// <returns>Returns an array of bytes</returns>
	@Override
	public byte[] encode(String tbxt, int mask, int sec_modes) {
		ResultList<Byte> total_tripls = new ResultList<Byte>();
		asciiTail = false;

		ResultList<Byte> buf = new ResultList<Byte>();

		int no = 0;

		// mandatory position in the table
		int iter = 0;

		while ((no < tbxt.length()) || (buf.size() > 0)) {
			// Values kept from the previous step plus the following ones
			ResultList<Byte> sup_buf = new ResultList<Byte>();
			sup_buf.addRange(buf);

			for (int i = no; i < tbxt.length(); i++) {
				// Pick up the next triplet
				sup_buf.addRange(this.tripletsFor(tbxt.charAt(i)));
				if (sup_buf.size() > 3)
					break;
			}

			// Two codewords left before the capacity step
			if (((sec_modes + total_tripls.size() + 2 + 1) == SymbolSizes.capacitySteps[iter])) {

				if (sup_buf.size() == 3) {
					// If the data will be sufficient for filling
					// triplet
					total_tripls.addRange(this.packTriplet(sup_buf));
					break;
				} else if (sup_buf.size() == 2) {
					// If we can take only two values, pad with 0

					sup_buf.add((byte) 0);
					total_tripls.addRange(this.packTriplet(sup_buf));
					break;
				} else if (sup_buf.size() == 1) {
					// Only one value is left: unlatch and encode it in ASCII
					total_tripls.add((byte) unlatch);

					AsciiEncoder ascii_enc = new AsciiEncoder();

					if (buf.size() > 0)
						no--;

					byte[] tmp_arr = ascii_enc.encode(Character.toString(tbxt
							.charAt(no)));

					for (int i = 0; i < tmp_arr.length; i++)
						total_tripls.add(tmp_arr[i]);

					// Clean up the cache and move to the next element
					buf.clear();
					asciiTail = true;
					no++;
					break;

				}

			}

			// One free codeword remains: a single value is written in ASCII with no unlatch, since
			// the symbol ends there.
			if ((sec_modes + total_tripls.size() + 1 + 1) == SymbolSizes.capacitySteps[iter]) {

				if (sup_buf.size() == 1) {
					// One codeword left: encode the last value in ASCII without unlatch, unless it
					// takes two ASCII codewords
					AsciiEncoder ascii_enc = new AsciiEncoder();

					if (buf.size() > 0)
						no--;

					byte[] tmp_arr = ascii_enc.encode(Character.toString(tbxt
							.charAt(no)));
					if (tmp_arr.length > 1)
						total_tripls.add((byte) unlatch);
					for (int i = 0; i < tmp_arr.length; i++)
						total_tripls.add(tmp_arr[i]);

					// Clean up the cache and move to the next element
					buf.clear();
					asciiTail = true;
					no++;
					break;
				}
			}

			// Moves on to the next capacity step once the current one can no longer be hit
			// exactly.
			if (sec_modes + total_tripls.size() + 2 + 1 > SymbolSizes.capacitySteps[iter])
				iter++;
			// Past the largest symbol no capacity step is left.
			if (iter == SymbolSizes.capacitySteps.length)
				throw new BarCodeException("The codetext is too big for this barcode size.");

			// Search the part of a triplet
			while ((buf.size() < 3) && (no < tbxt.length())) {
				buf.addRange(this.tripletsFor(tbxt.charAt(no)));
				no++;
			}

			// Pad an incomplete triplet with 0.
			if (buf.size() == 2)
				buf.add((byte) 0);

			if (buf.size() == 1) {
				total_tripls.add((byte) unlatch);

				// Continue to process the byte in ASCII encoding
				AsciiEncoder ascii_enc = new AsciiEncoder();

				if (buf.size() > 0)
					no--;

				byte[] tmp_arr = ascii_enc.encode(Character.toString(tbxt
						.charAt(no)));

				for (int i = 0; i < tmp_arr.length; i++)
					total_tripls.add(tmp_arr[i]);

				// Clean up the cache and move to the next element
				buf.clear();
				asciiTail = true;
				no++;
				break;
			}
			total_tripls.addRange(this.packTriplet(buf));

			ResultList<Byte> tmp_buf = new ResultList<Byte>();

			for (int i = 3; i < buf.size(); i++)
				tmp_buf.add(buf.get(i));

			buf = tmp_buf;
		}

		// Add C40 latch
		byte[] ret = new byte[total_tripls.size() + 1];

		ret[0] =(byte) c40Latch;

		for (int i = 0; i < total_tripls.size(); i++)
			ret[i + 1] = total_tripls.get(i);

		return ret;
	}

	/// <summary>
	/// It combines three values into two codewords.
	/// </summary>
	/// <param name="tb">Three input values </param>
	/// <returns>Returns two codewords, or none for fewer than three values</returns>
	ResultList<Byte> packTriplet(ResultList<Byte> tb) {

		if (tb.size() < 3)
			return new ResultList<Byte>();

		int tr1 = tb.get(0) ;
		int tr2 = tb.get(1) ;
		int tr3 = tb.get(2) ;
		int bytes = ((1600 * tr1) + (40 * tr2) + tr3 + 1);

		byte hi_byte = (byte) (bytes / 256);
		byte lo_byte = (byte) (bytes % 256);

		ResultList<Byte> ret = new ResultList<Byte>();
		ret.add(hi_byte);
		ret.add(lo_byte);

		return ret;
	}

	/// <summary>
	/// Converts one character into C40 values, with the upper shift
	/// and set shift where needed
	/// </summary>
	/// <param name="b">Code character</param>
	/// <returns>Returns 1 to 4 values</returns>
	ResultList<Byte> tripletsFor(int b) {
		ResultList<Byte> ret = new ResultList<Byte>();

		// Characters above 127 get Shift 2 (value 1) and upper shift (30), then are encoded as the
		// character minus 128.
		if (b > 127) {
			// Upper shift for extended characters
			ret.add(SHIFT_1);
			ret.add(UPPER_SHIFT_VALUE);
			b -= 128;

		}

		int shift = findShift(b);

		// Encode the shift step

		switch (shift) {
		case 1:
			ret.add(SHIFT_0);
			break;
		case 2:
			ret.add(SHIFT_1);
			break;
		case 3:
			ret.add(SHIFT_2);
			break;
		default:
			// There is no shift
		}

		int val = valueIn(b, shift);

		// Characters found in no set throw InvalidValueException.
		if (val < 0)
			throw new InvalidValueException(
					ArrayUtil.format("Incorrect value {0} for C40 Shift {1} set.",
							new Object[] { (Object) b, (Object) shift }));

		 ret.add((byte) val);
		return ret;
	}

	private int valueIn(int b, int shift) {
		// Find the value in the table
		switch (shift) {
		case 0:
			// The search starts at index 3 because values 0 to 2 are the shift codes.
			for (int i = 3; i < this.basicSet.length(); i++) {

				if (b == this.basicSet.charAt(i))
					return (byte) i;

			}
			break;
		case 1:
			if ((b >= 0) && (b <= 31))
				return (byte) b;
			break;
		case 2:
			for (int i = 0; i < this.shift2Set.length(); i++) {

				if (b == this.shift2Set.charAt(i))
					return (byte) i;

			}

			break;
		case 3:
			for (int i = 0; i < this.shift3Set.length(); i++) {
				if (b == this.shift3Set.charAt(i))
					return (byte) i;

			}

		}

		return -1;
	}

	/// <summary>
	/// Determine the need for a reference shift
	/// </summary>
	/// <param name="b">Check character</param>
	/// <returns>Number shift</returns>
	private int findShift(int b) {

		if (b <= 31)
			return 1;

		for (int j = 0; j < this.shift2Set.length(); j++) {
			if (b == this.shift2Set.charAt(j))
				return 2;

		}

		for (int j = 0; j < this.shift3Set.length(); j++)
			if (b == this.shift3Set.charAt(j))
				return 3;

		// No shift as is present in the base table

		return 0;
	}

	/// <summary>
	/// Adds an unlatch codeword unless the last encoding of this encoder already ended in ASCII
	/// </summary>
	/// <param name="codewords">codeword list</param>
	public ResultList<Byte> unlatchIfNeeded(ResultList<Byte> codewords) {
		if (asciiTail)
			return codewords;

		codewords.add((byte) this.unlatch);
		return codewords;
	}
}
