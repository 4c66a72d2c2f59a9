package com.aspose.barcode.internal.scanning;

import com.aspose.barcode.internal.collections.IntegerList;
import com.aspose.barcode.internal.drawing.Point2;
import com.aspose.barcode.internal.geometry.Rect2;
import com.aspose.barcode.internal.geometry2.LineRaster;
import com.aspose.barcode.internal.imaging.GrayImage;

/**
 * Run lengths and mean brightness of image rows.
 */
public class ScanLineReader {
    private ScanLineReader() {
    }

    /**
     * The lengths of the dark (below 128) and light runs on row y from x0 up to x1 (exclusive),
     * the first run starting at x0.
     */
    public static IntegerList scanRow(GrayImage image, int x0, int y0, int x1, int y1) {
        // 128 is a fixed split of the 0 to 255 gray range.
        return runsBelow(image, x0, y0, x1, 128);
    }

    /**
     * The lengths of the dark (below threshold) and light runs on row y from x0 up to x1
     * (exclusive), the first run starting at x0.
     */
    public static IntegerList runsBelow(GrayImage image, int x0, int y0, int x1, int threshold) {
        IntegerList runs = new IntegerList();
        // The first pixel always opens a run, because the list is still empty. The first run is
        // dark or light according to that pixel, and the list does not record which.
        boolean last = false;
        // The range is clipped to the image width, and a negative x0 starts at 0. For example, x0
        // = -3 and x1 = 10 on an 8 px wide image reads x = 0 to 7.
        for (int x = Math.max(0, x0); x < Math.min(x1, image.getWidth()); x++) {
            boolean dark = (image.getPixel(x, y0) & 0xFF) < threshold;
            last = addPixel(runs, dark, last);
        }
        return runs;
    }

    /**
     * The lengths of the dark (below 128) and light runs on the straight line from one point to
     * the other, both ends included, the first run starting at from.
     */
    public static IntegerList readRuns(GrayImage image, Point2 from, Point2 to) {
        IntegerList runs = new IntegerList();
        boolean last = false;
        // Both end points are included.
        for (Point2 p : LineRaster.points(from, to)) {
            boolean dark = (image.getPixel(p.getX(), p.getY()) & 0xFF) < 128;
            last = addPixel(runs, dark, last);
        }
        return runs;
    }

    /**
     * Counts a pixel into the runs, starting a new run when its darkness differs from the last
     * pixel's; returns its darkness.
     */
    private static boolean addPixel(IntegerList runs, boolean dark, boolean last) {
        // Runs alternate, so after the first one every other run is dark.
        if (runs.isEmpty() || dark != last) {
            runs.add(1);
        } else {
            runs.set(runs.size() - 1, runs.get(runs.size() - 1) + 1);
        }
        return dark;
    }

    /**
     * The mean gray value inside the rectangle.
     */
    public static int average(GrayImage image, Rect2 area) {
        // The sum is a long, so large areas do not overflow it.
        long sum = 0;
        long count = 0;
        for (int y = area.getY(); y < area.getY() + area.getHeight(); y++) {
            for (int x = area.getX(); x < area.getX() + area.getWidth(); x++) {
                sum += image.getPixel(x, y) & 0xFF;
                count++;
            }
        }
        // An empty area gives 128 instead of dividing by zero.
        return count == 0 ? 128 : (int) (sum / count);
    }
}
