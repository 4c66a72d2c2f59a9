/*
 * Describes where a decoded barcode lies on the image: its rotation angle, its four corner points
 * A to D, a quadrangle over the same corners, and the quadrangle's bounding rectangle. The
 * decoding constructor fills all four from one decoded region, and the copy constructor duplicates
 * them from another instance. Equality uses the angle and the corner points, while hashing uses
 * only the points. Neither looks at the quadrangle or the rectangle.
 */
package com.aspose.barcode.barcoderecognition;

import android.graphics.Point;
import android.graphics.Rect;

import com.aspose.barcode.internal.util.ArrayUtil;
import com.aspose.barcode.internal.common.SystemArray;
import com.aspose.barcode.internal.drawing.Point2;
import com.aspose.barcode.internal.common.NumberRounding;

public final class BarCodeRegionParameters 
{
    /**
     * Starts as an empty Quadrangle and is replaced in both constructors.
     */
    private Quadrangle quadrangle = new Quadrangle();

    /// <summary>
    /// Gets quadrangle, that defines barcode location on the image. Use the help of <see cref="Quadrangle"/> class to get exact barcode location.
    /// </summary>
    public Quadrangle getQuadrangle()
        {
            return this.quadrangle;
        }

    private double angle;

    /// <summary>
    /// Gets the rotation angle of the barcode.
    /// </summary>
    public double getAngle()
        {
            return this.angle;
        }

    /**
     * Holds the corners in order A, B, C, D. equals and hashCode dereference it, so it must be
     * set, which both constructors do.
     */
    private Point[] points;

    /// <summary>
    /// Gets the four corner points of the barcode region.
    /// </summary>
    public Point[] getPoints()
        {
            return this.points;
        }

    private Rect boundingRectangle = new Rect();

    /**
     Gets the rectangle that contains the barcode.
     @return
    */
    public Rect getRectangle()
        {
            return this.boundingRectangle;
        }

    @Override
    public boolean equals(Object obj)
        {
            BarCodeRegionParameters o = (obj == null || obj instanceof BarCodeRegionParameters ? (BarCodeRegionParameters)obj : null);
            if (o == null)
            {
                return false;
            }

            if (getAngle() != o.getAngle())
            {
                return false;
            }

            // Corner arrays of different length are unequal. Otherwise corners are compared
            // pairwise by index through Point2, so the same corners listed in another order count
            // as different.
            if (this.points.length != o.points.length)
            {
                return false;
            }
            for (int i = 0; i < this.points.length; i++)
            {
                if (Point2.notEquals(new Point2(this.points[i]), new Point2(o.points[i])))
                {
                    return false;
                }
            }

            return true;
        }

    @Override
    public int hashCode()
        {
            int val = 31;
            // Folds each corner's hash into a seed of 31 by XOR, so the corner order does not
            // change the result; the angle is not part of the hash.
            for (int i = 0; i < this.points.length; i++)
            {
                val ^= this.points[i].hashCode();
            }
            return val;
        }


    @Override
    public String toString()
        {
            return ArrayUtil.format("Angle = {0}, Quadrangle = {{{1}}}", new Object[] {NumberRounding.asObject(Double.valueOf(this.angle)), this.quadrangle.toString()});
        }

    BarCodeRegionParameters(com.aspose.barcode.internal.results.DecodedBarcode barcode)
        {
            this.points = new Point[] { Point2.toPoint(barcode.region.pointA), Point2.toPoint(barcode.region.pointB), Point2.toPoint(barcode.region.pointC), Point2.toPoint(barcode.region.pointD) };

            this.angle = barcode.angle;

            this.quadrangle = new Quadrangle(Point2.toPoint(barcode.region.pointA),
                Point2.toPoint(barcode.region.pointB), Point2.toPoint(barcode.region.pointC), Point2.toPoint(barcode.region.pointD));

            // Derived from the quadrangle after it is built, so it follows the same four corners
            // as the points array.
            this.boundingRectangle = this.quadrangle.getBoundingRectangle();
        }

    BarCodeRegionParameters(BarCodeRegionParameters region)
        {
            this.quadrangle = region.quadrangle.clone();
            this.angle = region.angle;
            // The android.graphics.Rect copy constructor gives this object its own rectangle, so
            // changing one does not affect the other.
            this.boundingRectangle = new Rect(region.boundingRectangle);
            this.points = NumberRounding.cast(SystemArray.fromObject((Object) region.points).copy(), Point[].class);
        }
}
