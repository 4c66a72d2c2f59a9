/*
 * Narrows lists of row decode results and candidate bar runs with static filters, each building a
 * new list and leaving its argument unchanged. Most filters test geometry, module width, score or
 * strength against caller-supplied bounds. filterOnImage and the collectMatches methods check
 * quiet zones on the image through ParallelSegmentFilter. That class runs matchesWhite or
 * matchesGradient for each run across ParallelFor ranges, merges the matches under the range lock
 * and restores input order. splitByGroup turns grouped row results into runs, and prefilter and
 * postfilter settle overlapping results within a row.
 */
package com.aspose.barcode.internal.decode;

import com.aspose.barcode.internal.grouping.ScanGroup;

import com.aspose.barcode.internal.collections.HashDictionary;
import com.aspose.barcode.internal.common.NumberRounding;
import com.aspose.barcode.internal.geometry.Rect2;
import com.aspose.barcode.internal.geometry2.Geometry;
import com.aspose.barcode.internal.geometry2.PolygonBuilder;
import com.aspose.barcode.internal.geometry2.rows.RowElement;
import com.aspose.barcode.internal.imaging.GrayImage;
import com.aspose.barcode.internal.parallel.ParallelBody;
import com.aspose.barcode.internal.parallel.ParallelFor;
import com.aspose.barcode.internal.parallel.ParallelRange;
import com.aspose.barcode.internal.util.EnumBase;
import com.aspose.barcode.internal.util.MathHelper;
import com.aspose.barcode.internal.threading.CancellationToken;

import java.util.ArrayList;
import java.util.List;

class BarFilters {

    /**
     * Holds the element count read by hasMinElements; runs with fewer elements than minElements
     * are dropped.
     */
    static class FilterOptions {
        public int minElements = 4;
    }

    // ========== Filter methods ==========

    /**
     * Drops runs whose score is below minScoreRatio of the best score, and runs that lie for more
     * than maxOverlap of their area inside a run kept before them (runs are taken best first); the
     * kept runs stay in input order.
     */
    public static List<ScanRun> filterByThresholds(List<ScanRun> runs, float maxOverlap, float minScoreRatio) {
        // Sorts a copy so the caller's list keeps its order; higher scores come first, and equal
        // scores keep their relative order because the list sort is stable.
        List<ScanRun> byScore = new ArrayList<ScanRun>(runs);
        java.util.Collections.sort(byScore, new java.util.Comparator<ScanRun>() {
            @Override
            public int compare(ScanRun a, ScanRun b) {
                return Float.compare(b.score, a.score);
            }
        });
        List<ScanRun> kept = new ArrayList<ScanRun>();
        // An empty input gives best 0 and an empty result; with minScoreRatio 0.5 and a best score
        // of 0.9, runs scoring under 0.45 are skipped.
        float best = byScore.isEmpty() ? 0 : byScore.get(0).score;
        for (ScanRun r : byScore) {
            if (r.score < minScoreRatio * best) {
                continue;
            }
            boolean inside = false;
            for (ScanRun k : kept) {
                // Overlap is measured against the candidate's own area, so a small run lying
                // inside a larger kept run is dropped, while a large run beside a small kept run
                // survives.
                if (maxOverlap < overlapRatio(r, k)) {
                    inside = true;
                    break;
                }
            }
            if (!inside) {
                kept.add(r);
            }
        }
        // Rebuilds the input order; contains compares with equals rather than identity.
        List<ScanRun> result = new ArrayList<ScanRun>();
        for (ScanRun r : runs) {
            if (kept.contains(r)) {
                result.add(r);
            }
        }
        return result;
    }

    /**
     * Returns the fraction of r's area inside k, using inclusive pixel bounds (hence the +1), so
     * the measure is not symmetric. Example: r spans 0..9 by 0..9 (area 100) and k spans 5..14 by
     * 0..9, giving w 5, h 10 and a ratio of 0.5; disjoint boxes return 0 before any division.
     */
    private static float overlapRatio(ScanRun r, ScanRun k) {
        int w = Math.min(r.getRight(), k.getRight()) - Math.max(r.getLeft(), k.getLeft()) + 1;
        int h = Math.min(r.getBottom(), k.getBottom()) - Math.max(r.getTop(), k.getTop()) + 1;
        if (w <= 0 || h <= 0) {
            return 0;
        }
        float area = (float) (r.getRight() - r.getLeft() + 1) * (r.getBottom() - r.getTop() + 1);
        return w * (float) h / area;
    }

