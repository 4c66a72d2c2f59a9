package com.aspose.barcode.generation;

/**
 * Space on the four sides. The setters copy the value into the held units, so checks attached to
 * them keep working.
 */
public class Padding {
    /**
     * The four units are final and handed out by the getters; setters change them in place, so a
     * unit taken from a getter earlier sees every later set.
     */
    private final Unit top = new Unit(0, GraphicsUnit.POINT);
    private final Unit bottom = new Unit(0, GraphicsUnit.POINT);
    private final Unit left = new Unit(0, GraphicsUnit.POINT);
    private final Unit right = new Unit(0, GraphicsUnit.POINT);

    public Unit getTop() {
        return top;
    }

    public void setTop(Unit value) {
        top.assign(value);
    }

    public Unit getBottom() {
        return bottom;
    }

    public void setBottom(Unit value) {
        bottom.assign(value);
    }

    public Unit getLeft() {
        return left;
    }

    public void setLeft(Unit value) {
        left.assign(value);
    }

    public Unit getRight() {
        return right;
    }

    public void setRight(Unit value) {
        right.assign(value);
    }

    /**
     * Only the resolution changes, so the pixels of a non-pixel side change with it and no
     * attached check runs.
     */
    void setResolution(float dpi) {
        top.setResolution(dpi);
        bottom.setResolution(dpi);
        left.setResolution(dpi);
        right.setResolution(dpi);
    }
}
