package com.aspose.barcode.internal.recognition;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.aspose.barcode.barcoderecognition.BarCodeReader;
import com.aspose.barcode.barcoderecognition.BarCodeResult;
import com.aspose.barcode.barcoderecognition.BarcodeSettings;
import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.ProcessorSettings;
import com.aspose.barcode.barcoderecognition.QualitySettings;
import com.aspose.barcode.internal.decode.ImageDecoder;
import com.aspose.barcode.internal.drawing.Point2;
import com.aspose.barcode.internal.imaging.GrayImage;
import com.aspose.barcode.internal.parallel.ParallelFor;
import com.aspose.barcode.internal.readers.MicroPdfReader;
import com.aspose.barcode.internal.results.DecodedBarcode;
import com.aspose.barcode.internal.system.ArgumentNullException;
import com.aspose.barcode.internal.threading.CancellationToken;
import com.aspose.barcode.internal.license.LicenseVerifier;

import java.util.ArrayList;
import java.util.List;

/**
 * What BarCodeReader runs on: the image (as gray copies of its areas, taken when it is set), the
 * types to read, the settings, the time limit and the barcodes found by the last read.
 */
public class ReaderImplementation {
    public BarcodeSettings barcodeSettings = new BarcodeSettings();
    public BarCodeResult[] foundBarCodes = new BarCodeResult[0];

    private final List<GrayImage> images = new ArrayList<GrayImage>();
    private final List<Rect> imageAreas = new ArrayList<Rect>();
    private BaseDecodeType decodeType = DecodeType.ALL_SUPPORTED_TYPES;
    /** The quality settings; the readers read their image modes from them. */
    public QualitySettings options = new QualitySettings();
    private int timeout;
    /**
     * Both fields are volatile because abort can be called from another thread while readBarCodes
     * is running.
     */
    private volatile CancellationToken token;
    private volatile boolean aborted;
    private final LicenseState license = new LicenseState();

    public LicenseState getLicense() {
        return license;
    }

    /**
     * Milliseconds a read may take before it is aborted; 0 or less means no limit.
     */
    public int getTimeout() {
        return timeout;
    }

    public void setTimeout(int value) {
        timeout = value;
    }

    public QualitySettings getQualitySettings() {
        return options;
    }

    public void setQualitySettings(QualitySettings value) {
        options = value;
    }

    public BaseDecodeType getDecodeType() {
        return decodeType;
    }

    public void setDecodeType(BaseDecodeType value) {
        decodeType = value;
    }

    public void setImage(Bitmap image) {
        setImage(image, (Rect[]) null);
    }

    public void setImage(Bitmap image, Rect area) {
        setImage(image, area == null ? null : new Rect[] { area });
    }

    /**
     * Copies the gray pixels of each area (clipped to the image; the whole image when there is
     * none), so the bitmap may be released afterwards.
     */
    public void setImage(Bitmap image, Rect[] areas) {
        if (image == null) {
            throw new ArgumentNullException("image");
        }
        // Setting a new image also clears the results of the last read.
        images.clear();
        imageAreas.clear();
        foundBarCodes = new BarCodeResult[0];
        Rect whole = new Rect(0, 0, image.getWidth(), image.getHeight());
        if (areas == null || areas.length == 0) {
            areas = new Rect[] { whole };
        }
        for (Rect area : areas) {
            // The copy leaves the caller's Rect unchanged; intersect clips the copy in place and
            // returns false when the area misses the image.
            Rect clipped = new Rect(area);
            if (!clipped.intersect(whole)) {
                // Skipped areas leave images and imageAreas shorter than areas, but the two lists
                // stay aligned index for index.
                continue;
            }
            images.add(GrayImage.fromBitmap(image, clipped.left, clipped.top, clipped.width(), clipped.height()));
            imageAreas.add(clipped);
        }
    }

    /**
     * Reads every area, with as many worker threads as the processor settings allow, and fills
     * foundBarCodes; throws RecognitionAbortedException when aborted or out of time.
     */
    public void readBarCodes() {
        ProcessorSettings processor = BarCodeReader.getProcessorSettings();
        int cores = Runtime.getRuntime().availableProcessors();
        // For example, with 8 cores and 2 additional threads allowed this sets 3 threads; the
        // count is never more than the core count.
        ParallelFor.Default.setThreadCount(processor.getUseAllCores() ? cores
                : Math.min(cores, 1 + processor.getMaxAdditionalAllowedThreads()));
        CancellationToken current = new CancellationToken(timeout);
        // The token is published before the flag is checked. An abort that came while no read was
        // running stops this read at once, and the flag is then cleared.
        token = current;
        if (aborted) {
            current.abort();
        }
        aborted = false;
        List<BarCodeResult> results = new ArrayList<BarCodeResult>();
        MicroPdfReader microPdf = new MicroPdfReader();
        try {
            for (int i = 0; i < images.size(); i++) {
                Rect area = imageAreas.get(i);
                for (DecodedBarcode barcode : ImageDecoder.decode(images.get(i), decodeType,
                        barcodeSettings.getChecksumValidation(), current)) {
                    // Decoded points are relative to the area's copy. Shifting them by the area's
                    // corner gives coordinates on the whole bitmap. The points are changed in
                    // place.
                    offset(barcode, area.left, area.top);
                    results.add(new BarCodeResult(barcode));
                }
                // One MicroPDF417 reader serves every area; prepare points it at each area's image
                // in turn. Its results are added after the general decoder's, and duplicates
                // between the two are not removed here.
                if (microPdf.isSupported(decodeType)) {
                    microPdf.prepare(this, new ImageSource(images.get(i)), current);
                    for (DecodedBarcode barcode : microPdf.loadResults()) {
                        offset(barcode, area.left, area.top);
                        results.add(new BarCodeResult(barcode));
                    }
                }
            }
        } finally {
            // Cleared even when the read throws, so a later abort sets the flag for the next read.
            token = null;
        }
        // Results are replaced only when the read completes. If it throws, the results of the last
        // successful read remain.
        foundBarCodes = results.toArray(new BarCodeResult[0]);
    }

    private static void offset(DecodedBarcode barcode, int dx, int dy) {
        for (Point2 p : new Point2[] { barcode.region.pointA, barcode.region.pointB, barcode.region.pointC,
                barcode.region.pointD }) {
            p.setX(p.getX() + dx);
            p.setY(p.getY() + dy);
        }
    }

    /**
     * Stops the read that is running, or the next one when none is.
     */
    public void abort() {
        CancellationToken current = token;
        if (current != null) {
            current.abort();
        } else {
            aborted = true;
        }
    }

    public void dispose(boolean disposing) {
        images.clear();
        imageAreas.clear();
        foundBarCodes = new BarCodeResult[0];
    }

    /**
     * The licence state of the reader: licensed once the verifier has accepted a licence.
     */
    public static class LicenseState {
        public boolean isLicensed() {
            return LicenseVerifier.getLicenseStatus() == 1;
        }
    }
}
