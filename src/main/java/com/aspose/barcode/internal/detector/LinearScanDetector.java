/*
 * Reads a square bit grid from a grayscale image by scanning horizontal pixel rows between the
 * request quad's corners a and c. detect first calls estimateModuleCount, which binarizes the
 * region, measures how much each row differs from the one above, and turns the sharp jumps into a
 * module count. It also stores an estimated module size. sampleBits relies on those stored fields,
 * dimension, estimatedModuleSize and moduleSize3, so it must run after the estimate. It steps down
 * one module per row, converts each row's pixel runs into module counts, and builds a BitGrid only
 * when the row count equals an odd dimension.
 */
package com.aspose.barcode.internal.detector;

import com.aspose.barcode.internal.readers.BitGrid;
import com.aspose.barcode.internal.geometry2.Quad;
import com.aspose.barcode.internal.threading.CancellationToken;
import com.aspose.barcode.internal.imaging.GrayImage;
import com.aspose.barcode.internal.collections.IntegerList;
import com.aspose.barcode.internal.collections.RunListUtil;
import com.aspose.barcode.internal.collections.RunTable;
import com.aspose.barcode.internal.util.MathHelper;
import com.aspose.barcode.internal.collections.ResultList;
import com.aspose.barcode.internal.drawing.Point2;
import com.aspose.barcode.internal.common.NumberRounding;
import com.aspose.barcode.internal.geometry2.LineFactory;
import com.aspose.barcode.internal.geometry2.LineSegment;

import java.util.Iterator;

/**
 * Detector that reads the matrix by scanning single lines
 * and converting their runs into modules.
 */
public class LinearScanDetector extends Detector
{
	/**
	 * Source image; pixels are read as unsigned bytes, and a value below threshold counts as dark.
	 */
	private GrayImage matrix;

	private Quad quad;

	private final int threshold;

	/**
	 * Divisor for run lengths in sampleBits, copied from estimatedModuleSize at the end of
	 * estimateModuleCount; a value of zero or less makes sampleBits return null.
	 */
	private float moduleSize3;

	private float estimatedModuleSize;

	/**
	 * Modules per side as returned by estimateModuleCount, or -1 when the quad has no height.
	 */
	private int dimension;

	private Quad getQuad()
	{
		return quad;
	}

	private void setQuad(Quad value)
	{
		quad = value;
	}

	public LinearScanDetector(GrayImage matrix, int threshold)
	{
		this.matrix = matrix;
		this.threshold = threshold;
	}

	@Override
	public ResultList<BitGrid> detect(DetectionRequest request, CancellationToken token)
	{
		ResultList<BitGrid> matrix = new ResultList<BitGrid>();
		this.setQuad(new Quad(request.getQuad()));

		token.checkCanceled(true);
		// calculating data matrix size and module size
		dimension = estimateModuleCount(this.getQuad().a, this.getQuad().c);

        // Only a positive odd module count is sampled; for an even count or -1 the returned list
        // stays empty.
        if (dimension > 0 && dimension % 2 != 0)
        {
            matrix.addItem(sampleBits(this.getQuad().a, this.getQuad().c, token));
        }
		return matrix;
	}

