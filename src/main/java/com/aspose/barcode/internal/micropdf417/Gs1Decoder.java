/*
 * Decodes a GS1 segment into "(01)", the digits read by byte compaction and a check digit computed
 * over them, then returns null so the caller looks up the next mode.
 */
package com.aspose.barcode.internal.micropdf417;

import com.aspose.barcode.internal.util.ArrayUtil;
import com.aspose.barcode.internal.gs1.Gs1CheckDigit;
import com.aspose.barcode.internal.collections.IntegerList;

public class Gs1Decoder implements SegmentDecoder {
    private ShiftOrLatch mode;
    private SegmentDecoder next;

    public Gs1Decoder(ShiftOrLatch mode, SegmentDecoder next) {
        this.mode = mode;
        this.next = next;
    }

    @Override
    public SegmentDecoder decode(IntegerList bc, int[] start, StringBuilder[] result) {
        new StringBuilder();
        result[0].append("(01)");
        StringBuilder[] decoded =  new StringBuilder[] { new StringBuilder() };
        // The digits go to a separate builder so they can be both appended and passed to
        // Gs1CheckDigit; start advances for the caller.
        new ByteCompaction(ShiftOrLatch.Latch, null).decode(bc, start, decoded);
        result[0].append(decoded[0]);

        String num = ArrayUtil.repeat('0', 17 - decoded.length) + decoded[0];
        Gs1CheckDigit gs1CheckDigit = new Gs1CheckDigit(num);
        result[0].append(gs1CheckDigit.calculate());

        return null;
    }
}
