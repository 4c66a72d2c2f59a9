package com.aspose.barcode.internal.readers;

import com.aspose.barcode.internal.collections.IntegerList;
import com.aspose.barcode.internal.collections.ResultList;
import com.aspose.barcode.internal.geometry.Rect2;
import com.aspose.barcode.internal.imaging.GrayImage;
import com.aspose.barcode.internal.scanning.ScanLineReader;
import com.aspose.barcode.internal.threading.CancellationToken;

/**
 * Finds MicroPDF417 candidates: rows that start with a row address pattern followed by a
 * codeword and end with a codeword, a row address pattern and the stop bar; neighbouring rows with
 * the same ends and layout form one region.
 */
class RegionFinder {
    /** Pixels the ends of the rows of one region may differ by. */
    private static final int TOLERANCE = 2;
    /** Pixel rows a region needs at least. */
    private static final int MIN_HEIGHT = 4;

    public static ResultList<DetectionRegion> find(GrayImage image, CancellationToken token) {
        ResultList<DetectionRegion> regions = new ResultList<DetectionRegion>();
        PatternMatcher matcher = new PatternMatcher();
        int[] group = null; // start, end, first row, last row
        int[] layout = null;
        IntegerList groupRuns = null;
        // The loop runs one row past the last one. That row has no pattern, so a group still open
        // at the bottom is closed and emitted by the same code as any other.
        for (int y = 0; y <= image.getHeight(); y++) {
            token.checkCanceled(true);
            int start = -1;
            int end = -1;
            int[] pattern = null;
            IntegerList symbolRuns = null;
            if (y < image.getHeight()) {
                IntegerList runs = ScanLineReader.scanRow(image, 0, y, image.getWidth(), y);
                if (runs.size() > 21) {
                    start = matcher.findStart(runs, y, image);
                    end = matcher.findEnd(runs, y, image);
                }
                if (start >= 0 && end > start) {
                    symbolRuns = symbolRuns(runs, start, end);
                    // symbolRuns is null when start or end falls inside a run rather than on a run
                    // boundary.
                    pattern = symbolRuns == null ? null : matcher.choosePattern(symbolRuns);
                    // Until here, end is where the stop bar begins. Adding the bar's width makes
                    // group[1] - group[0] the full symbol width.
                    if (pattern != null) {
                        // the stop bar closes the row
                        end += symbolRuns.get(symbolRuns.size() - 1);
                    }
                }
            }
            // Only the layout length is compared. Both ends are checked against the group's first
            // row, not the row just before, so a drift of 3 pixels ends the group even if it
            // builds up one pixel at a time.
            if (group != null && pattern != null && pattern.length == layout.length
                    && Math.abs(start - group[0]) <= TOLERANCE && Math.abs(end - group[1]) <= TOLERANCE) {
                group[3] = y;
                continue;
            }
            // The height counts rows inclusively: rows 10 to 13 make 4 rows and are kept; anything
            // shorter is dropped.
            if (group != null && group[3] - group[2] + 1 >= MIN_HEIGHT) {
                DetectionRegion region = new DetectionRegion(
                        new Rect2(group[0], group[2], group[1] - group[0], group[3] - group[2] + 1), layout);
                // The layout and runs stored with the region are those of the group's first row.
                region.runs = groupRuns;
                regions.add(region);
            }
            group = null;
            // The row that closed a group may start the next one.
            if (pattern != null) {
                group = new int[]{start, end, y, y};
                layout = pattern;
                groupRuns = symbolRuns;
            }
        }
        return regions;
    }

    /**
     * The runs from the one that starts at pixel start to the one that starts at pixel end (the
     * stop bar), or null when no run starts there.
     */
    private static IntegerList symbolRuns(IntegerList runs, int start, int end) {
        int x = 0;
        int first = -1;
        for (int i = 0; i < runs.size(); i++) {
            // x is the pixel where run i starts.
            if (x == start) {
                first = i;
            }
            if (x == end) {
                // Reaching end before start means start came after end, so there are no runs to
                // return.
                return first < 0 ? null : runs.slice(first, i);
            }
            x += runs.get(i);
        }
        return null;
    }
}
