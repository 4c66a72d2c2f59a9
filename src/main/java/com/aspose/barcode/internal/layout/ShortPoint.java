/*
 * Holds a mutable point with short coordinates, converts to and from Point2 and PointF2, and
 * compares by value. copy, clone and Clone build new points, while copyTo and CloneTo overwrite an
 * existing one.
 */
package com.aspose.barcode.internal.layout;

import com.aspose.barcode.internal.drawing.Point2;
import com.aspose.barcode.internal.drawing.PointF2;
import com.aspose.barcode.internal.system.ObjectHelper;
import com.aspose.barcode.internal.types.SegmentPair;

public class ShortPoint extends SegmentPair {
    public short x;
    public short y;

    public ShortPoint() {
    }

    public ShortPoint(short x, short y) {
        this();
        this.x = x;
        this.y = y;
    }

    public static ShortPoint of(int x, int y) {
        // The casts wrap ints outside the short range: of(70000, 0) stores x as 4464.
        return new ShortPoint((short) x, (short) y);
    }

    public static ShortPoint fromPoint(Point2 p) {
        return new ShortPoint((short) p.getX(), (short) p.getY());
    }

    public Point2 toPoint() {
        return new Point2(x, y);
    }

    public PointF2 toPointF() {
        return new PointF2(x, y);
    }

    public void copyTo(ShortPoint dest) {
        dest.x = x;
        dest.y = y;
    }


    public ShortPoint copy() {
        ShortPoint copy = new ShortPoint(x, y);
        return copy;
    }

    @Override
    public Object clone() {
        return copy();
    }

    private boolean equalsValue(ShortPoint value) {
        boolean equals = true;
        // Points are equal when both coordinates match, whatever their identity.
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
        if (!(obj instanceof ShortPoint)) {
            return false;
        }
        return equalsValue((ShortPoint) obj);
    }

    public int getHashValue() {
        // This XORs the coordinates, so swapped points collide: (3, 5) and (5, 3) both give 6.
        return x ^ y;
    }

    public Object Clone() {
        return copy();
    }

    public void CloneTo(Object ms) {
        // ms must be a ShortPoint, or the cast throws ClassCastException.
        copyTo((ShortPoint) ms);
    }
}
