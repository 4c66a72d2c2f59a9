package com.aspose.barcode.internal.decode;

import com.aspose.barcode.internal.tuples.FloatPair;
import com.aspose.barcode.internal.drawing.PointF2;
import com.aspose.barcode.internal.geometry2.Quad;
import com.aspose.barcode.internal.imaging.GrayImage;

import java.util.ArrayList;
import java.util.List;

/**
 * Measures on the symbol runs read along a row, and the barcode built from them.
 */
class PatternUtils {
    /**
     * The codes (kind * 10000 + value) of the runs, as the parsers read them.
     */
    public static Integer[] toPattern(List<ScanRun> runs) {
        Integer[] codes = new Integer[runs.size()];
        for (int i = 0; i < codes.length; i++)
            codes[i] = runs.get(i).code;
        return codes;
    }

    /**
     * The codes of the runs; with wide, those of runs wider than mode modules are left out.
     */
    public static Integer[] getWidthsFiltered(List<ScanRun> runs, boolean wide, int mode) {
        List<Integer> codes = new ArrayList<Integer>();
        for (ScanRun r : runs)
            if (!wide || mode <= 0 || (r.getRight() - r.getLeft() + 1) <= mode * r.moduleWidth)
                codes.add(r.code);
        return codes.toArray(new Integer[0]);
    }

    /**
     * True when there is no code or a code is negative (a symbol that was not read).
     */
    public static boolean hasBadWidths(Integer[] codes, float minWidth, float maxWidth) {
        for (Integer c : codes)
            if (c == null || c < 0)
                return true;
        // An empty array counts as bad too.
        return codes.length == 0;
    }

    /**
     * The codes without the negative ones (symbols that were not read).
     */
    public static Integer[] optimizeWidths(Integer[] codes, float minWidth, float maxWidth) {
        List<Integer> result = new ArrayList<Integer>();
        for (Integer c : codes)
            if (c != null && 0 <= c)
                result.add(c);
        return result.toArray(new Integer[0]);
    }

    /**
     * Region (from the first run's left edge to the last run's right edge), mean and lowest run
     * score as confidence and quality, and module size of the barcode.
     */
    public static void applyRegion(Barcode barcode, List<ScanRun> runs) {
        // runs must not be empty. Corners come from the list order, not from ScanRun.order as in
        // attachRuns.
        ScanRun first = runs.get(0);
        ScanRun last = runs.get(runs.size() - 1);
        barcode.region.topLeft = new PointF2(first.leftEdge.start.getX(), first.leftEdge.start.getY());
        barcode.region.bottomLeft = new PointF2(first.leftEdge.end.getX(), first.leftEdge.end.getY());
        barcode.region.topRight = new PointF2(last.rightEdge.start.getX(), last.rightEdge.start.getY());
        barcode.region.bottomRight = new PointF2(last.rightEdge.end.getX(), last.rightEdge.end.getY());
        barcode.averageQuality = averageQuality(runs);
        barcode.lowestQuality = lowestQuality(runs);
        barcode.confidence = barcode.averageQuality;
        // Module size here is the mean moduleWidth, whereas attachRuns uses the mean scale.
        barcode.moduleSize = moduleSize(runs);
    }

    public static float averageQuality(List<ScanRun> runs) {
        float sum = 0;
        for (ScanRun r : runs)
            sum += r.score;
        return runs.isEmpty() ? 0 : sum / runs.size();
    }

    public static float lowestQuality(List<ScanRun> runs) {
        // An empty list gives 0; otherwise the result never exceeds 1, even when every score does.
        float min = runs.isEmpty() ? 0 : 1;
        for (ScanRun r : runs)
            min = Math.min(min, r.score);
        return min;
    }

    public static float moduleSize(List<ScanRun> runs) {
        float sum = 0;
        for (ScanRun r : runs)
            sum += r.moduleWidth;
        return runs.isEmpty() ? 0 : sum / runs.size();
    }

    /**
     * Mean relative deviation of the module widths from their mean, as 1 - deviation.
     */
    public static float getUniformity(List<ScanRun> runs) {
        float mean = moduleSize(runs);
        if (mean <= 0)
            return 0;
        float dev = 0;
        for (ScanRun r : runs)
            dev += Math.abs(r.moduleWidth - mean);
        // Example: module widths 2 and 4 give mean 3, mean deviation 1 and uniformity 1 - 1 / 3 =
        // 0.667. Very uneven widths can reach 0 or go below it.
        return 1 - dev / runs.size() / mean;
    }

