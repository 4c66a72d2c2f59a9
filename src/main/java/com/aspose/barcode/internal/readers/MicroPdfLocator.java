/*
 * Samples a detection region into a grid of module bits. locate divides the region height by a
 * count from ModuleEstimator to get the row height, and averages start and stop runs over every
 * scan line to get the module width. It then thresholds the region at 128 into a local 0/1 image
 * and hands both sizes to scanRows. scanRows reads one line per module row, cleans one-pixel runs,
 * and cuts each line into groups of 6 runs worth 10 modules or 8 runs worth 17, as the region's
 * pattern dictates. It then expands those module counts into bits. A null result means the region
 * could not be sampled.
 */
package com.aspose.barcode.internal.readers;

import com.aspose.barcode.internal.collections.IntegerList;
import com.aspose.barcode.internal.collections.RunListUtil;
import com.aspose.barcode.internal.collections.RunTable;
import com.aspose.barcode.internal.drawing.Point2;
import com.aspose.barcode.internal.geometry.Rect2;
import com.aspose.barcode.internal.collections.ResultList;
import com.aspose.barcode.internal.imaging.GrayImage;
import com.aspose.barcode.internal.scanning.ScanLineReader;
import com.aspose.barcode.internal.util.MathHelper;
import com.aspose.barcode.internal.threading.CancellationToken;

class MicroPdfLocator
{
    public static BitGrid locate(GrayImage image, DetectionRegion region, CancellationToken token)
    {
        Rect2 bounds = region.bounds.copy();
        float xmodule = -1;
        float ymodule = -1;
        token.checkCanceled(true);
        int dark = ScanLineReader.average(image, region.bounds) & 0xFF;
        token.checkCanceled(true);
        int xmodules50 = ModuleEstimator.estimate(region.bounds.copy(), dark, image, token);
        int totalSymbols = 0;
        for (int run : region.patternWidths)
        {
            if (run == 1)
            {
                totalSymbols++;
            }
        }
        // A positive refined count replaces the first estimate; otherwise the first estimate
        // stands.
        int xmodulesRefine = ModuleEstimator.refine(xmodules50, totalSymbols);
        int xmodules = xmodulesRefine > 0 ? xmodulesRefine : xmodules50;
        // Row height in pixels: a height of 60 with a count of 20 gives 3.
        ymodule = bounds.getHeight() / (float) (xmodules);
        if (ymodule <= 0)
        {
            return null;
        }

        int width = bounds.getWidth();
        int height = bounds.getHeight();
        int minx = bounds.getLeft();
        int maxx = bounds.getRight();
        int miny = bounds.getY();
        int maxy = bounds.getY() + height;
        ResultList<Float> moduleSizes = new ResultList<Float>();
        for (int row  = miny; row < maxy; ++row)
        {
            token.checkCanceled(true);
            IntegerList scanLine = ScanLineReader.scanRow(image, minx, row, minx + width, row);
            // A line with at least 14 runs is read as a 6-run group of 10 modules followed by an
            // 8-run group of 17. Each sum divided by its module count estimates one module width,
            // and the two estimates are averaged, so sums of 30 and 51 both give 3.
            if (scanLine.size() >= 14)
            {
                IntegerList start = scanLine.slice(0, 5);
                IntegerList stop = scanLine.slice(6, 13);
                float startModule = start.sum() / 10f;
                float stopModule = stop.sum() / 17f;
                moduleSizes.add((startModule + stopModule) / 2);
            }
        }
        // If no row had 14 runs the size is zero, 0/0 gives NaN, and NaN is also rejected by the
        // check below.
        xmodule = RunListUtil.sum(moduleSizes) / moduleSizes.size();

        if (xmodule <= 0 || Float.isNaN(xmodule))
        {
            return null;
        }

        int x, y;
        GrayImage binaryImage = new GrayImage(width, height);
        for (y  = miny; y < maxy; ++y)
        {
            token.checkCanceled(true);

            for (x  = minx; x < maxx; ++x)
            {
                // Pixels lighter than 128 become 0 and the rest become 1, at coordinates relative
                // to the region's top-left corner, which is what scanRows expects.
                binaryImage.setPixel(x - minx, y - miny, (byte) ((image.getPixel(x, y) & 0xFF) > 128 ? 0 : 1));
            }

        }
        BitGrid result = scanRows(region, binaryImage, xmodule, ymodule);
        return result;
    }

