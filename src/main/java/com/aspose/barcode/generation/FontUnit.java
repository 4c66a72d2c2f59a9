/*
 * Holds a font as a typeface, a size Unit carrying its own resolution, and style bits. getFont
 * turns these into a fresh anti-aliased TextPaint through TextPaints.createFont on each call. The
 * copy constructor gives the copy its own Unit object, built from the source's size.
 */
package com.aspose.barcode.generation;

import android.graphics.Typeface;
import android.text.TextPaint;

import com.aspose.barcode.internal.drawing.TextPaints;

/**
 * A font: typeface, size as a Unit, and style bits (1 bold, 2 italic, 4 underline, 8 strikeout).
 */
public class FontUnit {
    private Typeface typeface;
    private final Unit size;
    private int style;

    public FontUnit(Typeface typeface, float size, GraphicsUnit unit, float resolution, int style) {
        this.typeface = typeface;
        this.size = new Unit(size, unit);
        // Sets the resolution so point sizes can be turned into pixels; for example, 8 pt at 96
        // dpi is 8 * 96 / 72 ≈ 10.67 px.
        this.size.setResolution(resolution);
        this.style = style;
    }

    public FontUnit(FontUnit font) {
        this.typeface = font.typeface;
        this.size = new Unit(font.size);
        this.style = font.style;
    }

    public Typeface getFamily() {
        return typeface;
    }

    public void setFamily(Typeface value) {
        typeface = value;
    }

    public int getStyle() {
        return style;
    }

    public void setStyle(int value) {
        style = value;
    }

    public Unit getSize() {
        return size;
    }

    /**
     * A new paint for this font on every call.
     */
    public TextPaint getFont() {
        TextPaint paint = TextPaints.createFont(typeface, size, style);
        paint.setAntiAlias(true);
        return paint;
    }
}