    /**
     * Keeps the runs whose bars are at least level modules tall.
     */
    public static List<ScanRun> filterByLevel(List<ScanRun> runs, int level) {
        List<ScanRun> result = new ArrayList<ScanRun>();
        for (ScanRun r : runs) {
            // Example: moduleWidth 2 and level 10 need a length of at least 20 pixels.
            if (level * r.moduleWidth <= r.length) {
                result.add(r);
            }
        }
        return result;
    }

    /**
     * Keeps the runs with a light quiet zone of level modules before them: strictly light with
     * strict, else light without a bar edge.
     */
    public static List<ScanRun> filterOnImage(List<ScanRun> runs, GrayImage img, boolean strict, int level,
            CancellationToken token) {
        // Strict mode uses the WHITE_STRICTLY check (mode 0) and the other branch the gradient
        // check (mode 1); both pass level as the height factor and 0 as the width factor, so the
        // width argument becomes one pixel.
        if (strict) {
            return collectMatches(runs, img, false, level, token);
        }
        return collectMatchesFromStart(runs, img, false, level, token);
    }

    /**
     * Predicts the length as d times the run's length in modules. It is true only when the actual
     * length differs from that prediction by more than minH pixels and by more than minRatio of
     * the prediction. Example: length 40, moduleWidth 2 and d 1.5 predict 30, a difference of 10,
     * which passes minH 5 and minRatio 0.3 (10/30 is about 0.33).
     */
    public static boolean isAspectValid(ScanRun p, double d, double minRatio, double minH) {
        double at = (d * (p.length / p.moduleWidth));
        double diff = MathHelper.abs((p.length - at));
        return (minH < diff) && (minRatio < (diff / at));
    }

    /**
     * A run with exactly minElements elements passes.
     */
    public static boolean hasMinElements(ScanRun p, FilterOptions h) {
        if ((p.elements.size() < h.minElements)) {
            return false;
        }
        return true;
    }

    /**
     * numSymbolTotal must be nonzero or the remainder test throws; an empty list, or one whose
     * size is not a multiple of numSymbolTotal, is rejected at once.
     */
    public static boolean isRegularSpacing(int numSymbolTotal, List<ScanRun> pointsRaw) {
        if (((0 != (pointsRaw.size() % numSymbolTotal)) || (pointsRaw.size() <= 0))) {
            return false;
        }
        List vertices = new ArrayList();
        double sumW = 0;
        for (int i = 0; (i < pointsRaw.size()); i++) {
            ScanRun p = pointsRaw.get(i);
            sumW += p.length;
            // Each run adds both end points of both of its edges, so the bounding box below covers
            // every run.
            vertices.add(p.leftEdge.start.toPoint());
            vertices.add(p.leftEdge.end.toPoint());
            vertices.add(p.rightEdge.start.toPoint());
            vertices.add(p.rightEdge.end.toPoint());
        }

        PolygonBuilder pb = new PolygonBuilder(vertices);
        Rect2 r = pb.build().getBounds();
        // q is the diagonal of that bounding box.
        double q = MathHelper.sqrt(((((double) r.getWidth() * r.getWidth()) +
                    ((double) r.getHeight() * r.getHeight()))));

        // True when the summed run lengths exceed the smaller of twice the diagonal and the
        // diagonal plus five first-run lengths. Example: a diagonal of 100 and a first length of
        // 20 give min(200, 200) = 200, so the lengths must add up to more than 200.
        return (MathHelper.min((q * 2), (q +
                        (pointsRaw.get(0).length * 5.0))) < sumW);
    }

