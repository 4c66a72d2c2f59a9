/*
 * Samples a square bit grid inside a quad using a module size in pixels supplied by the caller.
 * scanWithScale derives an odd symbol size from the quad's height and width and calls scanVersion.
 * For size 11 it calls scanVersion again on a quad enlarged by one module to the right and bottom,
 * and returns both results. scanVersion may warp the image and re-measure the size with
 * measureEdgeRuns for large symbols, chooses a binarization threshold, and keeps only square grids
 * from sampleGrid. sampleGrid produces a voting grid from GridSampler and its own area-weighted
 * grid, and stores a confidence score through setModuleSize. Each call overwrites the stored quad
 * and moduleSize2.
 */
package com.aspose.barcode.internal.detector;

import com.aspose.barcode.internal.geometry2.Quad;
import com.aspose.barcode.internal.locator.EdgeFinder;
import com.aspose.barcode.internal.locator.VersionCalculator;
import com.aspose.barcode.internal.sampling.GridSampler;
import com.aspose.barcode.internal.threading.CancellationToken;
import com.aspose.barcode.internal.imaging.GrayImage;
import com.aspose.barcode.internal.collections.IntegerList;
import com.aspose.barcode.internal.collections.ResultList;
import com.aspose.barcode.internal.drawing.Point2;
import com.aspose.barcode.internal.drawing.PointF2;
import com.aspose.barcode.internal.geometry.Rect2;
import com.aspose.barcode.internal.common.NumberRounding;
import com.aspose.barcode.internal.geometry2.ImageWarper;
import com.aspose.barcode.internal.scanning.ScanLineReader;
import com.aspose.barcode.internal.imaging.Binarizer;
import com.aspose.barcode.internal.readers.BitGrid;
import com.aspose.barcode.internal.readers.PerspectiveTransform;
import com.aspose.barcode.internal.readers.SamplingTransform;

public class ScanDetectorBase extends Detector
{
	private GrayImage matrix;

	private final int threshold;

	private Quad quad;

	/**
	 * Module size in pixels from the request; it drives the symbol-size estimate, the warp
	 * decision and the enlarged retry.
	 */
	private float moduleSize2;

	private Quad getQuad()
	{
		return quad;
	}

	private void setQuad(Quad value)
	{
		quad = value;
	}

	public ScanDetectorBase(GrayImage matrix, int threshold)
	{
		this.matrix = matrix;
		this.threshold = threshold;
	}

	/**
	 * Method to detect datamatrix
	 */
	@Override
	public ResultList<BitGrid> detect(DetectionRequest request, CancellationToken token)
	{
		return scanWithScale(request.getQuad(), request.getModuleSize(), token);
	}

	protected ResultList<BitGrid> scanWithScale(Quad quad, float modSize, CancellationToken token)
	{
		ResultList<BitGrid> bitMatrices = new ResultList<BitGrid>();
		this.setQuad(new Quad(quad));

		this.moduleSize2 = modSize;

		// average module count of both sides, rounded to the nearest odd number
		int version = VersionCalculator.nearestSymbolSize(Math.round(((Math.abs(1 + this.getQuad().c.getY() - this.getQuad().a.getY()) / this.moduleSize2
				+ Math.abs(1 + this.getQuad().c.getX() - this.getQuad().a.getX()) / this.moduleSize2) / 2 + 1) / 2) * 2 - 1);
		boolean smallBox = false;

		if (version == 11)
		{
			smallBox = true;
		}

		bitMatrices.addAll(scanVersion(this.getQuad(), version, token));

		if (smallBox)
		{
			Quad boundaryLarge = new Quad(this.getQuad());

			// The enlarged quad moves its bottom and right edges out by one module, with the
			// module size truncated to whole pixels.
			boundaryLarge.d.setY(this.getQuad().d.getY() + (int) this.moduleSize2);
			boundaryLarge.c.setY(this.getQuad().c.getY() + (int) this.moduleSize2);
			boundaryLarge.b.setX(this.getQuad().b.getX() + (int) this.moduleSize2);
			boundaryLarge.c.setX(this.getQuad().c.getX() + (int) this.moduleSize2);

			bitMatrices.addAll(scanVersion(boundaryLarge, version, token));
		}
		return bitMatrices;
	}

