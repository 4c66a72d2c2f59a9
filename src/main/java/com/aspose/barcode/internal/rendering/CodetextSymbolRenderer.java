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

/**
 * A symbol with its display text, which CodetextRenderer draws where CodeLocation says; the symbol
 * is centred in the width of both. Where the symbol scales its text, the text's size in AUTO font
 * mode is the X-dimension times FontSizeXDimAutoRatio.
 */
abstract class CodetextSymbolRenderer implements SymbolRenderer {
    protected final BarcodeParameters parameters;
    private final CodetextRenderer codetext;
    private final boolean autoFont;
    /**
     * Laid out once and cached, so symbolWidth() and the font settings must be final by the first
     * call.
     */
    private CaptionBounds textBounds;

    CodetextSymbolRenderer(BarcodeParameters parameters, TextMeasurer measurer, String displayText,
                           boolean autoFont) {
        this.parameters = parameters;
        this.codetext = new CodetextRenderer(measurer, displayText, parameters.getCodeTextParameters());
        this.autoFont = autoFont;
    }

    protected abstract int symbolWidth();

    protected abstract int symbolHeight();

    /**
     * Draws the symbol with its left-top corner at (left, top).
     */
    protected abstract void drawSymbol(Renderer renderer, int left, int top);

    protected CaptionBounds layoutText() {
        if (textBounds == null) {
            // The AUTO size applies only where the subclass asked for it. With an X-dimension of 3
            // px and a ratio of 4, the text is 12 px.
            if (autoFont && parameters.getCodeTextParameters().getFontMode() == FontMode.AUTO) {
                FontUnit font = new FontUnit(parameters.getCodeTextParameters().getFont());
                font.getSize().setPixels(parameters.getXDimension().getPixels()
                        * parameters.getCodeTextParameters().getFontSizeXDimAutoRatio());
                codetext.setFont(font);
            }
            // The text is laid out in the symbol's width.
            textBounds = codetext.layout(symbolWidth(), parameters.getCodeTextParameters().getFont());
        }
        return textBounds;
    }

    public Size measure() {
        Size text = layoutText().getSize();
        // The width is the wider of symbol and text; the text's height is stacked onto the
        // symbol's.
        return new Size(Math.max(symbolWidth(), text.getWidth()), symbolHeight() + text.getHeight());
    }

    public void draw(Renderer renderer, int x, int y) {
        Size size = measure();
        // Integer division: an odd leftover pixel goes to the right of the symbol.
        int left = x + (size.getWidth() - symbolWidth()) / 2;
        // Text above pushes the symbol down by the text's height; otherwise the symbol starts at y
        // and the text goes below it.
        int top = parameters.getCodeTextParameters().getLocation() == CodeLocation.ABOVE
                ? y + layoutText().getSize().getHeight() : y;
        drawSymbol(renderer, left, top);
        // The text gets the bounds of symbol and text together.
        drawCodetext(renderer, codetext, new Rect2(x, y, size.getWidth(), size.getHeight()), left);
    }

    /**
     * Draws the display text in bounds; symbolLeft is the left edge of the symbol.
     */
    protected void drawCodetext(Renderer renderer, CodetextRenderer codetext, Rect2 bounds, int symbolLeft) {
        codetext.draw(renderer, bounds);
    }
}