    public static List<ScanRun> filterByMinElements(List<ScanRun> l, FilterOptions h) {
        List<ScanRun> barsRaw = new ArrayList<ScanRun>();
        for (int i = 0; (i < l.size()); i++) {
            ScanRun p = l.get(i);
            if (hasMinElements(p, h)) {
                barsRaw.add(p);
            }
        }
        return barsRaw;
    }

    /**
     * Keeps results whose strength is at least minD; because the test is negated, a NaN strength
     * is kept.
     */
    public static List<DecodeResult> filterBelowD(List<DecodeResult> data, float minD) {
        List<DecodeResult> ret = new ArrayList<DecodeResult>();
        for (int i = 0; (i < data.size()); i++) {
            DecodeResult r = data.get(i);
            if (!(r.strength < minD)) {
                ret.add(r);
            }
        }
        return ret;
    }

    public static List<DecodeResult> filterByRatioAndD(List<DecodeResult> data, float minRatio, float minD) {
        List<DecodeResult> ret = new ArrayList<DecodeResult>();
        for (int i = 0; (i < data.size()); i++) {
            DecodeResult r = data.get(i);
            // A result is dropped only when its module width (width / moduleCount) is below
            // minRatio and its strength is also below minD; either value reaching its limit keeps
            // it.
            if (!(((r.width / r.moduleCount) < minRatio)) || !(r.strength < minD)) {
                ret.add(r);
            }
        }
        return ret;
    }

    public static List<ScanRun> filterByIAndC(List<ScanRun> bars, float minI, float minC) {
        List<ScanRun> barsRaw = new ArrayList<ScanRun>();
        for (int i = 0; (i < bars.size()); i++) {
            ScanRun p = bars.get(i);
            // Same either-passes rule: a run is dropped only when its module width is under minI
            // and its score is also under minC.
            if (!(p.moduleWidth < minI) || !(p.score < minC)) {
                barsRaw.add(p);
            }
        }
        return barsRaw;
    }

    public static boolean fitsSpan(ScanRun p, float scanHeight, float boxSize) {
        // boxW is the shorter of the left and right edge lengths. The run fits when boxW is at
        // least the larger of boxSize and scanHeight modules. Example: moduleWidth 2, scanHeight
        // 10 and boxSize 15 need both edges to be at least 20 long.
        double boxW = MathHelper.min(Geometry.distance(p.leftEdge.start, p.leftEdge.end),
                 Geometry.distance(p.rightEdge.start, p.rightEdge.end));
        return (MathHelper.max(boxSize, (scanHeight * p.moduleWidth)) <= boxW);
    }

    public static boolean fitsSpanAlt(ScanRun p, float scanHeight, float boxSize) {
        // Same measure and threshold as fitsSpan; this is the variant filterByFit calls.
        double boxW = MathHelper.min(Geometry.distance(p.leftEdge.start, p.leftEdge.end),
                 Geometry.distance(p.rightEdge.start, p.rightEdge.end));
        return (MathHelper.max(boxSize, (scanHeight * p.moduleWidth)) <= boxW);
    }

    public static List<ScanRun> filterByFit(List<ScanRun> bars, float scanHeight, float boxSize) {
        List<ScanRun> barsRaw = new ArrayList<ScanRun>();
        for (int i = 0; (i < bars.size()); i++) {
            if (fitsSpanAlt(bars.get(i), scanHeight, boxSize)) {
                barsRaw.add(bars.get(i));
            }
        }
        return barsRaw;
    }

    public static List<ScanRun> filterByMinC(List<ScanRun> result, float minC) {
        List<ScanRun> barsRaw = new ArrayList<ScanRun>();
        for (int i = 0; (i < result.size()); i++) {
            ScanRun p = result.get(i);
            // The bound is inclusive, so a score equal to minC is kept.
            if ((minC <= p.score)) {
                barsRaw.add(p);
            }
        }
        return barsRaw;
    }

