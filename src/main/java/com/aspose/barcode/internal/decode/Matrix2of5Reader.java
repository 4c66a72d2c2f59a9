/*
 * Reads Matrix 2 of 5 symbols by supplying LineReaderBase with the Matrix2of5Tables settings and,
 * when that type is requested, a single Matrix2of5Rule as its parser; for any other request the
 * rule list is empty and supports returns false.
 */
package com.aspose.barcode.internal.decode;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.collections.ResultList;

import java.util.List;

class Matrix2of5Reader extends LineReaderBase {

	@Override
	protected BaseSettings getOptions() {
		return Matrix2of5Tables.instance;
	}

	protected ResultList<BaseParser> buildRules(BaseDecodeType types) {
		ResultList<BaseParser> checkers = new ResultList<BaseParser>();

		if (types.containsAny(DecodeType.MATRIX_2_OF_5)) {
			checkers.addItem(new Matrix2of5Rule());
		}

		return checkers;
	}

	@Override
	public boolean supports(BaseDecodeType types) {
		return types.containsAny(DecodeType.MATRIX_2_OF_5);
	}

	@Override
	public BaseReader copy() {
		return new Matrix2of5Reader(this);
	}

	public Matrix2of5Reader(DecodeContext context, DecodeHints hints) {
		super(context, hints);
	}

	public Matrix2of5Reader(Matrix2of5Reader other) {
		super(other);
	}

	@Override
	protected List createRules(BaseDecodeType types) {
		return buildRules(types);
	}
}
