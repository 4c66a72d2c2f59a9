package com.aspose.barcode.internal.rendering;

import com.aspose.barcode.generation.BarcodeParameters;
import com.aspose.barcode.internal.codablock.CodablockFSymbology;
import com.aspose.barcode.internal.common.TextMeasurer;
import com.aspose.barcode.internal.drawing.Brush;
import com.aspose.barcode.internal.drawing.Renderer;
import com.aspose.barcode.internal.geometry.FloatRect;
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
public class StackedSymbolRenderer extends CodetextSymbolRenderer {
    private final String[] rows;
    private final float module;
    private final int rowHeight;
    private final int separator;
    private final int symbolWidth;

    public StackedSymbolRenderer(BarcodeParameters parameters, TextMeasurer measurer, LinearSymbology symbology,
                                 float aspectRatio) {
        this(parameters, measurer, symbology, symbology.encode(parameters.getCodeText()), aspectRatio);
    }

    /**
     * The display text is read after the encoding, which sets it; the text keeps the set font in
     * AUTO font mode.
     */
    private StackedSymbolRenderer(BarcodeParameters parameters, TextMeasurer measurer, LinearSymbology symbology,
                                  String encoded, float aspectRatio) {
        // false: the text keeps the set font in AUTO mode.
        super(parameters, measurer, symbology.getDisplayText(), false);
        // All rows are taken as long as the first, which sets the width and the column count.
        this.rows = ArrayUtil.split(encoded, CodablockFSymbology.ROW_SEPARATOR);
        this.module = parameters.getXDimension().getPixels();
        // The start (11 modules) and stop (13) characters leave length - 2 as a multiple of 11. A
        // 101-module row gives 9 - 5 = 4 columns.
        int columns = (rows[0].length() - 2) / 11 - 5;
        // For 4 columns, (int) (0.55 * 7) + 3 = 6, raised to the floor of 8. For 20 columns it is
        // 12 + 3 = 15.
        int rowModules = Math.max(8, (int) (0.55f * (columns + 3)) + 3);
        // For 8 modules of 2 px at an aspect ratio of 1, a row is 16 px high. It is never below 1
        // px.
        this.rowHeight = Math.max(1, Math.round(rowModules * module * aspectRatio));
        this.separator = Math.max(1, Math.round(module));
        this.symbolWidth = Math.round(rows[0].length() * module);
    }

    @Override
    protected int symbolWidth() {
        return symbolWidth;
    }

    @Override
    protected int symbolHeight() {
        // n rows and n + 1 separators: 3 rows of 16 px with 2 px separators make 56 px.
        return rows.length * rowHeight + (rows.length + 1) * separator;
    }

    @Override
    protected void drawSymbol(Renderer renderer, int left, int top) {
        Brush brush = renderer.createBrush(parameters.getBarColor());
        try {
            // The inner separators leave out the start character (11 modules) and the stop
            // character (13 modules).
            float reduction = parameters.getBarWidthReduction().getPixels();
            int innerLeft = left + Math.round(11 * module);
            int innerWidth = symbolWidth - Math.round(24 * module);
            renderer.fillIntRect(brush, new Rect2(left, top, symbolWidth, separator));
            for (int r = 0; r < rows.length; r++) {
                // Each row sits below the top separator and below one separator for each row above
                // it.
                int rowTop = top + separator + r * (rowHeight + separator);
                String row = rows[r];
                int start = 0;
                // Runs of '1' become one bar. i == row.length() closes a run that reaches the
                // row's end.
                for (int i = 0; i <= row.length(); i++) {
                    if (i == row.length() || row.charAt(i) != '1') {
                        if (i > start) {
                            float x0 = Math.round(left + start * module);
                            float x1 = Math.round(left + i * module);
                            renderer.fillRect(brush, new FloatRect(x0, rowTop, Math.max(1, x1 - x0 - reduction), rowHeight));
                        }
                        // The next run can start only after this space.
                        start = i + 1;
                    }
                }
                // Inner separators lie only between rows; the outer ones are drawn across the full
                // width.
                if (r < rows.length - 1) {
                    renderer.fillIntRect(brush, new Rect2(innerLeft, rowTop + rowHeight, innerWidth, separator));
                }
            }
            // The bottom separator takes the last separator height of the symbol.
            renderer.fillIntRect(brush, new Rect2(left, top + symbolHeight() - separator, symbolWidth, separator));
        } finally {
            brush.release();
        }
    }
}
