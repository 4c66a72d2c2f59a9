/*
 * Declares a fill source that reports one color and can be released.
 */
package com.aspose.barcode.internal.drawing;

import com.aspose.barcode.internal.system.Releasable;

public interface Brush extends Releasable {
    int getColor();

}