	/**
	 * Estimates the module count.
	 * @param top {@link Point2} The top.
	 * @param bottom {@link Point2} The bottom.
	 * @return {@link int} Module count.
	 */
    private int estimateModuleCount(Point2 top, Point2 bottom)
    {
        // Returned unchanged when the quad has zero or negative height.
        int modlescount = -1;

        // barcode would have non zero length
        int yLength = bottom.getY() - top.getY();

        if (yLength <= 0)
        {
            return modlescount;
        }

        // Binarized copy of the region, offset by the top corner: 1 for a dark pixel, 0 otherwise.
        GrayImage regionImg = new GrayImage(bottom.getX() - top.getX(), bottom.getY() - top.getY());

        for (int x = 0; x < regionImg.width; x++)
        {
            for (int y = 0; y < regionImg.height; y++)
            {
                regionImg.setPixel(x, y,
                        (byte) ((matrix.getPixel(top.getX() + x, top.getY() + y) & 0xFF) < threshold ? 1 : 0));
            }
        }

        RunTable table = new RunTable();

        for (int y = 0; y < regionImg.height; y++)
        {
            IntegerList row = new IntegerList();
            table.add(row);

            for (int x = 0; x < regionImg.width; x++)
            {
                row.add(regionImg.getPixel(x, y) & 0xFF);
            }
        }

        // Each entry counts the pixels that differ between two neighbouring rows, plus their
        // length difference; rows that change sharply mark module boundaries.
        IntegerList d = new IntegerList();

        for (int y = 1; y < table.size(); y++)
        {
            IntegerList prevLine = table.get(y - 1);
            IntegerList nextLine = table.get(y);
            int w = MathHelper.min(nextLine.size(), prevLine.size());
            int summ = MathHelper.abs(nextLine.size() - prevLine.size());
            for (int x = 0; x < w; x++)
            {
                summ += MathHelper.abs(nextLine.get(x) - prevLine.get(x));
            }

            d.add(summ);
        }

        int runsCount = 0;

        // Zeros become 1 so the ratios below never divide by zero.
        for (int x = 0; x < d.size(); x++)
        {
            if (d.get(x) == 0)
            {
                d.set(x, 1);
            }
        }

        ResultList<Float> d2 = new ResultList<Float>();

        for (int x = 1; x < d.size(); x++)
        {
            // Ratio of each row change to the previous one; for example d = 1, 12 gives 12. Ratios
            // at or below 1 clamp to 1, so only increases stand out.
            float f2 = (float) d.get(x) / d.get(x - 1);
            if (f2 <= 1)
            {
                f2 = 1;
            }

            d2.addItem(f2);
        }

        // The leading stretch of unchanged rows, now holding 1, is reset to 0 up to the first real
        // change; the last entry is never touched.
        for (int x = 0; x < d.size() - 1; x++)
        {
            if (d.get(x) == 1)
            {
                d.set(x, 0);
            }
            else
            {
                break;
            }
        }

        // Consecutive ratios above 1 are multiplied into one entry, so a boundary spread over
        // several rows counts once; for example 2 and 3 become 6. x-- re-examines the merged entry
        // against its new neighbour, and entry 0 is never merged.
        for (int x = 1; x < d2.size(); x++)
        {
            if (d2.getItem(x) <= 1)
            {
                continue;
            }

            if (x < d2.size() - 1 && d2.getItem(x + 1) > 1)
            {
                d2.setItem(x, d2.getItem(x) * d2.getItem(x + 1));
                d2.removeAt(x + 1);
                x--;
            }
        }

        // Only merged ratios above 5 count as module boundaries.
        Iterator<Float> iterator = d2.getIterator();
        while (iterator.hasNext())
        {
            if (iterator.next() > 5)
            {
                runsCount++;
            }
        }

        // one more run than the transitions counted
        runsCount++;
        int lastEmtyAt = -1;

        if (d.size() > 0 && d.get(d.size() - 1) > 0)
        {
            for (int x = d.size() - 2; x >= 0; x--)
            {
                if (d.get(x) != 0 && d.get(x + 1) == 0)
                {
                    lastEmtyAt = x;
                    break;
                }
            }

            if (lastEmtyAt >= 0 && d.size() - 1 > lastEmtyAt + 2)
            {
                runsCount--;
            }
        }
        
        // Module size is height over module count; for example 100 pixels and 10 runs give 10.
        this.estimatedModuleSize = yLength / (float) runsCount;

        // An estimate within 0.1 of its rounded value is snapped to the rounded integer; otherwise
        // the fraction is kept and corrected later by drift tracking.
        if (MathHelper.abs(NumberRounding.roundValue(Float.valueOf(this.estimatedModuleSize), 13) - this.estimatedModuleSize) <= 0.1)
        {
            this.estimatedModuleSize = NumberRounding.round(this.estimatedModuleSize, 13);
        }
        else if (MathHelper.abs(NumberRounding.roundValue(Float.valueOf(this.estimatedModuleSize), 13) - this.estimatedModuleSize) >= 0.9)
        {
            this.estimatedModuleSize = NumberRounding.round(this.estimatedModuleSize, 13) + 1;
        }

        this.moduleSize3 = this.estimatedModuleSize;

        return runsCount;
    }



