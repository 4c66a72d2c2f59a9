/*
 * Converts a run of codewords below 900 into decimal digit text. decode reads from the shared
 * cursor index[0] and packs up to 15 codewords into one base-900 number. It writes that number's
 * decimal digits, without the leading one, into result[0], and stops at the list end or at a
 * codeword of 900 or more.
 */
package com.aspose.barcode.internal.micropdf417;

import com.aspose.barcode.internal.math.BigNum;
import com.aspose.barcode.internal.collections.IntegerList;

import java.util.Iterator;

public class ByteCompaction implements SegmentDecoder
{
    private static final int batchSize = 15;
    private ShiftOrLatch mode;
    private SegmentDecoder next;

    public ByteCompaction(ShiftOrLatch mode, SegmentDecoder next) {
        this.mode = mode;
        this.next = next;
    }

    /**
     * Returns null on every path, so no next decoder is chained.
     */
    @Override
    public SegmentDecoder decode(IntegerList codewords, int[] index, StringBuilder[] result) {
        BigNum num = BigNum.ZERO;
        int count = 0;
        boolean latch;
        boolean last;
        StringBuilder stringBuilder;
        int i;
        int d;
        String val;
        IntegerList digitList;
        Iterator iterator;
        while (index[0] < codewords.size())
        {
            int codeword = (int)codewords.getItem(index[0]);
            latch = codeword >= 900;
            last = (index[0] == codewords.size() - 1);
            if (!latch)
            {
                num = BigNum.multiply(num, BigNum.valueOf(900));
                num = BigNum.add(num, BigNum.valueOf(codeword));
                ++count;
            }

            // Flushes after 15 values, at a codeword of 900 or more, or on the last codeword; e.g.
            // codewords 1 and 5 give 905, whose digits "509" come out least significant first and
            // are then reversed without the leading 9 to "05".
            if (count == 15 || latch || last) {

                stringBuilder = new StringBuilder();
                digitList = new IntegerList();

                // A pending value of zero yields no digits, so a flush with nothing accumulated
                // appends nothing.
                while (BigNum.notEquals(num, BigNum.ZERO)) {
                    stringBuilder.append(BigNum.remainder(num, BigNum.valueOf(10)).intValue());
                    num = BigNum.divide(num, BigNum.valueOf(10));
                }

                val = stringBuilder.toString();
                // Reverse the digits, dropping the most significant one.
                for(i = val.length() - 2; i > -1; --i) {
                    digitList.add((int)val.charAt(i));
                }

                iterator = digitList.getEnumerator();
                while (iterator.hasNext()) {
                    d = (int)iterator.next();
                    result[0].append((char)d);
                }

                num = BigNum.ZERO;
                count = 0;
            }

            if (latch) {
                // Leaves the cursor one before the terminating codeword.
                --index[0];
                return null;
            }

            ++index[0];
        }

        return null;
    }
}
