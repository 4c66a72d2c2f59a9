package com.aspose.barcode.internal.linedetect;

import com.aspose.barcode.internal.drawing.Point2;
import com.aspose.barcode.internal.drawing.PointF2;
import com.aspose.barcode.internal.geometry2.Edge;
import com.aspose.barcode.internal.geometry2.EdgePath;
import com.aspose.barcode.internal.geometry2.Geometry;
import com.aspose.barcode.internal.geometry2.LineSampler;
import com.aspose.barcode.internal.geometry2.Segment;
import com.aspose.barcode.internal.geometry2.SegmentPair;
import com.aspose.barcode.internal.imaging.GrayImage;
import com.aspose.barcode.internal.tuples.FloatPair;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Points, segments and pixel counts for fitting edges and frames.
 */
class LayoutUtils {
    /**
     * The float mean of both coordinates, not rounded.
     */
    public static PointF2 midpoint(PointF2 first, PointF2 second) {
        return new PointF2((first.getX() + second.getX()) / 2, (first.getY() + second.getY()) / 2);
    }

    /**
     * On equal distances this returns a, and so does nearEnd, so the two calls may give the same
     * point.
     */
    public static PointF2 farEnd(PointF2 point, SegmentPair segment) {
        return Geometry.distance(point, segment.a) < Geometry.distance(point, segment.b) ? segment.b : segment.a;
    }

    public static PointF2 nearEnd(PointF2 point, SegmentPair segment) {
        return Geometry.distance(point, segment.a) <= Geometry.distance(point, segment.b) ? segment.a : segment.b;
    }

    /**
     * On equal distances this returns start, and so does nearEndpoint.
     */
    public static Point2 farEndpoint(Point2 point, Segment segment) {
        return Geometry.distance(point, segment.start) < Geometry.distance(point, segment.end) ? segment.end : segment.start;
    }

    public static Point2 nearEndpoint(Point2 point, Segment segment) {
        return Geometry.distance(point, segment.start) <= Geometry.distance(point, segment.end) ? segment.start : segment.end;
    }

    /**
     * The mean gray value of the pixels of the edges in the lists.
     */
    public static byte estimateThreshold(List[] edgeLists, GrayImage image) {
        // All edges are merged into one list before sampling.
        return Sampling.edgeThreshold(new List[]{edgePixels(edgeLists)}, image);
    }

    /**
     * The median gray value of the pixels of the edges in the lists.
     */
    public static byte estimateLevel(List[] edgeLists, GrayImage image) {
        // Needs at least one edge pixel; with none, values[values.length / 2] throws.
        List<Point2> pixels = edgePixels(edgeLists);
        int[] values = new int[pixels.size()];
        for (int i = 0; i < values.length; i++)
            values[i] = image.getPixel(pixels.get(i).getX(), pixels.get(i).getY()) & 0xFF;
        Arrays.sort(values);
        // For an even count this is the upper median: with 4 values, index 2.
        return (byte) values[values.length / 2];
    }

    /**
     * Each element must be an Edge or the cast throws. Points shared by edges are counted once for
     * every edge.
     */
    private static List<Point2> edgePixels(List[] edgeLists) {
        List<Point2> pixels = new ArrayList<Point2>();
        for (List edges : edgeLists)
            for (Object edge : edges)
                pixels.addAll(((Edge) edge).points);
        return pixels;
    }

    /**
     * The dark pixels (at or below threshold) and the light ones on the line from start to end;
     * pixels off the image read as outside.
     */
    public static FloatPair<Integer, Integer> countPixels(Point2 start, Point2 end, GrayImage image, byte outside, byte threshold) {
        byte[] line = LineSampler.extract(image, start, end, outside).data;
        int dark = 0;
        for (byte value : line) {
            // Unsigned comparison, so pixels above 127 are not taken as dark.
            if ((value & 0xFF) <= (threshold & 0xFF))
                dark++;
        }
        // Dark plus light always equals the number of samples on the line.
        return new FloatPair<Integer, Integer>(dark, line.length - dark);
    }

    /**
     * One path of both: the edges of second after those of first when append is set, else before
     * them; the segment joins the two ends that lie farthest apart.
     */
    public static EdgePath mergePaths(EdgePath first, EdgePath second, boolean append) {
        // A new list, so neither input path's edge list changes.
        List<Edge> edges = new ArrayList<Edge>(append ? first.edges : second.edges);
        edges.addAll(append ? second.edges : first.edges);
        // Pairs within the same path count too, so the result can be one input's own segment.
        PointF2[] ends = {first.segment.a, first.segment.b, second.segment.a, second.segment.b};
        // Starts from first's segment and is replaced only by a strictly longer pair, so ties keep
        // the earlier one.
        SegmentPair segment = new SegmentPair(first.segment);
        for (int i = 0; i < ends.length; i++) {
            for (int j = i + 1; j < ends.length; j++) {
                if (Geometry.distance(segment.a, segment.b) < Geometry.distance(ends[i], ends[j]))
                    segment = new SegmentPair(ends[i].copy(), ends[j].copy());
            }
        }
        return new EdgePath(segment, edges);
    }

    /**
     * The chord's line, its ends pushed out to the farthest edge ends projected onto it.
     */
    public static SegmentPair refitSegment(SegmentPair chord, List<Edge> edges) {
        // Two ends per edge. An empty edge list gives an empty array.
        Point2[] ends = new Point2[2 * edges.size()];
        for (int i = 0; i < edges.size(); i++) {
            ends[2 * i] = edges.get(i).segment.start;
            ends[2 * i + 1] = edges.get(i).segment.end;
        }
        // The chord's ends are converted to integer points before fitting.
        return new SegmentPair(Geometry.extremeSegment(Geometry.toIntPoint(chord.a), Geometry.toIntPoint(chord.b), ends));
    }
}
