package com.aspose.barcode.internal.datamatrix;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.InvalidCodeException;
import com.aspose.barcode.internal.symbols.SymbolSizes;
import com.aspose.barcode.internal.util.ArrayUtil;

/// <summary>
/// Base256 encoding is the 8-bit variant.
/// </summary>
public class Base256Encoder extends ByteEncoder {
	private int symbolSize=-1;

	/**
	 * Constructor from symbolSize
	 * @param symbolSize
	 */
	public Base256Encoder(int symbolSize) {
		this.symbolSize = symbolSize;
	}

	/// <summary>
	/// Performs binary encoding of a string, taking the low byte of each char.
	/// </summary>
	/// <param name="tbxt">Input string</param>
	/// <returns>Returns an array of bytes</returns>
	@Override
	public byte[] encode(String tbxt) {
		// A negative size (the field's default when never set) is rejected before any capacity
		// lookup.
		if (symbolSize < 0) {
			throw new InvalidCodeException(
					ArrayUtil.format("The codetext is too big. Max available length - {0} for this barcode size." ,new Object[] { 1558 })
					
					);

		}

		if (tbxt.length() > 1556) {
			throw new InvalidCodeException(
					ArrayUtil.format("The codetext is too big. Max available length - {0} for this barcode size and mode." , new Object[] { 1556 })

					);
		}
		
		

		int len = tbxt.length();
		byte[] bin = new byte[len];

		for (int i = 0; i < len; i++) {
			char bt = tbxt.charAt(i);
			// Only the low 8 bits of each char are kept.
			bin[i] = (byte) bt;

		}

		boolean add_len = true;
		int len_bytes = 1;

		// Symbol size 23 skips the length check when a two-byte length doesn't fit: its zero
		// length field then runs the data to the end of the symbol.
		if (symbolSize != 23 || bin.length + 3 <= SymbolSizes.dataCapacities[this.symbolSize]) {

			// define length, basing on size of Codetext
			if (bin.length + len_bytes + 1 <= SymbolSizes.dataCapacities[this.symbolSize])
				add_len = false;

			// If you need to dedicate for the length of two bytes.
			if (bin.length >= 250)
				len_bytes = 2;

			if (bin.length + len_bytes + 1 > SymbolSizes.dataCapacities[this.symbolSize]) {
				throw new InvalidCodeException(
						ArrayUtil.format("The codetext is too big for this barcode size." ,new Object[]{}));

			}

		}
		
		byte[] bytes = new byte[bin.length + len_bytes];

		// A zero length field means the data runs to the end of the symbol,
		// otherwise the length takes one or two bytes.
		if (add_len) {
			bytes[0] = 0; // Filed-length contains zero
		} else {
			if (len_bytes == 1) {
				bytes[0] = (byte) bin.length;
			} else {
				// Two-byte length: 300 gives 250 (300/250 + 249) and then 50.
				bytes[0] = (byte) (bin.length / 250 + 249);
				bytes[1] = (byte) (bin.length % 250);
			}

		}

		for (int i = 0; i < bin.length; i++)
			bytes[i + len_bytes] = bin[i];

		byte[] bytes256 = new byte[bytes.length + 1];

		// The first byte contains 231 (Latch B-256)
		bytes256[0] = (byte)231;

		// An application of the mixer
		for (int i = 0; i < bytes.length; i++)
			bytes256[i + 1] = randomize(bytes[i], i + 2);

		return bytes256;
	}

	/// <summary>
	/// An override for Base256 encoder compatibility.
	/// </summary>
	/// <param name="tbxt">Input string</param>
	/// <param name="mask">Current position in string </param>
	/// <param name="sec_modes">incoming modes</param>
	/// <returns>Returns an array of bytes</returns>
	@Override
	public byte[] encode(String tbxt, int mask, int sec_modes) {
		if (sec_modes > 0)
			throw new BarCodeException("Invalid DataMatrixEncodeModes sequence.");

		return encode(tbxt);
	}

	/// <summary>
	/// 255-state randomising of a Base 256 codeword.
	/// </summary>
	/// <param name="b">Input byte</param>
	/// <param name="pos">Current position</param>
	/// <returns>Blended byte</returns>
	private static byte randomize(int b, int pos) {
		// Adds a pseudo-random offset of 1 to 255 and wraps at 256. At pos 2: 149*2 = 298, 298 mod
		// 255 = 43, plus 1 gives 44.
		int bt = (b + (((149 * pos) % 255) + 1));

		return (byte) (bt <= 255 ? bt : bt - 256);
	}
}