    public static boolean matchesWhite(ScanRun p, GrayImage img, boolean db, int cut, int maxWidth) {
        // The checked height is cut modules, capped at 150 pixels and passed one pixel shorter;
        // the width is maxWidth modules plus one pixel. Example: moduleWidth 3 and cut 10 give 30,
        // passed as 29, while cut 60 would give 180 and is capped at 150.
        float h = MathHelper.min((cut * p.moduleWidth), 150.0F);
        int boxH = BarMetrics.boxHeight(40, p);
        return QuietZoneChecker.checkWhiteStrictly(p, img, db, ((maxWidth * p.moduleWidth) + 1), (h - 1), ((float)(0.8)),
                    boxH);
    }

    public static boolean matchesGradient(ScanRun p, GrayImage img, boolean db, int cut, int maxWidth) {
        // Both height arguments get the same capped value and, unlike in matchesWhite, are not
        // shortened by one pixel.
        float h1 = MathHelper.min((cut * p.moduleWidth), 150.0F);
        float h2 = MathHelper.min((cut * p.moduleWidth), 150.0F);
        int boxH = BarMetrics.boxHeight(40, p);
        return QuietZoneChecker.checkWhiteWithGradient(p, img, db, ((maxWidth * p.moduleWidth) + 1), h1, h2,
                    boxH);
    }

    public static List<ScanRun> collectMatches(List<ScanRun> bars, GrayImage img,
            boolean shiftBoxTo, int moduleSize, CancellationToken token) {
        // Cancellation is checked before and after the parallel pass; mode 0 selects the strict
        // white check with a width factor of 0.
        token.checkCanceled(true);
        List<ScanRun> ret = new BarFilters.ParallelSegmentFilter(bars, img, shiftBoxTo,
                    moduleSize, 0, 0, token).execute();
        token.checkCanceled(true);
        return ret;
    }

    public static List<ScanRun> collectMatchesFrom(List<ScanRun> bars, GrayImage img,
            boolean shiftBoxTo, int moduleSize, int shiftX, CancellationToken token) {
        token.checkCanceled(true);
        // Mode 1 selects the gradient check; shiftX becomes the width factor that reaches
        // matchesGradient as maxWidth.
        List<ScanRun> ret = new BarFilters.ParallelSegmentFilter(bars, img, shiftBoxTo,
                    moduleSize, shiftX, 1, token).execute();
        token.checkCanceled(true);
        return ret;
    }

    public static List<ScanRun> collectMatchesFromStart(List<ScanRun> bars, GrayImage img,
            boolean shiftBoxTo, int moduleSize, CancellationToken token) {
        // Gradient check with a width factor of 0.
        return collectMatchesFrom(bars, img, shiftBoxTo, moduleSize, 0, token);
    }

    public static List<DecodeResult> filterByModulo(List<DecodeResult> result, int t, int numElementsInRow) {
        List<DecodeResult> ret = new ArrayList<DecodeResult>();
        // Keeps results whose index has the same remainder as t modulo numElementsInRow, which
        // must be nonzero. Example: t 6 with 4 elements per row gives target 2, so indices 2, 6
        // and 10 pass.
        int target = (t % numElementsInRow);
        for (int i = 0; (i < result.size()); i++) {
            DecodeResult r = result.get(i);
            if ((target == (r.index % numElementsInRow))) {
                ret.add(r);
            }
        }
        return ret;
    }

    /**
     * The first of each set of matching runs is kept and later matches are dropped, in input
     * order. lc indexes kept runs by rowIndex, so each run is compared only with kept runs of its
     * own row.
     */
    public static List<ScanRun> removeDuplicates(List<ScanRun> pointsRaw) {
        List<ScanRun> lines = new ArrayList<ScanRun>();
        HashDictionary<Integer, List<ScanRun>> lc = new HashDictionary<Integer, List<ScanRun>>();
        for (int i = 0; (i < pointsRaw.size()); i++) {
            ScanRun p = pointsRaw.get(i);
            if (!isDuplicate(lc, p)) {
                lines.add(p);

                // Adding to collection
                List<ScanRun> a_ref = null;
                // tryGetValue returns its value through the one-element array. A false result
                // means the row has no list yet, so a list is created and registered before the
                // run is appended.
                List[] a_ref_array = new List[] { a_ref };
                boolean canAdd = !lc.tryGetValue(p.rowIndex, a_ref_array);
                a_ref = (List<ScanRun>)a_ref_array[0];
                if (canAdd) {
                    a_ref = new ArrayList<ScanRun>();
                    lc.add(p.rowIndex, a_ref);
                }
                a_ref.add(p);
            }
        }
        return lines;
    }

