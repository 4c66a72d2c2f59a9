package com.aspose.barcode.internal.rendering;

import com.aspose.barcode.generation.BarcodeParameters;
import com.aspose.barcode.generation.CodeLocation;
import com.aspose.barcode.generation.FontMode;
import com.aspose.barcode.generation.FontUnit;
import com.aspose.barcode.internal.caption.CaptionBounds;
import com.aspose.barcode.internal.caption.CodetextRenderer;
import com.aspose.barcode.internal.common.TextMeasurer;
import com.aspose.barcode.internal.drawing.Brush;
import com.aspose.barcode.internal.drawing.Renderer;
import com.aspose.barcode.internal.geometry.FloatRect;
import com.aspose.barcode.internal.geometry.Rect2;
import com.aspose.barcode.internal.geometry.Size;
import com.aspose.barcode.internal.imaging.GrayImage;

/**
 * Draws a module matrix (1 a dark module, 0 a light one): a module is the X-dimension wide and the
 * X-dimension times the aspect ratio high. The display text is drawn where CodeLocation says; in AUTO
 * font mode its size is the X-dimension times FontSizeXDimAutoRatio.
 */
public class MatrixSymbolRenderer implements SymbolRenderer {
    protected final BarcodeParameters parameters;
    protected final GrayImage matrix;
    private final float moduleWidth;
    private final float moduleHeight;
    private final CodetextRenderer codetext;
    private CaptionBounds textBounds;

    public MatrixSymbolRenderer(BarcodeParameters parameters, TextMeasurer measurer, GrayImage matrix,
                                float aspectRatio, String displayText) {
        this.parameters = parameters;
        this.matrix = matrix;
        this.moduleWidth = parameters.getXDimension().getPixels();
        this.moduleHeight = moduleWidth * aspectRatio;
        this.codetext = new CodetextRenderer(measurer, displayText, parameters.getCodeTextParameters());
    }

    protected int symbolWidth() {
        return Math.round(matrix.getWidth() * moduleWidth);
    }

    protected int symbolHeight() {
        return Math.round(matrix.getHeight() * moduleHeight);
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
        drawModules(renderer, left, top);
        codetext.draw(renderer, new Rect2(x, y, size.getWidth(), size.getHeight()));
    }

    /**
     * Draws the dark modules with the symbol's left-top corner at (left, top).
     */
    protected void drawModules(Renderer renderer, int left, int top) {
        Brush brush = renderer.createBrush(parameters.getBarColor());
        try {
            for (int row = 0; row < matrix.getHeight(); row++) {
                float y0 = Math.round(top + row * moduleHeight);
                float y1 = Math.round(top + (row + 1) * moduleHeight);
                for (int col = 0; col < matrix.getWidth(); col++) {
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
