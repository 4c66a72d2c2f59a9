package com.aspose.barcode.internal.rendering;

import com.aspose.barcode.generation.BarcodeParameters;
import com.aspose.barcode.internal.common.TextMeasurer;
import com.aspose.barcode.internal.drawing.Brush;
import com.aspose.barcode.internal.drawing.Renderer;
import com.aspose.barcode.internal.geometry.FloatRect;
import com.aspose.barcode.internal.imaging.GrayImage;

/**
 * Draws a module matrix (1 a dark module, 0 a light one): a module is the X-dimension wide and the
 * X-dimension times the aspect ratio high. The display text is drawn where CodeLocation says; in AUTO
 * font mode its size is the X-dimension times FontSizeXDimAutoRatio.
 */
public class MatrixSymbolRenderer extends CodetextSymbolRenderer {
    protected final GrayImage matrix;
    private final float moduleWidth;
    private final float moduleHeight;

    public MatrixSymbolRenderer(BarcodeParameters parameters, TextMeasurer measurer, GrayImage matrix,
                                float aspectRatio, String displayText) {
        super(parameters, measurer, displayText, true);
        this.matrix = matrix;
        this.moduleWidth = parameters.getXDimension().getPixels();
        // With a 4 px X-dimension and an aspect ratio of 1.5, a module is 6 px high.
        this.moduleHeight = moduleWidth * aspectRatio;
    }

    @Override
    protected int symbolWidth() {
        return Math.round(matrix.getWidth() * moduleWidth);
    }

    @Override
    protected int symbolHeight() {
        return Math.round(matrix.getHeight() * moduleHeight);
    }

    /**
     * Draws the dark modules with the symbol's left-top corner at (left, top).
     */
    @Override
    protected void drawSymbol(Renderer renderer, int left, int top) {
        Brush brush = renderer.createBrush(parameters.getBarColor());
        try {
            for (int row = 0; row < matrix.getHeight(); row++) {
                // Edges are rounded from absolute positions, so modules meet with no gaps or
                // overlaps. A 1.5 px module gives column edges 0, 2 and 3.
                float y0 = Math.round(top + row * moduleHeight);
                float y1 = Math.round(top + (row + 1) * moduleHeight);
                for (int col = 0; col < matrix.getWidth(); col++) {
                    // Any nonzero pixel is a dark module.
                    if (matrix.getPixel(col, row) != 0) {
                        float x0 = Math.round(left + col * moduleWidth);
                        float x1 = Math.round(left + (col + 1) * moduleWidth);
                        renderer.fillRect(brush, new FloatRect(x0, y0, x1 - x0, y1 - y0));
                    }
                }
            }
        } finally {
            brush.release();
        }
    }
}
