package com.aspose.barcode.internal.decode;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.ChecksumValidation;
import com.aspose.barcode.internal.drawing.PointF2;
import com.aspose.barcode.internal.imaging.Binarizer;
import com.aspose.barcode.internal.geometry2.rows.RowElement;
import com.aspose.barcode.internal.imaging.GrayImage;
import com.aspose.barcode.internal.results.DecodedBarcode;
import com.aspose.barcode.internal.results.SupplementedBarcode;
import com.aspose.barcode.internal.threading.CancellationToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the barcodes of the given types from a gray image: the image is binarized, and in each of
 * its four quarter turns every reader that BaseReader.createRecognizers gives for the types scans
 * its rows (so symbols are read left to right) and decodes its candidates; regions are turned
 * back to the image and reads of one symbol are joined.
 */
public class ImageDecoder {
    private ImageDecoder() {
    }

    public static List<DecodedBarcode> decode(GrayImage image, BaseDecodeType types,
            ChecksumValidation checksumValidation, CancellationToken token) {
        GrayImage binary = Binarizer.binarize(image);
        DecodeContext context = new DecodeContext(token, checksumValidation);
        DecodeHints hints = new DecodeHints();
        List<Barcode> found = new ArrayList<Barcode>();
        for (int turns = 0; turns < 4; turns++) {
            // Readers are made anew for every turn, and rows are read only when some reader
            // exists.
            List<BaseReader> readers = BaseReader.createRecognizers(types, context, hints);
            List<List<RowElement>> lines = readers.isEmpty() ? null : ReaderBase.readRows(binary, token);
            for (BaseReader reader : readers) {
                // Cancellation is checked before each reader, so a cancelled token is noticed
                // between readers.
                token.checkCanceled(true);
                List<DecodeResult> rows = ReaderBase.scanRows(reader, lines, token);
                for (Barcode b : reader.decodeCandidates(rows, binary, types, context, hints)) {
                    turnBack(b.region, turns, image.getWidth(), image.getHeight());
                    found.add(b);
                }
            }
            // Turning after each pass makes turn t scan the image turned t quarters clockwise; the
            // rotation done after the last turn is never scanned.
            binary = binary.rotateClockwise();
        }
        List<DecodedBarcode> result = new ArrayList<DecodedBarcode>();
        // Duplicates are merged only after all four turns, so reads of one symbol from different
        // turns meet in one merge.
        for (Barcode b : ResultMerger.mergeDuplicates(found))
            result.add(toDecoded(b));
        return result;
    }

    /**
     * Maps the region found in the image turned turns quarters clockwise back to the image of
     * size width x height.
     */
    private static void turnBack(BarcodeRegion region, int turns, int width, int height) {
        for (PointF2 p : new PointF2[] { region.topLeft, region.topRight, region.bottomRight, region.bottomLeft }) {
            float x = p.getX();
            float y = p.getY();
            int w = width;
            int h = height;
            // w x h is the size of the turned image, so odd turns swap the sides.
            if (turns % 2 == 1) {
                w = height;
                h = width;
            }
            for (int i = 0; i < turns; i++) {
                // (x, y) in a turned image of size w x h came from (y, h' - 1 - x) of the one
                // before it, whose size is h x w
                float px = y;
                // Example: one turn of a 100 x 50 image gives a 50 x 100 one, whose (0, 0) came
                // from (0, 49).
                float py = w - 1 - x;
                x = px;
                y = py;
                int t = w;
                w = h;
                h = t;
            }
            p.setX(x);
            p.setY(y);
        }
    }

    private static DecodedBarcode toDecoded(Barcode b) {
        DecodedBarcode d = new DecodedBarcode();
        if (b.supplement != null) {
            SupplementedBarcode supplemented = new SupplementedBarcode();
            supplemented.supplement = b.supplement;
            d = supplemented;
        }
        d.decodeType = b.decodeType;
        d.codeText = b.text;
        d.checksum = b.checksum;
        // An averageQuality of 0.8765 gives round(876.5) / 10 = 87.7, a percentage with one
        // decimal.
        d.readingQuality = Math.round(b.averageQuality * 1000) / 10.0;
        d.region.pointA = b.region.topLeft.toPoint();
        d.region.pointB = b.region.topRight.toPoint();
        d.region.pointC = b.region.bottomRight.toPoint();
        d.region.pointD = b.region.bottomLeft.toPoint();
        PointF2 a = b.region.topLeft;
        PointF2 c = b.region.topRight;
        d.angle = Math.toDegrees(Math.atan2(c.getY() - a.getY(), c.getX() - a.getX()));
        // atan2 gives -180 to 180; this maps the angle of the top edge to 0 up to 360.
        if (d.angle < 0)
            d.angle += 360;
        return d;
    }
}
