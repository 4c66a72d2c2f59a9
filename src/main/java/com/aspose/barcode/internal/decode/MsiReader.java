/*
 * Reads MSI symbols through BaseBarScanner, using MsiTables as scan settings and, when MSI is
 * requested, a single MsiRule as parser; other requests get an empty rule list and supports
 * returns false.
 */
package com.aspose.barcode.internal.decode;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.collections.ResultList;

import java.util.List;

class MsiReader extends BaseBarScanner {

	@Override
	protected ScanSettings createScanner() {
		return MsiTables.instance;
	}

	protected ResultList<BaseParser> buildRules(BaseDecodeType types) {
		ResultList<BaseParser> checkers = new ResultList<BaseParser>();

		if (types.containsAny(DecodeType.MSI)) {
			checkers.addItem(new MsiRule());
		}

		return checkers;
	}

	@Override
	public boolean supports(BaseDecodeType types) {
		return types.containsAny(DecodeType.MSI);
	}

	@Override
	public BaseReader copy() {
		return new MsiReader(this);
	}

	public MsiReader(DecodeContext context, DecodeHints hints) {
		super(context, hints);
	}

	public MsiReader(MsiReader other) {
		super(other);
	}

	@Override
	protected List createRules(BaseDecodeType types) {
		return buildRules(types);
	}
}
