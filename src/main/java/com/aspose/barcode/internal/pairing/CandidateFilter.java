/*
 * Screens bars produced by extraction. filterValid and filterLoose each walk the list once and
 * keep, in input order, the bars that pass isValidCandidate or isLooseCandidate. The strict test
 * asks for higher confidence, a longer shorter side relative to scale and a nearly axis-aligned
 * quad, while the loose test drops the alignment check. selectBestCandidates hands bars to Grouper
 * with MaxScoreSelector, which keeps the largest-area bar of each group.
 */
package com.aspose.barcode.internal.pairing;

import com.aspose.barcode.internal.threading.CancellationToken;
import com.aspose.barcode.internal.util.MathHelper;
import com.aspose.barcode.internal.geometry2.Geometry;
import com.aspose.barcode.internal.primitives.Bar;
import com.aspose.barcode.internal.primitives.BarSelector;
import com.aspose.barcode.internal.primitives.Grouper;

import java.util.ArrayList;
import java.util.List;

class CandidateFilter {
    /**
     * Picks the bar whose quad has the largest area. The list must be non-empty because element 0
     * seeds the search, and on equal areas the earliest bar wins because the comparison is strict.
     */
    protected static class MaxScoreSelector implements BarSelector {
        @Override
        public List<Bar> selectBestBar(List<Bar> elements) {
            Bar best_elem = elements.get(0);
            double best_score = Geometry.quadArea(best_elem.quad);
            for (int i = 1; i < elements.size(); ++i) {
                Bar item = elements.get(i);
                double score = Geometry.quadArea(item.quad);
                if (best_score < score) {
                    best_elem = item;
                    best_score = score;
                }
            }
            List<Bar> result = new ArrayList<Bar>();
            result.add(best_elem);
            return result;
        }
    }

    public static List<Bar> selectBestCandidates(List<Bar> primitives, CancellationToken token) {
        List<Bar> clusters = Grouper.group(primitives, new MaxScoreSelector(), 0.0, token);
        return clusters;
    }

    public static List<Bar> filterValid(List<Bar> primitives) {
        List<Bar> candidates = new ArrayList<Bar>();
        for (int i = 0; i < primitives.size(); ++i) {
            Bar primitive = primitives.get(i);
            if (isValidCandidate(primitive)) {
                candidates.add(primitives.get(i));
            }
        }
        return candidates;
    }

    public static List<Bar> filterLoose(List<Bar> primitives) {
        List<Bar> candidates = new ArrayList<Bar>();
        for (int i = 0; i < primitives.size(); ++i) {
            Bar primitive = primitives.get(i);
            if (isLooseCandidate(primitive)) {
                candidates.add(primitives.get(i));
            }
        }
        return candidates;
    }

    /**
     * Example: with scale 1.5 the shorter of the a-d and b-c sides must be at least 15. After
     * that, a and b may differ by at most 2 in y, as may d and c, while a and d may differ by at
     * most 2 in x, as may b and c.
     */
    public static boolean isValidCandidate(Bar primitive) {
        if (primitive.samples.size() < 5) {
            return false;
        }
        if (primitive.confidence < 0.9F) {
            return false;
        }
        double top_side = Geometry.distance(primitive.quad.a.copy(), primitive.quad.d.copy());
        double bottom_side = Geometry.distance(primitive.quad.b.copy(), primitive.quad.c.copy());
        double min_side = MathHelper.min(top_side, bottom_side);
        // too small for its scale
        if (min_side < primitive.scale * 10) {
            return false;
        }
        int vertical_side_large = MathHelper.abs(primitive.quad.a.getY() - primitive.quad.b.getY());
        vertical_side_large = MathHelper.max(vertical_side_large, MathHelper.abs(primitive.quad.d.getY() - primitive.quad.c.getY()));
        int horizontal_side_large = MathHelper.abs(primitive.quad.a.getX() - primitive.quad.d.getX());
        horizontal_side_large = MathHelper.max(horizontal_side_large, MathHelper.abs(primitive.quad.b.getX() - primitive.quad.c.getX()));
        // Corner coordinates are integers, so this accepts only quads whose sides lie within 2
        // pixels of the image axes in both directions; any larger skew rejects the bar.
        if (2 >= horizontal_side_large && 2 >= vertical_side_large) {
            return true;
        }
        return false;
    }

    /**
     * Uses the same sample and side tests as isValidCandidate, but with a confidence floor of
     * 0.72, a side floor of 4 × scale (e.g. 8 for scale 2) and no alignment test.
     */
    public static boolean isLooseCandidate(Bar primitive) {
        if (primitive.samples.size() < 5) {
            return false;
        }
        if (primitive.confidence < 0.72F) {
            return false;
        }
        double top_side = Geometry.distance(primitive.quad.a.copy(), primitive.quad.d.copy());
        double bottom_side = Geometry.distance(primitive.quad.b.copy(), primitive.quad.c.copy());
        double min_side = MathHelper.min(top_side, bottom_side);
        // too small for its scale
        if (min_side < primitive.scale * 4) {
            return false;
        }
        return true;
    }
}
