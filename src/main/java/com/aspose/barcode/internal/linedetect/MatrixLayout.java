/*
 * Refines a frame made of two edge paths that meet at a corner, working against a grayscale image
 * and a spatial index of edge links. Each stage rewrites MatrixFrame fields in place.
 * normalizeEdges, fitEdgesWithScale and traceEdgesWithParams replace firstEdge and secondEdge,
 * then call commitEdges, which recomputes corner from the two path segments and takes firstEnd and
 * secondEnd as their far ends. adjustBoundary sets oppositeCorner, and computeEdgeSpans sweeps the
 * quad to set firstSpan and secondSpan. tryFitEdges and traceEdgesWithParams size their searches
 * from whatever spans were last stored.
 */
package com.aspose.barcode.internal.linedetect;

import com.aspose.barcode.internal.collections.HashDictionary;
import com.aspose.barcode.internal.common.NumberRounding;
import com.aspose.barcode.internal.drawing.Point2;
import com.aspose.barcode.internal.drawing.PointF2;
import com.aspose.barcode.internal.geometry2.Edge;
import com.aspose.barcode.internal.geometry2.EdgePath;
import com.aspose.barcode.internal.geometry2.Geometry;
import com.aspose.barcode.internal.geometry2.Intersection;
import com.aspose.barcode.internal.geometry2.Line;
import com.aspose.barcode.internal.geometry2.LineRaster;
import com.aspose.barcode.internal.geometry2.QuadF;
import com.aspose.barcode.internal.geometry2.SegmentPair;
import com.aspose.barcode.internal.imaging.GrayImage;
import com.aspose.barcode.internal.util.MathHelper;
import com.aspose.barcode.internal.spatial.PointIndex;
import com.aspose.barcode.internal.tuples.FloatPair;

import java.util.ArrayList;
import java.util.List;

class MatrixLayout
{
	/**
	 * Moves oppositeCorner to the fourth vertex of the parallelogram on corner, firstEnd and
	 * secondEnd; when the construction lines give no crossing, the stored value is kept.
	 */
	public static void adjustBoundary(MatrixFrame frame)
	{
		findCornerPoint(frame).copyTo(frame.oppositeCorner);
	}

	/**
	 * Straightens both paths to their best-fitting chord, then re-derives corner and ends from the
	 * new segments.
	 */
	public static void normalizeEdges(MatrixFrame frame)
	{
		frame.firstEdge = improvePath(frame.firstEdge);
		frame.secondEdge = improvePath(frame.secondEdge);

		commitEdges(frame);
	}

	public static void fitEdges(MatrixFrame frame, GrayImage image)
	{
		// Defaults: the segment and its offset line each need a 0.65 ratio, each ratio counts for
		// at most 0.95, and the outer line sits 1.8 away.
		fitEdgesWithScale(frame, image, 0.65, 0.95, 1.8);
	}

	public static void fitEdgesWithScale(MatrixFrame frame, GrayImage image, double minRatio, double scoreCap, double offset)
	{
		// The reference is the midpoint of the side across from the first edge, which lets scoring
		// put the outer line on the side away from it.
		PointF2 firstReference = LayoutUtils.midpoint(frame.oppositeCorner, frame.secondEnd);
		frame.firstEdge = selectBestPath(frame.firstEdge, firstReference.copy(), image, minRatio, scoreCap, offset);

		PointF2 secondReference = LayoutUtils.midpoint(frame.firstEnd, frame.oppositeCorner);
		frame.secondEdge = selectBestPath(frame.secondEdge, secondReference.copy(), image, minRatio, scoreCap, offset);

		commitEdges(frame);
	}

	public static void relaxEdges(MatrixFrame frame, GrayImage image)
	{
		// Defaults: a sweep stops once 14% of a line's pixels are of the second kind, leading
		// lines are skipped, and at most 30 positions are tried.
		computeEdgeSpans(frame, image, 0.14, true, 30);
	}

