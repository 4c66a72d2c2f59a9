/*
 * Represents one endpoint of an edge as a Locatable point, so an edge can be stored in a point
 * index under both of its ends. createLinks turns edges into links, and collectUniqueEdges turns a
 * list of links, such as an index query result, back into distinct edges.
 */
package com.aspose.barcode.internal.linedetect;

import com.aspose.barcode.internal.collections.HashDictionary;
import com.aspose.barcode.internal.drawing.Point2;
import com.aspose.barcode.internal.geometry2.Edge;
import com.aspose.barcode.internal.spatial.Locatable;

import java.util.ArrayList;
import java.util.List;

public class EdgeLink implements Locatable
{
    public Edge edge;

    public boolean forward;

    /**
     * Filled once by the constructor from the chosen endpoint and not recomputed if the edge's
     * segment changes later.
     */
    protected Point2 point = new Point2();

    @Override
    public final Point2 getPoint()
    {
        return point;
    }

    public EdgeLink(Edge edge, boolean forward)
    {
        this.edge = edge;
        this.forward = forward;
        // forward selects segment.start, otherwise segment.end.
        if(this.forward) this.edge.segment.start.copyTo(point);
        else this.edge.segment.end.copyTo(point);
    }

    /**
     * Returns 2n links, giving for each edge its start link followed by its end link.
     */
    public static List<EdgeLink> createLinks(List<Edge> edges)
    {
        List<EdgeLink> links = new ArrayList<>();
        for(int i = 0; i < edges.size(); i++)
        {
            Edge edge = edges.get(i);
            links.add(new EdgeLink(edge, true));
            links.add(new EdgeLink(edge, false));
        }
        return links;
    }

    // Each edge has a link per end; return every edge once, in first-seen order.
    public static List<Edge> collectUniqueEdges(List<EdgeLink> links)
    {
        List<Edge> edges = new ArrayList<>();
        HashDictionary seen = new HashDictionary(links.size());
        for(int i = 0; i < links.size(); i++)
        {
            EdgeLink link = links.get(i);
            if(!seen.containsKey(link.edge))
            {
                edges.add(link.edge);
                seen.add(link.edge, link.edge);
            }

        }

        return edges;
    }
}
