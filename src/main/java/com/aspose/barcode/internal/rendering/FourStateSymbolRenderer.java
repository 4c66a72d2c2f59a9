package com.aspose.barcode.internal.rendering;

import com.aspose.barcode.generation.BarcodeParameters;
import com.aspose.barcode.internal.common.TextMeasurer;
import com.aspose.barcode.internal.drawing.Brush;
import com.aspose.barcode.internal.drawing.Renderer;
import com.aspose.barcode.internal.geometry.FloatRect;
import com.aspose.barcode.internal.symbology.LinearSymbology;

/**
 * Draws a 4-state bar string: '1' a full bar, 'A' an ascender, 'D' a descender, 'T' a tracker,
 * '0' a space. The tracker is the postal short bar height, centred in the bar height; an ascender
 * reaches from the top to the tracker's foot, a descender from the tracker's head to the bottom.
 */
public class FourStateSymbolRenderer extends LinearSymbolRenderer {
    private final float trackerHeight;

    public FourStateSymbolRenderer(BarcodeParameters parameters, TextMeasurer measurer, LinearSymbology symbology) {
        super(parameters, measurer, symbology);
        this.trackerHeight = parameters.getPostal().getPostalShortBarHeight().getPixels();
    }

    @Override
    protected void drawBar(Renderer renderer, Brush brush, char element, FloatRect area) {
        // Both tracker edges are whole pixels, so ascenders and descenders end exactly at them.
        // For an area 30 px high and a 10 px tracker, the tracker runs from y+10 to y+20.
        float trackerTop = area.getY() + Math.round((area.getHeight() - trackerHeight) / 2);
        float trackerBottom = trackerTop + Math.round(trackerHeight);
        // 'T' takes neither full end and spans only the tracker.
        float top = element == '1' || element == 'A' ? area.getY() : trackerTop;
        float bottom = element == '1' || element == 'D' ? area.getY() + area.getHeight() : trackerBottom;
        renderer.fillRect(brush, new FloatRect(area.getX(), top, area.getWidth(), bottom - top));
    }
}
