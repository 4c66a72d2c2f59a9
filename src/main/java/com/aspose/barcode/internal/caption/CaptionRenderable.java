/*
 * Contract for caption parts that report a size for a given bar width and draw into a rectangle.
 */
package com.aspose.barcode.internal.caption;

import com.aspose.barcode.internal.drawing.Renderer;
import com.aspose.barcode.internal.geometry.Rect2;
import com.aspose.barcode.internal.geometry.Size;

interface CaptionRenderable {

    Size measure(int barWidth);

    void draw(Renderer renderer, Rect2 rect);
}
