/*
 * Decodes macro metadata fields from codewords into the MacroMetadata held in result[0].
 * decodeSegment reads the field designator at the shared cursor index[0] and hands off to a
 * helper. Each helper moves past the designator, decodes the value with ByteCompaction,
 * TextCompaction or base-900 arithmetic, and then moves the cursor back one.
 * decodeStructuredAppend reads the segment index and file id in the same cursor style.
 */
package com.aspose.barcode.internal.micropdf417;

import com.aspose.barcode.internal.math.BigNum;
import com.aspose.barcode.internal.bits.IntConverter;
import com.aspose.barcode.internal.collections.IntegerList;
import com.aspose.barcode.internal.util.ArrayUtil;
import com.aspose.barcode.internal.util.FormatUtil;

import java.util.Date;

public class SegmentDecoder2
{
    /**
     * Designators 0 to 6 pick the field; e.g. 5 reads the file size as a byte-compacted integer
     * and 2 reads a timestamp.
     */
    public static void decodeSegment(IntegerList codewords, int[] index, MacroMetadata[] result) {
        switch ((int) codewords.get(index[0])) {
            case 0:
                result[0].setFileName(decodeText(codewords, index));
                return;
            case 1:
                result[0].setSegmentCount(decodeNumericField(codewords, index));
                return;
            case 2:
                result[0].setTimestamp(decodeDate(codewords, index));
                return;
            case 3:
                result[0].setSender(decodeText(codewords, index));
                return;
            case 4:
                result[0].setAddressee(decodeText(codewords, index));
                return;
            case 5:
                result[0].setFileSize(decodeIntegerField(codewords, index));
                return;
            case 6:
                result[0].setChecksum(decodeIntegerField(codewords, index));
                return;
            default:
                // Skip the codewords of an unknown field.
                while( (int) codewords.get(index[0]) <= 899){
                    index[0]++;
                }
                return;
        }
    }

    /**
     * Reads two base-900 codewords as the segment index, then gathers the following codewords
     * below 900 as the file id.
     */
    public static void decodeStructuredAppend(IntegerList codewords, int[] index, MacroMetadata[] result) {
        // Exactly two codewords are read, whatever their values; e.g. 1 and 3 give 903, written
        // "309" and reversed without the leading 9 to "03", so the segment index is 3.
        BigNum num = BigNum.ZERO;
        num = BigNum.multiply(num, BigNum.valueOf(900));
        num = BigNum.add(num, BigNum.valueOf((int)codewords.get(index[0]++)));
        num = BigNum.multiply(num, BigNum.valueOf(900));
        num = BigNum.add(num, BigNum.valueOf((int)codewords.get(index[0]++)));
        int d;
        StringBuilder stringBuilder = new StringBuilder();
        IntegerList digitList = new IntegerList();

        while (BigNum.notEquals(num, BigNum.ZERO)) {
            stringBuilder.append(BigNum.remainder(num, BigNum.valueOf(10)).intValue());
            num = BigNum.divide(num, BigNum.valueOf(10));
        }

        String val = stringBuilder.toString();

        // Reverse the digits, dropping the most significant one.
        for(int i = val.length() - 2; i > -1; --i) {
            digitList.add((int)val.charAt(i));
        }

        String id = "";
        for(int j = 0; j < digitList.size(); ++j) {
            id = id + (char)((int)digitList.get(j));
        }

        StringBuilder sb = new StringBuilder();
        IntegerList modeZero = new IntegerList();
        // Collects codewords until the list ends or one of 900 or more appears.
        while ((codewords.size() - index[0] > 0 && (int)codewords.get(index[0]) < 900)) {
            modeZero.add(codewords.get(index[0]++));
        }
        for(int i=0;i< modeZero.size();i++) {
            d = (int)modeZero.get(i);
            // Collected values are below 900, so this matches only an 899 that has a follower; the
            // sum is appended unpadded and the follower is skipped.
            if ((d >= 899) && (i != modeZero.size()-1)) {
                sb.append(d + (int)modeZero.get(i + 1));
                i++;
            } else {
                // Other values become three digits, so 12 and 345 give "012345" and a file id of
                // 12345.
                sb.append(ArrayUtil.padLeft(String.valueOf(d), 3, '0'));
            }
        }
        result[0].setSegmentIndex(Integer.parseInt(id));
        result[0].setFileId(Integer.parseInt(sb.toString()));
        // The collection loop stops only on these two conditions, so the cursor is always moved
        // back one from where it stopped.
        if (index[0] == codewords.size() || (int)codewords.getItem(index[0]) >= 900) {
            index[0]--;
        }
    }

