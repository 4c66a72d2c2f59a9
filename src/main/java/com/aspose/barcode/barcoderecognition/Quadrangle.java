/*
 * Holds four corner points of a found symbol and derives an emptiness test, a bounding rectangle,
 * a deep copy and value equality from them. The getters return the stored Point objects
 * themselves, so a caller that changes one changes this quadrangle; clone gives independent
 * points.
 */
package com.aspose.barcode.barcoderecognition;

import android.graphics.Point;
import android.graphics.Rect;

/**
 * Four corner points of a barcode region, A (top left), B (top right), C (bottom right) and D
 * (bottom left) for an unrotated symbol.
 */
public final class Quadrangle
{
	private Point leftTop;
	private Point rightTop;
	private Point rightBottom;
	private Point leftBottom;

	public Quadrangle()
	{
		this(new Point(), new Point(), new Point(), new Point());
	}

	public Quadrangle(Point leftTop, Point rightTop, Point rightBottom, Point leftBottom)
	{
		this.leftTop = leftTop;
		this.rightTop = rightTop;
		this.rightBottom = rightBottom;
		this.leftBottom = leftBottom;
	}

	public Point getLeftTop()
	{
		return leftTop;
	}

	public Point getRightTop()
	{
		return rightTop;
	}

	public Point getRightBottom()
	{
		return rightBottom;
	}

	public Point getLeftBottom()
	{
		return leftBottom;
	}

	public boolean isEmpty()
	{
		// Empty means all four corners sit at (0, 0), which is what the no-argument constructor
		// sets.
		Point origin = new Point();
		return leftTop.equals(origin) && rightTop.equals(origin) && rightBottom.equals(origin)
				&& leftBottom.equals(origin);
	}

	/**
	 * The smallest rectangle that holds the four points; right and bottom are exclusive.
	 */
	public Rect getBoundingRectangle()
	{
		Point[] points = { leftTop, rightTop, rightBottom, leftBottom };
		int left = Integer.MAX_VALUE, top = Integer.MAX_VALUE;
		int right = Integer.MIN_VALUE, bottom = Integer.MIN_VALUE;
		for (Point p : points)
		{
			left = Math.min(left, p.x);
			top = Math.min(top, p.y);
			right = Math.max(right, p.x);
			bottom = Math.max(bottom, p.y);
		}
		// Points are inclusive pixel positions, so one is added to right and bottom; e.g. corners
		// (2,3), (10,3), (10,8) and (2,8) give Rect(2, 3, 11, 9), which is 9 wide and 6 high.
		return new Rect(left, top, right + 1, bottom + 1);
	}

	@Override
	public Quadrangle clone()
	{
		return new Quadrangle(new Point(leftTop), new Point(rightTop), new Point(rightBottom), new Point(leftBottom));
	}

	@Override
	public boolean equals(Object obj)
	{
		if (!(obj instanceof Quadrangle))
			return false;
		Quadrangle q = (Quadrangle) obj;
		return leftTop.equals(q.leftTop) && rightTop.equals(q.rightTop)
				&& rightBottom.equals(q.rightBottom) && leftBottom.equals(q.leftBottom);
	}

	@Override
	public int hashCode()
	{
		// XOR of the four point hashes, consistent with equals, which compares the corners one by
		// one.
		return leftTop.hashCode() ^ rightTop.hashCode() ^ rightBottom.hashCode() ^ leftBottom.hashCode();
	}

	@Override
	public String toString()
	{
		return "LeftTop = " + leftTop + ", RightTop = " + rightTop + ", RightBottom = " + rightBottom
				+ ", LeftBottom = " + leftBottom;
	}
}
