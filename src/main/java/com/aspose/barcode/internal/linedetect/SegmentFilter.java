package com.aspose.barcode.internal.linedetect;

import com.aspose.barcode.internal.threading.CancellationToken;
import com.aspose.barcode.internal.imaging.GrayImage;
import com.aspose.barcode.internal.tuples.FloatPair;
import com.aspose.barcode.internal.tuples.Triple;
import com.aspose.barcode.internal.util.MathHelper;
import com.aspose.barcode.internal.drawing.Point2;
import com.aspose.barcode.internal.drawing.PointF2;
import com.aspose.barcode.internal.imaging.Binarizer;
import com.aspose.barcode.internal.geometry2.Bytes;
import com.aspose.barcode.internal.geometry2.Geometry;
import com.aspose.barcode.internal.geometry2.Intersection;
import com.aspose.barcode.internal.geometry2.Line;
import com.aspose.barcode.internal.geometry2.LineRaster;
import com.aspose.barcode.internal.geometry2.LineSampler;
import com.aspose.barcode.internal.geometry2.LineSegment;
import com.aspose.barcode.internal.geometry2.LineStats;
import com.aspose.barcode.internal.geometry2.Quad;

import java.util.ArrayList;
import java.util.List;

/**
 * A SegmentFilter is a static collection of methods for filtering Candidate sets.
 */
public class SegmentFilter {
    /**
     * Selects the binarization threshold for filterByChain: the edge threshold from both edge
     * pixel sets, or the average taken from the L pattern.
     */
    enum Mode {
        ByTheBlackChain,
        ByAverageFromLPattern;
    }


    /**
     * Filters a collection of segments against a set of filtering criteria.
     *
     * @param segments The segments to filter.
     * @param theImage The image the Candidates were detected on.
     * @param token    Allows the operation to be cancelled.
     * @return An array of filtered segments.
     */
    public static List<Candidate> filterSegments(List<Candidate> segments, GrayImage theImage,
                                                 CancellationToken token) {
        // By object's length; both bounds are squared values.
        final int minPerimeterSquared = 18 * 18;
        // Both bounds are squared lengths: 18*18 = 324 and 720*720 = 518400, compared against
        // twice the triangle area rather than against a plain side length.
        final int maxPerimeterSquared = 720 * 720;
        List<Candidate> filteredCandidates = filterByLength(segments, minPerimeterSquared, maxPerimeterSquared);

        // By similarity ratios
        final double sampleLengthW = 4.0;
        // A candidate survives only if both of its scan lines are at least 85% white under the
        // edge threshold.
        double simRatioBound = 0.85;
        filteredCandidates = filterByRatio(filteredCandidates, theImage, sampleLengthW, simRatioBound, token);

        // By coverage of the scan lines, first with the edge threshold
        double chainPassDev = 3.0543261909900767;
        double lowCov = 0.48;
        double highCov = 0.96;
        double lowUnCov = 3.1;
        // The first chain pass uses the edge threshold with a black share between 0.48 and 0.96
        // and an average run count above 3.1 per scan line.
        filteredCandidates = filterByChain(filteredCandidates, theImage, chainPassDev, 40, lowCov, highCov, lowUnCov, Mode.ByTheBlackChain, token);

        // then with the threshold averaged from the L pattern
        chainPassDev = 3.0543261909900767;
        lowCov = 0.42;
        highCov = 0.82;
        lowUnCov = 4.2;
        // The second pass runs only on the survivors of the first, using the L-pattern average
        // threshold with looser black bounds (0.42 to 0.82) and a higher run count (above 4.2).
        filteredCandidates = filterByChain(filteredCandidates, theImage, chainPassDev, 40, lowCov, highCov, lowUnCov, Mode.ByAverageFromLPattern, token);

        // By angular deviation of the inner lines
        filteredCandidates = filterByScore(filteredCandidates, theImage, 3.0543261909900767, 20, 0.5235987755982988, token);

        return filteredCandidates;
    }

