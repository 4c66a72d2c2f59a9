package com.aspose.barcode.internal.geometry2;

import com.aspose.barcode.internal.geometry2.rows.RowElement;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs of equal bytes.
 */
public class Bytes {
    /**
     * The runs of equal values in data, in order: each run's value, first index and length.
     */
    public static List<RowElement> runs(byte[] data) {
        List<RowElement> runs = new ArrayList<RowElement>();
        int start = 0;
        // Runs to data.length so the last run is flushed. Empty data gives no runs. Example: {0,
        // 0, 5} gives (0, 0, 2) and (5, 2, 1).
        for (int i = 1; i <= data.length; i++) {
            if (i == data.length || data[i] != data[start]) {
                runs.add(new RowElement(data[start], start, i - start));
                start = i;
            }
        }
        return runs;
    }
}
