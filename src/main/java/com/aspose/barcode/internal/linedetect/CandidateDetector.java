package com.aspose.barcode.internal.linedetect;

import com.aspose.barcode.internal.threading.CancellationToken;
import com.aspose.barcode.internal.util.MathHelper;
import com.aspose.barcode.internal.drawing.Point2;
import com.aspose.barcode.internal.geometry2.Edge;
import com.aspose.barcode.internal.geometry2.Geometry;
import com.aspose.barcode.internal.geometry2.Intersection;
import com.aspose.barcode.internal.spatial.PointIndex;
import com.aspose.barcode.internal.spatial.PointQuery;
import com.aspose.barcode.internal.collections.HashDictionary;

import java.util.ArrayList;
import java.util.List;

/**
 * Searches for pairs of intersecting edges that form corner candidates.
 */
public class CandidateDetector {


    /**
     * Detects candidates formed by pairs of intersecting edges, using default options.
     *
     * @param edges A collection of edges.
     * @param token Cancels the operation if requested.
     * @return An array of Candidates.
     */
    public static List<Candidate> detect(List<Edge> edges, CancellationToken token) {
        Options options = new Options();
        return detectCandidates(edges, options, token);
    }

    /**
     * Detects candidates formed by pairs of intersecting edges.
     *
     * @param edges   A collection of edges.
     * @param options Options that control the detection process.
     * @param token   Cancels the operation if requested.
     * @return An array of Candidates.
     */
    public static List<Candidate> detectCandidates(
            List<Edge> edges, Options options, CancellationToken token) {
        List<Candidate> candidates = new ArrayList<Candidate>();

        Intersection its;
        List<EdgeLink> links = EdgeLink.createLinks(edges);
        PointQuery<EdgeLink> index = new PointIndex<EdgeLink>(links);
        Edge firstEdge;
        Edge secondEdge;
        double firstLen;
        double secondLen;
        double lengthRatio;
        Point2 apex;
        Point2 baseA;
        Point2 baseB;
        double firstRank;
        double secondRank;

        for (int i = 0; i < edges.size(); i++) {
            token.checkCanceled(true);

            // Search around the length of the first edge
            firstEdge = edges.get(i);
            firstLen = Geometry.distance(firstEdge.segment.start, firstEdge.segment.end);
            // The search radius is 0.2 times the edge length clamped to 5..20, so a 60 px edge
            // searches 12 px, plus 1 below.
            float lenQuery = (float) MathHelper.max(options.minLength, MathHelper.min(options.maxLength, firstLen * options.lengthFactor));
            List<EdgeLink> nearStart = index.findWithin(firstEdge.segment.start, lenQuery + 1);
            List<EdgeLink> nearEnd = index.findWithin(firstEdge.segment.end, lenQuery + 1);

            // Merge lists
            List<EdgeLink> edgeVariants = nearStart;
            // nearStart is extended in place, and an edge near both ends appears twice; the same
            // candidate can be produced twice, which removeDuplicates later removes.
            edgeVariants.addAll(nearEnd);

            for (int k = 0; k < edgeVariants.size(); k++) {
                secondEdge = edgeVariants.get(k).edge;
                if (secondEdge == firstEdge) {
                    continue;
                }
                // Check length ratio
                secondLen = Geometry.distance(secondEdge.segment.start, secondEdge.segment.end);
                // Edges whose lengths differ by more than 4.5 times are skipped; for example, 10
                // and 50 give 5 and are skipped.
                lengthRatio = MathHelper.max(firstLen, secondLen) / MathHelper.min(firstLen, secondLen);
                if (options.maxRatio < lengthRatio) {
                    continue;
                }
                // Look for an intersection
                its = Geometry.intersect(firstEdge.segment.start, firstEdge.segment.end, secondEdge.segment.start, secondEdge.segment.end);
                if (null == its) {
                    continue;
                }
                apex = its.getPoint();
                baseA = LayoutUtils.farEndpoint(apex, firstEdge.segment).copy();
                baseB = LayoutUtils.farEndpoint(apex, secondEdge.segment).copy();
                // Apply test for right angle
                firstRank = Geometry.angleAtAbs(apex, baseA, baseB);
                secondRank = MathHelper.abs(Math.PI / 2 - firstRank);
                // Only pairs within 10 degrees of a right angle at the apex are kept.
                if (options.angleTolerance < secondRank) {
                    continue;
                }

                // Order the base vertices
                if (!Geometry.isCounterClockwise(apex, baseA, baseB)) {
                    Point2 temp = baseA.copy();
                    baseA = baseB.copy();
                    baseB = temp;
                }

                Edge endpointA = nearestEndpoint(baseA.copy(), new Edge[]{firstEdge, secondEdge});
                Edge endpointB = nearestEndpoint(baseB.copy(), new Edge[]{firstEdge, secondEdge});
                candidates.add(new Candidate(endpointA, endpointB, apex.copy(), baseA.copy(), baseB.copy()));
            }
        }
        return removeDuplicates(candidates);
    }


    /**
     * Gets the edge that has an end point closest to the given point.
     *
     * @param point The query point.
     * @param edges An array of edges.
     * @return The closest edge relative to the query point.
     */
    protected static Edge nearestEndpoint(Point2 point, Edge[] edges) {
        Edge candidate = edges[0];
        // The first edge wins ties, because only a strictly smaller distance replaces the current
        // choice.
        double rank = Integer.MAX_VALUE;

        for (int i = 0; i < edges.length; i++) {
            Edge edge = edges[i];
            double dist = MathHelper.min(
                    Geometry.distance(point, edge.segment.start),
                    Geometry.distance(point, edge.segment.end));
            if (dist < rank) {
                rank = dist;
                candidate = edge;
            }
        }

        return candidate;
    }

    /**
     * Drops candidates whose two edges are the same as those of an earlier candidate.
     */
    protected static List<Candidate> removeDuplicates(List<Candidate> candidates) {
        List<Candidate> filtered = new ArrayList<Candidate>();

        HashDictionary<Edge, List<Candidate>> loops = new HashDictionary<Edge, List<Candidate>>();
        // Group candidates by their first edge
        for (int i = 0; i < candidates.size(); i++) {
            Candidate segment = candidates.get(i);
            int contains = 0;
            List<Candidate>[] sec_ref = new List[]{null};
            if (!loops.tryGetValue(segment.endpointA, sec_ref)) {
                contains = 1;
            }
            List<Candidate> sec = sec_ref[0];

            if (contains == 1) {
                sec = new ArrayList<Candidate>();
                loops.put(segment.endpointA, sec);
            }
            // Check if other exist with same second edge
            boolean isExist = false;
            for (int j = 0; j < sec.size(); j++) {
                Candidate segEntry = sec.get(j);
                if (segEntry.endpointB == segment.endpointB) {
                    isExist = true;
                    break;
                }
            }

            if (!isExist) {
                sec.add(segment);
                filtered.add(segment);
            }
        }

        return filtered;
    }

    /**
     * Provides various options for the detection process.
     */
    static class Options {

        /**
         * The lower bound of the neighbourhood search radius.
         */
        public float minLength = 5;

        /**
         * The upper bound of the neighbourhood search radius.
         */
        public float maxLength = 20;

        /**
         * The factor applied to the edge length to get the search radius.
         */
        public float lengthFactor = 0.2f;

        /**
         * The highest acceptable ratio between the lengths of the two edges.
         */
        public float maxRatio = 4.5f;

        /**
         * The maximum difference from 90 degrees for the angle between the edges.
         */
        public float angleTolerance = (float) (Math.PI / 180.0 * 10.0);

    }

}
