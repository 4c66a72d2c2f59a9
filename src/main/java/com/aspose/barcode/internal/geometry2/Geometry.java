/*
 * Static 2D geometry helpers for points, lines, segments, triangles and quads used in barcode
 * location work. Most operations come in an integer Point2 form and a float PointF2 form, and the
 * integer forms usually widen to float and delegate. Lines are Line objects carrying slope,
 * intercept and angle, and a vertical line is stood in for by a slope of plus or minus 1e9.
 * intersect is the hub that intersectionOr, projectPoint, distanceToSegment, both segmentDistance
 * forms, segmentsWithin and refineQuad build on, so its parallel-slope and coordinate-box
 * rejections reach all of them. The class has no fields, so calls share no state and need no
 * order.
 */
package com.aspose.barcode.internal.geometry2;

import com.aspose.barcode.internal.util.MathHelper;
import com.aspose.barcode.internal.drawing.Point2;
import com.aspose.barcode.internal.drawing.PointF2;

import java.util.ArrayList;
import java.util.List;

public class Geometry
{
	/**
	 * Returns its results through the first slot of the slope and intercept arrays. For (0,0) and
	 * (2,4) the slope is 2 and the intercept is 4 - 2*2 = 0.
	 */
	public static void slopeIntercept(Point2 pt1, Point2 pt2, double[] slope, double[] intercept)
	{
		// Equal x values would divide by zero, so a vertical line gets slope 1e9 when y rises from
		// pt1 to pt2 and -1e9 otherwise.
		if (pt1.getX() == pt2.getX())
		{
			if (pt1.getY() <= pt2.getY())
				slope[0] = 1e9;
			else
				slope[0] = -1e9;
		}
		else
		{
			slope[0] = ((double)pt2.getY() - (double)pt1.getY()) / ((double)pt2.getX() - (double)pt1.getX());
		}

		// The intercept is solved from pt2, so with a 1e9 slope it is a huge value, not a real
		// y-axis crossing.
		intercept[0] = pt2.getY() - slope[0] * (double)pt2.getX();
	}

	public static void slopeIntercept(PointF2 pt1, PointF2 pt2, double[] slope, double[] intercept)
	{
		if (pt1.getX() == pt2.getX())
		{
			if (pt1.getY() <= pt2.getY())
				slope[0] = 1e9;
			else
				slope[0] = -1e9;
		}
		else
		{
			// The quotient is computed in float and only widened to double on assignment, unlike
			// the Point2 form, which divides in double.
			slope[0] = (pt2.getY() - pt1.getY()) / (pt2.getX() - pt1.getX());
		}

		intercept[0] = (double)pt2.getY() - slope[0] * (double)pt2.getX();
	}

	public static double distance(Point2 pt1, Point2 pt2)
	{
		int dx = pt2.getX() - pt1.getX();
		int dy = pt2.getY() - pt1.getY();
		return MathHelper.sqrt(dx * dx + dy * dy);
	}

	public static double distance(PointF2 pt1, PointF2 pt2)
	{
		float dx = pt2.getX() - pt1.getX();
		float dy = pt2.getY() - pt1.getY();
		return MathHelper.sqrt(dx * dx + dy * dy);
	}

	/**
	 * Applies the tangent subtraction identity tan(a2 - a1) = (tan a2 - tan a1) / (1 + tan a1 tan
	 * a2) and then atan. The result lies in (-PI/2, PI/2), so angles that differ by PI count as
	 * the same line direction.
	 */
	public static double angleDifference(double angle1, double angle2)
	{
		double tan1;
		// The tolerance is the smallest positive double, so this branch fires only when |angle1|
		// is exactly PI/2, where tan would be meaningless.
		if (MathHelper.abs(Math.PI / 2 - MathHelper.abs(angle1)) < 4.9E-324)
			tan1 = MathHelper.sign(angle1) * 1e9;
		else
			tan1 = Math.tan(angle1);
		double tan2;
		if (MathHelper.abs(Math.PI / 2 - MathHelper.abs(angle2)) < 4.9E-324)
			tan2 = MathHelper.sign(angle2) * 1e9;
		else
			tan2 = Math.tan(angle2);
		double right = 1 + tan1 * tan2;
		double left = tan2 - tan1;
		double dq;
		// A zero denominator means the directions are perpendicular, and the 1e9 quotient makes
		// atan return about plus or minus PI/2.
		if (0.0 == right)
			dq = MathHelper.sign(left) * 1e9;
		else
			dq = left / right;
		// Example: angle1 = 0.1 and angle2 = PI - 0.1 give tan values of about 0.1003 and -0.1003,
		// a quotient of about -0.2027, and a result of -0.2 rather than 2.94.
		return Math.atan(dq);
	}

	public static double angleGap(double angle1, double angle2)
	{
		return MathHelper.abs(angleDifference(angle1, angle2));
	}

	public static double manhattanDistance(PointF2 pt1, PointF2 pt2)
	{
		return (double) (MathHelper.abs(pt1.getX() - pt2.getX()) + MathHelper.abs(pt1.getY() - pt2.getY()));
	}

	/**
	 * Projects pt onto the unit normal at angle + PI/2 and subtracts the line's offset along that
	 * normal. For a line y = tan(a)x + b this equals cos(a)(y - tan(a)x - b). Example: angle 0,
	 * intercept 3 and point (5,7) give 0 + 7 - 3 = 4.
	 */
	public static double signedDistance(Point2 pt, Line l)
	{
		double angle = l.getAngle() + Math.PI / 2;
		double d = l.getIntercept() * Math.cos(l.getAngle());
		return pt.getX() * Math.cos(angle) + pt.getY() * Math.sin(angle) - d;
	}

	/**
	 * An empty input gives an empty list. Otherwise the normal's cosine and sine are computed once
	 * and the signedDistance formula is applied to each point in order.
	 */
	public static List<Double> signedDistances(List<Point2> points, Line l)
	{
		List<Double> dist;
		dist = new ArrayList<Double>(points.size());

		if (points.size() < 1)
			return dist;
		
		double angle = l.getAngle() + Math.PI / 2;
		double d = l.getIntercept() * Math.cos(l.getAngle());
		double cosAngle = Math.cos(angle);
		double sinAngle = Math.sin(angle);
		for (Point2 pt: points)
		{
			dist.add(pt.getX() * cosAngle - d + pt.getY() * sinAngle);
		}
		return dist;
	}

