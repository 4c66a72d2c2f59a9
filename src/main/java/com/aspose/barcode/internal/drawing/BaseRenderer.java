/*
 * Implements the Android Canvas drawing that renderers share. Subclasses supply the canvas through
 * createCanvas; getCanvas creates it on first use and keeps it until releaseCanvas clears it. Each
 * draw call either builds a fresh Paint or uses the pen's Paint, applies the scale set by setScale
 * to its geometry, and draws onto that cached canvas. Text is laid out with StaticLayout and drawn
 * by moving the canvas to the target origin and back again. translate and rotate change the canvas
 * matrix itself, so they stay in effect for later draw calls.
 */
package com.aspose.barcode.internal.drawing;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import com.aspose.barcode.generation.TextRenderingHint;
import com.aspose.barcode.internal.geometry.FloatRect;
import com.aspose.barcode.internal.geometry.Rect2;
import com.aspose.barcode.internal.geometry.Size;

abstract class BaseRenderer implements Renderer, BitmapDrawer {
    private Canvas canvas;
    private final PrecisePoint offset;
    private final AntiAliasMode antiAlias;
    private final TextRenderingHint textHint;
    /**
     * The scale helpers multiply only x positions and widths by this value; y positions and
     * heights pass through unchanged. It starts at 1, so drawing is unscaled until setScale is
     * called.
     */
    private float scale = 1f;

