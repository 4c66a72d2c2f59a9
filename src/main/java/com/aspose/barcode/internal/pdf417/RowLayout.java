/*
 * Turns one module box into filled shapes through a Renderer. drawBars asks computeHexagon for a
 * polygon inside a width-by-height box whose height is stretched by hexHeightRatio, then fills it
 * with one brush. For very narrow widths the polygon is a four-point unit square or a two-point
 * segment instead of six corners. drawMarkers separately paints six nested ovals around the box
 * centre, outermost first, so each smaller oval covers the middle of the previous one and leaves
 * alternating colour bands. Neither method keeps state between calls.
 */
package com.aspose.barcode.internal.pdf417;

import android.graphics.Point;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.internal.geometry.FloatRect;
import com.aspose.barcode.internal.drawing.Renderer;

public class RowLayout {
    /**
     * Vertical stretch used by both methods; in computeHexagon a height of 10 becomes (int)(0.5 +
     * 11.547) = 12.
     */
    private static final float hexHeightRatio = 1.1547f;

    /**
     * The inset only narrows six-corner shapes, since insetHexagon returns shorter arrays
     * unchanged; a box too narrow for any shape makes computeHexagon throw BarCodeException.
     */
    public static void drawBars(Renderer renderer, int color, int x, int y, int width, int height, int inset) {
        Point[] points = computeHexagon(x, y, width, height, inset);
        renderer.drawPolygon(renderer.createBrush(color), points);
    }

    private static Point[] computeHexagon(int x, int y, int width, int height, int inset) {
        // The margin is a tenth of the width, raised to 1 when that rounds to 0 and dropped to 0
        // when two margins would fill the width: width 20 gives 2, width 3 gives 1, width 2 gives
        // 0.
        int marginX = width / 10;
        if (marginX == 0) {
            marginX = 1;
        }
        if (marginX * 2 >= width) {
            marginX = 0;
        }
        // The same margin rule is applied vertically, but to the stretched height, so the shape
        // can be taller than the height argument.
        int scaledHeight = (int) (0.5f + hexHeightRatio * height);
        int marginY = scaledHeight / 10;
        if (marginY == 0) {
            marginY = 1;
        }
        if (marginY * 2 >= scaledHeight) {
            marginY = 0;
        }
        float innerWidth = width - 2 * marginX;
        float innerHeight = scaledHeight - 2 * marginY;
        Point[] points = new Point[0];
        if (innerWidth >= 4.0f) {
            points = new Point[6];
            for (int index = 0; index < points.length; index++) {
                points[index] = new Point();
            }
            // Corners sit on quarter steps. For example, width 20 and height 10 give marginX 2,
            // scaledHeight 12, marginY 1, innerWidth 16, innerHeight 10, stepX 4 and stepY 2, so
            // the corners land at (x+2,y+3), (x+10,y+1), (x+18,y+3), (x+18,y+7), (x+10,y+9) and
            // (x+2,y+7).
            int stepX = (int) (innerWidth / 4.0f);
            int stepY = (int) (innerHeight / 4.0f);
            // corners of the hexagon, clockwise from the upper left
            points[0].x = x;
            points[0].y = y + stepY;
            // Every corner is shifted by the margins.
            points[0].offset(marginX, marginY);
            points[1].x = x + 2 * stepX;
            points[1].y = y;
            points[1].offset(marginX, marginY);
            points[2].x = x + 4 * stepX;
            points[2].y = y + stepY;
            points[2].offset(marginX, marginY);
            points[3].x = x + 4 * stepX;
            points[3].y = y + 3 * stepY;
            points[3].offset(marginX, marginY);
            points[4].x = x + 2 * stepX;
            points[4].y = y + 4 * stepY;
            points[4].offset(marginX, marginY);
            points[5].x = x;
            points[5].y = y + 3 * stepY;
            points[5].offset(marginX, marginY);
        }
        // too narrow for a hexagon: fall back to a single diagonal or a tiny square
        if (innerWidth < 2.0f) {
            // Width 1 arrives here with marginX 0, so no pixel fits and the call fails; width 3
            // has marginX 1 and innerWidth 1, so it gets the two-point segment.
            if (marginX == 0) {
                throw new BarCodeException("Size of barcode is too small. Please, increase the xDimension or resolution.");
            }
            points = new Point[2];
            for (int index = 0; index < points.length; index++) {
                points[index] = new Point();
            }
            points[0].x = x;
            points[0].y = y;
            points[0].offset(marginX, marginY);
            points[1].x = x + 1;
            points[1].y = y + 1;
            points[1].offset(marginX, marginY);
        } else if (innerWidth < 4.0f) {
            // Inner widths of 2 or 3, for example from widths 2, 4 or 5, get a unit square instead
            // of a hexagon.
            points = new Point[4];
            for (int index = 0; index < points.length; index++) {
                points[index] = new Point();
            }
            points[0].x = x;
            points[0].y = y;
            points[0].offset(marginX, marginY);
            points[1].x = x + 1;
            points[1].y = y;
            points[1].offset(marginX, marginY);
            points[2].x = x + 1;
            points[2].y = y + 1;
            points[2].offset(marginX, marginY);
            points[3].x = x;
            points[3].y = y + 1;
            points[3].offset(marginX, marginY);
        }
        return insetHexagon(points, inset);
    }

