/*
 * Prunes the candidate barcodes found in one image down to the reads worth reporting.
 * filterCandidates runs a fixed chain of list-to-list filters. The pharmacode and patch code size
 * checks always run. Unless context.skipFilters is set, supplement checks, a confidence and
 * quality threshold, an area check and a final CandidateSelector pass through ResultStage follow.
 * Type rank ties the steps together: pharmacode is 1, patch code 2, supplement 3 and any other
 * type 4. The highest rank in the input is computed once, and it loosens the size rules for the
 * special types when no ordinary symbology is present. Each filter defined here builds a new list
 * rather than editing its input; sortByPosition and clearChecksums are separate helpers for
 * ordering and tidying results.
 */
package com.aspose.barcode.internal.decode;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.internal.drawing.Point2;
import com.aspose.barcode.internal.geometry2.Geometry;
import com.aspose.barcode.internal.geometry2.Quad;
import com.aspose.barcode.internal.imaging.GrayImage;
import com.aspose.barcode.internal.threading.CancellationToken;
import com.aspose.barcode.internal.util.MathHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

class BarcodeResultFilter {
    /**
     * Values returned by typeRank. A type matching none of the three special types gets
     * RANK_OTHER, the largest, so a maximum below RANK_OTHER means the list holds only special
     * types.
     */
    protected static final int RANK_PHARMACODE = 1;
    protected static final int RANK_PATCH_CODE = 2;
    protected static final int RANK_SUPPLEMENT = 3;
    protected static final int RANK_OTHER = 4;

    /**
     * The result is a fresh list, so the caller can change it without touching candidates;
     * decodeTypes is not read in this method.
     */
    public static List<Barcode> filterCandidates(List<Barcode> candidates, BaseDecodeType decodeTypes, GrayImage image, DecodeContext context) {
        context.hints.setSvmEnabled(true);


        List<Barcode> result = new ArrayList<Barcode>();
        // Taken from the unfiltered input, so a later step still sees rank 4 even if the only
        // ordinary candidate was removed earlier.
        int largestRank = maxTypeRank(candidates);
        List<Barcode> valid = candidates;

        context.hints.setSvmEnabled(true);


        valid = filterPharmacode(valid, largestRank);

        context.hints.setSvmEnabled(true);


        valid = filterPatchCode(valid, largestRank);

        // With skipFilters set, only the pharmacode and patch code checks apply.
        if (!context.skipFilters) {
            context.hints.setSvmEnabled(true);


            valid = filterSupplement(valid, largestRank);

            context.hints.setSvmEnabled(true);


            // Both thresholds are inclusive: a candidate with confidence exactly 0.675 and quality
            // exactly 0.72 passes.
            valid = filterByScore(valid, 0.675f, 0.72f);


            if (!context.skipAreaFilter) {

                context.hints.setSvmEnabled(true);


                valid = filterByModuleSize(valid, image.width * image.height);
            }

            context.hints.setSvmEnabled(true);


            // CandidateSelector.filter picks at most one barcode from the list it is given;
            // context.cancellation is handed through to ResultStage.
            valid = ResultStage.applyFilter(valid, new CandidateSelector(), context.cancellation);
        }

        context.hints.setSvmEnabled(true);


        result.addAll(valid);
        return result;
    }

    /**
     * Three rejection tests are tried in order, and a candidate that trips none of them is kept.
     * size is the shorter of the a–d and b–c edges. For example, with confidence 0.93, edges 30
     * and 34 and module size 8, 30 / 8 = 3.75 is under 4, so the read is dropped.
     */
    public static List<Barcode> filterUnreliable(List<Barcode> candidates, float minModuleSize, CancellationToken token) {
        List<Barcode> filtered = new ArrayList<Barcode>();
        for (int i = 0; i < candidates.size(); ++i) {
            Barcode cur = candidates.get(i);

            double size = Math.min(Geometry.distance(cur.quad.a, cur.quad.d), Geometry.distance(cur.quad.b, cur.quad.c));
            // A read in group 0 or 1 with fewer than 4 characters survives the second test only
            // when confidence and quality are both at least 0.9.
            if (cur.moduleSize < minModuleSize)
                ;
            else if (cur.group < 2 && cur.text.length() < 4 && (cur.confidence < 0.9 || cur.averageQuality < 0.9))
                ;
            else if (cur.confidence < 0.95 && size / cur.moduleSize < 4)
                ;
            else
                filtered.add(cur);


        }
        return filtered;
    }