	public static void computeEdgeSpans(MatrixFrame frame, GrayImage image, double maxLightRatio, boolean skipLeading, int maxSteps)
	{
		// One threshold estimated from both paths' edges is used for both spans.
		byte threshold = LayoutUtils.estimateThreshold(new List[]{frame.firstEdge.edges, frame.secondEdge.edges}, image);
		// This vertex order makes measureSpan sweep lines parallel to the first edge, starting on
		// that edge and stepping toward oppositeCorner, so firstSpan is the thickness of the band
		// along the first edge.
		frame.firstSpan = measureSpan(image, new QuadF(frame.firstEnd, frame.oppositeCorner, frame.secondEnd, frame.corner), threshold, maxLightRatio, skipLeading, maxSteps);
		// This rotated order sweeps lines parallel to the second edge, stepping from corner toward
		// firstEnd, so secondSpan is the band thickness along the second edge.
		frame.secondSpan = measureSpan(image, new QuadF(frame.corner, frame.firstEnd, frame.oppositeCorner, frame.secondEnd), threshold, maxLightRatio, skipLeading, maxSteps);
	}

	public static boolean validateEdges(MatrixFrame frame, GrayImage image)
	{
		// Defaults: search up to twice the other edge's span past each end, capped at 10, and
		// allow a run of misses of half that span, clamped to 1..3.
		return tryFitEdges(frame, image, 2, 10, 0.5, 3);
	}

	public static boolean tryFitEdges(MatrixFrame frame, GrayImage image, double searchScale, double maxSearch, double gapScale, int maxGap)
	{
		byte firstLevel = LayoutUtils.estimateLevel(new List[]{frame.firstEdge.edges}, image);
		double firstWidth = MathHelper.max(1.0, frame.firstSpan);
		// Search length and gap come from the other edge's span; for example, secondSpan 3.2 gives
		// round(6.4)=6, clamped to 2..10, so search is 6, and round(1.6)=2, clamped to 1..3, so
		// gap is 2.
		double firstSearch = MathHelper.min(MathHelper.maxOf(2, NumberRounding.castToInt((MathHelper.round(frame.secondSpan * searchScale)), 14)), maxSearch);
		int firstGap = MathHelper.minOf(MathHelper.maxOf(1, NumberRounding.castToInt((MathHelper.round(frame.secondSpan * gapScale)), 14)), maxGap);
		// Extends the first edge beyond firstEnd, probing perpendicular to it relative to
		// oppositeCorner, and moves firstEnd to the last pixel still judged on the edge.
		Intersection firstHit = buildSegmentPath(new SegmentPair(frame.corner, frame.firstEnd), image, firstLevel, frame.oppositeCorner.copy(), firstWidth, firstSearch, firstGap);
		if(null != firstHit) firstHit.getPointF().copyTo(frame.firstEnd);
		byte secondLevel = LayoutUtils.estimateThreshold(new List[]{frame.secondEdge.edges}, image);
		double secondWidth = MathHelper.max(1.0, frame.secondSpan);
		double secondSearch = MathHelper.min(MathHelper.maxOf(2, NumberRounding.castToInt((MathHelper.round(frame.firstSpan * searchScale)), 14)), maxSearch);
		int secondGap = MathHelper.minOf(MathHelper.maxOf(1, NumberRounding.castToInt((MathHelper.round(frame.firstSpan * gapScale)), 14)), maxGap);
		Intersection secondHit = buildSegmentPath(new SegmentPair(frame.corner, frame.secondEnd), image, secondLevel, frame.oppositeCorner.copy(), secondWidth, secondSearch, secondGap);
		if(null != secondHit) secondHit.getPointF().copyTo(frame.secondEnd);
		return null != firstHit && null != secondHit;
	}

	public static void traceEdges(MatrixFrame frame, PointIndex<EdgeLink> index)
	{
		traceEdgesWithParams(frame, index, 2.0, 0.4, 0.39269908169872414, 5.0, 2.0);
	}

	public static void traceEdgesWithParams(MatrixFrame frame, PointIndex<EdgeLink> index, double reachScale, double offsetScale, double maxAngle, double minLength, double minGain)
	{
		// Reach is twice the other edge's span clamped to 4..20, and offset is 0.4 of this edge's
		// span clamped to 1..7; e.g. secondSpan 3 gives reach 6, and firstSpan 3 gives
		// round(1.2)=1, so offset is 1.
		double firstReach = MathHelper.min(MathHelper.maxOf(4, NumberRounding.castToInt((MathHelper.round(frame.secondSpan * reachScale)), 14)), 20.0);
		double firstOffset = MathHelper.min(MathHelper.maxOf(1, NumberRounding.castToInt((MathHelper.round(frame.firstSpan * offsetScale)), 14)), 7.0);
		// Using corner as origin makes each path grow at its end away from the corner.
		frame.firstEdge = extendPath(frame.firstEdge, frame.corner.copy(), index, firstReach, firstOffset, maxAngle, minLength, minGain);
		double secondReach = MathHelper.min(MathHelper.maxOf(4, NumberRounding.castToInt((MathHelper.round(frame.firstSpan * reachScale)), 14)), 20.0);
		double secondOffset = MathHelper.min(MathHelper.maxOf(1, NumberRounding.castToInt((MathHelper.round(frame.secondSpan * offsetScale)), 14)), 7.0);
		frame.secondEdge = extendPath(frame.secondEdge, frame.corner.copy(), index, secondReach, secondOffset, maxAngle, minLength, minGain);
		commitEdges(frame);
	}