	public static List<Double> absDistances(List<Point2> linePts, Line l)
	{
		List<Double> dist = signedDistances(linePts, l);
		
		for (int i = 0; i< dist.size(); i++)
		{
			dist.set(i, MathHelper.abs(dist.get(i)));
		}
		return dist;
	}

	/**
	 * Mean of the absolute normal distances, using the same formula as signedDistance. An empty
	 * list returns 0 instead of dividing by zero.
	 */
	public static double averageDistance(List<Point2> linePts, Line l)
	{
		double result = 0;
		if (linePts.size() < 1)
			return result;
		double angle = l.getAngle() + Math.PI / 2;
		double d = l.getIntercept() * Math.cos(l.getAngle());
		double cosAngle = Math.cos(angle);
		double sinAngle = Math.sin(angle);
		for (int i = 0; i < linePts.size(); i++)
		{
			Point2 pt = linePts.get(i);
			result += MathHelper.abs(pt.getX() * cosAngle - d + pt.getY() * sinAngle);
		}
		result /= linePts.size();
		return result;
	}

	/**
	 * Starting from 0 is enough because every candidate is an absolute value. An empty list also
	 * yields 0.
	 */
	public static double maxDistance(List<Point2> linePts, Line l)
	{
		double result = 0;
		if (linePts.size() < 1)
			return result;
		double angle = l.getAngle() + Math.PI / 2;
		double d = l.getIntercept() * Math.cos(l.getAngle());
		double cosAngle = Math.cos(angle);
		double sinAngle = Math.sin(angle);
		for (int i = 0; i < linePts.size(); i++)
		{
			Point2 pt = linePts.get(i);
			double dist = MathHelper.abs(pt.getX() * cosAngle - d + pt.getY() * sinAngle);
			if (result < dist)
				result = dist;
		}
		return result;
	}

	public static double signedDistance(PointF2 pt, Line l)
	{
		double angle = l.getAngle() + Math.PI / 2;
		double d = l.getIntercept() * Math.cos(l.getAngle());
		return pt.getX() * Math.cos(angle) + pt.getY() * Math.sin(angle) - d;
	}

	/**
	 * Float-point version of signedDistances, with the same empty-list behaviour.
	 */
	public static List<Double> signedDistances2(List<PointF2> points, Line l)
	{
		List<Double> dist;
		dist = new ArrayList<Double>(points.size());

		if (points.size() < 1)
			return dist;
		
		double angle = l.getAngle() + Math.PI / 2;
		double d = l.getIntercept() * Math.cos(l.getAngle());
		double cosAngle = Math.cos(angle);
		double sinAngle = Math.sin(angle);
		for (PointF2 pt: points)
		{
			dist.add(pt.getX() * cosAngle + pt.getY() * sinAngle - d);
		}
		return dist;
	}

	public static List<Double> absDistances2(List<PointF2> points, Line l)
	{
		List<Double> dist = signedDistances2(points, l);
		
		for (int i = 0; i< dist.size(); i++)
		{
			dist.set(i, MathHelper.abs(dist.get(i)));
		}
		return dist;
	}

	public static double distanceToLine(Point2 pt, Line l)
	{
		return MathHelper.abs(signedDistance(pt, l));
	}

	public static double distanceToLine(PointF2 pt, Line l)
	{
		return MathHelper.abs(signedDistance(pt, l));
	}

	/**
	 * Folds the absolute angle difference above PI/2 to PI - x, so crossing lines report their
	 * acute angle. For angles 0.2 and 2.9, x = 2.7 becomes about 0.44.
	 */
	public static double angleBetween(Line a, Line b)
	{
		double x = MathHelper.abs(b.getAngle() - a.getAngle());
		if (Math.PI / 2 < x)
			x = Math.PI - x;
		return x;
	}

	/**
	 * Angle at vertex p0 between the rays to p1 and p2, taken from the normalised dot product, so
	 * it lies in [0, PI]. If p1 or p2 equals p0, the quotient is 0/0 and NaN comes back, because
	 * the clamps below do not catch NaN.
	 */
	public static double angleAt(Point2 p0, Point2 p1, Point2 p2)
	{
		PointF2 a = new PointF2(p1.getX() - p0.getX(), p1.getY() - p0.getY());
		PointF2 b = new PointF2(p2.getX() - p0.getX(), p2.getY() - p0.getY());
		double r = (a.getX() * b.getX() + a.getY() * b.getY()) / (MathHelper.sqrt(a.getX() * a.getX() + a.getY() * a.getY()) * MathHelper.sqrt(b.getX() * b.getX() + b.getY() * b.getY()));

		// Rounding can push the cosine just past plus or minus 1, where acos would return NaN.
		if (r < -1)
			r = -1;
		if (1 < r)
			r = 1;

		return Math.acos(r);
	}

	public static double angleAtAbs(Point2 p0, Point2 p1, Point2 p2)
	{
		return MathHelper.abs(angleAt(p0, p1, p2));
	}

	public static double angleAt(PointF2 p0, PointF2 p1, PointF2 p2)
	{
		PointF2 a = new PointF2(p1.getX() - p0.getX(), p1.getY() - p0.getY());
		PointF2 b = new PointF2(p2.getX() - p0.getX(), p2.getY() - p0.getY());
		double r = (a.getX() * b.getX() + a.getY() * b.getY()) / (MathHelper.sqrt(a.getX() * a.getX() + a.getY() * a.getY()) * MathHelper.sqrt(b.getX() * b.getX() + b.getY() * b.getY()));

		if (r < -1)
			r = -1;
		if (1 < r)
			r = 1;

		return Math.acos(r);
	}

	public static double angleAtAbs(PointF2 p0, PointF2 p1, PointF2 p2)
	{
		return MathHelper.abs(angleAt(p0, p1, p2));
	}

