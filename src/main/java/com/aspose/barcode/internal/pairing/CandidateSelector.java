/*
 * Drives candidate bar detection over a gray image. scanEdgesOptions builds up to two detectors:
 * an EdgeDetector with optional subsampling, and a LineDetector over scan ranges taken from a
 * thresholded image. It runs whichever were built through TaskRunner and returns their result
 * lists as a pair. detectCandidates and refineCandidates then turn edge scans into bars, the first
 * through strict filtering and the second through loose filtering, refinement and one-per-group
 * selection. selectFirstKind and selectSecondKind split bars by kind code, which PairBuilder uses
 * to place bars on the two sides of a pair.
 */
package com.aspose.barcode.internal.pairing;

import com.aspose.barcode.internal.threading.CancellationToken;
import com.aspose.barcode.internal.imaging.GrayImage;
import com.aspose.barcode.internal.tuples.FloatPair;
import com.aspose.barcode.internal.util.MathHelper;
import com.aspose.barcode.internal.geometry.Rect2;
import com.aspose.barcode.internal.collections.ResultList;
import com.aspose.barcode.internal.tasks.TaskRunner;
import com.aspose.barcode.internal.primitives.Bar;
import com.aspose.barcode.internal.primitives.Edge;
import com.aspose.barcode.internal.scanning.ScanRange;
import com.aspose.barcode.internal.scanning.ScanRanges;
import com.aspose.barcode.internal.thresholding.Th;

import java.util.ArrayList;
import java.util.List;

public class CandidateSelector {
    static final int KIND_FIRST = 1;

    public static final int KIND_SECOND = 10;

    /**
     * Keeps bars whose kind equals KIND_FIRST, in input order; any other kind, KIND_SECOND
     * included, is skipped.
     */
    public static ResultList<Bar> selectFirstKind(List<Bar> primitives) {
        ResultList<Bar> result = new ResultList<Bar>();
        for (int i = 0; i < primitives.size(); ++i) {
            if (KIND_FIRST != primitives.get(i).kind) {
                continue;
            }
            result.add(primitives.get(i));
        }
        return result;
    }

    /**
     * Counterpart of selectFirstKind for KIND_SECOND; the two results never share a bar, since
     * each bar has a single kind value.
     */
    public static ResultList<Bar> selectSecondKind(List<Bar> primitives) {
        ResultList<Bar> result = new ResultList<Bar>();
        for (int i = 0; i < primitives.size(); ++i) {
            if (KIND_SECOND != primitives.get(i).kind) {
                continue;
            }
            result.add(primitives.get(i));
        }
        return result;
    }

    public static List<Bar> detectCandidates(GrayImage image, List<Edge> edge_scans, CancellationToken token) {
        // extract primitives
        List<Bar> extracted = Extractor.extractBars(image, edge_scans, token);
        // keep valid candidates
        List<Bar> candidates = CandidateFilter.filterValid(extracted);
        return candidates;
    }

    /**
     * Loose extraction and filtering keep more bars than detectCandidates does, refineBars works
     * on that wider set, and selectBestCandidates then reduces each group of refined bars to its
     * largest-area member.
     */
    public static List<Bar> refineCandidates(GrayImage image, List<Edge> edge_scans, CancellationToken token) {
        // extract primitives
        List<Bar> extracted = Extractor.extractLoose(image, edge_scans, token);

        List<Bar> loose = CandidateFilter.filterLoose(extracted);
        List<Bar> refined = Extractor.refineBars(image, loose, token);
        List<Bar> filtered = CandidateFilter.selectBestCandidates(refined, token);
        return filtered;
    }

    /**
     * Shortcut that enables both detectors.
     */
    public static FloatPair<List<Edge>, List<Edge>> scanEdges(GrayImage image, boolean fit_scale, CancellationToken token) {
        return scanEdgesOptions(image, true, true, fit_scale, token);
    }