    /**
     * Orders top to bottom, then left to right, by quad centre; the input list keeps its order.
     */
    public static List<Barcode> sortByPosition(List<Barcode> candidates) {
        List<Barcode> ordered = new ArrayList<Barcode>();
        ordered.addAll(candidates);

        Collections.sort(ordered, new PositionComparator());

        return ordered;
    }

    /**
     * Works in place: each candidate whose type is one of isSpecialType's types gets an empty
     * checksum.
     */
    public static void clearChecksums(List<Barcode> candidates) {
        for (int i = 0; i < candidates.size(); ++i) {
            Barcode candidate = candidates.get(i);
            if (isSpecialType(candidate.decodeType))
                candidate.checksum = "";

        }
    }

    /**
     * True when type shares any of the listed types, so a combined type counts if one of its parts
     * is listed.
     */
    protected static boolean isSpecialType(SingleDecodeType type) {
        return type.containsAny(
                DecodeType.DATABAR_EXPANDED, DecodeType.DATABAR_EXPANDED_STACKED,
                DecodeType.CODABLOCK_F, DecodeType.CODE_16_K,
                DecodeType.SUPPLEMENT,
                DecodeType.PATCH_CODE, DecodeType.PHARMACODE, DecodeType.CODABAR, DecodeType.CODE_32, DecodeType.DATA_LOGIC_2_OF_5


        );
    }

    /**
     * Keeps a candidate when its quad area divided by imageArea exceeds 0.0006, and keeps every
     * supplement whatever its size.
     */
    protected static List<Barcode> filterByModuleSize(List<Barcode> candidates, int imageArea) {
        List<Barcode> filtered = new ArrayList<Barcode>();
        for (int i = 0; i < candidates.size(); ++i) {
            Barcode cur = candidates.get(i);

            if (Geometry.quadArea(cur.quad) / imageArea > 0.0006 || cur.decodeType == DecodeType.SUPPLEMENT)
                filtered.add(cur);
        }
        return filtered;
    }

    protected static List<Barcode> filterByScore(List<Barcode> candidates, float minConfidence, float minQuality) {
        List<Barcode> filtered = new ArrayList<Barcode>();
        for (int i = 0; i < candidates.size(); ++i) {
            Barcode cur = candidates.get(i);

            if (minQuality <= cur.averageQuality && minConfidence <= cur.confidence)
                filtered.add(cur);
        }
        return filtered;
    }

    /**
     * Non-patch-code candidates pass. For a patch code, w is the shorter of the a–d and b–c edges
     * and h the shorter of a–b and d–c. It is kept when w > 50 and either the list held only
     * special types (level < RANK_OTHER) or quality exceeds 0.9. Failing that, it is kept only
     * when w / h is at least 1.5 and h is at least 70. Example: w 120, h 60, quality 0.8, level 4
     * gives w / h = 2, but h < 70, so it is dropped.
     */
    protected static List<Barcode> filterPatchCode(List<Barcode> candidates, int level) {
        List<Barcode> filtered = new ArrayList<Barcode>();
        for (int i = 0; i < candidates.size(); ++i) {
            if (!candidates.get(i).decodeType.containsAny(DecodeType.PATCH_CODE))
                filtered.add(candidates.get(i));
            else {
                Barcode cur = candidates.get(i);

                double w = MathHelper.min(Geometry.distance(cur.quad.a, cur.quad.d), Geometry.distance(cur.quad.b, cur.quad.c));
                double h = MathHelper.min(Geometry.distance(cur.quad.a, cur.quad.b), Geometry.distance(cur.quad.d, cur.quad.c));

                if (level < RANK_OTHER && w > 50)
                    filtered.add(cur);
                else if (w > 50 && cur.averageQuality > 0.9)
                    filtered.add(cur);
                else if (w / h < 1.5 || h < 30 || h < 70)
                    ;
                else
                    filtered.add(cur);
            }
        }
        return filtered;
    }

