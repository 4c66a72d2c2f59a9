package com.aspose.barcode.internal.decode;

import com.aspose.barcode.internal.geometry2.rows.RowElement;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the row decoders: comparisons of element runs.
 */
public class RowDecoderBase {
    /**
     * Indexes of the elements whose colour differs, or whose widths differ by more than tolerance
     * of the larger one; elements past the shorter list count as different.
     */
    public static List<Integer> differences(List<RowElement> first, List<RowElement> second, float tolerance) {
        List<Integer> result = new ArrayList<Integer>();
        int n = Math.max(first.size(), second.size());
        for (int i = 0; i < n; i++) {
            // Every index past the end of either list counts as a difference, so lists of 3 and 5
            // elements always give indexes 3 and 4.
            if (first.size() <= i || second.size() <= i) {
                result.add(i);
                continue;
            }
            RowElement a = first.get(i);
            RowElement b = second.get(i);
            int larger = Math.max(a.width, b.width);
            // Tolerance is a fraction of the larger width: widths 10 and 12 with 0.1 differ, since
            // 0.1 * 12 = 1.2 is less than 2.
            if (a.color != b.color || tolerance * larger < Math.abs(a.width - b.width))
                result.add(i);
        }
        return result;
    }
}