    /**
     * Filters a collection of candidates against a set of filtering criteria.
     *
     * @param candidates   The candidates to filter.
     * @param theImage     The image the candidates were detected on.
     * @param offset       A perpendicular offset from the candidates's base AB.
     * @param simRatioBound The lowest acceptable ratio of outside to inside segment samples.
     * @param token        Allows the operation to be cancelled.
     * @return An array of filtered candidates.
     */
    public static List<Candidate> filterByRatio(List<Candidate> candidates, GrayImage theImage,
                                                double offset, double simRatioBound, CancellationToken token) {
        List<Candidate> filteredCandidates = new ArrayList<Candidate>();

        for (int i = 0; i < candidates.size(); i++) {
            // Cancellation is checked once per candidate, so an abort takes effect between two
            // candidates.
            token.checkCanceled(true);

            Candidate candidate = candidates.get(i);
            if (isRatioValid(candidate, theImage, offset, simRatioBound)) {
                filteredCandidates.add(candidate);
            }
        }

        return filteredCandidates;
    }

    /**
     * Filters a collection of candidates against a set of filtering criteria.
     *
     * @param candidates the candidates to filter.
     * @param minLength  the required minimum [squared] length of a candidate.
     * @param maxLength  the required maximum [squared] length of a candidate.
     * @return An array of filtered candidates.
     */
    public static List<Candidate> filterByLength(List<Candidate> candidates, int minLength, int maxLength) {
        List<Candidate> filteredCandidates = new ArrayList<Candidate>();

        for (int i = 0; i < candidates.size(); i++) {
            Candidate candidate = candidates.get(i);

            // Twice the triangle area equals the product of the two legs when the apex angle is
            // right, so a candidate with legs 20 and 30 scores 600 and passes the 324..518400
            // window.
            double candiateSquaredLength = 2 * Geometry.triangleArea(candidate.apex, candidate.baseA, candidate.baseB);

            // Filters candidates by length
            if (minLength <= candiateSquaredLength && candiateSquaredLength <= maxLength)
                filteredCandidates.add(candidate);
        }

        return filteredCandidates;
    }

    /**
     * Filters a collection of candidates against a set of filtering criteria.
     *
     * @param candidates     The candidates to filter.
     * @param theImage       The image the candidates were detected on.
     * @param offset         A perpendicular offset from the candidate's base AB.
     * @param samples        The number of samples to make.
     * @param lbUnderRatio   The lowest acceptable share of black pixels on the scan lines.
     * @param ubUnderRatio   The highest acceptable share of black pixels on the scan lines.
     * @param parallelThresh The value the average count per scan line must exceed.
     * @param mode           Selects how the binarization threshold is chosen.
     * @param token          Allows the operation to be cancelled.
     * @return An array of filtered candidates.
     */
    public static List<Candidate> filterByChain(List<Candidate> candidates, GrayImage theImage,
                                                double offset, int samples,
                                                double lbUnderRatio, double ubUnderRatio, double parallelThresh,
                                                Mode mode,
                                                CancellationToken token) {
        List<Candidate> filteredCandidates = new ArrayList<Candidate>();
        for (int i = 0; i < candidates.size(); i++) {
            token.checkCanceled(true);

            Candidate candidate = candidates.get(i);
            if (isChainValid(candidate, theImage, offset, samples, lbUnderRatio, ubUnderRatio, parallelThresh, mode)) {
                filteredCandidates.add(candidate);
            }
        }

        return filteredCandidates;
    }


    /**
     * Keeps the candidates whose score does not exceed the given criterion.
     *
     * @param candidates   The candidates to filter.
     * @param theImage     The image the candidates were detected on.
     * @param threshold    A perpendicular offset from the candidate's base AB.
     * @param samples      The number of scan lines per half.
     * @param midCriterion The highest acceptable score.
     * @param token        Allows the operation to be cancelled.
     * @return An array of filtered candidates.
     */
    public static List<Candidate> filterByScore(List<Candidate> candidates, GrayImage theImage,
                                                double threshold, int samples, double midCriterion,
                                                CancellationToken token) {
        List<Candidate> filteredCandidates = new ArrayList<Candidate>();
        double score;

        for (int i = 0; i < candidates.size(); i++) {
            token.checkCanceled(true);

            Candidate candidate = candidates.get(i);
            score = measureScore(candidate, theImage, threshold, samples);
            if (score <= midCriterion) {
                filteredCandidates.add(candidate);
            }
        }

        return filteredCandidates;
    }

