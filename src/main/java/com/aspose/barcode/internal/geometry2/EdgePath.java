package com.aspose.barcode.internal.geometry2;

import java.util.ArrayList;
import java.util.List;

/**
 * Edges that follow one another along a line, in order, with the segment fitted to them.
 */
public class EdgePath {
    public SegmentPair segment;

    public List<Edge> edges;

    public EdgePath(SegmentPair segment, List<Edge> edges) {
        this.segment = segment;
        this.edges = edges;
    }

    /**
     * A path of the one edge.
     */
    public EdgePath(Edge edge) {
        // List.of gives an unmodifiable list. The ArrayList copy lets edges be added later.
        this(new SegmentPair(edge.segment), new ArrayList<Edge>(List.of(edge)));
    }

    public EdgePath(EdgePath other) {
        // The end points are copied. The edge list is new but holds the same Edge objects.
        this(new SegmentPair(other.segment), new ArrayList<Edge>(other.edges));
    }
}
