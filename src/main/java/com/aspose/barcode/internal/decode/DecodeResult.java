package com.aspose.barcode.internal.decode;

import com.aspose.barcode.internal.geometry2.rows.RowElement;

import java.util.List;

/**
 * One symbol found in a row: the elements start .. start + length - 1 of the row matched a
 * pattern with the given score; startPos and endPos are its first and last pixel (inclusive).
 * y and elements are the row it was found in, index the number of that row among the scanned
 * ones; width is its width in pixels, moduleCount its width in modules, strength its confidence.
 */
class DecodeResult {
    public int patternId;
    public int start;
    public int length;
    /**
     * Each result owns its two Position holders. The copy constructor copies their values, so
     * moving the ends of one copy leaves the other alone.
     */
    public Position startPos = new Position();
    public Position endPos = new Position();
    public int kind;
    public int value;
    public float confidence;
    public float score;
    public int y;
    public List<RowElement> elements;
    public int index;
    public int elementIndex;
    public float width;
    public int moduleCount = 1;
    public float strength;
    public Byte[] widths;
    /** Codes of other patterns that matched the same elements, when the read was unsure. */
    public int[] alternatives;

    public DecodeResult() {
    }

    public DecodeResult(DecodeResult other) {
        patternId = other.patternId;
        start = other.start;
        length = other.length;
        startPos.set(other.startPos.get());
        endPos.set(other.endPos.get());
        kind = other.kind;
        value = other.value;
        confidence = other.confidence;
        score = other.score;
        y = other.y;
        // elements, widths and alternatives are shared by reference with the source, so a change
        // made through one copy shows in the other.
        elements = other.elements;
        index = other.index;
        elementIndex = other.elementIndex;
        width = other.width;
        moduleCount = other.moduleCount;
        strength = other.strength;
        widths = other.widths;
        alternatives = other.alternatives;
    }

    /**
     * kind * 10000 + value, as the parsers read it.
     */
    public int getCode() {
        // value must stay below 10000 for the parsers' % 10000 to recover it; kind 3 with value
        // 512 gives 30512.
        return kind * 10000 + value;
    }

    static class Position {
        private int value;

        public int get() {
            return value;
        }

        public void set(int value) {
            this.value = value;
        }
    }
}
