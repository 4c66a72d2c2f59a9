/*
 * Turns one grayscale image into MicroPDF417 results. Each candidate region from RegionFinder
 * passes through MicroPdfLocator, which samples it into a bit grid, then ModularIndex, which turns
 * the grid into a codeword list, then CodewordDecoder, which yields text and optional segment
 * metadata. A region is dropped when any stage returns nothing or when isValidRegion matches it.
 * The cancellation token is checked between stages. Kept results carry the region's corners and a
 * skew angle.
 */
package com.aspose.barcode.internal.readers;

import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.collections.IntegerList;
import com.aspose.barcode.internal.drawing.Point2;
import com.aspose.barcode.internal.collections.ResultList;
import com.aspose.barcode.internal.imaging.GrayImage;
import com.aspose.barcode.internal.micropdf417.CodewordDecoder;
import com.aspose.barcode.internal.micropdf417.DecodedSegment;
import com.aspose.barcode.internal.results.DecodedBarcode;
import com.aspose.barcode.internal.results.MicroPdfResult;
import com.aspose.barcode.internal.util.MathHelper;

import java.util.Iterator;

public class MicroPdfDecoder
{
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static ResultList<DecodedBarcode> decodeImage(GrayImage image, DecodeContext context)
    {
        ResultList retval = new ResultList();
        Iterator regions = RegionFinder.find(image, context.token).getEnumerator();
        while (regions.hasNext())
        {
            DetectionRegion region = (DetectionRegion) regions.next();
            context.token.checkCanceled(true);

            BitGrid result = MicroPdfLocator.locate(image, region, context.token);
            if (result == null)
            {
                continue;
            }

            int rowLength = result.getRowCount();
            int totalSymbols = 0;
            // Counts pattern entries equal to 1, the groups that MicroPdfLocator reads as eight
            // runs worth 17 modules, so {0, 1, 1, 0} gives 2.
            for (int run : region.patternWidths)
            {
                if (run == 1)
                {
                    totalSymbols++;
                }
            }

            context.token.checkCanceled(true);
            IntegerList codewords = ModularIndex.decode(result, region, context.token);
            if (codewords == null || codewords.size() == 0)
            {
                continue;
            }

            // A true result drops the region rather than keeping it.
            if (isValidRegion(region, rowLength, totalSymbols))
            {
                continue;
            }

            context.token.checkCanceled(true);
            DecodedSegment decoder = new CodewordDecoder(rowLength, totalSymbols, codewords).decodeBarcode();
            if (decoder == null)
            {
                continue;
            }
            String decoded = decoder.getText();
            if (decoded == null)
            {
                continue;
            }
            MicroPdfResult decodedRegion = new MicroPdfResult(DecodeType.MICRO_PDF_417, decoded);
            // Segment metadata is copied only when the decoder supplies it; otherwise these fields
            // are left untouched.
            if (decoder.getResult() != null)
            {
                decodedRegion.fileId = String.valueOf(decoder.getResult().getFileId());
                decodedRegion.segmentCount = decoder.getResult().getSegmentCount();
                decodedRegion.timestamp = decoder.getResult().getTimestamp();
                decodedRegion.checksum = decoder.getResult().getChecksum();
                decodedRegion.sender = decoder.getResult().getSender();
                decodedRegion.recipient = decoder.getResult().getAddressee();
                decodedRegion.fileName = decoder.getResult().getFileName();
                decodedRegion.fileSize = decoder.getResult().getFileSize();
                decodedRegion.segmentIndex = decoder.getResult().getSegmentIndex();
            }

            // The region stores its corners top-left, top-right, bottom-left, bottom-right; the
            // result takes them clockwise from the top left.
            if (!region.corners.isEmpty())
            {
                ResultList<Point2> rawCoors = region.corners.getPoints();
                decodedRegion.skew = computeSkew(rawCoors);
                decodedRegion.region.pointA = rawCoors.get(0);
                decodedRegion.region.pointB = rawCoors.get(1);
                decodedRegion.region.pointC = rawCoors.get(3);
                decodedRegion.region.pointD = rawCoors.get(2);
            }

            retval.add(decodedRegion);
        }

        return retval;
    }