	/**
	 * op - (p - p0) equals p0 + (op - p), so this is the angle at p0 between the direction to p1
	 * and the direction from p to op.
	 */
	public static double angleAtTranslated(PointF2 p0, PointF2 p1, PointF2 p, PointF2 op)
	{
		float dx = p.getX() - p0.getX();
		float dy = p.getY() - p0.getY();
		return (angleAt(p0, p1, new PointF2(op.getX() - dx, op.getY() - dy)));
	}

	public static double angleAtTranslated(Point2 p0, Point2 p1, Point2 p, Point2 op)
	{
		int dx = p.getX() - p0.getX();
		int dy = p.getY() - p0.getY();
		return (angleAt(p0, p1, new Point2(op.getX() - dx, op.getY() - dy)));
	}

	/**
	 * Returns the caller's fallback whenever intersect gives null, which happens for equal slopes
	 * or for a crossing outside intersect's coordinate box.
	 */
	public static Point2 intersectionOr(Point2 pt1, Point2 pt2, Point2 pt3, Point2 pt4, Point2 pointNotFound)
	{
		Intersection res = intersect(pt1, pt2, pt3, pt4);
		if (null != res)
			return res.getPoint();
		else
			return pointNotFound;
	}

	public static PointF2 intersectionOr(Line l1, Line l2, PointF2 pointNotFound)
	{
		Intersection res = intersect(l1, l2);
		if (null != res)
			return res.getPointF();
		else
			return pointNotFound;
	}

	public static Point2 intersectionOr(Line l1, Line l2, Point2 pointNotFound)
	{
		Intersection res = intersect(l1, l2);
		if (null != res)
			return res.getPoint();
		else
			return pointNotFound;
	}

	public static PointF2 intersectionOr(PointF2 pt1, PointF2 pt2, PointF2 pt3, PointF2 pt4, PointF2 pointNotFound)
	{
		Intersection res = intersect(new Line(pt1, pt2), new Line(pt3, pt4));
		if (null != res)
			return res.getPointF();
		else
			return pointNotFound;
	}

	public static boolean segmentsWithin(Point2 s1P1, Point2 s1P2, Point2 s2P1, Point2 s2P2, double proximityThreshod)
	{
		return segmentsWithin(new PointF2(s1P1.getX(), s1P1.getY()), new PointF2(s1P2.getX(), s1P2.getY()), new PointF2(s2P1.getX(), s2P1.getY()),
				new PointF2(s2P2.getX(), s2P2.getY()), proximityThreshod);
	}

	/**
	 * Returns true if the segments cross, or if, seen across s1's direction, s2 overlaps s1's
	 * extent. The proximity threshold loosens those length comparisons along s2's line and does
	 * not measure perpendicular gap.
	 */
	public static boolean segmentsWithin(PointF2 s1P1, PointF2 s1P2, PointF2 s2P1, PointF2 s2P2, double proximityThreshod)
	{
		Line s1 = new Line(s1P1, s1P2);
		Line s2 = new Line(s2P1, s2P2);
		double l1 = distance(s1P1, s1P2);
		double l2 = distance(s2P1, s2P2);

		Intersection res = intersect(s1, s2);
		if (null != res)
		{
			PointF2 i1 = res.getPointF();
			double l11 = distance(s1P1, i1);
			double l12 = distance(s1P2, i1);
			double l21 = distance(s2P1, i1);
			double l22 = distance(s2P2, i1);
			// An intersection point lies on a segment exactly when it is no farther from either
			// endpoint than the segment's length.
			if (l11 <= l1 && l12 <= l1 && l21 <= l2 && l22 <= l2)
				return true;
		}

		// Perpendiculars to s1 through its two ends. Their crossings with s2's line mark where
		// s1's extent starts and ends on s2.
		Line p1Line = lineThroughPerpendicular(s1.getAngle(), s1P1);
		Line p2Line = lineThroughPerpendicular(s1.getAngle(), s1P2);

		// A missing crossing becomes a far point, so the distance tests that use it fail rather
		// than throw.
		PointF2 floatNoInsepction = new PointF2(1e9f, 1e9f);

		PointF2 s2C1 = intersectionOr(p1Line, s2, floatNoInsepction).copy();
		PointF2 s2C2 = intersectionOr(p2Line, s2, floatNoInsepction).copy();

		double s2C1P1 = distance(s2P1, s2C1);
		double s2C1P2 = distance(s2P1, s2C2);
		double s2C2P1 = distance(s2P2, s2C1);
		double s2C2P2 = distance(s2P2, s2C2);
		// The first foot is within l2 plus the threshold of both ends of s2, so it lies on or near
		// s2. The next test does the same for the second foot.
		if (s2C1P1 <= l2 + proximityThreshod && s2C2P1 <= l2 + proximityThreshod)
			return true;
		if (s2C1P2 <= l2 + proximityThreshod && s2C2P2 <= l2 + proximityThreshod)
			return true;
		// Both ends of s2 lie between the two feet, within the threshold, so s2 sits inside the
		// span cut out by s1's perpendiculars.
		if (s2C1P1 <= proximityThreshod + distance(s2C1, s2C2) && s2C1P2 <= proximityThreshod + distance(s2C1, s2C2) && s2C2P1 <= proximityThreshod + distance(s2C1, s2C2) && s2C2P2 <= proximityThreshod + distance(s2C1, s2C2))
			return true;
		return false;
	}

	public static double segmentDistance(Point2 s1P1, Point2 s1P2, Point2 s2P1, Point2 s2P2)
	{
		return segmentDistance(new PointF2(s1P1.getX(), s1P1.getY()), new PointF2(s1P2.getX(), s1P2.getY()), new PointF2(s2P1.getX(), s2P1.getY()), new PointF2(s2P2.getX(), s2P2.getY()));
	}

