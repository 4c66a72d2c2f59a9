/*
 * Decodes every MSI symbol code as a digit; a final check digit is verified and removed only when
 * validation is ON.
 */
package com.aspose.barcode.internal.decode;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;

class MsiRule extends DigitsRuleBase {

	@Override
	public BaseParser copy() {
		return new MsiRule();
	}

	@Override
	public BaseParser.PatternBuilder decode(Integer[] symbols, BaseDecodeType types, DecodeContext context) {
		return decodeDigits(symbols, context, DecodeType.MSI, false);
	}
}
