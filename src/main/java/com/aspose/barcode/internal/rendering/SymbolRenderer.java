package com.aspose.barcode.internal.rendering;

import com.aspose.barcode.internal.drawing.Renderer;
import com.aspose.barcode.internal.geometry.Size;

/**
 * Draws one symbol with its codetext. The composer asks its size first and then hands it an
 * area of that size.
 */
public interface SymbolRenderer {
    /**
     * Size in pixels of the symbol with its codetext, without the padding around it.
     */
    Size measure();

    /**
     * Draws the symbol with its left-top corner at (x, y).
     */
    void draw(Renderer renderer, int x, int y);
}
