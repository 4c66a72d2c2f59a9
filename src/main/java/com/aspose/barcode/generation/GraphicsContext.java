package com.aspose.barcode.generation;

import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import com.aspose.barcode.internal.common.TextMeasurer;
import com.aspose.barcode.internal.geometry.SizeF;

/**
 * What the renderers of one image share: its resolution and the text measuring, which lays text
 * out the way the drawing code does (StaticLayout, wrapped at the given width).
 */
public class GraphicsContext implements TextMeasurer {
    private final float dpiX;
    private final float dpiY;
    private boolean released;

    public GraphicsContext(float dpiX, float dpiY) {
        this.dpiX = dpiX;
        this.dpiY = dpiY;
    }

    float getDpiX() {
        return dpiX;
    }

    float getDpiY() {
        return dpiY;
    }

    public SizeF measure(final String string, final float maxWidth, final TextPaint font) {
        float desired = Layout.getDesiredWidth(string, font);
        // Layout width is the desired width clamped to maxWidth, never below 1, then rounded up.
        // Desired 120.3 with max 100 gives 100, and desired 0 gives 1.
        int width = (int) Math.ceil(Math.max(1f, Math.min(desired, maxWidth)));
        StaticLayout layout = new StaticLayout(string, font, width, Layout.Alignment.ALIGN_NORMAL, 1, 0, false);
        // The reported width is the widest wrapped line, which can be narrower than the layout
        // width. The height covers all lines.
        float lineWidth = 0;
        for (int i = 0; i < layout.getLineCount(); i++) {
            lineWidth = Math.max(lineWidth, layout.getLineWidth(i));
        }
        return new SizeF(lineWidth, layout.getHeight());
    }

    public void reset() {
        released = false;
    }

    /**
     * Marks the context as done with; later measuring still works.
     */
    public void release() {
        released = true;
    }

    boolean isReleased() {
        return released;
    }
}
