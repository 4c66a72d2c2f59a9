package com.aspose.barcode.internal.rendering;

import com.aspose.barcode.generation.BarcodeParameters;
import com.aspose.barcode.generation.CodeLocation;
import com.aspose.barcode.generation.FontMode;
import com.aspose.barcode.generation.FontUnit;
import com.aspose.barcode.internal.caption.CaptionBounds;
import com.aspose.barcode.internal.caption.CodetextRenderer;
import com.aspose.barcode.internal.common.TextMeasurer;
import com.aspose.barcode.internal.drawing.Renderer;
import com.aspose.barcode.internal.geometry.Rect2;
import com.aspose.barcode.internal.geometry.Size;
import com.aspose.barcode.internal.imaging.GrayImage;
import com.aspose.barcode.internal.pdf417.RowLayout;

/**
 * Draws a MaxiCode module grid as hexagons, odd rows offset by half a module, and the bullseye
 * centred on the module of row 16, column 14. A module is the X-dimension wide and its rows are the
 * X-dimension times the aspect ratio apart; the bar width reduction narrows the hexagons and the
 * dark rings. The display text (TwoDDisplayText when set, else the codetext) is drawn where
 * CodeLocation says.
 */
public class MaxiCodeSymbolRenderer implements SymbolRenderer {
    /**
     * A symbol renderer gets only the barcode parameters, not the back colour, so the light rings
     * of the bullseye are white.
     */
    private static final int LIGHT_RING_COLOR = -1;

    private final BarcodeParameters parameters;
    private final GrayImage matrix;
    private final int moduleWidth;
    private final int rowHeight;
    private final CodetextRenderer codetext;
    private CaptionBounds textBounds;

    public MaxiCodeSymbolRenderer(BarcodeParameters parameters, TextMeasurer measurer, GrayImage matrix) {
        this.parameters = parameters;
        this.matrix = matrix;
        this.moduleWidth = Math.max(1, parameters.getXDimension().getPx());
        this.rowHeight = Math.max(1, Math.round(moduleWidth * parameters.getMaxiCode().getAspectRatio()));
        String text = parameters.getCodeTextParameters().getTwoDDisplayText();
        this.codetext = new CodetextRenderer(measurer, text == null || text.isEmpty() ? parameters.getCodeText() : text,
                parameters.getCodeTextParameters());
    }

    private int symbolWidth() {
        return matrix.getWidth() * moduleWidth;
    }

    /**
     * The rows are rowHeight apart; a hexagon is 2/sqrt(3) times that high, as RowLayout draws it.
     */
    private int symbolHeight() {
        return (matrix.getHeight() - 1) * rowHeight + (int) (0.5f + 1.1547f * rowHeight);
    }

    private CaptionBounds layoutText() {
        if (textBounds == null) {
            if (parameters.getCodeTextParameters().getFontMode() == FontMode.AUTO) {
                FontUnit font = new FontUnit(parameters.getCodeTextParameters().getFont());
                font.getSize().setPixels(moduleWidth * parameters.getCodeTextParameters().getFontSizeXDimAutoRatio());
                codetext.setFont(font);
            }
            textBounds = codetext.layout(symbolWidth(), parameters.getCodeTextParameters().getFont());
        }
        return textBounds;
    }

    public Size measure() {
        Size text = layoutText().getSize();
        return new Size(Math.max(symbolWidth(), text.getWidth()), symbolHeight() + text.getHeight());
    }

    public void draw(Renderer renderer, int x, int y) {
        Size size = measure();
        int left = x + (size.getWidth() - symbolWidth()) / 2;
        int top = parameters.getCodeTextParameters().getLocation() == CodeLocation.ABOVE
                ? y + layoutText().getSize().getHeight() : y;
        int reduction = parameters.getBarWidthReduction().getPx();
        for (int row = 0; row < matrix.getHeight(); row++) {
            int offset = row % 2 == 1 ? moduleWidth / 2 : 0;
            for (int col = 0; col < matrix.getWidth(); col++) {
                if (matrix.getPixel(col, row) != 0) {
                    RowLayout.drawBars(renderer, parameters.getBarColor(), left + col * moduleWidth + offset,
                            top + row * rowHeight, moduleWidth, rowHeight, reduction);
                }
            }
        }
        RowLayout.drawMarkers(renderer, parameters.getBarColor(), LIGHT_RING_COLOR, moduleWidth, rowHeight,
                left + 14 * moduleWidth, top + 16 * rowHeight, reduction);
        codetext.draw(renderer, new Rect2(x, y, size.getWidth(), size.getHeight()));
    }
}
