package com.aspose.barcode.internal.rendering;

import com.aspose.barcode.generation.BarcodeParameters;
import com.aspose.barcode.internal.common.TextMeasurer;
import com.aspose.barcode.internal.drawing.Renderer;
import com.aspose.barcode.internal.imaging.GrayImage;
import com.aspose.barcode.internal.pdf417.RowLayout;

/**
 * Draws a MaxiCode module grid as hexagons, odd rows offset by half a module, and the bullseye
 * centred on the module of row 16, column 14. A module is the X-dimension wide and its rows are the
 * X-dimension times the aspect ratio apart; the bar width reduction narrows the hexagons and the
 * dark rings. The display text is drawn as for the other matrix symbols.
 */
public class MaxiCodeSymbolRenderer extends MatrixSymbolRenderer {
    /**
     * A symbol renderer gets only the barcode parameters, not the back colour, so the light rings
     * of the bullseye are white.
     */
    private static final int LIGHT_RING_COLOR = -1;

    private final int moduleWidth;
    private final int rowHeight;

    public MaxiCodeSymbolRenderer(BarcodeParameters parameters, TextMeasurer measurer, GrayImage matrix,
                                  String displayText) {
        super(parameters, measurer, matrix, parameters.getMaxiCode().getAspectRatio(), displayText);
        // Whole pixels, at least 1, so the hexagon sizes and odd-row offsets are exact.
        this.moduleWidth = Math.max(1, parameters.getXDimension().getPx());
        this.rowHeight = Math.max(1, Math.round(moduleWidth * parameters.getMaxiCode().getAspectRatio()));
    }

    @Override
    protected int symbolWidth() {
        return matrix.getWidth() * moduleWidth;
    }

    /**
     * The rows are rowHeight apart; a hexagon is 2/sqrt(3) times that high, as RowLayout draws it.
     */
    @Override
    protected int symbolHeight() {
        // With a row height of 10, a hexagon is (int) (0.5 + 11.547) = 12 px high, so 33 rows give
        // 32 * 10 + 12 = 332.
        return (matrix.getHeight() - 1) * rowHeight + (int) (0.5f + 1.1547f * rowHeight);
    }

    @Override
    protected void drawSymbol(Renderer renderer, int left, int top) {
        int reduction = parameters.getBarWidthReduction().getPx();
        for (int row = 0; row < matrix.getHeight(); row++) {
            // Integer half: a 5 px module shifts odd rows by 2 px.
            int offset = row % 2 == 1 ? moduleWidth / 2 : 0;
            for (int col = 0; col < matrix.getWidth(); col++) {
                if (matrix.getPixel(col, row) != 0) {
                    RowLayout.drawBars(renderer, parameters.getBarColor(), left + col * moduleWidth + offset,
                            top + row * rowHeight, moduleWidth, rowHeight, reduction);
                }
            }
        }
        // The bullseye is drawn after the modules and is given the corner of the module at column
        // 14, row 16.
        RowLayout.drawMarkers(renderer, parameters.getBarColor(), LIGHT_RING_COLOR, moduleWidth, rowHeight,
                left + 14 * moduleWidth, top + 16 * rowHeight, reduction);
    }
}