    /**
     * Non-pharmacode candidates pass. A pharmacode, with w and h measured as in filterPatchCode,
     * is kept when w > 10 and only special types are present, or when w > 15, quality exceeds 0.85
     * and h > 30; otherwise it is dropped.
     */
    protected static List<Barcode> filterPharmacode(List<Barcode> candidates, int level) {
        List<Barcode> filtered = new ArrayList<Barcode>();
        for (int i = 0; i < candidates.size(); ++i) {
            if (!candidates.get(i).decodeType.containsAny(DecodeType.PHARMACODE))
                filtered.add(candidates.get(i));
            else {
                Barcode cur = candidates.get(i);

                double w = MathHelper.min(Geometry.distance(cur.quad.a, cur.quad.d), Geometry.distance(cur.quad.b, cur.quad.c));
                double h = MathHelper.min(Geometry.distance(cur.quad.a, cur.quad.b), Geometry.distance(cur.quad.d, cur.quad.c));

                if (level < RANK_OTHER && w > 10)
                    filtered.add(cur);
                else if (w > 15 && cur.averageQuality > 0.85 && h > 30)
                    filtered.add(cur);
            }
        }
        return filtered;
    }

    /**
     * With no supplement in the list, it returns an unchanged copy. Otherwise each supplement is
     * kept by the first rule that fits: text over 2 characters with h > 10, exactly 2 characters
     * with h > 25, only special types present with h > 20, or lying near a UPC/EAN-family read.
     * Here h uses the a–d and b–c edges that the other filters call w.
     */
    protected static List<Barcode> filterSupplement(List<Barcode> candidates, int level) {
        List<Barcode> filtered = new ArrayList<Barcode>();

        boolean anyAddon = false;
        for (int i = 0; i < candidates.size(); ++i)
            if (candidates.get(i).decodeType.containsAny(DecodeType.SUPPLEMENT)) {
                anyAddon = true;
                break;
            }

        if (!anyAddon) {
            filtered.addAll(candidates);
            return filtered;
        }

        // Base codes come from the full input, so a supplement can be matched against any of them.
        List<Barcode> filteredBase = keepUpcEanCodes(candidates);
        for (int i = 0; i < candidates.size(); ++i)
            if (!candidates.get(i).decodeType.containsAny(DecodeType.SUPPLEMENT))
                filtered.add(candidates.get(i));
            else {
                Barcode cur = candidates.get(i);

                double h = MathHelper.min(Geometry.distance(cur.quad.a, cur.quad.d), Geometry.distance(cur.quad.b, cur.quad.c));
                if (2 < cur.text.length() && h > 10)
                    filtered.add(cur);
                else if (2 == cur.text.length() && h > 25)
                    filtered.add(cur);
                else if (level < RANK_OTHER && h > 20)
                    filtered.add(cur);
                else if (isNearSupplement(filteredBase, cur))
                    filtered.add(cur);
            }
        return filtered;
    }

    /**
     * Returns true for the first base read that meets both tests. First, the angle that
     * Geometry.angleAtTranslated gives between its a–b edge and the supplement's a–b edge is
     * within 60 degrees. Second, the distance between the midpoints of their b–c edges is at most
     * the base's a–b length. Example: a base with an a–b edge of 200 accepts a supplement whose
     * b–c midpoint is 150 away, but not one 250 away.
     */
    protected static boolean isNearSupplement(List<Barcode> filteredBase, Barcode candidate) {
        for (int i = 0; i < filteredBase.size(); ++i) {
            Barcode baseCur = filteredBase.get(i);

            double angle = MathHelper.abs(Geometry.angleAtTranslated(baseCur.quad.a, baseCur.quad.b, candidate.quad.a, candidate.quad.b));
            // 60 degrees in radians
            if (angle > 1.0471975511965976)
                continue;

            Point2 a = new Point2((baseCur.quad.b.getX() + baseCur.quad.c.getX()) / 2, (baseCur.quad.b.getY() + baseCur.quad.c.getY()) / 2);
            Point2 b = new Point2((candidate.quad.b.getX() + candidate.quad.c.getX()) / 2, (candidate.quad.b.getY() + candidate.quad.c.getY()) / 2);
            double distToBarcode = Geometry.distance(baseCur.quad.a, baseCur.quad.b);
            double distToSupp = Geometry.distance(a, b);
            if (distToBarcode < distToSupp)
                continue;

            return true;
        }

        return false;
    }

