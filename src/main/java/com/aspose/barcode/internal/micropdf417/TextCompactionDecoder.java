/*
 * Decodes a run of codewords below 900 into chars, one per byte. Codewords accumulate as a
 * base-900 number in state; each full group of five is rewritten in base 256 and emitted, while
 * codewords left at the end of the run are emitted one char each. The run ends at the last
 * codeword or before one of 900 or more, where the index is left for the caller to step past.
 */
package com.aspose.barcode.internal.micropdf417;

import com.aspose.barcode.internal.math.BigNum;
import com.aspose.barcode.internal.collections.IntegerList;

public class TextCompactionDecoder implements SegmentDecoder {
    /**
     * state and count hold the group in progress and go back to zero through reset after each
     * emit.
     */
    private BigNum state = BigNum.ZERO;
    private int count = 0;

    private static final int GROUP_SIZE = 5;
    private ShiftOrLatch mode;
    private SegmentDecoder next;

    private boolean binaryLatch;

    public TextCompactionDecoder(ShiftOrLatch mode, SegmentDecoder next, boolean binaryLatch) {
        this.mode = mode;
        this.next = next;
        this.binaryLatch = binaryLatch;
    }

    @Override
    public SegmentDecoder decode(IntegerList bc, int[] start, StringBuilder[] result) {
        String bytes = "";
        while (start[0] < bc.size()) {
            int codeword = bc.getItem(start[0]);
            // look ahead to know if encoding is end
            boolean condition = start[0] == bc.size() - 1 || bc.getItem(start[0] + 1) >= 900;

            state = BigNum.add(BigNum.multiply(state, BigNum.valueOf(900)), BigNum.valueOf(codeword));
            this.count++;

            boolean isDecodingFinal = count == GROUP_SIZE;

            // Without binaryLatch, a group that ends exactly at the run end also takes the raw
            // path below.
            if (condition && !binaryLatch) {
                // an incomplete group at the end is taken as is
                isDecodingFinal = false;
            }

            if (isDecodingFinal) {
                IntegerList chars = new IntegerList();
                // Example: codewords 0, 0, 0, 1, 44 give state 944, split into bytes 176 and 3,
                // padded to six and reversed to 0, 0, 0, 0, 3, 176.
                while (BigNum.greaterThan(state, BigNum.ZERO)) {
                    chars.add(BigNum.remainder(state, BigNum.valueOf(256)).intValue());
                    state = BigNum.divide(state, BigNum.valueOf(256));
                }

                // Correcting padding
                while (chars.size() < 6) {
                    chars.add(0);
                }

                // Reversing list
                for(int index = chars.size() - 1; index >= 0; index--) {
                    bytes += (char) chars.get(index).intValue();
                }

                // Reset
                reset();
            }
            else
            {
                // Checking data for end of codeword
                if (condition)
                {
                    // using data "as is"
                    IntegerList chars = new IntegerList();
                    for (int i = count; i > 0; i--)
                    {
                        // Re-reads the last count codewords in order, e.g. count 3 at index 10
                        // takes indices 8, 9 and 10.
                        chars.add(bc.getItem(start[0] - i + 1));
                    }

                    for (int index = 0; index < chars.size(); index++)
                    {
                        bytes += (char) chars.get(index).intValue();
                    }

                    reset();
                }
            }

            if (condition)
            {
                result[0].append(bytes);
                return null;
            }

            // Fetching next char
            start[0]++;
        }

        result[0].append(bytes);
        return null;
    }

    private void reset() {
        state = BigNum.ZERO;
        count = 0;
    }
}