	// Completes the parallelogram spanned by the corner and both edge ends.
	protected static PointF2 findCornerPoint(MatrixFrame frame)
	{
		PointF2 result = PointF2.EMPTY.copy();

		Line firstLine = new Line(frame.corner, frame.firstEnd);

		Line secondLine = new Line(frame.corner, frame.secondEnd);

		// Crosses the line through firstEnd parallel to the second edge with the line through
		// secondEnd parallel to the first edge; a null crossing keeps the current oppositeCorner.
		Intersection crossing = Geometry.intersect(Geometry.lineThrough(secondLine.getAngle(), frame.firstEnd), Geometry.lineThrough(firstLine.getAngle(), frame.secondEnd));
		if(null == crossing)
			frame.oppositeCorner.copyTo(result);
		else
			crossing.getPointF().copyTo(result);
		return result;
	}

	// Repeatedly appends the nearby edge that extends the path the farthest from the origin.
	protected static EdgePath extendPath(EdgePath path, PointF2 origin, PointIndex<EdgeLink> index, double reach, double maxOffset, double maxAngle, double minLength, double minGain)
	{
		EdgePath result = path;
		// Holds edges already appended; choosing one of them again ends the loop, so it cannot
		// cycle.
		HashDictionary visited = new HashDictionary();
		while(true)
		{
			// Tip and base are recomputed from the merged path on every pass.
			PointF2 tip = LayoutUtils.farEnd(origin.copy(), result.segment).copy();
			PointF2 base = LayoutUtils.nearEnd(origin.copy(), result.segment).copy();
			Line axis = new Line(base, tip);
			// Each edge is indexed under both endpoints, so the query's links are folded into
			// distinct edges first.
			List<Edge> nearby = EdgeLink.collectUniqueEdges(index.findWithin(Geometry.toIntPoint(tip), reach + 1.0));
			List<Edge> candidates = new ArrayList<>();
			for(int i = 0; i < nearby.size(); ++i)
			{
				Edge edge = nearby.get(i);
				// Skips edges whose length plus 1 is below minLength.
				if(Geometry.distance(edge.segment.start, edge.segment.end) + 1.0 < minLength)
					continue;

				Point2 nearPoint = LayoutUtils.nearEndpoint(Geometry.toIntPoint(tip), edge.segment).copy();

				// The endpoint nearer the tip must lie within reach of it.
				if(reach < Geometry.distance(tip, Geometry.toFloatPoint(nearPoint)))
					continue;

				List<Point2> ends = new ArrayList<>();
				ends.add(edge.segment.start.copy());
				ends.add(edge.segment.end.copy());

				// Both endpoints must lie within maxOffset of the path's axis.
				if(maxOffset < Geometry.maxDistance(ends, axis))
					continue;

				// The angle at the near endpoint, between the edge's far endpoint and a point 50
				// along the axis from the near endpoint, must not exceed maxAngle, so the edge
				// roughly continues the path.
				if(maxAngle < Geometry.angleAt(nearPoint, LayoutUtils.farEndpoint(Geometry.toIntPoint(tip), edge.segment).copy(), Geometry.toIntPoint(Geometry.offsetAlongLine(axis, 50.0, Geometry.toFloatPoint(nearPoint), origin, false))))
					continue;

				candidates.add(edge);
			}
			if(candidates.size() <= 0)
				break;
			Edge best = candidates.get(0);
			// Score is edge length plus the distance from origin to the edge's far endpoint; on
			// ties the earlier candidate is kept.
			double bestReach = 0;

			for(int i = 0; i < candidates.size(); ++i)
			{
				Edge edge = candidates.get(i);
				Point2 farPoint = LayoutUtils.farEndpoint(Geometry.toIntPoint(origin), edge.segment).copy();

				double edgeReach = Geometry.distance(edge.segment.start, edge.segment.end) + Geometry.distance(origin, Geometry.toFloatPoint(farPoint));
				if(bestReach < edgeReach)
				{
					best = edge;
					bestReach = edgeReach;
				}
			}

			if(visited.containsKey(best))
				break;

			Point2 bestFar = LayoutUtils.farEndpoint(Geometry.toIntPoint(origin), best.segment).copy();

			// Stops unless the best edge pushes the far end out by at least minGain; e.g. a tip at
			// 40 and a far endpoint at 41.5 gain 1.5, below the default 2.
			if(Geometry.distance(Geometry.toIntPoint(origin), bestFar) - Geometry.distance(origin, tip) < minGain)
				break;

			visited.add(best, best);

			result = LayoutUtils.mergePaths(result, new EdgePath(best), true);
		}
		return result;
	}

