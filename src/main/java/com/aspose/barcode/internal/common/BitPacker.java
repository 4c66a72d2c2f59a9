/*
 * Converts between flat arrays holding one bit per element and packed values, and turns an int
 * into such bits. Each pack and unpack method walks its input in groups of bitLength elements and
 * weights the first element of a group with the highest power of two. A shorter final group keeps
 * those high weights, so its value is not right-aligned. Empty input yields an empty list or
 * array.
 */
package com.aspose.barcode.internal.common;

import com.aspose.barcode.internal.collections.ResultList;
import com.aspose.barcode.internal.helpers.ByteFormatter;
import com.aspose.barcode.internal.text.TextBuilder;

import java.util.Iterator;

public class BitPacker {

    /**
     * Returns defaultValue when bytes is empty, since unpackInts then yields no values.
     */
    public static int unpackFirst ( byte[] bytes, int bitLength, int defaultValue ) {
        final ResultList<Integer> ints = unpackInts(bytes, bitLength);
        return ints.size() > 0 ? ints.elementAt(0) : defaultValue;
    }

    /**
     * Each element is multiplied by its weight, so it is expected to be 0 or 1. Example: {1,0,1,1}
     * with bitLength 4 gives 8+0+2+1 = 11; {1,0,1,1,1,1} gives 11 and then 8+4 = 12 from the
     * partial group.
     */
    public static ResultList<Integer> unpackInts(byte[] bytes, int bitLength) {

        ResultList<Integer> values = new ResultList<Integer>();

        int currentByte = 0;
        while (currentByte < bytes.length) {
            int sum = 0;
            int weight = 1 << bitLength-1;
            int bitCounter = 0;
            while (bitCounter < bitLength && bytes.length > currentByte) {
                sum += (bytes[currentByte++] & 0xFF) * weight;
                weight >>= 1;
                bitCounter ++;
            }
            values.addItem(Integer.valueOf(sum));
        }

        return values;
    }

    /**
     * Uses the same grouping as unpackInts, but each sum is cast to byte, so with bitLength 8 a
     * sum of 255 is stored as -1.
     */
    public static ResultList<Byte> unpackBytes(byte[] bytes, int bitLength) {

        ResultList<Byte> values = new ResultList<Byte>();

        int currentByte = 0;
        while (currentByte < bytes.length) {
            int sum = 0;
            int weight = 1 << bitLength-1;
            int bitCounter = 0;
            while (bitCounter < bitLength && bytes.length > currentByte) {
                sum += (bytes[currentByte++] & 0xFF) * weight;
                weight >>= 1;
                bitCounter ++;
            }
            values.addItem(Byte.valueOf((byte) sum));
        }

        return values;
    }

    /**
     * Boxed-array variant of unpackBytes; a null element throws NullPointerException when
     * byteValue is called on it.
     */
    public static ResultList<Byte> unpackBoxedBytes(Byte[] bytes, int bitLength) {

        ResultList<Byte> values = new ResultList<Byte>();

        int currentByte = 0;
        while (currentByte < bytes.length) {
            int sum = 0;
            int weight = 1 << bitLength-1;
            int bitCounter = 0;
            while (bitCounter < bitLength && bytes.length > currentByte) {
                sum += (bytes[currentByte++].byteValue() & 0xFF) * weight;
                weight >>= 1;
                bitCounter ++;
            }
            values.addItem(Byte.valueOf((byte) sum));
        }

        return values;
    }

    /**
     * Uses the same grouping over booleans, with true counting as 1, and returns a primitive array
     * with one entry per group; true,false,true with length 3 gives 4+0+1 = 5.
     */
    public static byte[] packBits(boolean[] bits, int desiredLength) {
        ResultList<Byte> values = new ResultList<Byte>();

        int currentBit = 0;
        while (currentBit < bits.length) {
            int sum = 0;
            int weight = 1 << desiredLength-1;
            int bitCounter = 0;
            while (bitCounter < desiredLength && bits.length > currentBit) {
                sum += (bits[currentBit++] ? 1 : 0) * weight;
                weight >>= 1;
                bitCounter ++;
            }
            values.addItem(Byte.valueOf((byte) sum));
        }

        byte[] result = new byte[values.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = values.get(i);
        }
        return result;
    }

    /**
     * Writes the lowest length bits of number, most significant first, one per element, and drops
     * any higher bits; number 5 with length 4 gives {0,1,0,1}.
     */
    public static byte[] toBits(int number, int length) {
        final byte[] bits = new byte[length];
        for (int i = 0; i < length; i++) {
            bits[i] = (byte)((number >> (length - i - 1)) & 1);
        }
        return bits;
    }

    /**
     * Joins the ByteFormatter text of each byte, with a comma after every item, including the
     * last.
     */
    public static String toBitString(ResultList<Byte> items) {
        TextBuilder bits = new TextBuilder();
        Iterator iterator = items.itemIterator();
        while (iterator.hasNext()) {
            bits.append(ByteFormatter.format(((Byte) iterator.next()).byteValue())).append(",");
        }
        return bits.toString();
    }
}
