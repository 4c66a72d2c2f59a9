package com.aspose.barcode.internal.linedetect;

import com.aspose.barcode.internal.drawing.Point2;
import com.aspose.barcode.internal.geometry2.Edge;

/**
 * A corner candidate formed by two intersecting edges.
 */
public class Candidate {

    /**
     * The edge nearest to the first base vertex.
     */
    public Edge endpointA = null;

    /**
     * The edge nearest to the second base vertex.
     */
    public Edge endpointB = null;

    /**
     * The intersection point of the two edges.
     */
    public Point2 apex = new Point2();

    /**
     * The first base vertex.
     */
    public Point2 baseA = new Point2();

    /**
     * The second base vertex.
     */
    public Point2 baseB = new Point2();

    /**
     * Initializes a new instance of the Candidate class.
     *
     * @param endpointA The edge nearest to the first base vertex.
     * @param endpointB The edge nearest to the second base vertex.
     * @param apex      The intersection point of the two edges.
     * @param baseA     The first base vertex.
     * @param baseB     The second base vertex.
     */
    public Candidate(Edge endpointA, Edge endpointB, Point2 apex, Point2 baseA, Point2 baseB) {
        this.endpointA = endpointA;
        this.endpointB = endpointB;
        // Points are copied into the instance's own fields so later changes to the arguments do
        // not reach this candidate.
        apex.copyTo(this.apex);
        baseA.copyTo(this.baseA);
        baseB.copyTo(this.baseB);
    }

    /**
     * Initializes a new instance of the Candidate class.
     *
     * @param other The candidate to copy the values from.
     */
    public Candidate(Candidate other) {
        // The copy constructor also duplicates the edges, so duplicate detection by reference will
        // treat the copy's edges as distinct from the source's.
        this.endpointA = new Edge(other.endpointA);
        this.endpointB = new Edge(other.endpointB);
        other.apex.copyTo(this.apex);
        other.baseA.copyTo(this.baseA);
        other.baseB.copyTo(this.baseB);
    }
}
