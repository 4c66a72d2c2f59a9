package com.aspose.barcode.internal.decode;

import com.aspose.barcode.internal.grouping.ScanGroup;
import com.aspose.barcode.internal.imaging.ScanLines;
import com.aspose.barcode.internal.threading.CancellationToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Cuts runs across their rows.
 */
class ScanSegments {
    private ScanSegments() {
    }

    /**
     * The run's symbol found again in lines every step pixels from its top to its bottom, each
     * line averaged over rows rows, where it lies within two modules of the run's edge (its right
     * edge when mirrored): one stripe per line. None when the run is lower than minHeight or gives
     * fewer than minCount stripes.
     */
    public static List<DecodeResult> slice(ScanRun segment, ScanGroup scanGroup, SingleScanDecoder reader, boolean mirrored,
            int minCount, float rows, float minHeight, float step, CancellationToken token) {
        List<DecodeResult> stripes = new ArrayList<DecodeResult>();
        // A run lower than minHeight gives no stripes, and no line is read for it.
        if (segment.length < minHeight)
            return stripes;
        int top = segment.getTop();
        int bottom = segment.getBottom();
        // A scale under one pixel counts as one, so the window around the edge is at least 2
        // pixels.
        float module = Math.max(1f, segment.scale);
        // A step under 1 counts as 1, so the loop always advances; fractional steps are rounded to
        // a row on each line.
        for (float y = top; y <= bottom; y += Math.max(1f, step)) {
            token.checkCanceled(true);
            int row = Math.round(y);
            // The edge x is interpolated between the edge's ends by the row's share of the height;
            // a one-row run uses the start point.
            float t = bottom == top ? 0 : (float) (row - top) / (bottom - top);
            float edge = mirrored
                    ? segment.rightEdge.start.getX() + t * (segment.rightEdge.end.getX() - segment.rightEdge.start.getX())
                    : segment.leftEdge.start.getX() + t * (segment.leftEdge.end.getX() - segment.leftEdge.start.getX());
            ScanLines.Line line = SingleScanDecoder.readLine(scanGroup, row, Math.round(rows));
            List<DecodeResult> found = reader.scanLines(Collections.singletonList(line));
            DecodeResult best = null;
            for (int i = 0; null != found && i < found.size(); i++) {
                DecodeResult r = found.get(i);
                float x = mirrored ? r.endPos.get() : r.startPos.get();
                // Only the run's own pattern within two modules of the edge counts, and among
                // those the highest score wins.
                if (r.value == segment.patternIndex && Math.abs(x - edge) <= 2 * module && (null == best || best.score < r.score))
                    best = r;
            }
            if (null != best)
                stripes.add(best);
        }
        // With fewer than minCount stripes none are returned at all.
        if (stripes.size() < minCount)
            stripes.clear();
        return stripes;
    }
}
