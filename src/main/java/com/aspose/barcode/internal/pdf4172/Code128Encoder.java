/*
 * Makes PDF417 mixed encoding emit Code128-emulation data when an emulation is chosen. The data is
 * written as a marker codeword followed by text or numeric compaction, instead of the parent's
 * mixed scheme. With emulation NONE the parent's encodeMixed runs unchanged. CODE_903 requires
 * input that passes isText. CODE_904 requires input that passes isNumeric. CODE_905 parses the
 * input as GS1 data.
 */
package com.aspose.barcode.internal.pdf4172;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.generation.Code128Emulation;
import com.aspose.barcode.generation.Pdf417CompactionMode;
import com.aspose.barcode.internal.gs1.Gs1Element;
import com.aspose.barcode.internal.gs1.Gs1Parser;
import com.aspose.barcode.internal.collections.IntegerList;
import com.aspose.barcode.internal.collections.ResultList;
import com.aspose.barcode.internal.text.Encoding;

import java.util.Iterator;

public class Code128Encoder extends Pdf417Compaction {
	private Code128Emulation emulation = Code128Emulation.NONE;

	public Code128Encoder(String data, Pdf417CompactionMode compactionMode, Encoding charset, boolean convertCharset, Code128Emulation emulation) {
		super(data, compactionMode, charset, convertCharset);
		this.emulation = emulation;
		if (this.emulation != Code128Emulation.NONE) {
			// Any emulation overrides the compaction mode passed by the caller and forces AUTO.
			this.compactionMode = Pdf417CompactionMode.AUTO;
		}
	}

	@Override
	protected IntegerList encodeMixed(String data) {
		if (this.emulation == Code128Emulation.NONE) {
			return super.encodeMixed(data);
		}

		IntegerList containerList = new IntegerList();

		if (this.emulation == Code128Emulation.CODE_903) {
			if (!this.isText(data)) {
				throw new BarCodeException("Wrong format of Code128 text input string");
			}

			containerList.add(Code128Emulation.CODE_903.getValue());
			containerList.addRange(TextCompaction.encode(data, this.convertCharset));
		}

		if (this.emulation == Code128Emulation.CODE_904) {
			if (!this.isNumeric(data)) {
				throw new BarCodeException("Wrong format of Code128 numeric input string");
			}

			containerList.add(Code128Emulation.CODE_904.getValue());
			containerList.addRange(NumericCompaction.encodeDigits(data, this.convertCharset, false));
		}

		if (this.emulation == Code128Emulation.CODE_905) {
			String[] error = new String[] {"Wrong format of GS1 Code128 input string"};
			ResultList[] tokens = new ResultList[] {new ResultList<Gs1Element>()};
			String[] parsedData = new String[] {""};
			// Input without a leading "(01)" is treated as the bare value of that identifier.
			String formattedData = data.startsWith("(01)") ? data : "(01)" + data;

			// a 17-character string gets a trailing digit, which is dropped again after parsing
			if (formattedData.length() == 17) {
				formattedData += "0";
			}

			if (!Gs1Parser.parse(formattedData, (char) 207, parsedData, tokens, error)) {
				throw new BarCodeException(error[0]);
			}

			Iterator<?> iterator = tokens[0].getIterator();
			while (iterator.hasNext()) {
				Gs1Element token = (Gs1Element)iterator.next();
				// Only identifier 01 is accepted, so input holding any other GS1 element throws.
				if (!token.getIdentifier().equals("01")) {
					throw new BarCodeException("Wrong format of GS1 Code128 input string");
				}

				containerList.add(Code128Emulation.CODE_905.getValue());
				// Each token gets its own 905 marker, and the last character of its value is
				// dropped before numeric compaction; for example, an 18-character value yields 17
				// digits.
				containerList.addRange(NumericCompaction.encodeDigits(token.getValue().substring(0, token.getValue().length() - 1), this.convertCharset, false));
			}
		}

		return containerList;
	}

}
