package com.aspose.barcode.internal.rendering;

import com.aspose.barcode.generation.BarcodeParameters;
import com.aspose.barcode.generation.CodeLocation;
import com.aspose.barcode.internal.caption.CaptionBounds;
import com.aspose.barcode.internal.caption.CodetextRenderer;
import com.aspose.barcode.internal.codablock.CodablockFSymbology;
import com.aspose.barcode.internal.common.TextMeasurer;
import com.aspose.barcode.internal.drawing.Brush;
import com.aspose.barcode.internal.drawing.Renderer;
import com.aspose.barcode.internal.geometry.FloatRect;
import com.aspose.barcode.internal.geometry.Size;
import com.aspose.barcode.internal.geometry.Rect2;
import com.aspose.barcode.internal.symbology.LinearSymbology;
import com.aspose.barcode.internal.util.ArrayUtil;

/**
 * Draws the rows of a stacked Code 128 symbol (Codablock F), given as module strings ('1' bar,
 * '0' space) separated by '\n'. A module is the X-dimension wide; a row is as many modules high as
 * the standard's least row height, (0.55 (columns + 3)) + 3 and at least 8, times the aspect
 * ratio; each bar is drawn narrower by the bar width reduction. Separator bars one module high lie
 * above, between and below the rows: the outer ones across the whole width, the inner ones between
 * the start and the stop characters.
 */
public class StackedSymbolRenderer implements SymbolRenderer {
    private final BarcodeParameters parameters;
    private final String[] rows;
    private final float module;
    private final int rowHeight;
    private final int separator;
    private final int symbolWidth;
    private final CodetextRenderer codetext;
    private CaptionBounds textBounds;

    public StackedSymbolRenderer(BarcodeParameters parameters, TextMeasurer measurer, LinearSymbology symbology,
                                 float aspectRatio) {
        this.parameters = parameters;
        this.rows = ArrayUtil.split(symbology.encode(parameters.getCodeText()), CodablockFSymbology.ROW_SEPARATOR);
        this.module = parameters.getXDimension().getPixels();
        int columns = (rows[0].length() - 2) / 11 - 5;
        int rowModules = Math.max(8, (int) (0.55f * (columns + 3)) + 3);
        this.rowHeight = Math.max(1, Math.round(rowModules * module * aspectRatio));
        this.separator = Math.max(1, Math.round(module));
        this.symbolWidth = Math.round(rows[0].length() * module);
        this.codetext = new CodetextRenderer(measurer, symbology.getDisplayText(), parameters.getCodeTextParameters());
    }

    private int symbolHeight() {
        return rows.length * rowHeight + (rows.length + 1) * separator;
    }

    private CaptionBounds layoutText() {
        if (textBounds == null) {
            textBounds = codetext.layout(symbolWidth, parameters.getCodeTextParameters().getFont());
        }
        return textBounds;
    }

    public Size measure() {
        Size text = layoutText().getSize();
        return new Size(Math.max(symbolWidth, text.getWidth()), symbolHeight() + text.getHeight());
    }

    public void draw(Renderer renderer, int x, int y) {
        Size size = measure();
        int left = x + (size.getWidth() - symbolWidth) / 2;
        int top = parameters.getCodeTextParameters().getLocation() == CodeLocation.ABOVE
                ? y + layoutText().getSize().getHeight() : y;
        Brush brush = renderer.createBrush(parameters.getBarColor());
        try {
            // The inner separators leave out the start character (11 modules) and the stop
            // character (13 modules).
            float reduction = parameters.getBarWidthReduction().getPixels();
            int innerLeft = left + Math.round(11 * module);
            int innerWidth = symbolWidth - Math.round(24 * module);
            renderer.fillIntRect(brush, new Rect2(left, top, symbolWidth, separator));
            for (int r = 0; r < rows.length; r++) {
                int rowTop = top + separator + r * (rowHeight + separator);
                String row = rows[r];
                int start = 0;
                for (int i = 0; i <= row.length(); i++) {
                    if (i == row.length() || row.charAt(i) != '1') {
                        if (i > start) {
                            float x0 = Math.round(left + start * module);
                            float x1 = Math.round(left + i * module);
                            renderer.fillRect(brush, new FloatRect(x0, rowTop, Math.max(1, x1 - x0 - reduction), rowHeight));
                        }
                        start = i + 1;
                    }
                }
                if (r < rows.length - 1) {
                    renderer.fillIntRect(brush, new Rect2(innerLeft, rowTop + rowHeight, innerWidth, separator));
                }
            }
            renderer.fillIntRect(brush, new Rect2(left, top + symbolHeight() - separator, symbolWidth, separator));
        } finally {
            brush.release();
        }
        codetext.draw(renderer, new Rect2(x, y, size.getWidth(), size.getHeight()));
    }
}
