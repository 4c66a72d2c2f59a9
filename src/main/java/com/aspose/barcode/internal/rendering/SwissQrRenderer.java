package com.aspose.barcode.internal.rendering;

import com.aspose.barcode.generation.BarcodeParameters;
import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.Unit;
import com.aspose.barcode.internal.drawing.Brush;
import com.aspose.barcode.internal.drawing.Renderer;
import com.aspose.barcode.internal.geometry.FloatRect;
import com.aspose.barcode.internal.geometry.Size;

/**
 * The Swiss QR code of a QR-bill: the QR symbol with the Swiss cross, 7 x 7 mm, in its centre (a
 * black square on a white one, with a white cross in the proportions of the Swiss flag).
 */
public class SwissQrRenderer implements SymbolRenderer {
    /**
     * The white square sits under the cross and is 7 x 7 mm. The black square inside it is 6.6 mm,
     * which leaves a white border of (7 - 6.6) / 2 = 0.2 mm on each side.
     */
    private static final float CROSS_MM = 7f;
    private static final float SQUARE_MM = 6.6f;

    private final SymbolRenderer symbol;
    private final float resolution;

    public SwissQrRenderer(BarcodeParameters parameters, SymbolRenderer symbol) {
        this.symbol = symbol;
        // The resolution is read once, here. Every millimetre size of the cross is turned into
        // pixels at this resolution.
        this.resolution = parameters.getXDimension().getResolution();
    }

    public Size measure() {
        return symbol.measure();
    }

    private float pixels(float millimeters) {
        Unit unit = new Unit(millimeters, GraphicsUnit.MILLIMETER);
        unit.setResolution(resolution);
        return unit.getPixels();
    }

    public void draw(Renderer renderer, int x, int y) {
        // The symbol is drawn first, so that the cross paints over the modules in its centre.
        symbol.draw(renderer, x, y);
        Size size = symbol.measure();
        // The centre comes from the measured size, which leaves out the padding. So the cross
        // lands on the middle of the symbol itself.
        float cx = x + size.getWidth() / 2f;
        float cy = y + size.getHeight() / 2f;
        float outer = pixels(CROSS_MM);
        float square = pixels(SQUARE_MM);
        // the cross of the flag: arms 6/32 of the square wide, 20/32 across
        float arm = square * 6 / 32;
        // For example, a 64 px square gives arms 12 px wide and 40 px long.
        float span = square * 20 / 32;
        Brush white = renderer.createBrush(-1);
        Brush black = renderer.createBrush(-16777216);
        // The brushes are released in finally, so they are freed even when a fill throws.
        try {
            // The fills must keep this order: white square, black square, then the two white arms.
            // Each fill covers the one before it.
            renderer.fillRect(white, new FloatRect(cx - outer / 2, cy - outer / 2, outer, outer));
            renderer.fillRect(black, new FloatRect(cx - square / 2, cy - square / 2, square, square));
            renderer.fillRect(white, new FloatRect(cx - arm / 2, cy - span / 2, arm, span));
            renderer.fillRect(white, new FloatRect(cx - span / 2, cy - arm / 2, span, arm));
        } finally {
            white.release();
            black.release();
        }
    }
}
