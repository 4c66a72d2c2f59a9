/*
 * Mode decoder step: reads from position[0], appends to result[0], returns the next decoder or
 * null.
 */
package com.aspose.barcode.internal.micropdf417;

import com.aspose.barcode.internal.collections.IntegerList;

public interface SegmentDecoder {
    public SegmentDecoder decode(IntegerList codewords, int[] position, StringBuilder[] result);
}