	// Walks past the segment end and keeps the last pixel whose perpendicular probe still hits the edge.
	protected static Intersection buildSegmentPath(SegmentPair segment, GrayImage image, byte level, PointF2 reference, double width, double searchLength, int maxMisses)
	{
		Line line = new Line(segment.a, segment.b);

		// The search runs from segment.b to searchLength + 1 beyond it, away from segment.a.
		PointF2 searchEnd = Geometry.offsetAlongLine(line, searchLength + 1.0, segment.b, segment.a, false);
		List<Point2> pixels = LineRaster.points(Geometry.toIntPoint(segment.b), Geometry.toIntPoint(searchEnd));

		// Probe length is width clamped to 1..4.
		double probeLength = MathHelper.max(1.0, MathHelper.min(4.0, width));

		// If no pixel counts as a hit, the search start (segment.b rounded) is returned.
		Point2 lastHit = pixels.get(0).copy();

		int misses = 0;
		for(int i = 0; i < pixels.size(); ++i)
		{
			Point2 pixel = pixels.get(i).copy();
			PointF2 probeEnd = Geometry.offsetAlongLine(Geometry.lineThroughPerpendicular(line.getAngle(), pixel), probeLength, Geometry.toFloatPoint(pixel), reference, true);
			FloatPair counts = LayoutUtils.countPixels(pixel.copy(), Geometry.toIntPoint(probeEnd), image, (byte)-1, level);
			int total = ((Integer)counts.first).intValue() + ((Integer)counts.second).intValue();
			// A probe misses when under 30% of its pixels are of the first kind, or when it covers
			// at most 3 pixels and at least one of them is of the first kind.
			boolean miss = (double) ((Integer)counts.first).intValue() / total < 0.3 || ((total <= 3) && (1 <= ((Integer)counts.first).intValue()));
			if(miss)
			{
				// misses counts only consecutive misses; e.g. with maxMisses 2 the walk stops on
				// the second miss in a row and keeps the last hit before them.
				if(maxMisses <= ++misses)
					break;
			}
			else
			{
				misses = 0;
				pixel.copyTo(lastHit);
			}
		}
		return new Intersection(lastHit.copy());

	}

