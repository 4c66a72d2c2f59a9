/*
 * Holds an x, y float pair that is fixed after construction, except when another point assigns
 * into it. copy, clone and Clone each build a new point through assign, while copyTo and CloneTo
 * write this point's values into an existing target.
 */
package com.aspose.barcode.internal.drawing;

import com.aspose.barcode.internal.geometry.FloatPoint;
import com.aspose.barcode.internal.system.ObjectHelper;
import com.aspose.barcode.internal.types.SegmentPair;

public class PrecisePoint extends SegmentPair {
    private float x;

    public float getX() {
        return this.x;
    }

    private float y;

    public float getY() {
        return this.y;
    }

    public PrecisePoint() {
        this.x = 0;
        this.y = 0;
    }

    public PrecisePoint(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public PrecisePoint(FloatPoint p) {
        this.x = p.getX();
        this.y = p.getY();
    }

    public void copyTo(FloatPoint p) {
        p.set(x, y);
    }

    /**
     * Copies this point's coordinates into iDest.
     */
    public void assign(final PrecisePoint iDest) {
        iDest.x = x;
        iDest.y = y;
    }

    public PrecisePoint copy() {
        PrecisePoint copy = new PrecisePoint();
        assign(copy);
        return copy;
    }

    @Override
    public Object clone() {
        return copy();
    }

    private boolean equalsPoint(PrecisePoint value) {
        boolean equals = true;
        // The comparison is exact: any rounding difference counts as unequal, NaN never equals
        // itself, and 0.0 equals -0.0.
        equals = equals && value.x == x;
        equals = equals && value.y == y;
        return equals;
    }

    @Override
    public boolean equals(Object obj) {
        if (ObjectHelper.referenceEquals(null, obj)) {
            return false;
        }
        if (ObjectHelper.referenceEquals(this, obj)) {
            return true;
        }
        if (!(obj instanceof PrecisePoint)) {
            return false;
        }
        return equalsPoint((PrecisePoint) obj);
    }

    /**
     * o1 must not be null, since equals is called on it; a null o2 gives false.
     */
    public static boolean equal(PrecisePoint o1, PrecisePoint o2) {
        return (o1).equals(o2);
    }

    public Object Clone() {
        return copy();
    }

    public void CloneTo(Object noName) {
        // The argument must be a PrecisePoint, or the cast throws ClassCastException.
        assign((PrecisePoint) noName);
    }

}
