/*
 * Holds a caption's size and its X and Y offsets; the size passes through Size.copy() on both get
 * and set.
 */
package com.aspose.barcode.internal.caption;

import com.aspose.barcode.internal.geometry.Size;

public class CaptionBounds
{
	/**
	 * Starts as a new Size, so getSize can be called before any setSize call.
	 */
	private Size size = new Size();
	private int offsetX;
	private int offsetY;

	public Size getSize()
	{
		return size.copy();
	}

	public void setSize(Size size)
	{
		this.size = size.copy();
	}

	public int getOffsetX()
	{
		return offsetX;
	}

	public void setOffsetX(int offsetX)
	{
		this.offsetX = offsetX;
	}

	public int getOffsetY()
	{
		return offsetY;
	}

	public void setOffsetY(int offsetY)
	{
		this.offsetY = offsetY;
	}
}
