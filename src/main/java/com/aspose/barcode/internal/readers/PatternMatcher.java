/*
 * Classifies and locates row patterns from run lengths. choosePattern picks a group layout from
 * the run count. findStart and findEnd search a row for a 6-run group followed by an 8-run group,
 * or the reverse, whose widths are in the ratio 10 to 17. Both searches return a pixel offset
 * within the row, or -1.
 */
package com.aspose.barcode.internal.readers;

import com.aspose.barcode.internal.collections.IntegerList;
import com.aspose.barcode.internal.imaging.GrayImage;

class PatternMatcher
{
    public int[] choosePattern(IntegerList runs)
    {
        int startRuns = 6;
        int oneColumnRuns = 20;
        int twoColumnRuns = 28;
        int threeColumnRuns = 42;
        int fourColumnRuns = 50;
        // Layouts built from 0 (6 runs) and 1 (8 runs) total 20, 28, 42 and 50 runs, and each
        // threshold allows up to 5 extra runs; 56 or more runs gives null.
        if (runs.size() < 26)
        {
            return new int[]{0, 1, 0};
        }
        if (runs.size() < 34)
        {
            return new int[]{0, 1, 1, 0};
        }
        if (runs.size() < 48)
        {
            return new int[]{0, 1, 0, 1, 1, 0};
        }
        if (runs.size() < 56)
        {
            return new int[]{0, 1, 1, 0, 1, 1, 0};
        }
        return null;
    }

    public int findStart(IntegerList runs, int row, GrayImage image)
    {
        if (runs.size() - 21 == 0)
        {
            return checkStart(0, runs, row, image);
        }
        else
        {
            // With fewer than 21 runs the loop does not run and -1 is returned.
            for (int i = 0; i < runs.size() - 21; i++)
            {
                int startIndex = checkStart(i, runs, row, image);
                if (startIndex != -1)
                {
                    return startIndex;
                }
            }
        }
        return -1;
    }

    private int checkStart(int i, IntegerList runs, int row, GrayImage image)
    {
        int x = i == 0 ? 0 : (runs.sumRange(0, i - 1));
        // the run has to begin on dark pixels
        if ((image.getPixel(x, row) & 0xFF) >= 128 || (x + 1 < image.getWidth() - 1 && (image.getPixel(x + 1, row) & 0xFF) >= 128))
        {
            return -1;
        }

        IntegerList start = runs.slice(i, i + 6 - 1);
        IntegerList stop = runs.slice(i + 6, i + 6 + 8 - 1);
        // 0.5882353 is 10/17, so sums of 30 and 51 are accepted, while 30 and 40 give 1.28 times
        // that ratio and fail.
        float startRadio = (float) start.sum() / stop.sum();
        float radio = 0.5882353f;
        if ((startRadio / radio) >= 0.9 && (startRadio / radio) <= 1.1)
        {
            return i == 0 ? 0 : runs.sumRange(0, i - 1);
        }

        return -1;
    }

    public int findEnd(IntegerList runs, int row, GrayImage image)
    {
        int lastEnd = -1;
        for (int i = 0; i < runs.size() - 6 - 8; i++)
        {
            int x = i == 0 ? 0 : runs.sumRange(0, i - 1);
            // the run has to begin on dark pixels
            if ((image.getPixel(x, row) & 0xFF) >= 128 || (x + 1 < image.getWidth() - 1 && (image.getPixel(x + 1, row) & 0xFF) >= 128))
            {
                continue;
            }

            IntegerList start = runs.slice(i, i + 8 - 1);
            IntegerList stop = runs.slice(i + 8, i + 6 + 8 - 1);
            // Every offset is checked and the last match is kept, so the rightmost pair wins. The
            // result is the pixel width of all runs through that pair's fourteenth run.
            float startRadio = (float) stop.sum() / start.sum();
            float radio = 0.5882353f;
            if ((startRadio / radio) >= 0.9 && (startRadio / radio) <= 1.1)
            {
                lastEnd = runs.sumRange(0, i + 6 + 8 - 1);
            }
        }
        return lastEnd;
    }
}