	protected static double measureSpan(GrayImage image, QuadF quad, byte threshold, double maxLightRatio, boolean skipLeading, int maxSteps)
	{
		// Sweep lines run parallel to a→d and end where they cross the d→c line, while the sweep
		// steps along a→b.
		Line sideLine = new Line(quad.a, quad.d);

		Line farLine = new Line(quad.d, quad.c);

		List<Point2> pixels = LineRaster.points(Geometry.toIntPoint(quad.a), Geometry.toIntPoint(quad.b));
		// At most maxSteps sweep positions are tried.
		if(maxSteps < pixels.size())
			pixels = pixels.subList(0, maxSteps);
		int start = 0;

		// Skip leading steps until a run across the quad is mostly of the first kind.
		if(skipLeading)
			for(int i = 0; i < pixels.size(); ++i)
			{
				Point2 pixel = pixels.get(i).copy();

				Intersection crossing = Geometry.intersect(Geometry.lineThrough(sideLine.getAngle(), pixel), farLine);
				if(null != crossing)
				{
					FloatPair counts = LayoutUtils.countPixels(pixel.copy(), crossing.getPoint().copy(), image, (byte)-1, threshold);
					double ratio = (double) ((Integer)counts.first).intValue() / (((Integer)counts.first).intValue() + ((Integer)counts.second).intValue());
					// start follows each line checked, so when none qualifies it ends at the last
					// position that had a crossing; a line qualifies at 95% first-kind pixels or
					// fewer than 3 second-kind ones.
					start = i;
					if(0.95 <= ratio || ((Integer)counts.second).intValue() < 3)
						break;
				}
			}

		int end = start;
		// Grows end while each line's second-kind share stays below maxLightRatio; positions
		// without a crossing are passed over without moving end.
		for(int i = start + 1; i < pixels.size(); ++i)
		{
			Point2 pixel = pixels.get(i).copy();

			Intersection crossing = Geometry.intersect(Geometry.lineThrough(sideLine.getAngle(), pixel), farLine);
			if(null != crossing)
			{
				FloatPair counts = LayoutUtils.countPixels(pixel.copy(), crossing.getPoint().copy(), image, (byte)-1, threshold);
				if(maxLightRatio <= (double) ((Integer)counts.second).intValue() / (((Integer)counts.first).intValue() + ((Integer)counts.second).intValue()))
					break;

				end = i;
			}
		}
		double span;
		// If the run reaches the last position, +1 counts that pixel; otherwise the distance runs
		// to the position after end. With axis-aligned unit steps, start 0 and end 2 give 3, and a
		// run through all 30 positions gives 29 + 1 = 30.
		if(pixels.size() - 1 <= end)
			span = Geometry.distance(pixels.get(start), pixels.get(end)) + 1;
		else
            span = Geometry.distance(pixels.get(start), pixels.get(end + 1));
		return span;
	}

	protected static void commitEdges(MatrixFrame frame)
	{
		// Corner becomes the crossing of the two path segments' lines, and stays as it is when
		// there is none.
		PointF2 crossing = Geometry.intersectionOr(frame.firstEdge.segment.a, frame.firstEdge.segment.b, frame.secondEdge.segment.a, frame.secondEdge.segment.b, frame.corner);

		crossing.copyTo(frame.corner);

		// The ends must be taken after corner is updated, since each is the segment endpoint
		// farther from the new corner.
		LayoutUtils.farEnd(frame.corner.copy(), frame.firstEdge.segment).copyTo(frame.firstEnd);

		LayoutUtils.farEnd(frame.corner.copy(), frame.secondEdge.segment).copyTo(frame.secondEnd);
	}

	protected static EdgePath selectBestPath(EdgePath path, PointF2 reference, GrayImage image, double minRatio, double scoreCap, double offset)
	{
		List<SegmentPair> candidates = collectCandidates(path);
		if(candidates.size() <= 0)
			return new EdgePath(path);
		// This threshold comes from this path's edges only.
		byte threshold = LayoutUtils.estimateThreshold(new List[]{path.edges}, image);

		SegmentPair best = null;
		double bestScore = 0.0;
		for(int i = 0; i < candidates.size(); ++i)
		{
			// Each chord is refitted against the path's edges before it is scored.
			SegmentPair fitted = LayoutUtils.refitSegment(candidates.get(i), path.edges);
			double score = scoreSegment(fitted, reference.copy(), image, threshold, minRatio, scoreCap, offset);
			// bestScore starts at 0, so rejected candidates scoring -1 never win; if none scores
			// above 0, a new EdgePath built from the input path is returned.
			if(bestScore < score)
			{
				best = fitted;
				bestScore = score;
			}
		}

		if(null == best)
			return new EdgePath(path);
		// The result takes the chosen segment but keeps the original edges in a fresh list.
		return new EdgePath(best, new ArrayList<>(path.edges));
	}

