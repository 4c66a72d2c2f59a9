/*
 * Declares a stroke's color, width and dash style, with release inherited from Releasable.
 */
package com.aspose.barcode.internal.drawing;

import com.aspose.barcode.internal.system.Releasable;

public interface Pen extends Releasable {
    int getColor();

    float getWidth();

    DashStyle getDashStyle();

    void setDashStyle(DashStyle value);
}
