package com.aspose.barcode.generation;

/**
 * Coupon options: the space between the two symbols.
 */
public class CouponParameters {
    /**
     * 2 points, about 2.7 pixels at 96 dpi.
     */
    private final Unit supplementSpace = new Unit(2, GraphicsUnit.POINT);

    CouponParameters() {
    }

    public Unit getSupplementSpace() {
        return supplementSpace;
    }

    public void setSupplementSpace(Unit value) {
        supplementSpace.assign(value);
    }
}