    protected BaseRenderer(PrecisePoint offset, AntiAliasMode antiAlias, TextRenderingHint textHint) {
        this.offset = offset;
        this.antiAlias = antiAlias;
        this.textHint = textHint;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public void translate(float x, float y) {
        getCanvas().translate(x, y);
    }

    /**
     * Canvas.rotate takes degrees, so radians are converted first: Math.PI/2 becomes 90. The turn
     * is about the current origin and adds to any earlier transforms.
     */
    public void rotate(float radAngle) {
        getCanvas().rotate((float) Math.toDegrees(radAngle));
    }

    protected abstract Canvas createCanvas();

    /**
     * Canvas reports clip bounds in local coordinates, so an earlier translate or rotate changes
     * this value.
     */
    public float getClipLeft() {
        return getCanvas().getClipBounds().left;
    }

    public float getClipTop() {
        return getCanvas().getClipBounds().top;
    }

    public abstract Size getSize();

    public AntiAliasMode getAntiAlias() {
        return antiAlias;
    }

    /**
     * Dropping the cached canvas makes the next getCanvas call ask createCanvas for a new one; any
     * translate or rotate applied to the old canvas is lost with it.
     */
    public void releaseCanvas() {
        if (canvas != null) {
            canvas = null;
        }
    }

    public void fill(int color) {
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        // Setting alpha after the color forces full opacity, so any alpha in color is ignored and
        // the fill fully covers what was there.
        paint.setAlpha(255);

        final Canvas canvas = getCanvas();
        // The rectangle spans the canvas's pixel size from the current origin, so an earlier
        // translate shifts it.
        canvas.drawRect(0, 0, canvas.getWidth(), canvas.getHeight(), paint);
    }


    public Brush createBrush(int color) {
        return new ColorBrush(color);
    }

    public Pen createPen(int color, float width) {
        return new PaintPen(color, width);
    }

    public void drawPolygon(Brush brush, Point[] points) {
        // scalePoints returns new Point objects, so the caller's array is untouched; at least one
        // point is needed because points[0] starts the path.
        points = scalePoints(points);

        Paint paint = new Paint();
        paint.setColor((brush).getColor());
        paint.setStyle(Paint.Style.FILL);

        Path path = new Path();
        path.reset();
        path.moveTo(points[0].x, points[0].y);
        for (int i = 1; i < points.length; i++) {
            path.lineTo(points[i].x, points[i].y);
        }
        // Closing back to the first point makes the outline end where it began before it is
        // filled.
        path.lineTo(points[0].x, points[0].y);
        getCanvas().drawPath(path, paint);
    }

    public void fillRect(Brush brush, FloatRect rect) {
        Paint paint = new Paint();
        paint.setColor(brush.getColor());
        paint.setStyle(Paint.Style.FILL);

        // scaleRect returns a new FloatRect, so the caller's rect keeps its values.
        getCanvas().drawRect(scaleRect(rect).toRectF(), paint);
    }

    public void fillIntRect(Brush brush, Rect2 rect) {
        Paint paint = new Paint();
        paint.setColor(brush.getColor());
        paint.setStyle(Paint.Style.FILL);

        // Integer x and width are rounded after scaling: x 3 at scale 1.5 gives 4.5, which rounds
        // to 5.
        getCanvas().drawRect(scaleIntRect(rect).toRect(), paint);
    }


    public void drawRect2(Pen pen, FloatRect rect) {
        // The pen must be a PaintPen, as createPen returns; a StrokePen here fails the cast with
        // ClassCastException.
        PaintPen dpPen = (PaintPen) pen;
        rect = scaleRect(rect);
        getCanvas().drawRect(
                            rect.getX(),
                            rect.getY(),
                rect.getX() + rect.getWidth(),
                rect.getY() + rect.getHeight(),
                dpPen.getPaint());
    }

    public void drawIntRect(Pen pen, Rect2 rect) {
        PaintPen dpPen = (PaintPen) pen;
        getCanvas().drawRect(scaleIntRect(rect).toRectF(), dpPen.getPaint());
    }


    public void fillOval(Brush brush, FloatRect rect) {
        Paint paint = new Paint();
        paint.setColor(brush.getColor());
        paint.setStyle(Paint.Style.FILL);
        getCanvas().drawOval(scaleRect(rect).toRectF(), paint);
    }


    public void drawLine2(Pen pen, PointF p1, PointF p2) {
        PaintPen dpPen = (PaintPen) pen;

        p1 = scalePointF(p1);
        p2 = scalePointF(p2);

        getCanvas().drawLine(p1.x, p1.y, p2.x, p2.y, dpPen.getPaint());
    }

    public void drawIntLine(Pen pen, Point p1, Point p2) {
        PaintPen dpPen = (PaintPen) pen;

        p1 = scalePoint(p1);
        p2 = scalePoint(p2);

        getCanvas().drawLine(p1.x, p1.y, p2.x, p2.y, dpPen.getPaint());
    }

    public void drawStringXY(String text, TextPaint font, Brush brush, float x, float y) {
        drawStringAt(text, font, brush, new PointF(x, y));
    }

    public void drawStringAt(String text, TextPaint font, Brush brush, PointF point) {
        font.setColor(brush.getColor());

        // The text wraps at the full canvas width rather than at a box, and no scale is applied.
        // The point marks the layout's top-left corner, not a baseline.
        StaticLayout sl = new StaticLayout(text, font, getCanvas().getWidth(), Layout.Alignment.ALIGN_NORMAL, 1, 0, false);

        // The translate is undone after drawing, so the canvas transform is the same as before the
        // call.
        getCanvas().translate(point.x, point.y);
        sl.draw(getCanvas());
        getCanvas().translate(-point.x, -point.y);
    }

    // Drops trailing characters until the laid-out text fits the height of the bounds.
    private static String fitText(String text, TextPaint textPaint, RectF bounds) {
        StaticLayout sl = new StaticLayout(text, textPaint, (int) bounds.width(), Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
        // Each pass removes one character and rebuilds the layout, so the cost grows with the
        // number of characters removed.
        while (sl.getHeight() > bounds.height()) {
            text = text.substring(0, text.length() - 1);
            sl = new StaticLayout(text, textPaint, (int) bounds.width(), Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
        }

        return text;
    }

    public void drawText(String text, TextPaint font, Brush brush, FloatRect rect) {
        // drawAlignedText scales the rect.
        drawAlignedText(text, font, (ColorBrush) brush, rect, new TextAlignment2());
    }

    public void drawAlignedText(String text, TextPaint font, Brush brush, FloatRect rect, TextAlignment2 alignment) {
        // The rect is scaled first, so fitting and wrapping use the scaled width while the height
        // stays as given.
        rect = scaleRect(rect);
        Layout.Alignment layoutAlignment = toLayoutAlignment(alignment);
        font.setColor(brush.getColor());

        // The text is trimmed from the end before the final layout so that its height fits the
        // rect; lines wrap at the rect's width, and drawing starts at the rect's top.
        text = fitText(text, font, rect.toRectF());
        StaticLayout sl = new StaticLayout(text, font, (int) rect.getWidth(), layoutAlignment, 1, 0, false);

        getCanvas().translate(rect.getX(), rect.getY());
        sl.draw(getCanvas());
        getCanvas().translate(-rect.getX(), -rect.getY());
    }

    /**
     * Only the horizontal alignment is read. LEFT and any value not listed give ALIGN_NORMAL,
     * CENTER gives ALIGN_CENTER, and RIGHT gives ALIGN_OPPOSITE.
     */
    private static Layout.Alignment toLayoutAlignment(TextAlignment2 alignment) {
        Layout.Alignment layoutAlign = Layout.Alignment.ALIGN_NORMAL;
        switch (alignment.getHorizontal()) {
            case HorizontalAlignment.CENTER:
                layoutAlign = Layout.Alignment.ALIGN_CENTER;
                break;
            case HorizontalAlignment.RIGHT:
                layoutAlign = Layout.Alignment.ALIGN_OPPOSITE;
                break;
        }
        return layoutAlign;
    }

    public void drawBitmap2(Bitmap image, Rect destRect, Rect srcRect) {
        // The parameter order differs from Canvas.drawBitmap: srcRect picks the part of the image
        // and destRect is where it lands. No scale is applied here.
        getCanvas().drawBitmap(image, srcRect, destRect, new Paint());
    }

    /**
     * Every drawing method goes through here, so createCanvas runs once for each cycle between
     * releases.
     */
    protected Canvas getCanvas() {
        if (canvas == null) {
            canvas = createCanvas();
        }
        return canvas;
    }

    private Rect2 scaleIntRect(Rect2 rect) {
        // Only x and width are multiplied and rounded: (10, 4, 20, 8) at scale 2 becomes (20, 4,
        // 40, 8).
        return new Rect2(Math.round(rect.getX() * scale), rect.getY(), Math.round(rect.getWidth() * scale), rect.getHeight());
    }

    private FloatRect scaleRect(FloatRect rect) {
        return new FloatRect(rect.getX() * scale, rect.getY(), rect.getWidth() * scale, rect.getHeight());
    }

    private Point scalePoint(Point point) {
        return new Point(Math.round(point.x * scale), point.y);
    }

    private PointF scalePointF(PointF point) {
        return new PointF(point.x * scale, point.y);
    }

    private Point[] scalePoints(Point[] points) {
        Point[] dest = new Point[points.length];
        for (int i = 0; i < points.length; i++) {
            dest[i] = scalePoint(points[i]);
        }
        return dest;
    }

}