	/**
	 * Gives 0 when the segments cross. Otherwise it returns the smallest of the four
	 * endpoint-to-other-segment distances, capped at the 1e9 start value.
	 */
	public static double segmentDistance(PointF2 s1P1, PointF2 s1P2, PointF2 s2P1, PointF2 s2P2)
	{
		double fMax = 1e9;
		
		Line s1 = new Line(s1P1, s1P2);
		Line s2 = new Line(s2P1, s2P2);
		double l1 = distance(s1P1, s1P2);
		double l2 = distance(s2P1, s2P2);

		Intersection res = intersect(s1, s2);
		if (null != res)
		{
			PointF2 i1 = res.getPointF();
			double l11 = distance(s1P1, i1);
			double l12 = distance(s1P2, i1);
			double l21 = distance(s2P1, i1);
			double l22 = distance(s2P2, i1);
			if (l11 <= l1 && l12 <= l1 && l21 <= l2 && l22 <= l2)
				return 0;
		}

		fMax = MathHelper.min(fMax, distanceToSegment(s1P1, s2P1, s2P2));
		fMax = MathHelper.min(fMax, distanceToSegment(s1P2, s2P1, s2P2));
		fMax = MathHelper.min(fMax, distanceToSegment(s2P1, s1P1, s1P2));
		fMax = MathHelper.min(fMax, distanceToSegment(s2P2, s1P1, s1P2));
		return fMax;
	}

	/**
	 * Works in float and rounds each coordinate back to int with MathHelper.round.
	 */
	public static Point2 offsetAlongLine(double len, Line l, Point2 pt, Point2 refPt, boolean ofCloserEnd)
	{
		PointF2 result = offsetAlongLine(len, l, new PointF2(pt.getX(), pt.getY()), new PointF2(refPt.getX(), refPt.getY()), ofCloserEnd);
		return new Point2((int)MathHelper.round(result.getX()), (int)MathHelper.round(result.getY()));
	}

	/**
	 * Builds the line through pt and refPt, so ofCloserEnd true steps len from pt toward refPt and
	 * false steps away from it.
	 */
	public static PointF2 offsetAlongLine(double len, PointF2 pt, PointF2 refPt, boolean ofCloserEnd)
	{
		Line l = new Line(pt, refPt);
		return offsetAlongLine(len, l, pt, refPt, ofCloserEnd);
	}

	/**
	 * With alpha the acute angle between the line and the vertical, offset = len cos(alpha) is the
	 * y step and offsetX = len sin(alpha) is the x step. For len 10 at angle PI/4 both are about
	 * 7.07, giving pt plus or minus (7.07, 7.07). At angle 0, tan is huge, so the step is almost
	 * all in x.
	 */
	public static PointF2 offsetAlongLine(double len, Line l, PointF2 pt, PointF2 refPt, boolean ofCloserEnd)
	{
		double tan = Math.tan(acuteAngleBetween(l.getAngle(), Math.PI / 2));
		double offset = MathHelper.sqrt(len * len / (1 + tan * tan));
		double offsetX;
		offsetX = tan * offset;
		PointF2 OffsetPoint1 = new PointF2(), OffsetPoint2 = new PointF2();
		// A negative angle means the line falls as x rises, so the y step takes the opposite sign
		// to the x step.
		if (0 <= l.getAngle())
		{
			OffsetPoint1 = new PointF2(pt.getX() + (float)offsetX, pt.getY() + (float)offset);
			OffsetPoint2 = new PointF2(pt.getX() - (float)offsetX, pt.getY() - (float)offset);
		}
		else
		{
			OffsetPoint1 = new PointF2(pt.getX() + (float)offsetX, pt.getY() - (float)offset);
			OffsetPoint2 = new PointF2(pt.getX() - (float)offsetX, pt.getY() + (float)offset);
		}

		double dist1 = distance(refPt, OffsetPoint1);
		double dist2 = distance(refPt, OffsetPoint2);
		PointF2 result = OffsetPoint1.copy();
		// ofCloserEnd picks the point nearer refPt, and ties go to OffsetPoint2.
		if (ofCloserEnd)
		{
			if (dist2 <= dist1)
				OffsetPoint2.copyTo(result);
		}
		else
		{
			// When the farther end is wanted, ties keep OffsetPoint1.
			if (dist1 < dist2)
				OffsetPoint2.copyTo(result);
		}
		return result;
	}

	public static SegmentPair offsetPair(double len, Line l, PointF2 pt)
	{
		return offsetPair(len, l.getAngle(), pt);
	}

	/**
	 * Returns both candidate points len away from pt along direction angle, using the same step
	 * derivation as offsetAlongLine, in a and b without choosing between them.
	 */
	public static SegmentPair offsetPair(double len, double angle, PointF2 pt)
	{
		SegmentPair res = new SegmentPair();
		double tan = Math.tan(acuteAngleBetween(angle, Math.PI / 2));
		double offset = MathHelper.sqrt(len * len / (1 + tan * tan));

		double offsetX;
		offsetX = tan * offset;
		PointF2 OffsetPoint1 = new PointF2(), OffsetPoint2 = new PointF2();
		if (0 <= angle)
		{
			OffsetPoint1 = new PointF2(pt.getX() + (float)offsetX, pt.getY() + (float)offset);
			OffsetPoint2 = new PointF2(pt.getX() - (float)offsetX, pt.getY() - (float)offset);
		}
		else
		{
			OffsetPoint1 = new PointF2(pt.getX() + (float)offsetX, pt.getY() - (float)offset);
			OffsetPoint2 = new PointF2(pt.getX() - (float)offsetX, pt.getY() + (float)offset);
		}

		res.a = OffsetPoint1;
		res.b = OffsetPoint2;
		return res;
	}

	/**
	 * Unlike the Line overload above, a tie in ofCloserEnd mode keeps op.a here, because the
	 * comparison is strict.
	 */
	public static PointF2 offsetAlongLine(double angle, double len, PointF2 pt, PointF2 refPt, boolean ofCloserEnd)
	{
		SegmentPair op = offsetPair(len, angle, pt);

		PointF2 result = op.a.copy();
		double dist1 = distance(op.a, refPt);
		double dist2 = distance(op.b, refPt);
		if (ofCloserEnd)
		{
			if (dist2 < dist1)
				op.b.copyTo(result);
		}
		else
		{
			if (dist1 < dist2)
				op.b.copyTo(result);
		}
		return result;
	}

	public static PointF2 offsetAlongLine(Line l, double len, PointF2 pt, PointF2 refPt, boolean ofCloserEnd)
	{
		return offsetAlongLine(l.getAngle(), len, pt, refPt, ofCloserEnd);
	}

