package com.aspose.barcode.internal.decode;

import com.aspose.barcode.internal.imaging.GrayImage;

/**
 * Checks the light zone beside a run: from gap pixels off its edge (right of it when after, left
 * of it otherwise) over length pixels, on boxHeight rows around its middle row. Pixels beyond
 * the image count as light.
 */
class QuietZoneChecker {
    /**
     * True when at least minLight of the zone is light.
     */
    public static boolean checkWhiteStrictly(ScanRun run, GrayImage image, boolean after, float gap, float length,
            float minLight, int boxHeight) {
        int[] counts = count(run, image, after, gap, length, boxHeight);
        // An empty zone passes, since off-image pixels count as light; this happens when the first
        // column is already off the image. Otherwise, with minLight 0.9 and 40 pixels counted, 36
        // must be light.
        return counts[1] == 0 || minLight * counts[1] <= counts[0];
    }

    /**
     * True when the zone over length is at least nine tenths light and no column within
     * columnLength of the edge is dark on most of its rows (a bar edge).
     */
    public static boolean checkWhiteWithGradient(ScanRun run, GrayImage image, boolean after, float gap, float length,
            float columnLength, int boxHeight) {
        // The area test comes first, so a zone that fails it is rejected before any column is
        // tested.
        if (!checkWhiteStrictly(run, image, after, gap, length, 0.9f, boxHeight))
            return false;
        int edge = after ? run.getRight() + 1 : run.getLeft() - 1;
        int dir = after ? 1 : -1;
        int top = Math.max(0, run.rowIndex - boxHeight / 2);
        int bottom = Math.min(image.getHeight() - 1, top + boxHeight - 1);
        // The start truncates gap: gap 2.5 with columnLength 4 tests i from 2 to 6. The loop stops
        // at the image edge.
        for (int i = (int) gap; i < gap + columnLength; i++) {
            int x = edge + dir * i;
            if (x < 0 || image.getWidth() <= x)
                break;
            int dark = 0;
            for (int y = top; y <= bottom; y++)
                if ((image.getPixel(x, y) & 0xFF) < 128)
                    dark++;
            // A strict majority is needed to reject: 3 dark of 5 rows rejects, but 2 of 4 does
            // not.
            if (2 * dark > bottom - top + 1)
                return false;
        }
        return true;
    }

    private static int[] count(ScanRun run, GrayImage image, boolean after, float gap, float length, int boxHeight) {
        int edge = after ? run.getRight() + 1 : run.getLeft() - 1;
        int dir = after ? 1 : -1;
        // The box is clamped at the top and cut at the bottom, so near the last row it holds fewer
        // than boxHeight rows.
        int top = Math.max(0, run.rowIndex - boxHeight / 2);
        int bottom = Math.min(image.getHeight() - 1, top + boxHeight - 1);
        int light = 0;
        int total = 0;
        for (int i = (int) gap; i < gap + length; i++) {
            int x = edge + dir * i;
            if (x < 0 || image.getWidth() <= x)
                break;
            for (int y = top; y <= bottom; y++) {
                total++;
                // The mask reads the pixel as 0 to 255. Values of 128 and above are light, the
                // same cut readRow uses.
                if (128 <= (image.getPixel(x, y) & 0xFF))
                    light++;
            }
        }
        return new int[] { light, total };
    }
}
