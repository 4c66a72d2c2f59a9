package com.aspose.barcode.internal.common;

import android.text.TextPaint;

import com.aspose.barcode.internal.geometry.SizeF;

/**
 * Interface class describing interaction with objects responsible for text measuring.
 */
public interface TextMeasurer {

    /**
     * Measures size of text.
     * @param string Text to be measured.
     * @param maxWidth Maximum allowed width.
     * @param font Font used to draw the text.
     * @return Size of text.
     */
    SizeF measure(final String string, final float maxWidth, final TextPaint font);

    void reset();
}