    /**
     * Checks the share of white pixels on two scan lines by formula MIN(white1/total1, white2/total2) >= lbMinRatio
     *
     * @param candidate  A candidate.
     * @param theImage   The image the candidates were detected on.
     * @param offset     A perpendicular offset from the candidate's base AB.
     * @param lbMinRatio The lowest acceptable ratio.
     * @return true if candidate does not violate ratios; otherwise, false.
     */
    protected static boolean isRatioValid(Candidate candidate, GrayImage theImage,
                                          double offset, double lbMinRatio) {
        // threshold taken from the pixels of both edges
        byte endNumber = Sampling.edgeThreshold(new List[]{candidate.endpointA.points, candidate.endpointB.points}, theImage);

        // the four scanning lines
        Line parallelA = new Line(candidate.apex, candidate.baseA);
        Line parallelB = new Line(candidate.apex, candidate.baseB);
        Line perpendicularA = Geometry.lineThroughPerpendicular(parallelA.getAngle(), candidate.baseA);
        // perpendicularA and perpendicularB are both perpendicular to the A leg, through baseA and
        // the apex respectively; C and D do the same for the B leg.
        Line perpendicularB = Geometry.lineThroughPerpendicular(parallelA.getAngle(), candidate.apex);
        Line perpendicularC = Geometry.lineThroughPerpendicular(parallelB.getAngle(), candidate.baseB);
        Line perpendicularD = Geometry.lineThroughPerpendicular(parallelB.getAngle(), candidate.apex);

        // Find a center point
        Intersection intBA = Geometry.intersect(perpendicularA, perpendicularC);
        // Parallel perpendiculars (legs parallel, a degenerate corner) give no center point, and
        // the candidate is rejected.
        if (null == intBA) {
            return false;
        }

        // Find 2x2 points for horizontal and vertical line
        PointF2 hltPoint = Geometry.offsetAlongLine(
                perpendicularA, offset,
                Geometry.toFloatPoint(candidate.baseA),
                intBA.getPointF(), false);
        PointF2 hrbPoint = Geometry.offsetAlongLine(
                perpendicularB, offset,
                Geometry.toFloatPoint(candidate.apex),
                Geometry.toFloatPoint(candidate.baseB), false);
        PointF2 hbrPoint = Geometry.offsetAlongLine(
                perpendicularC, offset,
                Geometry.toFloatPoint(candidate.baseB),
                intBA.getPointF(), false);
        PointF2 hblPoint = Geometry.offsetAlongLine(
                perpendicularD, offset,
                Geometry.toFloatPoint(candidate.apex),
                Geometry.toFloatPoint(candidate.baseA), false);

        // measure the two lines
        FloatPair<Integer, Integer> barA = LayoutUtils.countPixels(
                Geometry.toIntPoint(hltPoint), Geometry.toIntPoint(hrbPoint),
                theImage, (byte) 0xFF, endNumber);
        FloatPair<Integer, Integer> barADev = LayoutUtils.countPixels(
                Geometry.toIntPoint(hbrPoint), Geometry.toIntPoint(hblPoint),
                theImage, (byte) 0xFF, endNumber);
        // ratio total
        double outerInnerRatioTot = MathHelper.min(
                barA.second / (double) MathHelper.max(barA.first + barA.second, 1),
                barADev.second / (double) MathHelper.max(barADev.first + barADev.second, 1));
        return lbMinRatio <= outerInnerRatioTot;
    }

