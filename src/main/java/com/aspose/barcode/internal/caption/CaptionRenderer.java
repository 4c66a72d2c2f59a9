/*
 * Measures and draws a barcode caption from CaptionParameters, using a TextMeasurer for text
 * extents and a Renderer for output. measure reports the caption's full size, padding included,
 * for a given width, and draw places the text inside the given bounds. Both skip a hidden caption
 * or one with null or empty text. Both size the text through measureText, so wrapping and clamping
 * match between layout and drawing.
 */
package com.aspose.barcode.internal.caption;

import android.text.TextPaint;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.generation.CaptionParameters;
import com.aspose.barcode.generation.TextAlignment;
import com.aspose.barcode.internal.drawing.Brush;
import com.aspose.barcode.internal.drawing.Renderer;
import com.aspose.barcode.internal.common.TextMeasurer;
import com.aspose.barcode.internal.util.ArrayUtil;
import com.aspose.barcode.internal.util.MathHelper;
import com.aspose.barcode.internal.geometry.RectConverter;
import com.aspose.barcode.internal.geometry.Size;
import com.aspose.barcode.internal.geometry.SizeF;
import com.aspose.barcode.internal.geometry.Rect2;

public class CaptionRenderer implements CaptionRenderable
{
	private final TextMeasurer canvas;
	private final CaptionParameters parameters;

	private Size cachedSize = new Size();

	public CaptionRenderer(TextMeasurer canvas, CaptionParameters parameters)
	{
		this.canvas = canvas;
		this.parameters = parameters;
	}

	@Override
	public Size measure(int availableWidth)
	{
		// Reset before the early return, so a hidden or empty caption leaves a zero size stored.
		cachedSize = new Size(0, 0);
		if (!parameters.getVisible() || ArrayUtil.isNullOrEmpty(parameters.getText()))
		{
			return new Size(0, 0);
		}

		// The text gets only the width left after horizontal padding, and the padding is then
		// added back; e.g. width 200 with padding 10 and 10 measures text in 180, and text of
		// 150x20 with vertical padding 5 and 5 gives 170x30.
		availableWidth = availableWidth
				- parameters.getPadding().getLeft().getPx()
				- parameters.getPadding().getRight().getPx();

		Size textSize = measureText(
				parameters.getText(),
				availableWidth,
				parameters.getFont().getFont()
		).copy();

		cachedSize = new Size(
				textSize.getWidth()
						+ parameters.getPadding().getLeft().getPx()
						+ parameters.getPadding().getRight().getPx(),

				textSize.getHeight()
						+ parameters.getPadding().getTop().getPx()
						+ parameters.getPadding().getBottom().getPx()
		);

		return cachedSize;
	}

	@Override
	public void draw(Renderer renderer, Rect2 bounds)
	{
		if (!parameters.getVisible() || ArrayUtil.isNullOrEmpty(parameters.getText()))
		{
			return;
		}

		Brush textBrush = renderer.createBrush(parameters.getTextColor());

		// computeBounds runs inside the try, so the brush is still released when it throws for
		// lack of space.
		try
		{
			renderer.drawText(
					parameters.getText(),
					parameters.getFont().getFont(),
					textBrush,
					RectConverter.convert(computeBounds(bounds))
			);
		}
		finally
		{
			if (textBrush != null)
			{
				textBrush.release();
			}
		}
	}

	private Size measureText(String text, float availableWidth, TextPaint textPaint)
	{
		// Without wrapping, the text is measured on one unbounded line and its width is clamped to
		// the available width; e.g. a 250-wide line in 180 reports 180.
		if (parameters.getNoWrap())
		{
			SizeF textSize = canvas.measure(text, Float.MAX_VALUE, textPaint);
			return new Size(
					(int)MathHelper.round((double)Math.min(availableWidth, textSize.getWidth())),
					(int)MathHelper.round((double)textSize.getHeight())
			);
		}

		SizeF textSize = canvas.measure(text, availableWidth, textPaint);
		return new Size(
				(int)MathHelper.round((double)textSize.getWidth()),
				(int)MathHelper.round((double)textSize.getHeight())
		);
	}

	private Rect2 computeBounds(Rect2 area)
	{
		Size textSize = measureText(
				parameters.getText(),
				area.getWidth()
						- parameters.getPadding().getLeft().getPx()
						- parameters.getPadding().getRight().getPx(),
				parameters.getFont().getFont()
		).copy();

		// Centers the text vertically between the paddings with integer division; e.g. area Y 0,
		// height 40, text 20 and paddings 5 and 5 give 0 + 5 + (40 - 20 - 10) / 2 = 10.
		int top = area.getY()
				+ (parameters.getPadding().getTop().getPx()
				+ (area.getHeight()
				- textSize.getHeight()
				- parameters.getPadding().getBottom().getPx()
				- parameters.getPadding().getTop().getPx()
				) / 2);

		// The text plus vertical padding must fit the area height, or a BarCodeException naming
		// the caption text is thrown.
		if ((textSize.getHeight()
				+ parameters.getPadding().getTop().getPx()
				+ parameters.getPadding().getBottom().getPx()
		)
				> area.getHeight())
		{
			throw new BarCodeException(ArrayUtil.format("Can't render caption '{0}': not enough space", new Object[]{parameters.getText()}));
		}

		int left = area.getX();
		// Centered: X 0, width 200, text 150 and paddings 10 and 10 give 10 + (200 - 150 - 20) / 2
		// = 25. Any alignment other than CENTER or LEFT ends the text at the right padding: 200 -
		// 150 - 10 = 40.
		if (parameters.getAlignment() == TextAlignment.CENTER)
		{
			left = left
					+ parameters.getPadding().getLeft().getPx()
					+ (area.getWidth()
					- textSize.getWidth()
					- parameters.getPadding().getRight().getPx()
					- parameters.getPadding().getLeft().getPx()
			) / 2;
		}
		else if (parameters.getAlignment() == TextAlignment.LEFT)
		{
			left = left + parameters.getPadding().getLeft().getPx();
		}
		else
		{
			left = left + (area.getWidth() - textSize.getWidth() - parameters.getPadding().getRight().getPx());
		}

		return new Rect2(
				left,
				top,
				textSize.getWidth(),
				textSize.getHeight()
		);
	}
}