	/**
	 * Chooses op.b when ofRightSide matches whether pt, op.b and refPt test counterclockwise, and
	 * op.a otherwise. A collinear refPt counts as counterclockwise.
	 */
	public static PointF2 offsetAlongLineSide(double angle, double len, PointF2 pt, PointF2 refPt, boolean ofRightSide)
	{
		SegmentPair op = offsetPair(len, angle, pt);
		PointF2 result = op.a.copy();
		boolean s = isCounterClockwise(pt, op.b, refPt);
		if (ofRightSide == true && s == true)
			op.b.copyTo(result);
		if (ofRightSide == false && s == false)
			op.b.copyTo(result);

		return result;
	}

	public static PointF2 offsetAlongLineSide(Line l, double len, PointF2 pt, PointF2 refPt, boolean ofRightSide)
	{
		return offsetAlongLineSide(l.getAngle(), len, pt, refPt, ofRightSide);
	}

	/**
	 * Distance from p to the infinite line through q1 and q2: the absolute cross product divided
	 * by the length of q2 - q1. Example: q1 = (0,0), q2 = (4,0) and p = (1,3) give 12/4 = 3.
	 */
	public static double pointLineDistance(Point2 q1, Point2 q2, Point2 p)
	{
		double A = q1.getX() - p.getX();
		double B = p.getY() - q1.getY();
		double C = q2.getX() - q1.getX();
		double D = q2.getY() - q1.getY();
		// Guards the divide below when q1 equals q2.
		if (0.0 == C & 0.0 == D)
			return 0;

		return MathHelper.abs(A * (q2.getY() - q1.getY()) - (q1.getX() - q2.getX()) * B) / MathHelper.sqrt(C * C + D * D);
	}

	public static double pointLineDistance(PointF2 q1, PointF2 q2, PointF2 p)
	{
		double A = q1.getX() - p.getX();
		double B = p.getY() - q1.getY();
		double C = q2.getX() - q1.getX();
		double D = q2.getY() - q1.getY();
		if (0.0 == C & 0.0 == D)
			return 0;

		return MathHelper.abs(A * (q2.getY() - q1.getY()) - (q1.getX() - q2.getX()) * B) / MathHelper.sqrt(C * C + D * D);
	}

	public static PointF2 toFloatPoint(Point2 pt)
	{
		return new PointF2(pt.getX(), pt.getY());
	}

	/**
	 * Adding 0.5 then casting rounds halves up for non-negative values, but the cast truncates
	 * toward zero, so -1.7 becomes -1.
	 */
	public static Point2 toIntPoint(PointF2 pt)
	{
		return new Point2((int)(pt.getX() + 0.5f), (int)(pt.getY() + 0.5f));
	}

	public static float distance2(Point2 pt1, Point2 pt2)
	{
		return (float)MathHelper.sqrt((pt1.getX() - pt2.getX()) * (pt1.getX() - pt2.getX()) + (pt1.getY() - pt2.getY()) * (pt1.getY() - pt2.getY()));
	}

	public static float distance2(PointF2 pt1, PointF2 pt2)
	{
		return (float) MathHelper.sqrt((pt1.getX() - pt2.getX()) * (pt1.getX() - pt2.getX()) + (pt1.getY() - pt2.getY()) * (pt1.getY() - pt2.getY()));
	}

	/**
	 * Law of cosines. Sides 3 and 4 with an included angle of PI/2 give 5.
	 */
	public static double thirdSide(double a, double b, double Angle)
	{
		return MathHelper.sqrt(a * a + b * b - 2 * a * b * Math.cos(Angle));
	}

	public static Point2 projectPoint(Point2 pt, Line l)
	{
		PointF2 r = projectPoint(new PointF2(pt.getX(), pt.getY()), l);
		return new Point2((int)(r.getX() + 0.5f), (int)(r.getY() + 0.5f));
	}

	/**
	 * Foot of the perpendicular from pt onto l. If intersect rejects the pair, pt itself is
	 * returned unchanged.
	 */
	public static PointF2 projectPoint(PointF2 pt, Line l)
	{
		return intersectionOr(l, lineThroughPerpendicular(l.getAngle(), pt), pt);
	}

	public static boolean isCounterClockwise(Point2 p1, Point2 p2, Point2 p3)
	{
		return isCounterClockwise(toFloatPoint(p1), toFloatPoint(p2), toFloatPoint(p3));
	}

	/**
	 * Sign of the 2D cross product of p2 - p1 and p3 - p1. Zero, meaning collinear or coincident
	 * points, counts as counterclockwise.
	 */
	public static boolean isCounterClockwise(PointF2 p1, PointF2 p2, PointF2 p3)
	{
		PointF2 v1 = new PointF2(p2.getX() - p1.getX(), p2.getY() - p1.getY());
		PointF2 v2 = new PointF2(p3.getX() - p1.getX(), p3.getY() - p1.getY());
		return 0 <= v1.getX() * v2.getY() - v2.getX() * v1.getY();
	}

	// For given triangle and point
	public static boolean isPointInTriangle(Point2 a, Point2 b, Point2 c, Point2 p)
	{
		int res1, res2, res3;
		res1 = (a.getX() - p.getX()) * (b.getY() - a.getY()) - (b.getX() - a.getX()) * (a.getY() - p.getY());
		res2 = (b.getX() - p.getX()) * (c.getY() - b.getY()) - (c.getX() - b.getX()) * (b.getY() - p.getY());
		res3 = (c.getX() - p.getX()) * (a.getY() - c.getY()) - (a.getX() - c.getX()) * (c.getY() - p.getY());
		// The point is inside or on an edge when all three edge cross products share a sign. Zeros
		// satisfy both tests, and either vertex winding works.
		return res1 >= 0 && res2 >= 0 && res3 >= 0 || (res1 <= 0 && res2 <= 0 && res3 <= 0);
	}