    /**
     * Returns null when no row is stored or when the longest row is more than 1.5 times the
     * shortest. Otherwise it returns a grid as wide as the longest row, with one line per stored
     * row.
     */
    private static BitGrid scanRows(DetectionRegion region, GrayImage image, float xmodule, float ymodule)
    {
        Point2 start = new Point2(0, 0);
        Point2 end = new Point2(image.getWidth() - 1, image.getHeight() - 1);
        int x, y;
        // Sampling starts half a row down and steps by the whole part of the row height. The
        // fraction accumulates in yfix and adds one pixel whenever yfix exceeds 1. With a height
        // of 4.5, y starts at 2, steps by 4, and first gains a pixel on the fourth row.
        int yStart = (int) (start.getY() + ymodule / 2);
        int yEnd = end.getY();
        int yinc = (int) ymodule;
        float ydrift = 0.0f;
        float ystep = MathHelper.abs((int) ymodule - ymodule);
        float yfix = 0.0f;
        int xStart = start.getX();
        int xEnd = end.getX();
        RunTable result = new RunTable();
        IntegerList previousRun = new IntegerList();
        for (y = yStart; y <= yEnd; y += yinc)
        {
            int last = 1;
            IntegerList current = new IntegerList();
            if (yfix > 1)
            {
                y++;
                yfix--;
            }

            if (y > yEnd)
            {
                break;
            }

            boolean first = true;

            // Builds run lengths along the row; the first run takes the first pixel's colour and
            // the runs alternate from there.
            for (x = xStart; x <= xEnd; x++)
            {
                int vertexValue = image.getPixel(x, y) & 0xFF;
                if (current.size() == 0)
                {
                    last = vertexValue < 1 ? 1 : 0;
                    current.add(1);
                }
                else
                {
                    if ((vertexValue < 1 ? 1 : 0) != last)
                    {
                        current.add(1);
                        last = (last == 0 ? 1 : 0);
                    }
                    else
                    {
                        current.set(current.size() - 1, current.get(current.size() - 1) + 1);
                    }
                }
            }
            yfix += ystep;

            // One-pixel runs are treated as noise only when a module is wider than 2 pixels.
            if (xmodule > 2)
            {
                for (int i = 0; i < current.size(); i++)
                {
                    int run = current.get(i);
                    if (run <= 1)
                    {
                        // merge a leading one-pixel run into the next run
                        if (i == 0 && image.getPixel(i, y) == 0)
                        {
                            current.set(i + 1, current.get(i + 1) + run);
                            current.remove(i);
                            i--;
                        }
                        // merge a trailing one-pixel run into the previous run
                        else if (i == current.size() - 1 && image.getPixel(xEnd, y) == 1)
                        {
                            current.set(i - 1, current.get(i - 1) + run);
                            current.remove(i);
                            i--;
                        }
                        else
                        {
                            // For a middle run, x1 is computed from the widths of the runs up to
                            // i. When isEdge finds that this pixel differs from both vertical
                            // neighbours, the run and both its neighbours become one run, which
                            // keeps the colours alternating.
                            int x1 = i == 0 ? xStart : (xStart + (current.sumRange(0, i) - 1));
                            int y1 = y;
                            if (i > 0 && i < current.size() - 1 && isEdge(new Point2(x1, y1), image))
                            {
                                current.set(i - 1, (current.get(i - 1) + current.get(i) + current.get(i + 1)));
                                current.remove(i);     // remove 2 elements
                                current.remove(i);
                                i--;
                            }
                        }
                    }
                }
            }

            // test if the scan-line has become the same as before
            if (current.sequenceEquals(previousRun))
            {
                // repeated row: step back half a row and correct the accumulated drift
                y -= yinc / 2;
                // A repeated line is not stored. Since y was moved back by half of yinc, the
                // loop's next step advances only half a row. ydrift gathers the row fraction on
                // each repeat; once it rounds to 1, one more pixel is added and ydrift becomes 1
                // minus itself.
                ydrift += ystep;
                if (ystep > 0 && (int) MathHelper.round(ydrift) == 1)
                {
                    y++;
                    ydrift = 1 - ydrift;
                }
            }
            else
            {
                //match pattern (6, 8)
                previousRun = new IntegerList(current);
                // Runs are consumed in groups, one per pattern entry: entry 0 takes 6 runs that
                // must total 10 modules, and entry 1 takes 8 runs totalling 17. Matching stops
                // when 3 or fewer runs remain, when every entry has a group, or when too few runs
                // remain for the next group, which discards the rest.
                IntegerList currentCopy = current.copy();
                RunTable match = new RunTable();
                while (currentCopy.size() > 0)
                {
                    if ((currentCopy.size() <= 3))
                    {
                        break;
                    }
                    if (match.size() == region.patternWidths.length)
                    {
                        break;
                    }
                    int matchPatternClosuster = region.patternWidths[match.size()] == 0 ? 6 : 8;
                    int totalSymbols = region.patternWidths[match.size()] == 0 ? 10 : 17;
                    IntegerList submatch = currentCopy.size() < matchPatternClosuster ? null : currentCopy.slice(0, matchPatternClosuster - 1);

                    if (submatch != null)
                    {
                        ResultList<Float> delta = new ResultList<Float>();
                        for (int elem : submatch)
                        {
                            delta.add((float) elem);
                        }
                        for (int i = 0; i < delta.size(); i++)
                        {
                            // Converts the run to modules, and a fraction of at least 0.4 rounds
                            // up, so 11 pixels at 3 per module gives 4. A smaller fraction is
                            // carried into the next entry, so 10 pixels gives 3 and adds 0.33 to
                            // the next entry. A run under 0.4 of a module becomes 1, and its
                            // shortfall is taken from the next entry.
                            float j = (delta.get(i) / xmodule);
                            int jj = (int) j;
                            float jm = jj == 0 ? 1 - j : j - (int) (j);
                            if (j - (int) j >= 0.4)
                            {
                                jj++;
                                jm = 0;
                            }
                            if (MathHelper.abs(jm - 0) <= 0.01) // converged
                            {
                                delta.set(i, (float) jj);
                            }
                            else if (i < delta.size() - 1)
                            {
                                if (jm < 0.5)
                                {
                                    // join with the next run
                                    delta.set(i, jj > 0 ? (float) jj : 1);
                                    delta.set(i + 1, delta.get(i + 1) + jm);
                                }
                                else
                                {
                                    delta.set(i, (jj + 1f));
                                    delta.set(i + 1, delta.get(i + 1) - (1 - jm));
                                }
                            }
                            else
                            {
                                // The last entry of a group, at least 1, absorbs whatever brings
                                // the group to its module total.
                                delta.set(i, jj > 0 ? (float) jj : 1);
                                // reduce last input to match the total (sum) by reducing input value
                                while (RunListUtil.sum(delta) > totalSymbols)
                                {
                                    delta.set(delta.size() - 1, delta.get(delta.size() - 1) - 1);
                                }
                                // increase last input to match the total (sum) by increasing input value
                                while (RunListUtil.sum(delta) < totalSymbols)
                                {
                                    delta.set(delta.size() - 1, delta.get(delta.size() - 1) + 1);
                                }
                            }
                        }
                        IntegerList submatchLine = new IntegerList();
                        for (float m : delta)
                        {
                            submatchLine.add((int) m);
                        }

                        // padding with 1's
                        int sumline = submatchLine.sum();
                        // After truncation to integers the sum can still be off. Shortfalls go to
                        // the smallest runs and excess comes off the largest runs above 1, one
                        // module at a time. For example, {2, 1, 3, 1, 1}, totalling 8 against 10,
                        // becomes {2, 2, 3, 2, 1}.
                        while (sumline < totalSymbols)
                        {
                            int minval = submatchLine.min();
                            // increase the first occurrence of minval
                            for (int i = 0; i < submatchLine.size(); i++)
                            {
                                if (submatchLine.get(i) == minval)
                                {
                                    submatchLine.set(i, submatchLine.get(i) + 1);
                                    break;
                                }
                            }
                            sumline = submatchLine.sum();
                        }
                        // strip input
                        while (sumline > totalSymbols)
                        {
                            int maxval = submatchLine.max();
                            // decrease the first occurrence of maxval
                            for (int i = 0; i < submatchLine.size(); i++)
                            {
                                if (submatchLine.get(i) == maxval && maxval > 1)
                                {
                                    submatchLine.set(i, submatchLine.get(i) - 1);
                                    break;
                                }
                            }
                            sumline = submatchLine.sum();
                        }
                        match.add(submatchLine);
                    }
                    else
                    {
                        currentCopy.clear();
                        continue;
                    }
                    // Drops the runs this group consumed before the next pattern entry is matched.
                    currentCopy.subList(0, matchPatternClosuster).clear();
                }

                current.clear();
                for (IntegerList submatchInt : match)
                {
                    current.addAll(submatchInt);
                }
                IntegerList data = new IntegerList();
                // Expands module counts into bits, starting with 1 and alternating per run, so {2,
                // 1, 3} becomes 1 1 0 1 1 1.
                for (int i = 0; i < current.size(); i++)
                {
                    int alternateColor = i % 2 == 0 ? 1 : 0;
                    for (int j = 0; j < current.get(i); j++)
                    {
                        data.add(alternateColor);
                    }
                }
                result.add(data);
            }
        }

        // With no stored rows, max stays negative and the ratio test cannot reject, but the check
        // after it returns null.
        int min = Integer.MAX_VALUE;
        int max = Integer.MIN_VALUE;
        for (int i = 0; i < result.size(); i++)
        {
            if (max < result.get(i).size())
            {
                max = result.get(i).size();
            }
            if (min > result.get(i).size())
            {
                min = result.get(i).size();
            }
        }

        // Rows of 34 and 17 bits give a ratio of 2 and are rejected; a row of 0 bits beside a
        // longer one makes the ratio infinite.
        if (((float) max / min) > 1.5f)
        {
            // rows differ too much in length
            return null;
        }

        if (max > 0 && result.size() > 0)
        {
            // Bits past the end of a shorter row stay unset.
            BitGrid retval = new BitGrid(max, result.size());
            for (y = 0; y < result.size(); ++y)
            {
                for (x = 0; x < result.get(y).size() && x < max; ++x)
                {
                    if (result.get(y).get(x) == 1)
                    {
                        retval.set(y, x);
                    }
                }
            }

            return retval;
        }
        return null;
    }

    /**
     * Called only on the 0/1 image, where any nonzero value is dark.
     */
    private static boolean isEdge(Point2 point, GrayImage image)
    {
        // current pixel is dark
        boolean c = (image.getPixel(point.getX(), point.getY()) & 0xFF) > 0 ? true : false;
        // top is dark or missing
        boolean t = true;
        if (point.getY() > 0)
        {
            t = (image.getPixel(point.getX(), point.getY() - 1) & 0xFF) > 0 ? true : false;
        }
        // bottom is dark or missing
        boolean b = true;
        if (point.getY() < image.getHeight() - 1)
        {
            b = (image.getPixel(point.getX(), point.getY() + 1) & 0xFF) > 0 ? true : false;
        }
        // the pixel differs from both vertical neighbours, which agree with each other
        return c != t && t == b;
    }
}