    /**
     * Collects UPC-E, EAN-13, UPC-A, ISBN, ISMN and ISSN reads, the bases isNearSupplement pairs
     * supplements with.
     */
    protected static List<Barcode> keepUpcEanCodes(List<Barcode> candidates) {
        List<Barcode> filtered = new ArrayList<Barcode>();
        for (int i = 0; i < candidates.size(); ++i) {
            if (candidates.get(i).decodeType.containsAny(DecodeType.UPCE, DecodeType.EAN_13, DecodeType.UPCA, DecodeType.ISBN, DecodeType.ISMN, DecodeType.ISSN))
                filtered.add(candidates.get(i));
        }
        return filtered;
    }

    /**
     * The result is floored at 0: an empty list, or one whose groups are all negative, gives 0.
     */
    protected static int maxGroup(List<Barcode> candidates) {
        if (candidates.size() <= 0)
            return 0;

        int max = 0;

        for (int i = 0; i < candidates.size(); ++i) {
            int cur = candidates.get(i).group;
            if (max < cur)
                max = cur;
        }

        return max;
    }

    /**
     * Gives 0 for an empty list, otherwise the highest typeRank; for example, a pharmacode plus a
     * supplement gives 3.
     */
    protected static int maxTypeRank(List<Barcode> candidates) {
        if (candidates.size() <= 0)
            return 0;

        int largest = typeRank(candidates.get(0));
        for (int i = 0; i < candidates.size(); ++i) {
            int current = typeRank(candidates.get(i));
            if (largest < current)
                largest = current;
        }

        return largest;
    }

    /**
     * When a type matches several special types, the later check wins, so supplement outranks
     * patch code, which outranks pharmacode.
     */
    protected static int typeRank(Barcode candidate) {
        int result = 0;
        if (candidate.decodeType.containsAny(DecodeType.PHARMACODE, DecodeType.PATCH_CODE, DecodeType.SUPPLEMENT)) {
            if (candidate.decodeType.containsAny(DecodeType.PHARMACODE))
                result = RANK_PHARMACODE;
            if (candidate.decodeType.containsAny(DecodeType.PATCH_CODE))
                result = RANK_PATCH_CODE;
            if (candidate.decodeType.containsAny(DecodeType.SUPPLEMENT))
                result = RANK_SUPPLEMENT;
        } else
            result = RANK_OTHER;
        return result;
    }

    static protected class PositionComparator implements Comparator {
        /**
         * Centre as the integer mean of the four corners, truncated by integer division; an x sum
         * of 10 gives 2.
         */
        protected static Point2 center(Quad cur) {
            int xSum = cur.a.getX() + cur.b.getX() + cur.c.getX() + cur.d.getX();
            int ySum = cur.a.getY() + cur.b.getY() + cur.c.getY() + cur.d.getY();
            int x = xSum / 4;
            int y = ySum / 4;
            return new Point2(x, y);
        }

        /**
         * Barcodes whose centres come out at the same point compare equal, and Collections.sort is
         * stable, so they keep their input order.
         */
        public int compareBarcodes(Barcode x, Barcode y) {
            Point2 c0 = center(x.quad);
            Point2 c1 = center(y.quad);

            // first compare by row
            if (c0.getY() != c1.getY())
                return Integer.compare(c0.getY(), c1.getY());

            // then compare by col
            if (c0.getX() != c1.getX())
                return Integer.compare(c0.getX(), c1.getX());

            return 0;
        }

