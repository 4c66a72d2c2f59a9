/*
 * Line scanner for Code 11. It reads its pattern tables from the shared Code11Settings instance
 * and gives the base reader a rule list that holds a Code11Parser whenever the requested decode
 * types include Code 11. The copy constructor and copy() let the base reader duplicate the
 * scanner.
 */
package com.aspose.barcode.internal.decode;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.collections.ResultList;

import java.util.List;

class Code11Scanner extends LineReaderBase {
    @Override
    protected BaseSettings getOptions() {
        return Code11Settings.INSTANCE;
    }

    /**
     * Returns an empty list when Code 11 is not requested, so the base reader then has no parser
     * to apply.
     */
    protected ResultList<BaseParser> createParsers(BaseDecodeType decodeType) {
        ResultList<BaseParser> parsers = new ResultList<BaseParser>();
        if (decodeType.containsAny(DecodeType.CODE_11)) {
            parsers.addItem(new Code11Parser());
        }
        return parsers;
    }

    @Override
    public boolean supports(BaseDecodeType decodeType) {
        return decodeType.containsAny(DecodeType.CODE_11);
    }

    @Override
    public BaseReader copy() {
        return new Code11Scanner(this);
    }

    public Code11Scanner(DecodeContext parent, DecodeHints options) {
        super(parent, options);
    }

    public Code11Scanner(Code11Scanner other) {
        super(other);
    }

    @Override
    protected List createRules(BaseDecodeType decodeType) {
        return createParsers(decodeType);
    }
}