	// For given triangle and point
	public static boolean isPointInTriangle(PointF2 a, PointF2 b, PointF2 c, PointF2 p)
	{
		float res1, res2, res3;
		res1 = (a.getX() - p.getX()) * (b.getY() - a.getY()) - (b.getX() - a.getX()) * (a.getY() - p.getY());
		res2 = (b.getX() - p.getX()) * (c.getY() - b.getY()) - (c.getX() - b.getX()) * (b.getY() - p.getY());
		res3 = (c.getX() - p.getX()) * (a.getY() - c.getY()) - (a.getX() - c.getX()) * (c.getY() - p.getY());
		return res1 >= 0 && res2 >= 0 && res3 >= 0 || (res1 <= 0 && res2 <= 0 && res3 <= 0);
	}

	/**
	 * Splits the quad along diagonal a-c into triangles abc and acd. This covers the quad exactly
	 * when that diagonal lies inside it, as for a convex quad with corners in order.
	 */
	public static boolean containsPoint(Quad quad, Point2 p)
	{
		if (isPointInTriangle(quad.a, quad.b, quad.c, p))
			return true;
		if (isPointInTriangle(quad.a, quad.c, quad.d, p))
			return true;
		return false;
	}

	public static boolean containsPoint(QuadF quad, PointF2 p)
	{
		if (isPointInTriangle(quad.a, quad.b, quad.c, p))
			return true;
		if (isPointInTriangle(quad.a, quad.c, quad.d, p))
			return true;
		return false;
	}

	/**
	 * Projects every point onto the pivot line, rounded to int, and widens the pivot segment to
	 * the farthest projection beyond either pivot. Example: pivots (0,0) and (10,0) with
	 * projections (-3,0), (5,0) and (12,0) give the segment (-3,0) to (12,0).
	 */
	public static Segment extremeSegment(Point2 pivot1, Point2 pivot2, Point2[] in_pts)
	{
		Line l = new Line(pivot1, pivot2);
		Point2[] pts = new Point2[in_pts.length];

		for (int i = 0; i < pts.length; i++)
			pts[i] = projectPoint(in_pts[i], l);
		Segment result = new Segment(pivot1, pivot2);
		double dist = distance(pivot1, pivot2);
		// in_pts must hold at least one point, since pts[0] seeds the candidate.
		Point2 p = pts[0].copy();
		double d = -1;
		for (int i = 0; i < pts.length; i++)
		{
			double tempDist = distance(pivot2, pts[i]);
			// Only projections at least as close to pivot1 as to pivot2 are considered. The start
			// moves only if the best one lies farther from pivot2 than pivot1 does.
			if (!(tempDist < distance(pivot1, pts[i])))
				if (d < tempDist)
				{
					d = tempDist;
					pts[i].copyTo(p);
				}
		}

		if (dist < d)
			p.copyTo(result.start);

		// Find 2nd extreme point
		pts[0].copyTo(p);
		d = -1;

		for (int i = 0; i < pts.length; i++)
		{
			double tempDist = distance(pivot1, pts[i]);
			if (!(tempDist < distance(pivot2, pts[i])))
				if (d < tempDist)
				{
					d = tempDist;
					pts[i].copyTo(p);
				}

		}

		if (dist < d)
			p.copyTo(result.end);

		return result;
	}

	/**
	 * atan(tan(angle + PI/2)) folds the perpendicular into (-PI/2, PI/2). For angle PI/6 that is
	 * atan(-sqrt 3) = -PI/3. Angle 0 uses the 1e9 slope and gives about PI/2.
	 */
	public static double perpendicularAngle(double angle)
	{
		double right;
		if (angle != 0)
			right = Math.tan(angle + Math.PI / 2);
		else
			right = 1e9;
		return Math.atan(right);
	}

	public static double acuteAngleBetween(double angle1, double angle2)
	{
		// Resulting angle has [0,PI/2] range
		double r = MathHelper.abs(angle1 - angle2);
		if (Math.PI / 2 < r)
			r = Math.PI - r;
		return r;
	}

	public static double distanceToSegment(Point2 pt, Point2 s1, Point2 s2)
	{
		return distanceToSegment(new PointF2(pt.getX(), pt.getY()), new PointF2(s1.getX(), s1.getY()), new PointF2(s2.getX(), s2.getY()));
	}

	/**
	 * If the perpendicular foot lies on the segment, returns the distance to it. Otherwise returns
	 * the nearer endpoint distance. When intersect gives null, the 1e9 start value comes back.
	 */
	public static double distanceToSegment(PointF2 pt, PointF2 s1, PointF2 s2)
	{
		double fMax = 1e9;
		Line l = new Line(s1, s2);
		double dist = distance(s1, s2);

		Intersection li = intersect(l, lineThroughPerpendicular(l.getAngle(), pt));
		if (null != li)
		{
			PointF2 p = li.getPointF();

			double d1 = distance(s1, p);
			double d2 = distance(s2, p);
			if (d1 <= dist && d2 <= dist)
				fMax = distance(pt, p);
			else
			{
				fMax = MathHelper.min(fMax, distance(pt, s1));
				fMax = MathHelper.min(fMax, distance(pt, s2));
			}
		}

		return fMax;
	}

	public static Intersection intersect(Point2 line1Point1, Point2 line1Point2, Point2 line2Point1, Point2 line2Point2)
	{
		return intersect(new Line(line1Point1, line1Point2), new Line(line2Point1, line2Point2));
	}

	public static Intersection intersect(Line l1, Line l2)
	{
		// Crossings with x or y outside [-16384, 65536] are rejected as null along with equal
		// slopes. These bounds are set by x and y here.
		double x = 65536;
		double y = 16384;

		double mDiff = l2.getSlope() - l1.getSlope();
		if (mDiff == 0)
			return null;
		double bDiff = l1.getIntercept() - l2.getIntercept();
		// Solves m1 x + b1 = m2 x + b2. For y = x and y = -x + 4: mDiff = -2 and bDiff = -4, so ix
		// = 2 and iy = (0 - 4) / -2 = 2.
		double ix = bDiff / mDiff;
		double iy = (l2.getSlope() * l1.getIntercept() - l1.getSlope() * l2.getIntercept()) / mDiff;

		// Filter unreasonable values
		if (ix < -y || x < ix || iy < -y || x < iy)
			return null;

		return new Intersection(new PointF2((float)ix, (float)iy));
	}