    public static FloatPair<List<Edge>, List<Edge>> scanEdgesOptions(GrayImage image, boolean do_lines, boolean do_edges, boolean fit_scale, CancellationToken token) {
        Detectors.Base hits_collector_edges = null;
        Detectors.Base hits_collector_lines = null;
        if (do_lines) {
            // Subsampling is 3 only when fit_scale is set and the image is taller than 200 rows
            // (e.g. height 480); otherwise it stays 1.
            int subsampling = 1;
            if (fit_scale) {
                if (200 < image.height) {
                    subsampling = 3;
                } else {
                    subsampling = 1;
                }
            }
            hits_collector_edges = new Detectors.EdgeDetector(image, subsampling, token);
        }

        if (do_edges) {
            // make enumeration of range set
            token.checkCancelled(true);
            Th th = new Th(image, 1, token);
            List<ScanRange> scan_ranges = ScanRanges.enumerateRanges(th.compute());

            // Two whole-image ranges at level 1, with directions 0 and 1, are always appended, so
            // the line detector covers the full image even when thresholding yields no range.
            scan_ranges.add(new ScanRange(new Rect2(0, 0, image.width, image.height), 0, 1));
            scan_ranges.add(new ScanRange(new Rect2(0, 0, image.width, image.height), 1, 1));
            if (fit_scale) {
                // adjust scan levels to the range sizes
                assignScanLevels(scan_ranges);
            }
            hits_collector_lines = new Detectors.LineDetector(image, scan_ranges, token);
        }

        // Only the detectors that were built go to TaskRunner; if neither flag is set, nothing
        // runs and both returned lists are empty.
        if ((null != hits_collector_edges) && (null != hits_collector_lines)) {
            TaskRunner.instance.runAll(hits_collector_edges, hits_collector_lines);
        } else if (null != hits_collector_edges) {
            TaskRunner.instance.runAll(hits_collector_edges);
        } else if (null != hits_collector_lines) {
            TaskRunner.instance.runAll(hits_collector_lines);
        }
        // unwrap results
        token.checkCancelled(true);

        List<Edge> scan_edges = new ArrayList<Edge>();
        List<Edge> scan_lines = new ArrayList<Edge>();
        // The first element of the pair holds the EdgeDetector results and the second holds the
        // LineDetector results.
        if (null != hits_collector_edges) {
            scan_edges = hits_collector_edges.results;
        }
        if (null != hits_collector_lines) {
            scan_lines = hits_collector_lines.results;
        }
        token.checkCancelled(true);
        FloatPair<List<Edge>, List<Edge>> result = new FloatPair<List<Edge>, List<Edge>>(scan_edges, scan_lines);
        return result;
    }

    /**
     * Resets every range's level from its size. Direction 1 measures width, directions 2 and 3
     * take the smaller of width and height, and any other direction takes the height. A measure
     * under 200 gives level 1, otherwise level 3; e.g. a 150×300 direction-2 range gets 1. The
     * previous level is discarded.
     */
    protected static void assignScanLevels(List<ScanRange> ranges) {
        for (int i = 0; i < ranges.size(); ++i) {
            ScanRange range = ranges.get(i);
            int directionType = range.direction;
            int level_previous = range.level;
            int level_new = 0;
            int scale;
            switch (directionType) {
                case 1:
                    level_new = 3;
                    scale = range.rect.getWidth();
                    if (scale < 200) {
                        level_new = 1;
                    }
                    break;
                case 2:
                case 3:
                    level_new = 3;
                    scale = MathHelper.min(range.rect.getWidth(), range.rect.getHeight());
                    if (scale < 200) {
                        level_new = 1;
                    }
                    break;
                default:
                    level_new = 3;
                    scale = range.rect.getHeight();
                    if (scale < 200) {
                        level_new = 1;
                    }
                    break;
            }
            // apply change
            range.level = level_new;
        }
    }

}
