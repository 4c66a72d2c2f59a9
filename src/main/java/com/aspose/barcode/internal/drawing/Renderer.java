/*
 * Declares the drawing surface that callers draw through: clip and size queries, brush and pen
 * factories, canvas transforms, fills, outlines, lines and text placement, plus a scale setting.
 * The Point and Rect2 variants take integer geometry; the PointF and FloatRect variants take float
 * geometry.
 */
package com.aspose.barcode.internal.drawing;

import android.graphics.Point;
import android.graphics.PointF;
import android.text.TextPaint;

import com.aspose.barcode.generation.TextRenderingHint;
import com.aspose.barcode.internal.geometry.FloatRect;
import com.aspose.barcode.internal.geometry.Rect2;
import com.aspose.barcode.internal.geometry.Size;

public interface Renderer {
    /**
     * A new bitmap renderer over a one-pixel bitmap, with the anti-alias mode and text hint the
     * generator draws with.
     */
    static Renderer getDefault() {
        return new BitmapRenderer(BitmapUtils.createBitmap(1, 1), new PrecisePoint(), AntiAliasMode.DEFAULT,
                TextRenderingHint.SYSTEM_DEFAULT);
    }

    float getClipLeft();

    float getClipTop();

    Size getSize();

    AntiAliasMode getAntiAlias();

    Brush createBrush(int color);

    Pen createPen(int color, float width);

    /**
     * Transforms stay in effect for all later calls on the same renderer.
     */
    void translate(float x, float y);
    void rotate(float radAngle);

    void fill(int color);

    void drawPolygon(Brush brush, Point[] points);

    void fillRect(Brush brush, FloatRect rect);
    void fillIntRect(Brush brush, Rect2 rect);

    void drawRect2(Pen pen, FloatRect rect);
    void drawIntRect(Pen pen, Rect2 rect);

    void fillOval(Brush brush, FloatRect rect);

    void drawLine2(Pen pen, PointF p1, PointF p2);
    void drawIntLine(Pen pen, Point p1, Point p2);

    void drawStringAt(String text, TextPaint font, Brush brush, PointF point);
    void drawStringXY(String text, TextPaint font, Brush brush, float x, float y);

    void drawText(String text, TextPaint font, Brush brush, FloatRect rect);

    void drawAlignedText(String text, TextPaint font, Brush brush, FloatRect rectangle, TextAlignment2 alignment);

    /**
     * In BaseRenderer, the scale multiplies only x positions and widths of later shapes and
     * aligned text.
     */
    void setScale(float scale);

}