    /**
     * Mean height of the runs in pixels.
     */
    public static float getLength(List<ScanRun> runs) {
        float sum = 0;
        for (ScanRun r : runs)
            sum += r.length;
        return runs.isEmpty() ? 0 : sum / runs.size();
    }

    /**
     * Mean height of the runs in modules.
     */
    public static float getDensity(List<ScanRun> runs) {
        float module = moduleSize(runs);
        // Example: runs 40 pixels tall with modules of 2 pixels give a density of 20.
        return module <= 0 ? 0 : getLength(runs) / module;
    }

    /**
     * Mean and contrast (brightest minus darkest) of the pixels inside the region.
     */
    public static FloatPair<Double, Double> measureContrast(BarcodeRegion region, GrayImage image) {
        // The box bounding the four corners is clamped to the image, and the casts drop fractions
        // toward zero.
        int left = (int) Math.max(0, Math.min(region.topLeft.getX(), region.bottomLeft.getX()));
        int right = (int) Math.min(image.getWidth() - 1, Math.max(region.topRight.getX(), region.bottomRight.getX()));
        int top = (int) Math.max(0, Math.min(region.topLeft.getY(), region.topRight.getY()));
        int bottom = (int) Math.min(image.getHeight() - 1, Math.max(region.bottomLeft.getY(), region.bottomRight.getY()));
        int min = 255;
        int max = 0;
        long sum = 0;
        long count = 0;
        for (int y = top; y <= bottom; y++) {
            for (int x = left; x <= right; x++) {
                // & 0xFF reads the pixel as 0 to 255, whatever sign its type carries.
                int v = image.getPixel(x, y) & 0xFF;
                min = Math.min(min, v);
                max = Math.max(max, v);
                sum += v;
                count++;
            }
        }
        // A region wholly outside the image gives an empty box and so (0, 0).
        if (count == 0)
            return new FloatPair<Double, Double>(0.0, 0.0);
        return new FloatPair<Double, Double>((double) sum / count, (double) (max - min));
    }
    /**
     * The region of a quadrangle: a top left, b top right, c bottom right, d bottom left.
     */
    public static BarcodeRegion fromQuad(Quad quad) {
        BarcodeRegion region = new BarcodeRegion();
        region.topLeft = new PointF2(quad.a.getX(), quad.a.getY());
        region.topRight = new PointF2(quad.b.getX(), quad.b.getY());
        region.bottomRight = new PointF2(quad.c.getX(), quad.c.getY());
        region.bottomLeft = new PointF2(quad.d.getX(), quad.d.getY());
        return region;
    }

    /**
     * The angle in degrees (0 to 360) of the top edge a to b of a quadrangle.
     */
    public static double angleOf(Quad quad) {
        double angle = Math.toDegrees(Math.atan2(quad.b.getY() - quad.a.getY(), quad.b.getX() - quad.a.getX()));
        return angle < 0 ? angle + 360 : angle;
    }

    /**
     * The group of a row scan: scans with the same symbol values share it.
     */
    public static int groupIndex(Barcode barcode) {
        // Equal values always share a group, but unequal values can collide on the same hash.
        return java.util.Arrays.hashCode(barcode.values);
    }

    /**
     * Gives the barcode the region, qualities and module size of the runs it was read from.
     */
    public static void attachRuns(Barcode barcode, List<ScanRun> runs) {
        if (runs.isEmpty())
            return;
        // Corners come from the ordered runs, while the qualities and module size use all runs in
        // any order.
        List<ScanRun> ordered = ScanRun.order(runs);
        ScanRun first = ordered.get(0);
        ScanRun last = ordered.get(ordered.size() - 1);
        barcode.quad = new Quad(first.leftEdge.start.copy(), last.rightEdge.start.copy(), last.rightEdge.end.copy(),
                first.leftEdge.end.copy());
        barcode.region = fromQuad(barcode.quad);
        float sum = 0;
        // Starting at Float.MAX_VALUE means the lowest score is not capped at 1 here, unlike in
        // lowestQuality.
        float lowest = Float.MAX_VALUE;
        float scale = 0;
        for (ScanRun r : runs) {
            sum += r.score;
            lowest = Math.min(lowest, r.score);
            // Module size here sums scale, not moduleWidth as moduleSize does.
            scale += r.scale;
        }
        barcode.averageQuality = sum / runs.size();
        barcode.confidence = barcode.averageQuality;
        barcode.lowestQuality = lowest;
        barcode.moduleSize = scale / runs.size();
    }

    /**
     * True when both hold the same codes.
     */
    public static boolean sameCodes(Integer[] a, Integer[] b) {
        // Element-wise equals: two nulls are equal, and a null against an array is not.
        return java.util.Arrays.equals(a, b);
    }
}