	/**
	 * Builds the line through pt perpendicular to the given angle. Angle 0 keeps the vertical 1e9
	 * slope. The stored angle is atan of the slope and the intercept makes the line pass through
	 * pt.
	 */
	public static Line lineThroughPerpendicular(double angle, PointF2 pt)
	{
		double slope = 1e9;
		double result;
		if (angle != 0)
		{
			slope = Math.tan(angle + Math.PI / 2);
			result = Math.atan(slope);
		}
		else
			result = Math.atan(slope);
		double b = pt.getY() - slope * pt.getX();
		return new Line(slope, b, result);
	}

	public static Line lineThroughPerpendicular(double angle, Point2 pt)
	{
		return lineThroughPerpendicular(angle, new PointF2(pt.getX(), pt.getY()));
	}

	/**
	 * Same construction with the angle itself. Only an angle of exactly PI/2 uses the 1e9 vertical
	 * slope.
	 */
	public static Line lineThrough(double angle, PointF2 pt)
	{
		double slope = 1e9;
		double result;
		if (angle != Math.PI / 2)
		{
			slope = Math.tan(angle);
			result = Math.atan(slope);
		}
		else
			result = Math.atan(slope);
		double b = pt.getY() - slope * pt.getX();
		return new Line(slope, b, result);
	}

	public static Line lineThrough(double angle, Point2 pt)
	{
		return lineThrough(angle, new PointF2(pt.getX(), pt.getY()));
	}

	/**
	 * Half the absolute cross product. For (0,0), (4,0) and (0,3) the cross term is 0 - (-4)(3) =
	 * 12, so the area is 6.
	 */
	public static double triangleArea(PointF2 a, PointF2 b, PointF2 c)
	{
		return 0.5 * MathHelper.abs((a.getX() - c.getX()) * (b.getY() - a.getY()) - (a.getX() - b.getX()) * (c.getY() - a.getY()));
	}

	public static double triangleArea(Point2 a, Point2 b, Point2 c)
	{
		return 0.5 * MathHelper.abs((a.getX() - c.getX()) * (b.getY() - a.getY()) - (a.getX() - b.getX()) * (c.getY() - a.getY()));
	}

	/**
	 * Sums triangles abc and adc across diagonal a-c, which matches the true area under the same
	 * convexity condition as containsPoint.
	 */
	public static double quadArea(Quad q)
	{
		double area = 0;
		area += triangleArea(q.a, q.b, q.c);
		area += triangleArea(q.a, q.d, q.c);
		return area;
	}

	public static double quadArea(QuadF q)
	{
		double area = 0;
		area += triangleArea(q.a, q.b, q.c);
		area += triangleArea(q.a, q.d, q.c);
		return area;
	}

	public static boolean anyCornerInside(Quad q1, Quad q2)
	{
		if (containsPoint(q2, q1.a))
			return true;
		if (containsPoint(q2, q1.b))
			return true;
		if (containsPoint(q2, q1.c))
			return true;
		if (containsPoint(q2, q1.d))
			return true;
		return false;
	}

	/**
	 * Cheapest test first: disjoint bounding boxes end the check. Corner containment in both
	 * directions comes next.
	 */
	public static boolean quadsOverlap(Quad q1, Quad q2, double tolerance)
	{
		if (!q1.getBounds().intersectsWith(q2.getBounds()))
			return false;
		if (anyCornerInside(q1, q2))
			return true;
		if (anyCornerInside(q2, q1))
			return true;
		// Edge proximity catches overlaps where no corner of either quad lies inside the other,
		// such as two thin quads crossing like a plus sign.
		if (segmentNearQuad(new Segment(q1.a, q1.b), q2, tolerance))
			return true;
		if (segmentNearQuad(new Segment(q1.b, q1.c), q2, tolerance))
			return true;
		if (segmentNearQuad(new Segment(q1.c, q1.d), q2, tolerance))
			return true;
		if (segmentNearQuad(new Segment(q1.a, q1.d), q2, tolerance))
			return true;
		return false;
	}

	/**
	 * True as soon as any edge ab, bc, cd or ad of the quad is within tolerance of seg under
	 * segmentDistance(Segment, Segment).
	 */
	public static boolean segmentNearQuad(Segment seg, Quad quad, double tolerance)
	{
		double dist = 2147483647;
		dist = segmentDistance(seg, new Segment(quad.a, quad.b));
		if (dist <= tolerance)
			return true;
		dist = segmentDistance(seg, new Segment(quad.b, quad.c));
		if (dist <= tolerance)
			return true;
		dist = segmentDistance(seg, new Segment(quad.c, quad.d));
		if (dist <= tolerance)
			return true;
		dist = segmentDistance(seg, new Segment(quad.a, quad.d));
		if (dist <= tolerance)
			return true;
		return false;
	}

	/**
	 * When the lines cross inside intersect's box, returns how far the crossing lies beyond the
	 * segment it misses by more, or 0 if it lies on both. Otherwise it uses the endpoint-based
	 * form. Example: (0,0)-(10,0) against (12,-2)-(14,2) cross at (13,0), 13 - 10 = 3 past the
	 * first segment, so the result is 3.
	 */
	public static double segmentDistance(Segment seg1, Segment seg2)
	{
		Line s1 = new Line(seg1.start, seg1.end);
		Line s2 = new Line(seg2.start, seg2.end);
		Intersection res = intersect(s1, s2);
		if (null != res)
		{
			PointF2 i1 = res.getPointF();
			double l1 = distance(seg1.start, seg1.end);
			double l2 = distance(seg2.start, seg2.end);
			double l11 = distance(toFloatPoint(seg1.start), i1);
			double l12 = distance(toFloatPoint(seg1.end), i1);
			double l21 = distance(toFloatPoint(seg2.start), i1);
			double l22 = distance(toFloatPoint(seg2.end), i1);
			// For each segment, the farther endpoint's distance minus the length is how far the
			// crossing lies outside it. The larger overshoot wins.
			double overlap = MathHelper.max(MathHelper.max(l11, l12) - l1, MathHelper.max(l21, l22) - l2);
			if (overlap < 0.0)
				overlap = 0.0;
			return overlap;
		}
		else
			return segmentDistance(seg1.start, seg1.end, seg2.start, seg2.end);
	}