        @Override
        public int compare(Object o1, Object o2) {
            return compareBarcodes((Barcode) o1, (Barcode) o2);
        }
    }

    /**
     * Reduces a list to one barcode. If every candidate is a 2 of 5 read in group 2 or higher, the
     * one with the largest area wins. Otherwise the best-scoring read of the top type rank is
     * chosen, then refined among its close, same-type, merged neighbours in the highest group.
     */
    static class CandidateSelector implements ResultStage.ResultFilter {
        /**
         * Collects the group members whose rank is not above main.rank and that pass isCompatible,
         * then keeps only those with the smallest rank among them. With bigger false, main itself
         * passes whenever it is in group, so the whole-group fallback applies only when it is
         * absent.
         */
        protected static List<Barcode> findNeighbors(Barcode main, List<Barcode> group, boolean bigger, float maxDiffArea, float maxDiffConfidence, float maxDiffQuality) {
            List<Barcode> result = new ArrayList<Barcode>();
            List<Barcode> isNeighbor = new ArrayList<Barcode>();
            int i;
            for (i = 0; i < group.size(); ++i) {
                Barcode candidate = group.get(i);

                if (main.rank < candidate.rank)
                    continue;

                if (isCompatible(main, candidate, bigger, maxDiffArea, maxDiffConfidence, maxDiffQuality))
                    isNeighbor.add(candidate);
            }

            if (isNeighbor.size() <= 0) {
                result.addAll(group);
                return result;
            }

            int minRank = isNeighbor.get(0).rank;
            for (i = 0; i < isNeighbor.size(); ++i) {
                minRank = MathHelper.min(minRank, isNeighbor.get(i).rank);
            }
            List<Barcode> eliteNeighbor = new ArrayList<Barcode>();
            for (i = 0; i < isNeighbor.size(); ++i) {
                if (isNeighbor.get(i).rank == minRank)
                    eliteNeighbor.add(isNeighbor.get(i));
            }

            return eliteNeighbor;
        }

        /**
         * Being larger or better never fails the area, confidence or quality tests; only
         * shortfalls beyond the tolerances do. With filter's values, a main of area 1000 and
         * confidence 0.9 accepts area 900 or more and confidence of about 0.83 or more. bigger
         * also requires at least as many values.
         */
        protected static boolean isCompatible(Barcode main, Barcode candidate, boolean bigger, float maxDiffArea, float maxDiffConfidence, float maxDiffQuality) {
            if (bigger && candidate.values.length < main.values.length)
                return false;

            double mainArea = Geometry.quadArea(main.quad);
            double otherArea = Geometry.quadArea(candidate.quad);
            if (otherArea < (mainArea * (1.0 - MathHelper.abs(maxDiffArea))))
                return false;

            float minConfidence = main.confidence - MathHelper.abs(maxDiffConfidence);
            if (candidate.confidence < minConfidence)
                return false;

            float minQuality = main.averageQuality - MathHelper.abs(maxDiffQuality);
            if (candidate.averageQuality < minQuality)
                return false;


            return true;
        }

        /**
         * Keeps candidates whose group equals maxGroup's result, which is floored at 0.
         */
        protected static List<Barcode> selectMaxGroup(List<Barcode> candidates) {
            List<Barcode> selectedCandidates = new ArrayList<Barcode>();
            int eliteGroup = BarcodeResultFilter.maxGroup(candidates);
            for (int i = 0; i < candidates.size(); ++i) {
                Barcode candidate = candidates.get(i);
                if (candidate.group == eliteGroup)
                    selectedCandidates.add(candidate);
            }

            return selectedCandidates;
        }

        /**
         * Builds the readers for type with null context and hints, and keeps each group member
         * that at least one reader supports; the break adds each member once.
         */
        protected static List<Barcode> filterBySupportedType(List<Barcode> group, BaseDecodeType type) {
            List<Barcode> result = new ArrayList<Barcode>();
            List<BaseReader> recognizers = BaseReader.createRecognizers(type, null, null);

            for (int i = 0; i < group.size(); ++i) {
                Barcode current = group.get(i);
                for (int j = 0; j < recognizers.size(); ++j) {
                    if (recognizers.get(j).supports(current.decodeType)) {
                        result.add(current);
                        break;
                    }
                }
            }

            return result;
        }

