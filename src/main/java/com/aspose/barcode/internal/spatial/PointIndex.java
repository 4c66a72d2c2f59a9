package com.aspose.barcode.internal.spatial;

import com.aspose.barcode.internal.drawing.Point2;
import com.aspose.barcode.internal.geometry2.Geometry;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Items kept in order of their x, so that a search only measures those within the radius in x.
 */
public class PointIndex<T extends Locatable> implements PointQuery<T> {
    private final List<T> items;

    public PointIndex(List<T> items) {
        // The list is copied, so the caller's list is not reordered and later changes to it are
        // not seen.
        this.items = new ArrayList<T>(items);
        // Items are sorted once by x. The search depends on their points keeping that x.
        this.items.sort(Comparator.comparingInt(item -> item.getPoint().getX()));
    }

    @Override
    public List<T> findWithin(Point2 center, double radius) {
        // The first item whose x is not left of the search window.
        int low = 0;
        int high = items.size();
        while (low < high) {
            // >>> keeps the midpoint right even when low + high overflows int.
            int middle = (low + high) >>> 1;
            if (items.get(middle).getPoint().getX() < center.getX() - radius)
                low = middle + 1;
            else
                high = middle;
        }
        List<T> found = new ArrayList<T>();
        // The x window is a square around the centre. The distance test then keeps only the
        // circle, with both bounds inclusive.
        for (int i = low; i < items.size() && items.get(i).getPoint().getX() <= center.getX() + radius; i++) {
            if (Geometry.distance(center, items.get(i).getPoint()) <= radius)
                found.add(items.get(i));
        }
        return found;
    }
}
