/*
 * Decodes Matrix 2 of 5 symbol codes as digits starting from the second symbol; since
 * checksumByDefault is false, a trailing check digit is verified and removed only when validation
 * is ON.
 */
package com.aspose.barcode.internal.decode;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;

class Matrix2of5Rule extends DigitsRuleBase {

	@Override
	public BaseParser copy() {
		return new Matrix2of5Rule();
	}

	@Override
	public BaseParser.PatternBuilder decode(Integer[] symbols, BaseDecodeType types, DecodeContext context) {
		return decodeDigits(CodeUtil.subArray(symbols, 1, symbols.length - 2), context, DecodeType.MATRIX_2_OF_5, false);
	}
}