	protected ResultList<BitGrid> scanVersion(Quad quad, int version, CancellationToken token)
	{
		token.checkCanceled(true);
		GrayImage src = matrix;
		Quad warpedQuad;
		// Large symbols with modules over 12 pixels are sampled from a warped image. Its size is
		// re-measured from the warped centre, and a positive result replaces version.
		if (version > 60 && this.moduleSize2 > 12)
		{
			token.checkCanceled(true);

			Quad[] srcBR = {null};
			Quad[] dstBR = {null};

			src = ImageWarper.warp(matrix, this.getQuad(), 10, 0, srcBR, dstBR);

			Quad sourceBR = srcBR[0];
			Quad destinationBR = dstBR[0];

			int versionWarped = measureEdgeRuns(new Point2(src.width / 2, src.height / 2), src, 10);
			warpedQuad = destinationBR;
			if (versionWarped > 0)
			{
				version = versionWarped;
			}
		}
		else
		{
			warpedQuad = quad;
		}

		// Bounds span from corner a to the x of b and the y of d.
		Rect2 thresholdBounds = new Rect2(warpedQuad.a.getX(), warpedQuad.a.getY(),
				warpedQuad.b.getX() - warpedQuad.a.getX(),
				warpedQuad.d.getY() - warpedQuad.a.getY());
		float threshold;
		// The region threshold is used only when the warped quad's right and bottom edges lie
		// inside the sampled image; otherwise the whole-image threshold applies.
		if (thresholdBounds.getRight() < src.width && thresholdBounds.getBottom() < src.height)
		{
			threshold = Binarizer.threshold(src, thresholdBounds);
		}
		else
		{
			threshold = Binarizer.threshold(src);
		}

		token.checkCanceled(true);
		// The integer field threshold decides pixel darkness, while the float from Binarizer is
		// passed through to GridSampler.
		ResultList<BitGrid> w = this.sampleGrid(warpedQuad, version, this.threshold, src, threshold);

		ResultList<BitGrid> u = new ResultList<BitGrid>();

		for (int k = 0; k < w.size(); k++)
		{
			token.checkCanceled(true);
			// Only grids whose row count equals their width are copied, cell by cell, into the
			// result.
			if (w.get(k).getRowCount() == w.get(k).getWidth())
			{
				BitGrid r = new BitGrid(w.get(k).getWidth());
				for (int i = 0; i < w.get(k).getWidth(); i++)
				{
					for (int j = 0; j < w.get(k).getRowCount(); j++)
					{
						r.setValue(i, j, w.get(k).get(i, j));
					}
				}

				u.add(r);
			}
		}
		return u;
	}

