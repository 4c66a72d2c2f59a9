package com.aspose.barcode.internal.rendering;

import com.aspose.barcode.generation.BarcodeParameters;
import com.aspose.barcode.generation.EncodeTypes;
import com.aspose.barcode.generation.ITF14BorderType;
import com.aspose.barcode.internal.common.TextMeasurer;
import com.aspose.barcode.internal.drawing.Brush;
import com.aspose.barcode.internal.drawing.Renderer;
import com.aspose.barcode.internal.geometry.FloatRect;
import com.aspose.barcode.internal.geometry.Rect2;
import com.aspose.barcode.internal.symbology.LinearSymbology;

/**
 * Draws a bar string: '1' a narrow bar, '0' a narrow space, '2' a wide bar, '*' a wide space.
 * Narrow is the X-dimension, wide is the X-dimension times the wide/narrow ratio; every bar is
 * drawn narrower by the bar width reduction. The display text is drawn by CodetextRenderer where
 * CodeLocation says. ITF-14 gets its bearer bars or frame and quiet zones.
 */
public class LinearSymbolRenderer extends CodetextSymbolRenderer {
    private final String bars;
    /**
     * Left edge of each bar element and, last, the right edge of the string.
     */
    private final float[] edges;
    private final float narrow;
    private final float wide;
    private final int barHeight;
    private final int barsWidth;
    private final int quietZone;
    private final int frame;
    private final ITF14BorderType frameType;

    public LinearSymbolRenderer(BarcodeParameters parameters, TextMeasurer measurer, LinearSymbology symbology) {
        this(parameters, measurer, symbology, symbology.encode(parameters.getCodeText()));
    }

    /**
     * The display text is read after the encoding, which sets it.
     */
    private LinearSymbolRenderer(BarcodeParameters parameters, TextMeasurer measurer, LinearSymbology symbology,
                                 String bars) {
        super(parameters, measurer, symbology.getDisplayText(), true);
        this.bars = bars;
        this.narrow = parameters.getXDimension().getPixels();
        this.wide = narrow * parameters.getWideNarrowRatio();
        this.barHeight = parameters.getBarHeight().getPx();
        this.edges = new float[bars.length() + 1];
        for (int i = 0; i < bars.length(); i++) {
            char c = bars.charAt(i);
            // Cumulative edges: with a 2 px X-dimension and a ratio of 3, "12" gives edges 0, 2
            // and 8.
            edges[i + 1] = edges[i] + ((c == '2' || c == '*') ? wide : narrow);
        }
        this.barsWidth = Math.round(position(bars.length()));
        // Only ITF-14 gets quiet zones and a border; for every other symbol both are 0.
        boolean itf14 = parameters.getBarcodeType().equals(EncodeTypes.ITF_14);
        this.frameType = itf14 ? parameters.getITF().getItfBorderType() : ITF14BorderType.NONE;
        this.frame = frameType == ITF14BorderType.NONE ? 0 : parameters.getITF().getItfBorderThickness().getPx();
        // Quiet zone is the coefficient times the narrow width, rounded: 10 times 2 px is 20 px on
        // each side.
        this.quietZone = itf14 ? Math.round(parameters.getITF().getQuietZoneCoef() * narrow) : 0;
    }

    /**
     * Left edge of the element at index, from the left edge of the first bar.
     */
    protected float position(int index) {
        return edges[index];
    }

    private boolean isBar(int index) {
        char c = bars.charAt(index);
        // Every element other than '0' and '*' counts as a bar, which includes the 4-state
        // letters.
        return c != '0' && c != '*';
    }

    private boolean isFrame() {
        return frameType == ITF14BorderType.FRAME || frameType == ITF14BorderType.FRAME_OUT;
    }

    @Override
    protected int symbolWidth() {
        // Bearer bars add only height; a frame also adds its thickness on the left and the right.
        return barsWidth + 2 * quietZone + (isFrame() ? 2 * frame : 0);
    }

    @Override
    protected int symbolHeight() {
        // Any border but NONE adds its thickness at the top and the bottom.
        return barHeight + 2 * frame;
    }

    /**
     * Left edge of the first bar from the left edge of the symbol.
     */
    protected int barsOffset() {
        return quietZone + (isFrame() ? frame : 0);
    }

    protected String getBars() {
        return bars;
    }

    /**
     * Draws the bar that starts at the bar element index, by default through the hook below.
     */
    protected void drawBar(Renderer renderer, Brush brush, int index, FloatRect area) {
        drawBar(renderer, brush, bars.charAt(index), area);
    }

    /**
     * Draws one bar, of which element is the first bar element, in its full-height area.
     */
    protected void drawBar(Renderer renderer, Brush brush, char element, FloatRect area) {
        renderer.fillRect(brush, area);
    }

    @Override
    protected void drawSymbol(Renderer renderer, int symbolLeft, int symbolTop) {
        float left = symbolLeft + barsOffset();
        Brush brush = renderer.createBrush(parameters.getBarColor());
        try {
            float reduction = parameters.getBarWidthReduction().getPixels();
            float top = symbolTop + frame;
            // Neighbouring bar elements ("11" in MSI) make one bar, reduced once.
            for (int i = 0; i < bars.length(); i++) {
                if (isBar(i)) {
                    int end = i + 1;
                    while (end < bars.length() && isBar(end)) {
                        end++;
                    }
                    // Both edges come from rounded absolute positions, so neighbouring bars share
                    // pixel edges. The width is at least 1 px even when the reduction is larger.
                    float x0 = Math.round(left + position(i));
                    float x1 = Math.round(left + position(end));
                    drawBar(renderer, brush, i, new FloatRect(x0, top, Math.max(1, x1 - x0 - reduction), barHeight));
                    // end is past the string or on a space; the loop's increment then skips that
                    // space.
                    i = end;
                }
            }
            if (frame > 0) {
                int width = symbolWidth();
                // The top and bottom bars span the full symbol width, quiet zones included.
                renderer.fillIntRect(brush, new Rect2(symbolLeft, symbolTop, width, frame));
                renderer.fillIntRect(brush, new Rect2(symbolLeft, symbolTop + frame + barHeight, width, frame));
                if (isFrame()) {
                    renderer.fillIntRect(brush, new Rect2(symbolLeft, symbolTop, frame, symbolHeight()));
                    renderer.fillIntRect(brush, new Rect2(symbolLeft + width - frame, symbolTop, frame, symbolHeight()));
                }
            }
        } finally {
            // Released in finally, so the brush is freed even when drawing throws.
            brush.release();
        }
    }
}