	/**
	 * Sample bits from bitmap.
	 * @param top
	 * @param bottom
	 * @param token
	 * @return Bit array.
	 */
	private BitGrid sampleBits(Point2 top, Point2 bottom, CancellationToken token)
	{
		int y, i, x, j;

		LineSegment line = LineFactory.createClipped(top.copy(), bottom.copy(), 0, 0, this.matrix.width,
				this.matrix.height);

		line.start.set(top);
		line.end.set(bottom);

		float yLength = bottom.getY() - top.getY();

		if (yLength <= 0)
		{
			return null;
		}

		// Guards the division by moduleSize3 when runs are converted to modules.
		if (this.moduleSize3 <= 0)
		{
			return null;
		}

		int startY;
		// The first scan row lies half a module below the top, at the centre of the first module
		// row; for example top 20 and module 10 give 25.
		startY = NumberRounding.round(top.getY() + this.estimatedModuleSize / 2.0f, 13);

		int endY = bottom.getY();
        int jStep = NumberRounding.round(this.estimatedModuleSize, 13);


		float exMoveY = 0;
		// Fraction lost by stepping with the integer jStep; it is added to currentMoveY after
		// every row, so the scan can be shifted to follow the true module pitch.
		float mody = MathHelper.abs(NumberRounding.roundValue(Float.valueOf(this.estimatedModuleSize), 13) - this.estimatedModuleSize);
		float currentMoveY = 0;
		int startX = top.getX();
		int endX = bottom.getX();

		RunTable runTable = new RunTable();
		IntegerList nextSpaces = new IntegerList();
		IntegerList prevRun = new IntegerList();
		int blackRuns = 0;
		int totalRuns = 0;
		for (y = startY; y <= endY; y += jStep)
		{
			token.checkCanceled(true);
			boolean isWhite = true;

			IntegerList run = new IntegerList();
			/*
           * создание нового рана
           * если текущий и предыдущий моголи смещением по пиксельно
           * */
			if (mody >= 0.5 && currentMoveY >= 0.5 || mody < 0.5 && currentMoveY >= 1.0f)
			{
				y = MathHelper.min(y + 1, this.matrix.height - 1);
				currentMoveY = 0;
			}

			for (x = startX; x <= endX; x++)
			{
				int value = (int) this.matrix.getPixel(x, y) & 0xFF;

				if (value < threshold)
				{
					// Dark pixels and all scanned pixels are tallied for the density check after
					// the loop.
					blackRuns++;
				}

				totalRuns++;

				// isWhite actually holds whether the current run is dark. The first pixel of a row
				// also samples half a module to the right and records in nextSpaces, one entry per
				// kept row, whether the row starts dark (0) or light (255).
				if (run.size() == 0)
				{
					isWhite = value < threshold;
					run.add(1);
					int s = this.matrix.getPixel(NumberRounding.roundValue(Float.valueOf(x + this.moduleSize3 / 2.0f), 13), y) & 0xFF;
					nextSpaces.add(s < threshold ? 0 : 255);
					// new line
				}
				else if ((value < threshold) != isWhite)
				{
					// new run
					run.add(1);
					isWhite = !isWhite;
				}
				else
				{
					// add
					run.set(run.size() - 1, run.get(run.size() - 1) + 1);
				}
			}

			currentMoveY += mody;

        /*
           * Func ищет одиночные ранны с единичным размером рана
           * объединяет одиночные ранны в один большой
        */
			for (j = 0; j < run.size(); j++)
			{
				int value = run.get(j);
				if (value <= 1)
				{
					if (j == 0)
					{
						run.set(j + 1, run.get(j + 1) + value);
						run.removeAt(j);
						j--;
					}
					else if (j == run.size() - 1)
					{
						run.set(j - 1, run.get(j - 1) + value);
						run.removeAt(j);
						j--;
					}
					else
					{
						run.set(j - 1, run.get(j - 1) + run.get(j) + run.get(j + 1));
						run.removeAt(j);
						run.removeAt(j);
						j--;
					}
				}
			}

			// the same runs as the previous line: step back half a module
			if (run.sequenceEqual(prevRun))
			{
				y -= jStep / 2;
				exMoveY += mody;
				// When the fractions gathered over repeated rows reach a whole pixel, one extra
				// pixel of advance is added and the accumulator is reflected.
				if (mody > 0 && NumberRounding.roundValue(Double.valueOf(MathHelper.floor(exMoveY)), 14) == 1)
				{
					y++;
					exMoveY = 1 - exMoveY;
				}
				nextSpaces.removeAt(nextSpaces.size() - 1);
				continue;
			}

			// Snapshot of the merged pixel runs, taken before run is rewritten with module counts,
			// so the next row is compared in pixel units.
			prevRun = new IntegerList(run.toArray());


			ResultList<Float> runSizes = new ResultList<Float>();

			for (int val : run)
			{
				runSizes.addItem((float) val);
			}

			// процесс преобразования чисел в округленное значение с учетом дисперсии
			for (i = 0; i < runSizes.size(); i++)
			{
				float l2 = runSizes.getItem(i) / this.moduleSize3;
				int r = NumberRounding.round(l2, 13);

				float r2d = l2 - r;

				if (MathHelper.abs(r2d - 0) <= 0.01)
				{
					runSizes.setItem(i, (float) r);
				}
				else
				{
					if (i < runSizes.size() - 1)
					{
						if (r2d < 0.5)
						{
							runSizes.setItem(i, r > 0 ? (float) r : 1);

							runSizes.setItem(i + 1, runSizes.getItem(i + 1) + r2d);
						}
						else
						{
							runSizes.setItem(i, (float) (r + 1));
							runSizes.setItem(i + 1, runSizes.getItem(i + 1) - (1 - r2d));
						}
					}
					else
					{
						// For the last run, the row's module total is forced to dimension by
						// shrinking or growing that run one module at a time.
						runSizes.setItem(i, r > 0 ? (float) r : 1);
						while (RunListUtil.sum(runSizes) > this.dimension)
						{
							runSizes.setItem(runSizes.size() - 1, runSizes.getItem(runSizes.size() - 1) - 1);
						}
						while (RunListUtil.sum(runSizes) < this.dimension)
						{
							runSizes.setItem(runSizes.size() - 1, runSizes.getItem(runSizes.size() - 1) + 1);
						}
					}
				}
			}

			run.clear();

			for (float val : runSizes)
			{
				run.add(NumberRounding.roundValue(Float.valueOf(val), 13));
			}
			/*
			формирование битового ранна
			 */
			IntegerList bitRun = new IntegerList();

			// Polarity comes from the row's first sampled module: if it was dark, runs at even
			// positions become 1 bits, otherwise odd ones do.
			int initialMod = nextSpaces.get(runTable.size()) == 0 ? 0 : 1;

			for (i = 0; i < run.size(); i++)
			{
				int v = ((i % 2) == initialMod) ? 1 : 0;
				for (j = 0; j < run.get(i); j++)
				{
					bitRun.add(v);
				}
			}

			runTable.add(bitRun);
		}

		// The grid is rejected when fewer than a quarter of the scanned pixels are dark; for
		// example 20 dark of 100 gives 80 < 100.
		if (blackRuns * 100 / 25 < totalRuns)
		{
			return null;
		}

		// если ранов нечетное число и их равно
		// размерности штрих-кода то обрабатываем
		if (runTable.size() % 2 != 0 && runTable.size() == this.dimension)
		{
			// проверка каждого ранна
			for (i = 0; i < runTable.size(); i++)
			{
				// обрезание большого ранна до размерности
				while (runTable.get(i).size() > this.dimension)
				{
					runTable.get(i).removeAt(runTable.get(i).size() - 1);
				}

                // добавление к малому ранну фиктивного пикселя
                while (runTable.get(i).size() < this.dimension)
                {
                    runTable.get(i).add(1);
                }
			}
		}
		else
		{
			return null;
		}

		int height = runTable.size();
		// Bits are set at (row, column) for every module valued 1.
		BitGrid matrix = new BitGrid(height);
		for (y = 0; y < runTable.size(); y++)
		{
			for (x = 0; x < runTable.get(y).size(); x++)
			{
				if (runTable.get(y).get(x) == 1)
				{
					matrix.set(y, x);
				}
			}
		}
		return matrix;
	}
}
