/*
 * Pairs first-kind bars with second-kind bars and then grows those pairs. matchPairs takes each
 * first-kind bar and tests every second-kind bar against it for direction, length, center
 * alignment and side overlap. It pairs the first bar with the passing bar whose top center is
 * closest. findPairs and findCandidatePairs supply two threshold sets for matchPairs, and
 * findPairs also keeps only single-bar, axis-aligned pairs. attachUnmatchedWithin marks bars
 * already used by pairs, then lets each pair absorb leftover bars lying along its sides until none
 * qualify. selectPairs clusters pairs by region and keeps the largest-area pair of each cluster.
 */
package com.aspose.barcode.internal.pairing;

import com.aspose.barcode.internal.threading.CancellationToken;
import com.aspose.barcode.internal.util.MathHelper;
import com.aspose.barcode.internal.util.DoubleComparer;
import com.aspose.barcode.internal.drawing.PointF2;
import com.aspose.barcode.internal.collections.LookupMap;
import com.aspose.barcode.internal.collections.ResultList;
import com.aspose.barcode.internal.geometry2.Clusterer;
import com.aspose.barcode.internal.geometry2.Geometry;
import com.aspose.barcode.internal.geometry2.Line;
import com.aspose.barcode.internal.geometry2.Quad;
import com.aspose.barcode.internal.geometry2.Region;
import com.aspose.barcode.internal.geometry2.Segment;
import com.aspose.barcode.internal.geometry2.Selector;
import com.aspose.barcode.internal.primitives.Bar;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class PairBuilder {
    /**
     * Pairs are wrapped as CandidateItem so Clusterer can read their regions; unwrapping casts
     * back, so every region Clusterer returns must be one of these wrappers.
     */
    public static List<Pair> selectPairs(ResultList<Pair> candidates, CancellationToken token) {
        ResultList<Region> array = CandidateItem.wrapCandidates(candidates);
        List<Region> best = Clusterer.cluster(array, new BestScoreSelector(), token);
        List<Pair> pairs = CandidateItem.unwrapCandidates(best);
        return pairs;
    }

    public static List<Pair> findPairs(List<Bar> primitives, CancellationToken token) {
        // angles are in radians
        double max_tilt = 0.12566370614359174;
        // 0.1257 rad is about 7.2 degrees of direction tilt and 0.5236 rad is 30 degrees of center
        // tilt. A zero intersection ratio makes the allowed side gap zero, so the start, end or
        // midpoint of each facing side must project within the other side.
        double max_center_tilt = 0.5235987755982988;
        double max_diff_absolute_length = 5.0;
        double max_diff_relative_length = 0.3;
        double min_intersection_ratio = 0.0;
        List<Pair> primitive_pairs = matchPairs(primitives, max_tilt, max_diff_relative_length, max_diff_absolute_length, max_center_tilt, min_intersection_ratio, token);
        List<Pair> primitive_2 = new ArrayList<Pair>();;
        for (int i = 0; i < primitive_pairs.size(); i++) {
            Pair pair = primitive_pairs.get(i);
            // 1.5 is the largest corner offset isSimplePair allows, so only pairs with one bar per
            // side and a nearly axis-aligned box survive.
            if (isSimplePair(pair, 1.5)) {
                primitive_2.add(pair);
            }
        }
        return primitive_2;
    }

    /**
     * Requires exactly one bar on each side, then bounds four corner offsets of the box: p1-p2 and
     * p4-p3 in y, p1-p4 and p2-p3 in x. E.g. p1 at (10, 20) and p2 at (40, 21.2) give 1.2 and pass
     * the 1.5 limit, while an offset of 1.6 fails.
     */
    protected static boolean isSimplePair(Pair pair, double max_extra_direction_ratio) {
        if (1 != pair.left.size()) {
            return false;
        }
        if (1 != pair.right.size()) {
            return false;
        }
        double ld = MathHelper.abs(pair.box.p1.getY() - pair.box.p2.getY());
        double rd = MathHelper.abs(pair.box.p4.getY() - pair.box.p3.getY());
        double td = MathHelper.abs(pair.box.p1.getX() - pair.box.p4.getX());
        double bd = MathHelper.abs(pair.box.p2.getX() - pair.box.p3.getX());
        if (max_extra_direction_ratio < ld) {
            return false;
        }
        if (max_extra_direction_ratio < rd) {
            return false;
        }
        if (max_extra_direction_ratio < td) {
            return false;
        }
        if (max_extra_direction_ratio < bd) {
            return false;
        }
        return true;
    }

    public static List<Pair> findCandidatePairs(List<Bar> candidates, CancellationToken token) {
        // angles are in radians
        double max_angle_tilt = 0.20943951023931953;
        double max_diff_relative_length = 0.8;
        double max_diff_absolute_length = 5.0;
        double max_center_tilt = 0.5235987755982988;
        double min_intersection_ratio = 5.0;
        // 0.2094 rad is 12 degrees. These thresholds are looser than in findPairs: lengths 40 and
        // 60 differ by 0.4 relative and 20 absolute, which passes here but fails there, and the
        // side gap may reach 5 × the mean scale.
        return matchPairs(candidates, max_angle_tilt, max_diff_relative_length, max_diff_absolute_length, max_center_tilt, min_intersection_ratio, token);
    }

    /**
     * Each first-kind bar yields at most one pair. Second-kind bars are not removed once used, so
     * one of them can end up in several pairs. First-kind bars are visited in ScoreComparator
     * order, which also sets the order of the returned pairs.
     */
    public static List<Pair> matchPairs(List<Bar> primitives, double max_angle_tilt, double max_diff_relative_length, double max_diff_absolute_length, double max_center_tilt, double min_intersection_ratio, CancellationToken token) {
        List<Pair> candidates = new ArrayList<Pair>();

        ResultList<Bar> vertical_candidates = CandidateSelector.selectFirstKind(primitives);
        ResultList<Candidate> vertical_wrapped = Candidate.createCandidates(vertical_candidates);

        ResultList<Bar> horizontal_candidates = CandidateSelector.selectSecondKind(primitives);
        List<Candidate> horizontal_wrapped = Candidate.createCandidates(horizontal_candidates);

        Comparator<Candidate> cmp_candidates = new ScoreComparator();

        vertical_wrapped.sort(cmp_candidates);

        for (int i = 0; i < vertical_wrapped.size(); ++i) {
            token.checkCancelled(true);
            Candidate elem1 = vertical_wrapped.get(i);
            List<Candidate> matching = new ArrayList<Candidate>();
            for (int j = 0; j < horizontal_candidates.size(); ++j) {
                Candidate elem2 = horizontal_wrapped.get(j);
                // tilt two direction vectors
                double tilt = Geometry.angleAtAbs(new PointF2(0.0F, 0.0F), elem1.direction.copy(), elem2.direction.copy());
                // The tilt is the angle between the two top-to-bottom direction vectors, with both
                // placed at the origin.
                if (max_angle_tilt < tilt) {
                    continue;
                }
                // length of two direction vectors
                double diff_length = MathHelper.abs(elem2.length - elem1.length);
                double diff_relative_length = diff_length / ((elem1.length + elem2.length) / 2);
                // A bar is dropped only when both limits fail, so short bars may differ greatly in
                // relative terms. Lengths 4 and 8 give 0.67 relative but only 4 absolute, so they
                // pass with a 5.0 absolute limit.
                if (diff_relative_length > max_diff_relative_length && diff_length > max_diff_absolute_length) {
                    continue;
                }

                // The vector runs from the first bar's top center to the second bar's bottom
                // center, and its angle to both bars' directions must stay within max_center_tilt.
                PointF2 center_vector = new PointF2(elem2.bottomCenter.getX() - elem1.topCenter.getX(), elem2.bottomCenter.getY() - elem1.topCenter.getY());

                double center_tilt = Geometry.angleAtAbs(new PointF2(0.0F, 0.0F), center_vector.copy(), elem2.direction.copy());
                double center_tilt_inv = Geometry.angleAtAbs(new PointF2(0.0F, 0.0F), center_vector.copy(), elem1.direction.copy());
                double center_tilt_max = MathHelper.max(center_tilt, center_tilt_inv);

                if (max_center_tilt < center_tilt_max) {
                    continue;
                }

                // Allowed side gap in pixels is min_intersection_ratio times the mean scale, e.g.
                // 5.0 × (2 + 3) / 2 = 12.5.
                double scan_radius = min_intersection_ratio * ((elem1.bar.scale + elem2.bar.scale) / 2);

                // check counter sides
                Segment bound_left = new Segment(elem1.bar.quad.p2, elem1.bar.quad.p3);
                Segment bound_right = new Segment(elem2.bar.quad.p1, elem2.bar.quad.p4);
                // The gap is measured in both directions and the larger value kept, so each facing
                // side must come within the radius of the other.
                double r = MathHelper.max(computeSideGap(bound_left, bound_right), computeSideGap(bound_right, bound_left));
                if (scan_radius < r) {
                    continue;
                }
                matching.add(elem2);
            }
            if (matching.size() > 0) {
                Candidate best_candidate = null;
                // Any finite distance is below this start value, so a non-empty matching list
                // always sets best_candidate.
                double best_distance = Integer.MAX_VALUE;
                for (int q = 0; q < matching.size(); ++q) {
                    Candidate candidate = matching.get(q);
                    double distance = Geometry.distance(elem1.bottomCenter.copy(), candidate.topCenter.copy());
                    if (distance < best_distance) {
                        best_candidate = candidate;
                        best_distance = distance;
                    }
                }
                Pair pair = new Pair(elem1.bar, best_candidate.bar);
                candidates.add(pair);
            }

        }
        return candidates;
    }

    /**
     * Uses 1.5 for the overhang limit and 5 for the distance to a side line.
     */
    public static void attachUnmatched(List<Pair> pairs, List<Bar> primitives) {
        attachUnmatchedWithin(pairs, primitives, 1.5, 5);
    }

    /**
     * Both lists must be non-empty or nothing happens. Pairs are grown in list order and each
     * absorbed bar is marked matched, so an earlier pair takes a leftover bar before a later pair
     * can.
     */
    public static void attachUnmatchedWithin(List<Pair> pairs, List<Bar> primitives, double max_extra_direction_extension, double max_match_image_size) {
        if ((pairs.size() <= 0) || (primitives.size() <= 0)) {
            return;
        }

        ResultList<Bar> vertical_candidates = CandidateSelector.selectFirstKind(primitives);
        ResultList<Bar> horizontal_candidates = CandidateSelector.selectSecondKind(primitives);

        ResultList<Candidate> vertical_wrapped = Candidate.createCandidates(vertical_candidates);
        ResultList<Candidate> horizontal_wrapped = Candidate.createCandidates(horizontal_candidates);

        Comparator cmp_candidates = new ScoreComparator();

        vertical_wrapped.sort(cmp_candidates);
        horizontal_wrapped.sort(cmp_candidates);

        LookupMap<Bar, Candidate> vertical_table = buildCandidateMap(vertical_wrapped);
        LookupMap<Bar, Candidate> horizontal_table = buildCandidateMap(horizontal_wrapped);

        // Bars already in any pair are marked matched through the bar-to-candidate maps; a pair
        // bar absent from primitives has no entry and is ignored.
        for (int i = 0; i < pairs.size(); ++i) {
            Pair pair = pairs.get(i);
            for (int j = 0; j < pair.left.size(); ++j) {
                Bar bar1 = pair.left.get(j);
                Candidate candidate = null;
                Candidate[] found = new Candidate[]{candidate};
                boolean has_value = vertical_table.tryGetValue(bar1, found);
                candidate = found[0];
                if (has_value) {
                    candidate.matched = true;
                }
            }
            for (int j = 0; j < pair.right.size(); ++j) {
                Bar bar2 = pair.right.get(j);
                Candidate candidate = null;
                Candidate[] found = new Candidate[]{candidate};
                boolean has_value = horizontal_table.tryGetValue(bar2, found);
                candidate = found[0];
                if (has_value) {
                    candidate.matched = true;
                }
            }
        }

        // The leftover lists hold the same Candidate objects as the wrapped lists, so matched
        // flags set while growing one pair are seen by every later pair.
        ResultList<Candidate> left_rest = filterUnused(vertical_wrapped);
        ResultList<Candidate> right_rest = filterUnused(horizontal_wrapped);

        if ((left_rest.size() <= 0) && (right_rest.size() <= 0)) {
            return;
        }

        // for each pair 
        for (int i = 0; i < pairs.size(); ++i) {
            Pair pair = pairs.get(i);
            growPair(pair, left_rest, right_rest, max_extra_direction_extension, max_match_image_size);
        }
    }

    /**
     * Repeats passes until a pass adds nothing. Every added bar is marked matched and skipped
     * afterwards, and bars already in the pair are skipped through the lookup set, so the loop
     * ends after at most one pass per leftover bar plus one.
     */
    protected static void growPair(Pair pair, List<Candidate> left_rest, List<Candidate> right_rest, double max_extra_direction_ratio, double max_extra_side_ratio) {
        boolean has_candidates = true;
        while (has_candidates) {
            has_candidates = false;
            // The box sides and the pair's bar set are rebuilt at the start of each pass from the
            // pair as it currently stands.
            Segment left = new Segment(pair.box.p1, pair.box.p4);
            Segment right = new Segment(pair.box.p2, pair.box.p3);
            Line left_line = new Line(left.start, left.end);
            Line right_line = new Line(right.start, right.end);
            List<Bar> primitives = new ArrayList<Bar>();
            primitives.addAll(pair.left);
            primitives.addAll(pair.right);
            LookupMap<Bar, Bar> primitive_table = buildBarSet(primitives);
            // find candidates on each side 
            List<Candidate> left_candidates = new ArrayList<Candidate>();
            for (int j = 0; j < left_rest.size(); ++j) {
                Candidate candidate = left_rest.get(j);
                if (candidate.matched) {
                    continue;
                }
                // skip if candidate is used already in currently grown pair
                if (primitive_table.containsKey(candidate.bar)) {
                    continue;
                }
                // A first-side leftover is tested by its p2-p3 segment. The box's p2-p3 side,
                // projected onto it, may overhang by at most max_extra_direction_ratio, and the
                // segment's start must lie within max_extra_side_ratio of the box's p1-p4 line.
                Segment cand_subject = new Segment(candidate.bar.quad.p2, candidate.bar.quad.p3);

                // candidate must not overhang the opposite side
                double r = computeSideGap(right, cand_subject);
                if (max_extra_direction_ratio < r) {
                    continue;
                }
                // distances of the candidate's ends to the side line
                double left_lower_distance = Geometry.distanceToLine(cand_subject.start.copy(), left_line);
                double left_upper_distance = Geometry.distanceToLine(cand_subject.end.copy(), left_line);
                if (max_extra_side_ratio < left_lower_distance) {
                    continue;
                }
                left_candidates.add(candidate);
            }
            // find candidates on each side 
            List<Candidate> right_candidates = new ArrayList<Candidate>();
            for (int j = 0; j < right_rest.size(); ++j) {
                Candidate candidate = right_rest.get(j);
                if (candidate.matched) {
                    continue;
                }
                // skip if candidate is used already in currently grown pair
                if (primitive_table.containsKey(candidate.bar)) {
                    continue;
                }
                // Mirror test for second-side leftovers: their p1-p4 segment is checked against
                // the box's p1-p4 side, and its start against the p2-p3 line.
                Segment cand_subject = new Segment(candidate.bar.quad.p1, candidate.bar.quad.p4.copy());

                // candidate must not overhang the opposite side
                double r = computeSideGap(left, cand_subject);
                if (max_extra_direction_ratio < r) {
                    continue;
                }
                // distances of the candidate's ends to the side line
                double right_lower_distance = Geometry.distanceToLine(cand_subject.start.copy(), right_line);
                double right_upper_distance = Geometry.distanceToLine(cand_subject.end.copy(), right_line);
                if (max_extra_side_ratio < right_lower_distance) {
                    continue;
                }
                right_candidates.add(candidate);
            }
            // Any addition forces another pass over the leftovers.
            if ((0 < left_candidates.size()) || (0 < right_candidates.size())) {
                has_candidates = true;
            }
            // save one by one 
            for (int i = 0; i < left_candidates.size(); ++i) {
                // Bars are flagged as they are added, so neither this pair nor a later pair takes
                // them again.
                left_candidates.get(i).matched = true;
                pair.addLeft(left_candidates.get(i).bar);
            }
            for (int i = 0; i < right_candidates.size(); ++i) {
                right_candidates.get(i).matched = true;
                pair.addRight(right_candidates.get(i).bar);
            }
        }
    }

    /**
     * Keeps, in order, the candidates whose matched flag is clear.
     */
    protected static ResultList<Candidate> filterUnused(List<Candidate> array) {
        ResultList<Candidate> result = new ResultList<Candidate>();
        for (int i = 0; i < array.size(); ++i) {
            if (array.get(i).matched) {
                continue;
            }
            result.add(array.get(i));
        }
        return result;
    }

    /**
     * Builds a lookup set of bars; a duplicate bar keeps only its first entry because of the
     * containsKey guard.
     */
    protected static LookupMap<Bar, Bar> buildBarSet(List<Bar> elements) {
        LookupMap<Bar, Bar> result = new LookupMap<Bar, Bar>(elements.size());
        for (int i = 0; i < elements.size(); ++i) {
            Bar element = elements.get(i);
            if (!result.containsKey(element)) {
                result.add(element, element);
            }
        }
        return result;
    }

    /**
     * Maps each bar to its first Candidate wrapper. A later wrapper of the same bar is not stored,
     * so attachUnmatchedWithin's lookup never marks it.
     */
    protected static LookupMap<Bar, Candidate> buildCandidateMap(List<Candidate> elements) {
        LookupMap<Bar, Candidate> result = new LookupMap<Bar, Candidate>(elements.size());
        for (int i = 0; i < elements.size(); ++i) {
            Candidate element = elements.get(i);
            if (!result.containsKey(element.bar)) {
                result.add(element.bar, element);
            }
        }
        return result;
    }

    /**
     * Adapts a Pair to Region by exposing the pair's region quad for clustering.
     */
    protected static class CandidateItem implements Region {
        public Pair candidate;

        @Override
        public Quad getRegion() {
            return candidate.region;
        }

        public CandidateItem(Pair init_candidate) {
            candidate = init_candidate;
        }

        public static ResultList<Region> wrapCandidates(List<Pair> candidates) {
            ResultList<Region> result = new ResultList<Region>();
            for (int i = 0; i < candidates.size(); ++i) {
                result.add(new CandidateItem(candidates.get(i)));
            }
            return result;
        }

        public static List<Pair> unwrapCandidates(List<Region> elements) {
            List<Pair> result = new ArrayList<Pair>();
            for (int i = 0; i < elements.size(); ++i) {
                CandidateItem candidate = (CandidateItem) elements.get(i);
                result.add(candidate.candidate);
            }
            return result;
        }
    }

    /**
     * Keeps the single region with the largest quad area. An empty group gives an empty list, and
     * on equal areas the first region stays because the comparison is strict.
     */
    protected static class BestScoreSelector implements Selector {
        @Override
        public List<Region> selectBest(List<Region> elements) {
            List<Region> result = new ArrayList<Region>();
            if (0 >= elements.size()) {
                return result;
            }
            Region best_elem = elements.get(0);
            double best_score = Geometry.quadArea(elements.get(0).getRegion());
            for (int i = 0; i < elements.size(); ++i) {
                Region item = elements.get(i);
                double score = Geometry.quadArea(item.getRegion());
                if (best_score < score) {
                    best_elem = item;
                    best_score = score;
                }
            }
            result.add(best_elem);
            return result;
        }
    }

    protected static class Candidate {
        public Bar bar;
        public boolean matched = false;
        public double score = 0;
        public PointF2 topCenter = new PointF2();
        public PointF2 bottomCenter = new PointF2();
        public PointF2 direction = new PointF2();
        public double length;

        /**
         * Example: p1 (0,0), p4 (10,0), p2 (0,40) and p3 (10,40) give score 10, top center (5,0),
         * bottom center (5,40), direction (0,40) and length 40.
         */
        protected void computeGeometry() {
            // score is the mean length of the two end sides
            double topLength = Geometry.distance(bar.quad.p1.copy(), bar.quad.p4.copy());
            double bottomLength = Geometry.distance(bar.quad.p2.copy(), bar.quad.p3.copy());
            score = (topLength + bottomLength) / 2;
            // compute center of cap
            PointF2 top = new PointF2((bar.quad.p1.getX() + bar.quad.p4.getX()) / 2.0F, (bar.quad.p1.getY() + bar.quad.p4.getY()) / 2.0F);
            PointF2 bottom = new PointF2((bar.quad.p2.getX() + bar.quad.p3.getX()) / 2.0F, (bar.quad.p2.getY() + bar.quad.p3.getY()) / 2.0F);
            topCenter = top;
            bottomCenter = bottom;
            direction = new PointF2(bottom.getX() - top.getX(), bottom.getY() - top.getY());
            length = (float) Geometry.distance(new PointF2(0.0F, 0.0F), direction.copy());
        }

        public Candidate(Bar init_bar) {
            bar = init_bar;
            computeGeometry();
        }

        public static ResultList<Candidate> createCandidates(ResultList<Bar> bars) {
            ResultList<Candidate> result = new ResultList<Candidate>();
            for (int i = 0; i < bars.size(); ++i) {
                result.add(new Candidate(bars.get(i)));
            }
            return result;
        }

        public static List<Bar> extractBars(List<Candidate> candidates) {
            List<Bar> result = new ArrayList<Bar>();
            for (int i = 0; i < candidates.size(); ++i) {
                result.add(candidates.get(i).bar);
            }
            return result;
        }
    }

    /**
     * Sorts candidates by score in the reverse of DoubleComparer's order.
     */
    protected static class ScoreComparator implements Comparator {
        public int compareByScore(Candidate one, Candidate two) {
            return -DoubleComparer.compare(one.score, two.score);
        }

        @Override
        public int compare(Object objOne, Object objTwo) {
            return compareByScore((Candidate) objOne, (Candidate) objTwo);
        }
    }

    /**
     * Gathers the p1 and p4 corners of every bar and returns the segment Geometry.diameterPair
     * picks from them; computeBottomBounds does the same with p2 and p3.
     */
    public static Segment computeTopBounds(List<Bar> vertical_candidate) {
        List points = new ArrayList();
        for (int i = 0; i < vertical_candidate.size(); ++i) {
            Bar item = vertical_candidate.get(i);
            points.add(item.quad.p1.copy());
            points.add(item.quad.p4.copy());
        }
        return Geometry.diameterPair(points);
    }

    public static Segment computeBottomBounds(List<Bar> vertical_candidate) {
        List points = new ArrayList();
        for (int i = 0; i < vertical_candidate.size(); ++i) {
            Bar item = vertical_candidate.get(i);
            points.add(item.quad.p2.copy());
            points.add(item.quad.p3.copy());
        }
        return Geometry.diameterPair(points);
    }

    /**
     * Projects the start, end and midpoint of bound_left onto the line through bound_right and
     * returns the smallest overhang past bound_right's ends among the three. The result is zero
     * when any of the three lands within bound_right, and positive only when all fall outside.
     */
    protected static double computeSideGap(Segment bound_left, Segment bound_right) {
        PointF2 mid = new PointF2((bound_left.start.getX() + bound_left.end.getX()) / 2.0F, (bound_left.start.getY() + bound_left.end.getY()) / 2.0F);
        Line line2 = new Line(bound_right.start, bound_right.end);
        PointF2 proj1 = Geometry.projectPoint(Geometry.toFloatPoint(bound_left.start.copy()).copy(), line2).copy();
        PointF2 proj2 = Geometry.projectPoint(Geometry.toFloatPoint(bound_left.end.copy()).copy(), line2).copy();
        PointF2 proj3 = Geometry.projectPoint(mid.copy(), line2).copy();
        double length = Geometry.distance(bound_right.start, bound_right.end);
        PointF2 bound_from = Geometry.toFloatPoint(bound_right.start);
        PointF2 bound_to = Geometry.toFloatPoint(bound_right.end);
        // find over-extended segment edges
        double w1 = edgeDistance(proj1, bound_from, bound_to, length);
        double w2 = edgeDistance(proj2, bound_from, bound_to, length);
        double w3 = edgeDistance(proj3, bound_from, bound_to, length);
        return MathHelper.min(MathHelper.min(w1, w2), w3);
    }

    /**
     * A projected point between the ends lies within length of both ends, so both terms clamp to
     * zero. Beyond an end, the result is the distance past that end; e.g. with length 10, a point
     * 13 from bound_from and 3 from bound_to gives 3.
     */
    protected static double edgeDistance(PointF2 proj, PointF2 bound_from, PointF2 bound_to, double length) {
        double h0 = Geometry.distance(proj, bound_from) - length;
        double h1 = Geometry.distance(proj, bound_to) - length;
        h0 = MathHelper.max(h0, 0.0);
        h1 = MathHelper.max(h1, 0.0);
        return MathHelper.max(h0, h1);
    }
}