    /**
     * Moves past the designator, lets ByteCompaction write the value's digits, and parses them as
     * an int.
     */
    private static int decodeIntegerField(IntegerList codewords, int[] index) {
        index[0]++;
        StringBuilder[] sb = new StringBuilder[]{ new StringBuilder()};
        new ByteCompaction(ShiftOrLatch.Latch, null).decode(codewords, index, sb);
        index[0]--;
        return Integer.parseInt(sb[0].toString());
    }

    private static Date decodeDate(IntegerList codewords, int[] index) {
        index[0]++;
        StringBuilder[] sb = new StringBuilder[]{ new StringBuilder()};
        new ByteCompaction(ShiftOrLatch.Latch, null).decode(codewords, index, sb);
        long seconds = Long.parseLong(sb[0].toString());
        index[0]--;
        // Adds one second to the decoded count of seconds since the epoch; e.g. digits "100" give
        // a Date 101000 ms after it.
        return new Date((1L + seconds) * 1000L);
    }

    /**
     * When readEci returns anything but -1, a following 901 selects TextCompactionDecoder, any
     * other codeword is skipped before TextCompaction runs, and the text then passes through
     * IntConverter.convert with that ECI.
     */
    private static String decodeText(IntegerList codewords, int[] index) {
        index[0]++;
        StringBuilder[] sb = new StringBuilder[]{ new StringBuilder()};
        int eci = CodewordDecoder.readEci(codewords, index);
        String str;
        if (eci != -1) {
            if ((int)codewords.getItem(index[0]) == 901) {
                index[0]++;
                new TextCompactionDecoder(ShiftOrLatch.Latch, null, false).decode(codewords, index, sb);
            } else {
                index[0]++;
                new TextCompaction(ShiftOrLatch.Latch, null).decode(codewords, index, sb);
            }

            index[0]--;
            str = IntConverter.convert(eci, sb[0].toString());
        } else {
            new TextCompaction(ShiftOrLatch.Latch, null).decode(codewords, index, sb);
            index[0]--;
            str = sb[0].toString();
        }

        return str;
    }

    /**
     * Reads at most two codewords up to 899 as a base-900 number and drops its leading decimal
     * digit; e.g. 1 and 7 give 907, then "709", then "07", parsed as 7.
     */
    private static int decodeNumericField(IntegerList codewords, int[] index) {
        BigNum num = BigNum.ZERO;
        index[0]++;
        for (int i = 0; i < 2 && (int)codewords.getItem(index[0]) <= 899; i++) {
            num = BigNum.multiply(num, BigNum.valueOf(900));
            num = BigNum.add(num, BigNum.valueOf((int)codewords.getItem(index[0]++)));
        }

        StringBuilder stringBuilder = new StringBuilder();
        IntegerList digitList = new IntegerList();
        while (BigNum.notEquals(num, BigNum.ZERO)) {
            stringBuilder.append(BigNum.remainder(num, BigNum.valueOf(10)).intValue());
            num = BigNum.divide(num, BigNum.valueOf(10));
        }

        String val = stringBuilder.toString();

        // Reverse the digits, dropping the most significant one.
        for (int i = val.length() - 2; i > -1; --i) {
            digitList.add((int)val.charAt(i));

        }

        String id = "";
        for(int i = 0; i < digitList.size(); ++i) {
            id = id + (char)((int)digitList.get(i));
        }

        index[0]--;
        return FormatUtil.parseInt(id);
    }
}
