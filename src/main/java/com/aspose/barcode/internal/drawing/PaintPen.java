/*
 * Implements a stroke pen around one Android Paint, set to STROKE style with the given color and
 * width. Renderers draw with that Paint directly, and setDashStyle installs the shared path effect
 * for the chosen style.
 */
package com.aspose.barcode.internal.drawing;

import android.graphics.Paint;

public class PaintPen implements Pen {
    private final Paint paint = new Paint();
    /**
     * This stays null until setDashStyle is called, because the constructor does not set it.
     */
    private DashStyle dashStyle;

    public int getColor() {
        return paint.getColor();
    }

    public float getWidth() {
        return paint.getStrokeWidth();
    }

    public DashStyle getDashStyle() {
        return dashStyle;
    }

    public void setDashStyle(DashStyle dashStyle) {
        this.dashStyle = dashStyle;
        applyDashStyle(paint, dashStyle);
    }

    public void release() {
    }

    public Paint getPaint() {
        // This returns the live Paint, so any change a caller makes to it affects every later draw
        // with this pen.
        return paint;
    }

    public PaintPen(int color, float width) {
        paint.setColor(color);
        paint.setStrokeWidth(width);
        paint.setStyle(Paint.Style.STROKE);
    }

    private void applyDashStyle(Paint paint, DashStyle dashStyle) {
        // A new pen has no path effect and draws solid lines; SOLID matches no case and adds none.
        switch (dashStyle) {
            case DASH:
                paint.setPathEffect(DashEffects.DASH_EFFECT);
                break;
            case DOT:
                paint.setPathEffect(DashEffects.DOT_EFFECT);
                break;
            case DASH_DOT:
                paint.setPathEffect(DashEffects.DASH_DOT_EFFECT);
                break;
            case DASH_DOT_DOT:
                paint.setPathEffect(DashEffects.DASH_DOT_DOT_EFFECT);
                break;
        }
    }
}
