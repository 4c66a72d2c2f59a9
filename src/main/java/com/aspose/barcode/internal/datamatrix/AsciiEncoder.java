package com.aspose.barcode.internal.datamatrix;

import com.aspose.barcode.internal.codeconstants.CharCodes;
import com.aspose.barcode.internal.collections.ResultList;

/// <summary>
/// This class is used for processing aspects of ASCII encoding
/// The class inherits all he necessary algorithms of data-providing,
/// but at the same time has their own implementation to solve
/// this problem.
/// </summary>
public class AsciiEncoder extends ByteEncoder {

	/// <summary>
	/// ASCII encode string into an array of bytes
	/// </summary>
	/// <param name="tb">Input string</param>
	/// <returns>returns an array of bytes</returns>
	@Override
	public byte[] encode(String tb) {
		ResultList<Byte> mbytes = new ResultList<Byte>();

		for (int no = 0; no < tb.length(); no++) {
			int bt = (int) tb.charAt(no);

			// Process FNC1 character /232
			if (bt == CharCodes.FNC1) {
				mbytes.addItem((byte) bt);
				continue;
			}

			if (bt >= 128) {
				// Extended ASCII mode, flip bit 8 (+128)
				mbytes.addItem((byte) CharCodes.UPPER_SHIFT);

				// For example, 200 becomes UPPER_SHIFT followed by 73 (200 - 128 + 1).
				bt -= 128;
				// Need to compensate for the 0=1
				bt++;
			} else {
				// It is normal ASCII encoding
				// check whether next two digits of the doublet are in bounds
				if ((bt >= 48) && (bt <= 57) && ((no + 1) < tb.length())
						&& (tb.charAt(no + 1) >= 48)
						&& (tb.charAt(no + 1) <= 57)) {
					int n1 = bt - 48;
					int n2 = tb.charAt(no + 1) - 48;

					// For example, "42" gives 42 + 130 = 172 and consumes both characters.
					bt = (n1 * 10) + n2;
					// Shift into the two-digit codeword range
					bt += 130;

					no++;
				} else
					bt++;
			}

			mbytes.addItem((byte) bt);
		}
		// Converting the stored values to an array of bytes
		byte[] bytes = new byte[mbytes.size()];

		// Codewords above 127 become negative Java bytes; read them as unsigned.
		for (int no = 0; no < mbytes.size(); no++)
			bytes[no] = mbytes.getItem(no);

		return bytes;
	}

	/// <summary>
	/// This method is called the method override ASCII encoding, and introduced for compatibility with the basic
	/// ASCII encoding method.
	/// </summary>
	/// <param name="tb">Input string</param>
	/// <param name="mask">Current position in the string</param>
	/// <param name="modes">not used</param>
	/// <returns>returns an array of bytes</returns>
	@Override
	public byte[] encode(String tb, int mask, int modes) {
		return encode(tb);
	}
}
