/*
 * Holds the Codabar checksum mode, MOD_16 by default, and the start and stop symbols, each stored
 * as a short character code and 'A' by default.
 */
package com.aspose.barcode.generation;

/**
 * Codabar options: checksum mode and start and stop symbols (character codes).
 */
public class CodabarParameters {
    private CodabarChecksumMode codabarChecksumMode = CodabarChecksumMode.MOD_16;
    /**
     * The char literal widens to its character code; the setters store any short without checking
     * that it is a Codabar start or stop character.
     */
    private short codabarStartSymbol = 'A';
    private short codabarStopSymbol = 'A';

    CodabarParameters() {
    }

    public CodabarChecksumMode getCodabarChecksumMode() {
        return codabarChecksumMode;
    }

    public void setCodabarChecksumMode(CodabarChecksumMode value) {
        codabarChecksumMode = value;
    }

    public short getCodabarStartSymbol() {
        return codabarStartSymbol;
    }

    public void setCodabarStartSymbol(short value) {
        codabarStartSymbol = value;
    }

    public short getCodabarStopSymbol() {
        return codabarStopSymbol;
    }

    public void setCodabarStopSymbol(short value) {
        codabarStopSymbol = value;
    }
}