	// Rates the pixels on the segment and on a parallel line offset away from the reference point.
	protected static double scoreSegment(SegmentPair segment, PointF2 reference, GrayImage image, byte threshold, double minRatio, double scoreCap, double offset)
	{
		Line line = new Line(segment.a, segment.b);

		// The outer line is the segment shifted by offset perpendicular to itself, away from
		// reference.
		PointF2 outerStart = Geometry.offsetAlongLine(Geometry.lineThroughPerpendicular(line.getAngle(), segment.a), offset, segment.a, reference, false);

		PointF2 outerEnd = Geometry.offsetAlongLine(Geometry.lineThroughPerpendicular(line.getAngle(), segment.b), offset, segment.b, reference, false);

		FloatPair inner = LayoutUtils.countPixels(Geometry.toIntPoint(segment.a), Geometry.toIntPoint(segment.b), image, (byte)-1, threshold);
		double innerRatio = (double) ((Integer)inner.first).intValue() / (((Integer)inner.first).intValue() + ((Integer)inner.second).intValue());
		FloatPair outer = LayoutUtils.countPixels(Geometry.toIntPoint(outerStart), Geometry.toIntPoint(outerEnd), image, (byte)-1, threshold);
		double outerRatio = (double) ((Integer)outer.second).intValue() / (((Integer)outer.first).intValue() + ((Integer)outer.second).intValue());

		// Both the inner first-kind share and the outer second-kind share must reach minRatio.
		// With defaults, inner 0.98 and outer 0.70 score 0.95 + 0.70 = 1.65, while inner 0.60
		// scores -1.
		if(innerRatio < minRatio || outerRatio < minRatio)
			return -1.0;
		return MathHelper.min(scoreCap, innerRatio) + MathHelper.min(scoreCap, outerRatio);
	}

	protected static EdgePath improvePath(EdgePath path)
	{
		List<SegmentPair> candidates = collectCandidates(path);
		if(candidates.size() <= 0)
			return new EdgePath(path);
		List<Point2> anchors = new ArrayList<>(path.edges.size());
		for(int i = 0; i < path.edges.size(); ++i)
		{
			Edge edge = path.edges.get(i);
			anchors.add(edge.anchor());
		}
		// Keeps the chord with the smallest average anchor distance; the strict comparison keeps
		// the earlier chord on ties, which favors the full chord.
		double bestDistance = 2147483647;
		SegmentPair best = candidates.get(0);
		for(int i = 0; i < candidates.size(); ++i)
		{
			SegmentPair candidate = candidates.get(i);

			Line line = new Line(candidate.a, candidate.b);
			double distance = Geometry.averageDistance(anchors, line);
			if(distance < bestDistance)
			{
				bestDistance = distance;
				best = candidate;
			}
		}
		// The winning chord is refitted to the path's edges before it replaces the segment.
		best = LayoutUtils.refitSegment(best, path.edges);
		return new EdgePath(best, new ArrayList<>(path.edges));
	}

	// Chords between edges at growing distances from both path ends; a straight path only gets the full chord.
	protected static List<SegmentPair> collectCandidates(EdgePath path)
	{
		List<SegmentPair> candidates = new ArrayList<>();
		// The path must have at least one edge; the full chord joins the first and last edge
		// positions.
		SegmentPair full = new SegmentPair(path.edges.get(0).position(), path.edges.get(path.edges.size() - 1).position());
		candidates.add(full);

		Line line = new Line(full.a, full.b);
		List<PointF2> positions = new ArrayList<>();
		for(int i = 0; i < path.edges.size(); ++i)
		{
			Edge edge = path.edges.get(i);
			positions.add(edge.position().copy());
		}

		List<Double> distances = Geometry.absDistances2(positions, line);
		double maxDistance = 0;
		for(int i = 0; i < distances.size(); ++i)
			if(maxDistance < distances.get(i))
				maxDistance = distances.get(i);

		// If every position lies within 0.5 of the full chord, the full chord alone is returned.
		if(maxDistance < 0.5)
			return candidates;

		if(path.edges.size() >= 12)
		{
			candidates.add(new SegmentPair(path.edges.get(2).position(), path.edges.get(path.edges.size() - 3).position()));

			candidates.add(new SegmentPair(path.edges.get(4).position(), path.edges.get(path.edges.size() - 5).position()));
			// step = ceil(n/10), at least 2, and chords trim step·k edges from each end for k =
			// 1..4 while their indices stay at least 5 apart. E.g. n = 30 gives step 3 and adds
			// (3,26), (6,23), (9,20), (12,17) after (2,27) and (4,25); n = 12 adds (2,9) twice.
			int step = NumberRounding.castToInt(MathHelper.ceiling(path.edges.size() / 10.0), 14);
			if(step < 2)
				step = 2;
			for(int k = 1; k < 5; ++k)
			{
				int from = step * k;
				int to = path.edges.size() - step * k - 1;
				if(to - from < 5)
					return candidates;
				candidates.add(new SegmentPair(path.edges.get(from).position(), path.edges.get(to).position()));
			}
		}
		else
			if(path.edges.size() >= 8)
				candidates.add(new SegmentPair(path.edges.get(2).position(), path.edges.get(path.edges.size() - 3).position()));
		return candidates;
	}
}
