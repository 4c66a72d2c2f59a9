/*
 * Holds one candidate symbol area: private copies of the bounds and the group pattern, four
 * corners derived from the bounds, and a run list that starts empty. The decoder and locator read
 * these public fields directly.
 */
package com.aspose.barcode.internal.readers;

import com.aspose.barcode.internal.collections.IntegerList;
import com.aspose.barcode.internal.drawing.Point2;
import com.aspose.barcode.internal.geometry.Rect2;
import com.aspose.barcode.internal.geometry2.Quad;

class DetectionRegion
{
    public Rect2 bounds;
    public int[] patternWidths;
    public Quad corners;
    public IntegerList runs;

    public DetectionRegion(Rect2 bounds, int[] patternWidths)
    {
        this.bounds = new Rect2(bounds.getX(), bounds.getY(), bounds.getWidth(), bounds.getHeight());
        this.patternWidths = new int[patternWidths.length];
        for (int i = 0; i < patternWidths.length; i++)
        {
            this.patternWidths[i] = patternWidths[i];
        }

        // Order is top-left, top-right, bottom-left, bottom-right, so bounds at (10, 20) sized 100
        // by 30 give (10,20), (110,20), (10,50), (110,50).
        corners = new Quad(
                new Point2(this.bounds.getX(), this.bounds.getY()),
                new Point2(this.bounds.getX() + this.bounds.getWidth(), this.bounds.getY()),
                new Point2(this.bounds.getX(), this.bounds.getY() + this.bounds.getHeight()),
                new Point2(this.bounds.getX() + this.bounds.getWidth(), this.bounds.getY() + this.bounds.getHeight()));


        runs = new IntegerList();
    }
}