    /**
     * Two runs match when they share direction, rowIndex and element count, and
     * RowDecoderBase.differences, called with 0.5, returns no entries for their elements.
     */
    protected static boolean isDuplicate(HashDictionary<Integer, List<ScanRun>> lc, ScanRun l) {
        List<ScanRun> a = null;
        List[] a_ref_array = new List[] { a };
        if (!lc.tryGetValue(l.rowIndex, a_ref_array)) {
            return false;
        } else {
            a = (List<ScanRun>)a_ref_array[0];
        }
        for (int j = 0; (j < a.size()); j++) {
            ScanRun l2 = a.get(j);
            if (((l2.direction == l.direction) &&
                        (l2.rowIndex.equals(l.rowIndex) &&
                            (l2.elements.size() == l.elements.size()))) &&
                    (RowDecoderBase.differences(l2.elements, l.elements, ((float)(0.5))).size() <=
                            0)) {
                return true;
            }
        }
        return false;
    }

    public static List<DecodeResult> filterByDeviation(List<DecodeResult> res, float scanHeight, float h, float lg, float mg,
            float lv, float mv) {
        // The accepted band around h is relative (lg, mg) but lies at least lv and at most mv
        // pixels from h on each side. Example: h 20, lg 0.8, mg 1.2, lv 2 and mv 6 give min(16,
        // 18) = 16, kept at no less than 14, and max(24, 22) = 24, kept at no more than 26, so the
        // band is 16 to 24.
        return filterByRatio(res, scanHeight, MathHelper.max(MathHelper.min((h * lg), (h - lv)), (h - mv)), MathHelper.min(MathHelper.max((h * mg), (h + lv)), (h + mv)));
    }

    public static List<DecodeResult> filterByScaledRange(List<DecodeResult> res, float scanHeight, float lg, float mg) {
        // Width bounds scale with lg and mg but reach at least 2 below and 3 above scanHeight.
        // Example: scanHeight 10, lg 0.9 and mg 1.1 give min(9, 8) = 8 and max(11, 13) = 13.
        return filterByBounds(res, MathHelper.min((scanHeight * lg), (scanHeight - 2)), MathHelper.max((scanHeight * mg), (scanHeight + 3)));
    }

    public static List<DecodeResult> filterByRatio(List<DecodeResult> result, float scanHeight, float minH, float maxH) {
        List<DecodeResult> ret = new ArrayList<DecodeResult>();
        float h;
        for (int i = 0; (i < result.size()); i++) {
            DecodeResult t = result.get(i);
            // The measured value is module width times scanHeight, compared with inclusive bounds.
            h = ((t.width / t.moduleCount) * scanHeight);
            if (!(h < minH) && !(maxH < h)) {
                ret.add(t);
            }
        }
        return ret;
    }

    public static List<DecodeResult> filterByBounds(List<DecodeResult> result, float min, float max) {
        List<DecodeResult> ret = new ArrayList<DecodeResult>();
        for (int i = 0; (i < result.size()); i++) {
            DecodeResult t = result.get(i);
            // Inclusive bounds on the raw width.
            if (!(t.width < min) && !(max < t.width)) {
                ret.add(t);
            }
        }
        return ret;
    }

