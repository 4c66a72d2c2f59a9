package com.aspose.barcode.internal.rendering;

import com.aspose.barcode.generation.BarcodeParameters;
import com.aspose.barcode.generation.CodeLocation;
import com.aspose.barcode.internal.caption.CaptionBounds;
import com.aspose.barcode.internal.caption.CodetextRenderer;
import com.aspose.barcode.internal.caption.GuardRange;
import com.aspose.barcode.internal.common.TextMeasurer;
import com.aspose.barcode.internal.drawing.Brush;
import com.aspose.barcode.internal.drawing.Renderer;
import com.aspose.barcode.internal.geometry.FloatRect;
import com.aspose.barcode.internal.geometry.Rect2;
import com.aspose.barcode.internal.geometry.Size;
import com.aspose.barcode.internal.symbology.LinearSymbology;

/**
 * Draws an EAN bar string (start guard, left half, centre guard, right half, end guard): the guard
 * bars run on through the band of the digits, which CodetextRenderer.drawWithBars puts under the
 * bars between the guards. With a left detail the first digit stands left of the start guard, and
 * the symbol gets a margin of its width on both sides.
 */
public class EanSymbolRenderer extends LinearSymbolRenderer {
    /**
     * Module ranges of the start, centre and end guards.
     */
    private final int[][] guards;

    public EanSymbolRenderer(BarcodeParameters parameters, TextMeasurer measurer, LinearSymbology symbology,
            boolean leftDetail) {
        super(parameters, measurer, symbology);
        // Set before any layout, since layoutText caches its first result.
        parameters.getCodeTextParameters().setGuardLayout(true, leftDetail, false, symbology.getChecksumText());
        int length = getBars().length();
        // Guards are half-open module ranges: three modules at each end and five in the middle.
        // For 95 elements, middle is 47 and the centre guard is 45..50.
        int middle = length / 2;
        this.guards = new int[][] {{0, 3}, {middle - 2, middle + 3}, {length - 3, length}};
    }

    private boolean isGuard(int index) {
        for (int[] guard : guards) {
            if (index >= guard[0] && index < guard[1]) {
                return true;
            }
        }
        return false;
    }

    @Override
    public Size measure() {
        Size size = super.measure();
        CaptionBounds text = layoutText();
        // The larger text offset is added on both sides, which keeps the symbol centred and leaves
        // room for a digit left of the start guard.
        int margin = Math.max(text.getOffsetX(), text.getOffsetY());
        return new Size(size.getWidth() + 2 * margin, size.getHeight());
    }

    /**
     * A guard bar is longer than the data bars by the height of the digits' band, on the side of
     * the text.
     */
    @Override
    protected void drawBar(Renderer renderer, Brush brush, int index, FloatRect area) {
        // index is the first element of a merged bar, so only that element is tested. Text above
        // lifts the bar's top by the band's height; text below extends the bar downward.
        if (isGuard(index)) {
            int extension = layoutText().getSize().getHeight();
            float top = parameters.getCodeTextParameters().getLocation() == CodeLocation.ABOVE
                    ? area.getY() - extension : area.getY();
            area = new FloatRect(area.getX(), top, area.getWidth(), area.getHeight() + extension);
        }
        super.drawBar(renderer, brush, index, area);
    }

    @Override
    protected void drawCodetext(Renderer renderer, CodetextRenderer codetext, Rect2 bounds, int symbolLeft) {
        // Guard edges are rounded as drawSymbol rounds them, and made relative to the left of
        // bounds, so the gaps in the digits line up with the drawn guards.
        float barsLeft = symbolLeft + barsOffset();
        GuardRange[] ranges = new GuardRange[guards.length];
        for (int i = 0; i < guards.length; i++) {
            ranges[i] = new GuardRange(Math.round(barsLeft + position(guards[i][0])) - bounds.getX(),
                    Math.round(barsLeft + position(guards[i][1])) - bounds.getX());
        }
        codetext.drawWithBars(renderer, bounds, ranges);
    }
}
