package com.aspose.barcode.internal.primitives;

import com.aspose.barcode.internal.geometry2.Geometry;
import com.aspose.barcode.internal.threading.CancellationToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Groups bars whose outlines overlap, directly or through other bars of the group.
 */
public class Grouper {
    /**
     * Splits the bars into groups of overlapping outlines (edges nearer than tolerance count as
     * overlapping) and returns what the selector keeps of each group, group by group.
     */
    public static List<Bar> group(List<Bar> bars, BarSelector selector, double tolerance, CancellationToken token) {
        List<Bar> result = new ArrayList<Bar>();
        boolean[] grouped = new boolean[bars.size()];
        for (int i = 0; i < bars.size(); i++) {
            if (grouped[i])
                continue;
            // Cancellation is checked once for each new group.
            token.checkCanceled(true);
            List<Bar> group = new ArrayList<Bar>();
            group.add(bars.get(i));
            grouped[i] = true;
            // The group grows while it is walked, so a bar touching any member joins. If A
            // overlaps B and B overlaps C, all three form one group even though A and C do not
            // overlap.
            for (int k = 0; k < group.size(); k++) {
                // Every index up to i is already grouped, so the search starts after i.
                for (int j = i + 1; j < bars.size(); j++) {
                    if (!grouped[j] && Geometry.quadsOverlap(group.get(k).quad, bars.get(j).quad, tolerance)) {
                        group.add(bars.get(j));
                        grouped[j] = true;
                    }
                }
            }
            result.addAll(selector.selectBestBar(group));
        }
        return result;
    }
}
