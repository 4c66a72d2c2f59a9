/*
 * Line scanner for Codabar. It reads its pattern settings from the shared CodabarSettings instance
 * and gives the base reader a rule list that holds a CodabarParser whenever the requested decode
 * types include Codabar. The copy constructor and copy() let the base reader duplicate the
 * scanner.
 */
package com.aspose.barcode.internal.decode;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.collections.ResultList;

import java.util.List;

class CodabarScanner extends LineReaderBase {
    @Override
    protected BaseSettings getOptions() {
        return CodabarSettings.INSTANCE;
    }

    /**
     * Returns an empty list when Codabar is not requested, so the base reader then has no parser
     * to apply.
     */
    protected ResultList<BaseParser> createParsers(BaseDecodeType decodeType) {
        ResultList<BaseParser> parsers = new ResultList<BaseParser>();
        if (decodeType.containsAny(DecodeType.CODABAR)) {
            parsers.addItem(new CodabarParser());
        }
        return parsers;
    }

    @Override
    public boolean supports(BaseDecodeType decodeType) {
        return decodeType.containsAny(DecodeType.CODABAR);
    }

    @Override
    public BaseReader copy() {
        return new CodabarScanner(this);
    }

    public CodabarScanner(DecodeContext parent, DecodeHints options) {
        super(parent, options);
    }

    public CodabarScanner(CodabarScanner other) {
        super(other);
    }

    @Override
    protected List createRules(BaseDecodeType decodeType) {
        return createParsers(decodeType);
    }
}