    private static Point[] insetHexagon(Point[] points, int inset) {
        if (points.length < 6) {
            return points;
        }
        // Every corner moves half the inset vertically toward the centre, and the four side
        // corners also move half the inset horizontally, while the top and bottom tips keep their
        // x; an odd inset loses its remainder, so inset 5 moves by 2.
        int dx = inset / 2;
        int dy = inset / 2;
        points[0].x += dx;
        points[0].y += dy;
        points[1].x += 0;
        points[1].y += dy;
        points[2].x -= dx;
        points[2].y += dy;
        points[3].x -= dx;
        points[3].y -= dy;
        points[4].x += 0;
        points[4].y -= dy;
        points[5].x += dx;
        points[5].y -= dy;
        return points;
    }

    public static void drawMarkers(Renderer renderer, int evenRingColor, int oddRingColor, int width, int height, int x,
            int y, int penWidth) {
        float scaledHeight = hexHeightRatio * height;
        // Width is divided by hexHeightRatio here, while height is multiplied by it. With width
        // and height 10, stepX is (int)((11·9 − 2 − 9)/10 + 0.5) = 9 and stepY is (int)((110 − 3 −
        // 12)/10 + 0.5) = 10.
        int stepX = (int) (1.0f
                * (11 * (int) (0.5f + width / hexHeightRatio) - (int) (0.5f + width / hexHeightRatio / 4.0f)
                - (int) (0.5f + width / hexHeightRatio))
                / 10.0f + 0.5f);
        int stepY = (int) (1.0f * ((float) (11 * height - (int) (0.5f + scaledHeight / 4.0f)) - (int) (0.5f + scaledHeight))
                / 10.0f + 0.5f);
        // six concentric rings, drawn from the outermost inward with alternating colours
        for (int ring = 6; ring >= 1; ring--) {
            // Ring 1 has half the box as its radius, and width / 2 is integer division before
            // rounding. Width and height 10 give radii 5 and 6, and ring 6 reaches 50 by 56.
            int radiusX = (ring - 1) * stepX + (int) (0.5f + width / 2);
            int radiusY = (ring - 1) * stepY + (int) (0.5f + scaledHeight / 2.0f);
            int left = x + (int) (0.5f + 1.0f * width / 2.0f) - radiusX;
            int top = y + (int) (0.5f + 1.0f * height / 2.0f) - radiusY;
            // The box side is one less than twice the radius; odd rings then grow by penWidth and
            // shift up-left by half of it, even rings shrink and shift the other way, so odd rings
            // reach about half a pen width past their radius and even rings stop that much inside.
            int diameterX = radiusX * 2 - 1;
            int diameterY = radiusY * 2 - 1;
            int color = evenRingColor;
            int offsetX = 0;
            int offsetY = 0;
            if (ring % 2 == 1) {
                color = oddRingColor;
                diameterX += penWidth;
                diameterY += penWidth;
                offsetX -= penWidth / 2;
                offsetY -= penWidth / 2;
            } else {
                diameterX -= penWidth;
                diameterY -= penWidth;
                offsetX += penWidth / 2;
                offsetY += penWidth / 2;
            }
            renderer.fillOval(renderer.createBrush(color), new FloatRect(left + offsetX, top + offsetY, diameterX, diameterY));
        }
    }
}