    /**
     * Scores a candidate. It tests the angle with image structures (outer - inner - model)
     *
     * @param candidate A candidate.
     * @param theImage  The image the candidates were detected on.
     * @param offset    A perpendicular offset from the candidate's base AB.
     * @param scanLines The number of scan lines per half.
     * @return Circa size of deviations from theta.
     */
    protected static double measureScore(Candidate candidate, GrayImage theImage,
                                         double offset, int scanLines) {
        double grad;
        double dev;
        float[] statIN;

        // The scan quadrilaterals are anchored at the base midpoint, moved toward the apex until
        // the base subtends the given angle.
        Point2 mid = snapToBoundary(candidate, Sampling.baseMidpoint(candidate).copy().copy(), offset).copy();

        List<LineSegment> barLines = Sampling.sampleLines(new Quad(candidate.baseA, mid, candidate.baseB, candidate.apex), scanLines);
        // The second half reuses the same midpoint with the vertices rotated, so scanLines lines
        // are sampled per half and up to twice that in total.
        barLines.addAll(Sampling.sampleLines(new Quad(mid, candidate.baseB, candidate.apex, candidate.baseA), scanLines));

        // Lines not found
        double averageLen = 0;
        if (barLines.size() <= 0)
            return Math.PI;

        double perimeterLen = 0;
        double perimeterDevTot = 0;
        for (int i = 0; i < barLines.size(); i++) {
            LineSegment bar = barLines.get(i);
            statIN = new float[4];
            List<Point2> line = LineRaster.points(bar.start, bar.end);
            LineStats.compute(line, theImage, statIN);
            // Invalid lines
            if (LineStats.isInvalid(statIN)) {
                // Invalid lines add nothing to the sums, but they still count in the divisors
                // below, which lowers both averages.
                continue;
            }
            // Criterion 1: deviation of the line's angle from the candidate's edges
            grad = LineStats.toAngle(LineStats.direction(statIN));
            double len = Geometry.distance(line.get(0), line.get(line.size() - 1)) + 1.0;
            // Each line takes its angle to the nearer leg, folded into 0..PI/2 and divided by its
            // length plus one, so long aligned lines contribute little.
            dev = MathHelper.min(acuteAngle(candidate.apex.copy(), candidate.baseA.copy(), grad),
                    acuteAngle(candidate.apex.copy(), candidate.baseB.copy(), grad)) / len;
            // Criterion 2: length of the line
            perimeterLen += len;
            perimeterDevTot += dev;
        }

        averageLen = perimeterLen / barLines.size();
        perimeterDevTot = perimeterDevTot / barLines.size();

        // The result is the mean normalised deviation times the mean length, roughly an average
        // angle in radians compared against PI/6 by filterByScore.
        return perimeterDevTot * averageLen;
    }

    /**
     * Gets an acute angle between two points and specifies gradient.
     *
     * @param apex     An apex point (a common point for measuring angle).
     * @param point    Second point (end of a arrow).
     * @param gradient a gradient of arrow.
     * @return The smaller of the angle gap and its supplement.
     */
    protected static double acuteAngle(Point2 apex, Point2 point, double gradient) {
        Line l = new Line(apex, point);
        double angular = Geometry.angleGap(l.getAngle(), gradient);
        // Line direction has no sign, so an angle and its supplement count the same; for example,
        // 170 degrees yields 10 degrees.
        double acuteAngle = MathHelper.min(angular, MathHelper.abs(Math.PI - angular));
        return acuteAngle;
    }

