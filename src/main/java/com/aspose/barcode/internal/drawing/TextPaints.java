/*
 * Builds TextPaint objects. createFont applies a style bit mask, a typeface and a size to a new
 * paint; withSize copies an existing paint with a new text size and keeps its style.
 */
package com.aspose.barcode.internal.drawing;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;

import com.aspose.barcode.generation.Unit;

public class TextPaints {

    private static TextPaint withStyleAndSize(TextPaint p, float size, Paint.Style style) {
        // Working on a copy leaves the caller's paint with its original size and style.
        TextPaint f = new TextPaint(p);
        f.setStyle(style);
        f.setTextSize(size);
        return f;
    }

    public static TextPaint withSize(TextPaint p, float size) {
        return withStyleAndSize(p, size, p.getStyle());
    }

    public static TextPaint createFont(Typeface tf, Unit unit, int style) {
        TextPaint tp = new TextPaint();

        applyFontStyle(tp, tf, style);
        tp.setTextSize(unit.getPoint());

        return tp;
    }

    /**
     * The style bits are 1 bold, 2 italic, 4 underline and 8 strikeout: style 11 (8+2+1) gives
     * bold italic with strike-through and no underline.
     */
    private static void applyFontStyle(TextPaint paint, Typeface tf, int style) {
        // Strikeout (8) and underline (4) flags
        if ((style & 0x00000008) == 0x00000008) {
            paint.setStrikeThruText(true);
        }

        if ((style & 0x00000004) == 0x00000004) {
            paint.setUnderlineText(true);
        }
        int typeface = Typeface.NORMAL;
        // Italic (2) and bold (1) flags
        if ((style & 0x00000002) == 0x00000002) { // Italic
            if ((style & 0x00000001) == 0x00000001) typeface = Typeface.BOLD_ITALIC; // Italic && Bold
            else typeface = Typeface.ITALIC;                        // Italic
        } else if ((style & 0x00000001) == 0x00000001) {
            typeface = Typeface.BOLD;                         // Bold
        }

        paint.setTypeface(Typeface.create(tf, typeface));
    }
}