	protected ResultList<BitGrid> sampleGrid(Quad quad, int version, int threshold, GrayImage image, float imageScan)
	{
		// Cleared so the stored score always comes from this call.
		this.setModuleSize(0);
		float dimension = version;
		//точки должны быть измерены как в изображении так и в квадрате

		PerspectiveTransform pt = PerspectiveTransform.quadrilateralToQuadrilateral(0.0f, 0.0f, dimension, 0.0f, dimension, dimension,
				0.0f, dimension, quad.a.getX(), quad.a.getY(), quad.b.getX(), quad.b.getY(), quad.c.getX(),
				quad.c.getY(), quad.d.getX(), quad.d.getY());
		SamplingTransform imgToGrid = new SamplingTransform(pt);
		imgToGrid.setImageSize(image.width, image.height);
		PerspectiveTransform bestTransform = null;
		ResultList<BitGrid> grids = new ResultList<BitGrid>();

		BitGrid voting = GridSampler.sample(image, quad, version, version, threshold, imgToGrid, imageScan);
		if (voting != null)
		{
			grids.add(voting);
		}

		BitGrid grid = new BitGrid(version, version);
		// Half the larger distance from the threshold to either end of 0 to 255; for example
		// threshold 100 gives 155 / 2 = 77.
		int boundary = Math.max(threshold, 255 - threshold) / 2;
		float cellScoreCumulative = 1;
		for (int y = 0; y < version; y++)
		{
			for (int x = 0; x < version; x++)
			{
				PointF2 start = imgToGrid.transform(x, y).copy();
				PointF2 end = imgToGrid.transform(x + 1, y + 1).copy();
				float cellsum = 0;
				float cellscore = 0;

				// Pixels are weighted by their distance to the nearest cell edge on each axis, so
				// cell centres dominate and pixels on or outside an edge are skipped. If no pixel
				// falls strictly inside, cellsum is 0, the average is NaN and the cell stays
				// clear.
				for (int i = NumberRounding.round(start.getX(), 13); i < end.getX(); i++)
				{
					float wx = Math.min(i - start.getX(), end.getX() - i);

					if (wx <= 0)
					{
						continue;
					}

					for (int j = NumberRounding.round(start.getY(), 13); j < end.getY(); j++)
					{
						float wy = Math.min(j - start.getY(), end.getY() - j);

						if (wy <= 0)
						{
							continue;

						}
						float w = wx * wy;
						cellsum += w;
						cellscore += w * (image.getPixel(i, j) & 0xFF);
					}
				}

				float pixel = cellscore / cellsum;

				if (pixel < threshold)
				{
					grid.set(y, x);
				}

				// Confidence adds 1 for a cell farther than boundary from the threshold, or else
				// the proportional distance; for example pixel 60 with threshold 100 adds 40 / 77,
				// about 0.52.
				if (Math.abs(pixel - threshold) > boundary)
				{
					cellScoreCumulative += 1.0f;
				}
				else
				{
					cellScoreCumulative += Math.abs(pixel - threshold) / (float) boundary;
				}
			}
		}
		// The score starts at 1, so the stored average lies between 1 / version² and 1 + 1 /
		// version².
		this.setModuleSize(cellScoreCumulative / (float) (version * version));

		grids.add(grid);
		return grids;
	}

	/**
	 * Edges are searched from e four times and each is pushed one pixel outward. Runs are then
	 * read from each edge toward a point withRadius pixels from the image border. The result is
	 * twice the run count plus 1 only when all four counts agree, for example 12 each gives 25,
	 * and 0 otherwise.
	 */
	protected int measureEdgeRuns(Point2 e, GrayImage image, int withRadius)
	{
		Point2 top = EdgeFinder.findEdge(e.copy(), 1, image, this.threshold).copy();
		top.setY(top.getY() - 1);

		Point2 bottom = EdgeFinder.findEdge(e.copy(), 3, image, this.threshold).copy();
		bottom.setY(bottom.getY() + 1);

		Point2 left = EdgeFinder.findEdge(e.copy(), 0, image, this.threshold).copy();
		left.setX(left.getX() - 1);

		Point2 right = EdgeFinder.findEdge(e.copy(), 2, image, this.threshold).copy();
		right.setX(right.getX() + 1);

		IntegerList topLine = ScanLineReader
				.readRuns(image, top.copy(), new Point2(top.getX(), withRadius));
		IntegerList bottomLine = ScanLineReader
				.readRuns(image, bottom.copy(), new Point2(bottom.getX(), image.height - 1 - withRadius));
		IntegerList leftLine = ScanLineReader
				.readRuns(image, left.copy(), new Point2(withRadius, left.getY()));
		IntegerList rightLine = ScanLineReader
				.readRuns(image, right.copy(), new Point2(image.width - 1 - withRadius, left.getY()));

		trimLastRun(topLine);
		trimLastRun(bottomLine);
		trimLastRun(leftLine);
		trimLastRun(rightLine);

		int size = 0;
		if (topLine.size() == rightLine.size() && topLine.size() == leftLine.size() &&
				topLine.size() == bottomLine.size())
		{
			size = topLine.size() * 2;
		}

		if (size > 0)
		{
			size += 1;
		}

		return size;
	}

	protected static void trimLastRun(IntegerList list)
	{
		// With more than seven runs, the last run is dropped when the average of getRange(1, 7),
		// taken over 7, is at least three times its length.
		if (list.size() > 7 && (1.0f * list.getRange(1, 7).sum() / 7.0f / list.get(list.size() - 1) >= 3))
		{
			list.removeAt(list.size() - 1);
		}
	}
}
