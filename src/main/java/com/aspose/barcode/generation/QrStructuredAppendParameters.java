package com.aspose.barcode.generation;

/**
 * QR structured append: one message spread over up to 16 symbols. Each symbol carries its position
 * in the sequence, the number of symbols, and a parity byte common to all of them (the XOR of the
 * message's bytes).
 */
public class QrStructuredAppendParameters {
    /**
     * All three start at 0, so a new object means no structured append.
     */
    private int sequenceIndicator;
    private int totalCount;
    private int parityByte;

    /**
     * The position of this symbol in the sequence, from 0 to 15.
     */
    public int getSequenceIndicator() {
        return sequenceIndicator;
    }

    public void setSequenceIndicator(int value) {
        sequenceIndicator = value;
    }

    /**
     * The number of symbols in the sequence, from 2 to 16; 0 or 1 means no structured append.
     */
    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int value) {
        // E.g. a message over three symbols: total count 3, and indicators 0, 1 and 2 on the
        // symbols.
        totalCount = value;
    }

    /**
     * The parity byte of the whole message.
     */
    public int getParityByte() {
        return parityByte;
    }

    public void setParityByte(int value) {
        parityByte = value;
    }
}