    /**
     * Sums the widths of neighbouring elements until they reach minH module widths, where the
     * module width is the start-to-end span over moduleCount. The check fails only when the share
     * of that width counted in blackW is below threshold. A result at element index 0 always
     * passes.
     */
    public static boolean hasEnoughQuietZone(DecodeResult r, List<RowElement> n, boolean edgeNeighbour, float minH, float threshold) {
        if ((0 != r.elementIndex)) {
            float kh = (((float)(MathHelper.abs((r.startPos.get() -
                    r.endPos.get()))) / r.moduleCount) * minH);
            int blackW = 0;
            int whiteW = 0;
            if (!edgeNeighbour) {
                // Without edgeNeighbour the walk goes left from the element before the result and
                // stops at index 0 or once the summed width reaches kh; an element whose low color
                // byte is 0 is added to whiteW.
                for (int i = (r.elementIndex - 1); ((0 <= i) && !(kh <= (blackW + whiteW))); i--) {
                    if ((0 == (n.get(i).color & 0xFF))) {
                        whiteW += n.get(i).width;
                    } else {
                        blackW += n.get(i).width;
                    }
                }
            } else {
                // With edgeNeighbour the walk goes right from the element after the result, and
                // the white test uses a NumberRounding conversion of the color instead.
                for (int i = (r.elementIndex + 1); ((i < n.size()) && !(kh <= (blackW + whiteW))); i++) {
                    if ((0 == NumberRounding.toInt(Byte.valueOf(n.get(i).color), 6))) {
                        whiteW += n.get(i).width;
                    } else {
                        blackW += n.get(i).width;
                    }
                }
            }
            // If no element was visited the total stays 0 and the result passes, which also avoids
            // dividing by zero.
            if ((((0 < (blackW + whiteW)) &&
                        ((float)(blackW) /
                            (blackW + whiteW)) < threshold))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Runs one quiet-zone check per run across ParallelFor ranges. threshold and limit are
     * forwarded as the cut and maxWidth arguments of matchesWhite or matchesGradient, and reverse
     * as their db flag.
     */
    protected static class ParallelSegmentFilter implements ParallelBody {

        protected List<ScanRun> items;
        protected GrayImage context;
        protected boolean reverse;
        protected int threshold;
        protected int limit;
        protected int mode;
        protected CancellationToken token;
        public List<ScanRun> result;

        public ParallelSegmentFilter(List<ScanRun> items, GrayImage context,
                boolean reverse, int threshold, int limit, int mode, CancellationToken token) {
            result = new ArrayList<ScanRun>();
            // The runs are copied into a list owned by the filter.
            this.items = new ArrayList<ScanRun>();
            this.items.addAll(items);
            this.context = context;
            this.reverse = reverse;
            this.threshold = threshold;
            this.limit = limit;
            this.mode = mode;
            this.token = token;
        }

        public List<ScanRun> execute() {
            token.checkCanceled(true);
            // Starts a fresh result so a repeated execute does not carry earlier matches over.
            result = new ArrayList<ScanRun>();
            if ((this.items.size() <= 0)) {
                return result;
            }
            int count = this.count();
            // Ranges append their matches in whatever order threads finish, so the loop below
            // rebuilds the result in the order of items.
            ParallelFor.Default.run(count, this);
            token.checkCanceled(true);
            List<ScanRun> ordered = new ArrayList<ScanRun>();
            for (ScanRun r : this.items) {
                if (result.contains(r)) {
                    ordered.add(r);
                }
            }
            result = ordered;
            return result;
        }

        protected int count() {
            return this.items.size();
        }

        @Override
        public void invoke(ParallelRange range) {
            boolean isMatch = false;
            List<ScanRun> matches = new ArrayList<ScanRun>();
            // Each range visits indices start, start + step and so on.
            for (int i = range.start; (i < this.items.size()); i += range.step) {
                // On cancellation the range returns without publishing its partial matches.
                if (token.checkCanceled(true)) {
                    return;
                }
                ScanRun b = this.items.get(i);
                // Any mode other than the two constants falls back to the strict white check.
                switch (mode)                {
                    case FilterMode.WHITE_STRICTLY:
                        isMatch = BarFilters.matchesWhite(b, context, reverse, threshold, limit);
                        break;
                    case FilterMode.WHITE_WITH_GRADIENT:
                        isMatch = BarFilters.matchesGradient(b, context, reverse, threshold, limit);
                        break;
                    default:
                        isMatch = BarFilters.matchesWhite(b, context, reverse, threshold, limit);
                        break;
                }
                if (isMatch) {
                    matches.add(b);
                }
            }
            if (token.checkCanceled(true)) {
                return;
            }
            // Matches are gathered locally and added to the shared ArrayList once per range under
            // the lock.
            synchronized(range.lock)             {
                result.addAll(matches);
            }
        }

        /**
         * Integer constants for mode, registered with EnumBase under the names WhiteStrictly and
         * WhiteWithGradient.
         */
        static final class FilterMode extends EnumBase {
            private FilterMode() {}

            public static final int WHITE_STRICTLY = 0;

            public static final int WHITE_WITH_GRADIENT = 1;

            static {
                register(new EnumBase.SimpleEnum(FilterMode.class, Integer.class) {
                    {
                        addConstant("WhiteStrictly", 0L);
                        addConstant("WhiteWithGradient", 1L);
                    }
                });
            }

        }

    }


    /**
     * The row results scoring at least minScore; of results that overlap in one row only the
     * best is kept, unless another scores at least keepScore.
     */
    public static List<DecodeResult> prefilter(List<DecodeResult> results, float minScore, float keepScore) {
        return filterOverlaps(results, minScore, keepScore);
    }

    /**
     * The same choice as prefilter, made again after the results were refined.
     */
    public static List<DecodeResult> postfilter(List<DecodeResult> results, float minScore, float keepScore) {
        return filterOverlaps(results, minScore, keepScore);
    }

    /**
     * A result below minScore is never kept but still competes. A result r is dropped when another
     * result on the same y overlaps its start..end span (ends inclusive) with a higher score,
     * unless r reaches keepScore; equal scores keep both. Example: spans 10..30 scoring 0.6 and
     * 25..50 scoring 0.8 with keepScore 0.7 keep only the second.
     */
    private static List<DecodeResult> filterOverlaps(List<DecodeResult> results, float minScore, float keepScore) {
        List<DecodeResult> kept = new ArrayList<DecodeResult>();
        for (DecodeResult r : results) {
            if (r.score < minScore)
                continue;
            boolean better = true;
            // Each result is compared with all others, so the cost grows with the square of the
            // list size.
            for (DecodeResult o : results) {
                if (o != r && o.y == r.y && o.startPos.get() <= r.endPos.get() && r.startPos.get() <= o.endPos.get()
                        && r.score < o.score && r.score < keepScore)
                    better = false;
            }
            if (better)
                kept.add(r);
        }
        return kept;
    }

    /**
     * Joins the results of one code in rows no more than splitLimit scanned rows apart whose ends
     * lie within two modules of the previous row's into runs, top to bottom; forward runs read
     * left to right. A run keeps its results as bars, their mean score and module width (scale),
     * its code as pattern index and its middle row.
     */
    public static List<ScanRun> splitByGroup(List<DecodeResult> results, ScanGroup scanGroup, boolean forward,
            int splitLimit, CancellationToken token) {
        List<ScanRun> runs = new ArrayList<ScanRun>();
        for (List<DecodeResult> g : ReaderBase.joinRows(results, splitLimit, true, token)) {
            // The middle is at index size / 2, the third row of a group of five or of four.
            DecodeResult middle = g.get(g.size() / 2);
            ScanRun run = ReaderBase.startRun(g);
            // scale is width / moduleCount averaged over the group, and it is also stored as
            // moduleWidth.
            float scale = 0;
            for (DecodeResult r : g)
                scale += r.width / r.moduleCount;
            run.scale = scale / g.size();
            run.moduleWidth = run.scale;
            run.bars = g;
            run.code = middle.getCode();
            run.patternIndex = middle.value;
            run.direction = forward ? 1 : -1;
            run.rowIndex = middle.y;
            run.row = middle.elements;
            run.startElement = middle.start;
            runs.add(run);
        }
        return runs;
    }

    /**
     * True when there are more than limit runs.
     */
    public static boolean exceedsLimit(int limit, List<ScanRun> runs) {
        return limit < runs.size();
    }

    /**
     * False only when the run is narrower than minWidth and lower than minHeight pixels.
     */
    public static boolean hasMinimumSize(ScanRun run, float minWidth, float minHeight) {
        // Width uses inclusive bounds, so a run from 0 to 9 counts as 10 pixels wide.
        return minWidth <= run.getRight() - run.getLeft() + 1 || minHeight <= run.length;
    }
}
