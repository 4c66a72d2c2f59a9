package com.aspose.barcode.internal.decode;

/**
 * The parser of the Codablock F translator: its rows are Code 128 sequences.
 */
class CodablockFParser extends BaseTranslator {
    @Override
    public BaseParser copy() {
        // Returns a CodablockFParser so that a copy does not fall back to BaseTranslator.
        return new CodablockFParser();
    }
}