        /**
         * candidates must not be empty. On a tie the earliest candidate stays, because only a
         * strictly higher score replaces the best.
         */
        protected static Barcode pickBest(List<Barcode> candidates) {
            Barcode bestCandidate = candidates.get(0);
            double bestPriority = score(bestCandidate);
            for (int i = 0; i < candidates.size(); ++i) {
                Barcode current = candidates.get(i);
                double curPriority = score(current);
                if (bestPriority < curPriority) {
                    bestPriority = curPriority;
                    bestCandidate = current;
                }
            }
            return bestCandidate;
        }

        protected static List<Barcode> selectByTypeRank(List<Barcode> candidates, int maxTypePriority) {
            List<Barcode> eliteCandidates = new ArrayList<Barcode>();
            for (int i = 0; i < candidates.size(); ++i) {
                Barcode current = candidates.get(i);
                if (typeRank(current) == maxTypePriority)
                    eliteCandidates.add(current);
            }
            return eliteCandidates;
        }

        /**
         * Area weighted by how far quality and confidence exceed 0.6; area 1000, quality 0.9 and
         * confidence 0.8 give about 1000 * 0.3 * 0.2 = 60.
         */
        protected static double score(Barcode candidate) {
            return Geometry.quadArea(candidate.quad) * (candidate.averageQuality - 0.6) * (candidate.confidence - 0.6);
        }

        @Override
        public List<Barcode> filter(List<Barcode> candidates) {
            List<Barcode> bestCandidates = new ArrayList<Barcode>();

            if (candidates.size() <= 0)
                return bestCandidates;

            // A list made up entirely of 2 of 5 reads in group 2 or higher short-circuits to its
            // largest read.
            Barcode singleCandidate = selectSingleTwoOfFive(candidates);
            if (null != singleCandidate) {
                bestCandidates.add(singleCandidate);
                return bestCandidates;
            }

            // Only candidates of the highest type rank compete, so an ordinary symbology read
            // beats any special type.
            List<Barcode> top = selectByTypeRank(candidates, maxTypeRank(candidates));
            Barcode best = pickBest(top);

            float maxDiffArea = 0.1f;
            float maxDiffConfidence = 0.07f;
            float maxDiffQuality = 0.07f;

            // Tolerances: area up to 10% smaller, and confidence and quality up to 0.07 lower than
            // best.
            List<Barcode> similar = findNeighbors(best, top, false, maxDiffArea, maxDiffConfidence, maxDiffQuality);
            List<Barcode> sameTypeCandidates = filterBySupportedType(similar, best.decodeType);
            List<Barcode> deduped = ResultMerger.mergeDuplicates(sameTypeCandidates);

            List<Barcode> selected = selectMaxGroup(deduped);


            // If merging and group selection leave nothing, the earlier best is returned.
            if (0 < selected.size())
                best = pickBest(selected);

            bestCandidates.add(best);
            return bestCandidates;
        }

        /**
         * Returns null as soon as a candidate is neither Standard nor IATA 2 of 5, or its group is
         * below 2. Otherwise it returns the candidate with the largest quad area, and a tie keeps
         * the first.
         */
        protected static Barcode selectSingleTwoOfFive(List<Barcode> candidates) {
            if (candidates.size() <= 0)
                return null;

            Barcode single = candidates.get(0);
            double largestArea = Geometry.quadArea(candidates.get(0).quad);

            for (int i = 0; i < candidates.size(); ++i) {
                Barcode cur = candidates.get(i);
                if (cur.decodeType.containsAny(DecodeType.STANDARD_2_OF_5, DecodeType.IATA_2_OF_5))
                    ;
                else
                    return null;

                if (cur.group < 2)
                    return null;

                double curArea = Geometry.quadArea(candidates.get(i).quad);
                if (largestArea < curArea) {
                    largestArea = curArea;
                    single = cur;
                }
            }
            return single;
        }
    }
}