    /**
     * Returns true only when all three tests pass: the region height divided by the grid's row
     * count is below 3.5, more than 80% of the stored runs repeat the run before them, and the
     * pattern has more than two entries beyond its count of 1s. For the pattern {0, 1, 0}, 3 is
     * not above 1 + 2, so such a region is never matched.
     */
    private static boolean isValidRegion(DetectionRegion region, int darkCount, int groups)
    {
        // A height of 70 over 25 rows gives 2.8, which passes.
        boolean isWide = (1f * region.bounds.getHeight() / darkCount) < 3.5f;

        int continuousCount = 0;
        int prevRunValue = -1;
        // An empty run list leaves the count at 0, and 0 > 0 fails, so that region is kept.
        for (int i = 0; i < region.runs.size(); i++)
        {
            int run = region.runs.get(i);
            if (prevRunValue == run)
            {
                continuousCount++;
            }
            prevRunValue = run;
        }

        boolean isContinuous = continuousCount > (region.runs.size() * 0.8f);
        boolean hasEnoughPatterns = region.patternWidths.length > groups + 2;

        return isWide && isContinuous && hasEnoughPatterns;
    }

    /**
     * Returns 0 or 90 for an axis-aligned box. Otherwise it builds a right triangle from the
     * top-left corner, the bottom-right corner and the point below the top-left at the
     * bottom-right's height, then returns 90 minus the angle at the bottom-right corner, in
     * degrees.
     */
    private static float computeSkew(ResultList<Point2> corners)
    {
        float straightSkew = isAxisAligned(corners);
        if (straightSkew >= 0)
        {
            return straightSkew;
        }

        Point2 p0 = corners.get(0).copy();
        Point2 p3 = corners.get(3).copy();
        Point2 p2 = new Point2(p0.getX(), p3.getY());

        float a = (float) MathHelper.sqrt((p0.getX() - p3.getX()) * (p0.getX() - p3.getX()) + (p0.getY() - p3.getY()) * (p0.getY() - p3.getY()));
        float b = (float) MathHelper.sqrt((p0.getX() - p2.getX()) * (p0.getX() - p2.getX()) + (p0.getY() - p2.getY()) * (p0.getY() - p2.getY()));
        float c = (float) MathHelper.sqrt((p3.getX() - p2.getX()) * (p3.getX() - p2.getX()) + (p3.getY() - p2.getY()) * (p3.getY() - p2.getY()));

        // This is the law of cosines for the angle between diagonal a and horizontal leg c,
        // opposite vertical leg b. For (0,0) and (10,10), a is about 14.14, b and c are 10, the
        // cosine is about 0.707, and the angle and skew are both 45. A zero-length leg gives NaN,
        // which is reported as 0.
        float skew = (float) (((float) Math.acos((b * b - c * c - a * a) / (-2 * a * c)) * 180f) / Math.PI);
        return Float.isNaN(skew) ? 0 : 90 - skew;
    }

    /**
     * Returns -1 unless the top and bottom edges are horizontal and the left and right edges
     * vertical. In that case it returns 0 when the box is wider than tall and 90 otherwise, so a
     * 100 by 20 box gives 0 and a square gives 90.
     */
    private static float isAxisAligned(ResultList<Point2> corners)
    {
        boolean b1 = corners.get(0).getY() == corners.get(1).getY();
        boolean b2 = corners.get(2).getY() == corners.get(3).getY();
        boolean b3 = corners.get(0).getX() == corners.get(2).getX();
        boolean b4 = corners.get(1).getX() == corners.get(3).getX();
        if (b1 && b2 && b3 && b4)
        {
            return MathHelper.abs(corners.get(0).getY() - corners.get(3).getY()) < MathHelper.abs(corners.get(0).getX() - corners.get(1).getX()) ? 0 : 90;
        }

        return -1;
    }
}