	/**
	 * Returns a new Quad copy of the one with the smaller area. Equal areas return q1.
	 */
	public static Quad smallerQuad(Quad q1, Quad q2)
	{
		double area = quadArea(q1);
		if (quadArea(q2) < area)
			return new Quad(q2);
		else
			return new Quad(q1);
	}

	/**
	 * Averages the list as points. Elements that are neither Point2 nor PointF2 add nothing but
	 * still count in the divisor. An empty list returns null.
	 */
	public static Intersection centroid(List v)
	{
		if (v.size() <= 0)
			return null;
		double x = 0;
		double y = 0;

		for (int i = 0; i < v.size(); i++)
		{
			if (v.get(i) instanceof Point2) {
				x += ((Point2) v.get(i)).getX();
				y += ((Point2) v.get(i)).getY();
			}
			else
			if (v.get(i) instanceof PointF2) {
				x += ((PointF2) v.get(i)).getX();
				y += ((PointF2) v.get(i)).getY();
			}
		}

		x /= v.size();
		y /= v.size();
		PointF2 result = new PointF2((float)x, (float)y);
		return new Intersection(result);
	}

	/**
	 * Uses two farthest-point sweeps instead of comparing every pair: first the point farthest
	 * from the mean, then the point farthest from that one. An empty list returns null.
	 */
	public static Segment diameterPair(List<Point2> v)
	{
		if (v.size() <= 0)
			return null;
		int x = 0;
		int y = 0;

		for (int i = 0; i < v.size(); i++)
		{
			x += v.get(i).getX();
			y += v.get(i).getY();
		}

		// Integer division truncates the mean, so the first sweep measures from a rounded centre.
		x /= v.size();
		y /= v.size();
		Point2 result = new Point2(x, y);
		Point2 p1 = result.copy();
		double d = 0;

		for (int i = 0; i < v.size(); i++)
		{
			Point2 temp = v.get(i).copy();
			double dx = result.getX() - temp.getX();
			double dy = result.getY() - temp.getY();
			double newD = dx * dx + dy * dy;
			if (d < newD)
			{
				temp.copyTo(p1);
				d = newD;
			}
		}

		Point2 p2 = p1.copy();

		d = 0;
		for (int i = 0; i < v.size(); i++)
		{
			Point2 temp = v.get(i).copy();
			double dx = p1.getX() - temp.getX();
			double dy = p1.getY() - temp.getY();
			double newD = dx * dx + dy * dy;
			if (d < newD)
			{
				v.get(i).copyTo(p2);
				d = newD;
			}
		}

		return new Segment(p1, p2);
	}

	public static Quad quadFromSegments(Segment l1, Segment l2)
	{
		return new Quad(refineQuad(new SegmentPair(l1), new SegmentPair(l2)));
	}
	
	/**
	 * Builds a quad from two opposite sides. l1 is oriented so that it runs counterclockwise with
	 * the l2 end nearest its start. If the connectors Line1.a-Line2.a and Line1.b-Line2.b cross,
	 * l2 is reversed so the sides do not form a bow tie.
	 */
	public static QuadF refineQuad(SegmentPair l1, SegmentPair l2)
	{
		SegmentPair Line1 = new SegmentPair(l1);
		PointF2 l1p3 = l2.a.copy();

		// Picks whichever end of l2 is closer to l1's start as the third point for the orientation
		// test.
		if (distance(Line1.a, l2.b) < distance(Line1.a, l2.a))
			l2.b.copyTo(l1p3);

		// Fix clockworks
		if (!isCounterClockwise(Line1.a, l1p3, Line1.b))
		{
			l1.b.copyTo(Line1.a);
			l1.a.copyTo(Line1.b);
		}

		SegmentPair Line2 = new SegmentPair(l2);

		// Correct using lines' intersection
		Line intersectionLine1 = new Line(Line1.a, Line2.a);
		Line intersectionLine2 = new Line(Line1.b, Line2.b);
		Intersection res = intersect(intersectionLine1, intersectionLine2);
		if (null != res)
		{
			double d11 = distance(Line1.a, Line2.a);
			double d12 = MathHelper.max(distance(Line1.a, res.getPointF()), distance(Line2.a, res.getPointF()));
			double d21 = distance(Line1.b, Line2.b);
			double d22 = MathHelper.max(distance(Line1.b, res.getPointF()), distance(Line2.b, res.getPointF()));
			// A crossing no farther than the connector's length from both of its ends lies on that
			// connector, meaning the two connectors cross.
			if (d12 <= d11 || d22 <= d21)
			{
				l2.b.copyTo(Line2.a);
				l2.a.copyTo(Line2.b);
			}
		}
		// Corners come out in ring order: l1 start, l2's matched end, l2's other end, then l1 end.
		return new QuadF(Line1.a.copy(), Line2.a.copy(), Line2.b.copy(), Line1.b.copy());
	}

	/**
	 * Smallest android.graphics.Rect covering both inputs, built from the minimum top and left and
	 * the maximum right and bottom.
	 */
	public static android.graphics.Rect unionRect(android.graphics.Rect r1, android.graphics.Rect r2)
	{
		int top = MathHelper.min(r1.top, r2.top);
		int left = MathHelper.min(r1.left, r2.left);
		int right = MathHelper.max(r1.right, r2.right);
		int bottom = MathHelper.max(r1.bottom, r2.bottom);
		return new android.graphics.Rect(left, top, right, bottom);
	}
	/**
	 * Distance of pt from the line through the two points of l; the distance to its start when
	 * they coincide.
	 */
	public static double distance2(Point2 pt, Segment l)
	{
		double dx = l.end.getX() - l.start.getX();
		double dy = l.end.getY() - l.start.getY();
		double len = Math.sqrt(dx * dx + dy * dy);
		if (len == 0)
			return distance(pt, l.start);
		// Example: start (0,0), end (4,0) and pt (1,3) give |0*1 - 4*3| / 4 = 3.
		return Math.abs(dy * (pt.getX() - l.start.getX()) - dx * (pt.getY() - l.start.getY())) / len;
	}
}
