package com.aspose.barcode.internal.imaging;

import com.aspose.barcode.internal.geometry2.rows.RowElement;

import java.util.List;

/**
 * Raw scan lines: the element runs of image rows.
 */
public class ScanLines {
    private ScanLines() {
    }

    /**
     * The element runs of the image row y.
     */
    public static class Line {
        public final int y;
        public final List<RowElement> elements;

        /**
         * The list is kept by reference; changing it changes the line.
         */
        public Line(int y, List<RowElement> elements) {
            this.y = y;
            this.elements = elements;
        }
    }
}
