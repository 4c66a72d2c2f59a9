/*
 * Holds one shared DashPathEffect for each dashed style, each given as a list of on and off
 * lengths.
 */
package com.aspose.barcode.internal.drawing;

import android.graphics.DashPathEffect;

final class DashEffects {
    static final DashPathEffect DASH_EFFECT = new DashPathEffect(new float[]{7.0f, 3.0f}, 0);
    /**
     * A phase of 25 is a whole multiple of this 5-unit pattern, so the line still starts on a dot.
     */
    static final DashPathEffect DOT_EFFECT = new DashPathEffect(new float[]{2.0f, 3.0f}, 25);
    static final DashPathEffect DASH_DOT_EFFECT = new DashPathEffect(new float[]{7.0f, 3.0f, 2.0f, 3.0f}, 25);
    static final DashPathEffect DASH_DOT_DOT_EFFECT = new DashPathEffect(new float[]{7.0f, 3.0f, 2.0f, 3.0f, 2.0f, 3.0f}, 25);
}