    /**
     * Determines whether the scan lines across the candidate have the expected black coverage.
     *
     * @param candidate        A candidate to test.
     * @param theImage         The image holding the pattern.
     * @param offset           A perpendicular offset from the candidate's base AB.
     * @param scanLines        The number of sub-baselines to test.
     * @param minUnderCoverage The lowest acceptable share of black pixels.
     * @param maxUnderCoverage The highest acceptable share of black pixels.
     * @param sameMinCoverage  The value the average count per scan line must exceed.
     * @param mode             Selects how the binarization threshold is chosen.
     * @return true when the black share lies within the bounds and the average count exceeds sameMinCoverage.
     */
    protected static boolean isChainValid(Candidate candidate, GrayImage theImage,
                                          double offset, int scanLines,
                                          double minUnderCoverage, double maxUnderCoverage, double sameMinCoverage,
                                          Mode mode) {
        List<LineSegment> barLines;
        double underCoverageTot;
        Triple<Integer, Integer, Integer> blackWhiteLen;

        int zeroCount = 0, oneCount = 0;
        int zeroMaxCount = 0;
        // binarization threshold for the pattern
        byte endNumber = selectThreshold(candidate, theImage, mode);

        // Only the half quad baseA-mid-baseB-apex is sampled here, unlike measureScore.
        Point2 mid = snapToBoundary(candidate, Sampling.baseMidpoint(candidate).copy(), offset).copy();

        barLines = Sampling.sampleLines(new Quad(candidate.baseA, mid, candidate.baseB, candidate.apex), scanLines);
        // Lines not found
        if (0 == barLines.size())
            return false;

        double averageTot = 0;
        for (int i = 0; i < barLines.size(); i++) {
            LineSegment bar = barLines.get(i);

            blackWhiteLen = countBlackWhite(bar.start.copy(), bar.end.copy(), theImage, (byte) 0xFF, endNumber);
            zeroCount += blackWhiteLen.first.intValue();
            oneCount += blackWhiteLen.second.intValue();
            averageTot += blackWhiteLen.third.intValue();
            // zeroMaxCount is updated but not used in the result.
            if (zeroMaxCount < blackWhiteLen.third.intValue()) {
                zeroMaxCount = blackWhiteLen.third.intValue();
            }
        }

        // Not contain white or black (invalid) point
        if (0 == zeroCount || 0 == oneCount)
            return false;
        // ratio compute and match
        underCoverageTot = zeroCount / (double) (zeroCount + oneCount);
        averageTot = averageTot / (double) barLines.size();
        // The average run count must be strictly greater than sameMinCoverage, while the coverage
        // bounds are inclusive.
        return minUnderCoverage <= underCoverageTot && underCoverageTot <= maxUnderCoverage && sameMinCoverage < averageTot;
    }

    protected static byte selectThreshold(Candidate candidate, GrayImage theImage, Mode mode) {
        // 127 stays in place only if a Mode value is not handled by the switch.
        byte threshold = 127;
        switch (mode) {
            case ByTheBlackChain:
                threshold = Sampling.edgeThreshold(new List[]{candidate.endpointA.points, candidate.endpointB.points}, theImage);
                break;
            case ByAverageFromLPattern:
                threshold = Sampling.averageThreshold(candidate, theImage);
                break;
        }

        return threshold;
    }

    /**
     * Walks from the midpoint towards the apex and returns the first point at which
     * the angle subtended by the base AB reaches the given depth.
     *
     * @param candidate A candidate.
     * @param midPoint  The (A-B) midpoint.
     * @param depth     The angle the base AB has to subtend.
     * @return The found point, or the apex if no point qualifies.
     */
    protected static Point2 snapToBoundary(Candidate candidate, Point2 midPoint, double depth) {
        // Basic type: base AB
        if (depth <= Geometry.angleAtAbs(midPoint, candidate.baseA, candidate.baseB)) {
            return midPoint;
        }

        // compute line to apex 
        List<Point2> midLine = LineRaster.points(midPoint, candidate.apex);
        for (int i = 0; i < midLine.size(); i++) {
            Point2 neighbourMin = midLine.get(i).copy();
            if (depth <= Geometry.angleAtAbs(neighbourMin, candidate.baseA, candidate.baseB)) {
                return neighbourMin;
            }
        }
        // Falls back to the apex when no sampled point reaches the depth.
        return candidate.apex;
    }

    /**
     * Counts black and white pixels underneath a line.
     *
     * @param start  Start point.
     * @param end    End point.
     * @param image  Image  holding the line.
     * @param whites The value passed to the line extraction.
     * @param blacks The binarization threshold.
     * @return A triple  (black pixels; white pixels; number of runs found in the binarized line).
     */
    protected static Triple<Integer, Integer, Integer> countBlackWhite(
            Point2 start, Point2 end, GrayImage image, byte whites, byte blacks) {
        int innerBlackLen = 0;
        int innerWhiteLen = 0;
        // zero=0 is black (in barcode)

        GrayImage crop = Binarizer.binarize(LineSampler.extract(image, start, end, whites), blacks);
        List<?> innerLine = Bytes.runs(crop.data);
        for (byte b : crop.data) {
            // After binarization a zero byte is black; every other value counts as white.
            if (0 == (b & 0xff)) {
                innerBlackLen++;
            } else {
                innerWhiteLen++;
            }

        }
        return new Triple<Integer, Integer, Integer>(
                Integer.valueOf(innerBlackLen),
                Integer.valueOf(innerWhiteLen),
                Integer.valueOf(innerLine.size()));
    }
}
