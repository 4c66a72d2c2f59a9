package com.aspose.barcode.internal.decode;

import com.aspose.barcode.internal.drawing.Point2;
import com.aspose.barcode.internal.geometry2.Segment;
import com.aspose.barcode.internal.geometry2.rows.RowElement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * One symbol traced across image rows: leftEdge and rightEdge run from its top row to its bottom
 * row at its first and last pixel; rowIndex is its middle row, where elements (from element
 * startElement of row) were matched. length is its height, moduleWidth the pixels per module,
 * score the mean match score, code kind * 10000 + value.
 */
class ScanRun {
    public Segment leftEdge = new Segment();
    public Segment rightEdge = new Segment();
    public float length;
    public float moduleWidth;
    public float score;
    public int code;
    public int direction;
    public Integer rowIndex = 0;
    public int startElement;
    public List<RowElement> row;
    public List<RowElement> elements;
    public Byte[] widths;
    public float scale;
    public List<DecodeResult> bars = new ArrayList<DecodeResult>();
    public int patternIndex;
    /** Other symbols its elements matched. */
    public List<BarSymbol> alternatives = new ArrayList<BarSymbol>();

    public ScanRun() {
    }

    /**
     * A copy with its own edges, bars and alternatives.
     */
    public ScanRun(ScanRun other) {
        // The points are copied, so moving the copy's edges leaves the source's edges alone; row,
        // elements and widths stay shared with the source.
        leftEdge = new Segment(other.leftEdge.start.copy(), other.leftEdge.end.copy());
        rightEdge = new Segment(other.rightEdge.start.copy(), other.rightEdge.end.copy());
        length = other.length;
        moduleWidth = other.moduleWidth;
        score = other.score;
        code = other.code;
        direction = other.direction;
        rowIndex = other.rowIndex;
        startElement = other.startElement;
        row = other.row;
        elements = other.elements;
        widths = other.widths;
        scale = other.scale;
        // These are new lists, so adding to the copy's bars or alternatives leaves the source's
        // lists as they were; the items in them stay shared.
        bars = new ArrayList<DecodeResult>(other.bars);
        patternIndex = other.patternIndex;
        alternatives = new ArrayList<BarSymbol>(other.alternatives);
    }

    /**
     * The runs from left to right.
     */
    public static List<ScanRun> order(List<ScanRun> runs) {
        List<ScanRun> ordered = new ArrayList<ScanRun>(runs);
        Collections.sort(ordered, new Comparator<ScanRun>() {
            @Override
            public int compare(ScanRun a, ScanRun b) {
                // Collections.sort is stable, so runs with the same left x keep their input order.
                return a.getLeft() - b.getLeft();
            }
        });
        return ordered;
    }

    public int getLeft() {
        // The edge may slant, so the left bound is the smaller x of its two ends.
        return Math.min(leftEdge.start.getX(), leftEdge.end.getX());
    }

    public int getRight() {
        return Math.max(rightEdge.start.getX(), rightEdge.end.getX());
    }

    public int getTop() {
        // Edges run top to bottom, so top comes from the start points and bottom from the end
        // points.
        return Math.min(leftEdge.start.getY(), rightEdge.start.getY());
    }

    public int getBottom() {
        return Math.max(leftEdge.end.getY(), rightEdge.end.getY());
    }

    /**
     * A run spanning rows top to bottom between columns left and right.
     */
    public static ScanRun of(int left, int right, int top, int bottom) {
        ScanRun run = new ScanRun();
        run.leftEdge = new Segment(new Point2(left, top), new Point2(left, bottom));
        run.rightEdge = new Segment(new Point2(right, top), new Point2(right, bottom));
        // Both rows are included: top 10 and bottom 19 give a length of 10.
        run.length = bottom - top + 1;
        return run;
    }
}
