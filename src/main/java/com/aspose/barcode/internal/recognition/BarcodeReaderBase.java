package com.aspose.barcode.internal.recognition;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.internal.geometry2.Geometry;
import com.aspose.barcode.internal.geometry2.Quad;
import com.aspose.barcode.internal.readers.ImageMode;
import com.aspose.barcode.internal.results.DecodedBarcode;
import com.aspose.barcode.internal.results.RegionPoints;
import com.aspose.barcode.internal.threading.CancellationToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of a reader that reads every page of an image source in the image modes that the quality
 * settings allow.
 */
public abstract class BarcodeReaderBase {
    private ReaderImplementation settings;
    private ImageSource imageSource;
    private CancellationToken token;

    /**
     * Sets what the next read uses: the reader's settings, the pages and the token that stops it.
     */
    public void prepare(ReaderImplementation settings, ImageSource imageSource, CancellationToken token) {
        this.settings = settings;
        this.imageSource = imageSource;
        this.token = token;
    }

    protected ReaderImplementation getSettings() {
        return settings;
    }

    protected ImageSource getImageSource() {
        return imageSource;
    }

    protected CancellationToken getCancellationToken() {
        return token;
    }

    /**
     * The barcodes found on one page.
     */
    protected abstract List<DecodedBarcode> collectResults(int pageIndex);

    /**
     * Whether the reader reads any of the given types.
     */
    public abstract boolean isSupported(BaseDecodeType type);

    /**
     * The barcodes found on all pages.
     */
    public abstract List<DecodedBarcode> loadResults();

    /**
     * The image modes the pages are read in.
     */
    public abstract List<ImageMode> getScanModes();

    /**
     * One read of each symbol: of the reads with the same type and text whose regions overlap,
     * the first is kept.
     */
    protected List<DecodedBarcode> filterResults(List<DecodedBarcode> results) {
        // Each result is compared only with the results kept so far. When two results match, the
        // earlier one in the list is kept, so the input order decides which read survives.
        List<DecodedBarcode> kept = new ArrayList<DecodedBarcode>();
        for (DecodedBarcode result : results) {
            boolean duplicate = false;
            for (DecodedBarcode other : kept) {
                if (other.decodeType == result.decodeType && other.codeText.equals(result.codeText)
                        && Geometry.quadsOverlap(toQuad(other.region), toQuad(result.region), 0)) {
                    duplicate = true;
                    break;
                }
            }
            if (!duplicate) {
                kept.add(result);
            }
        }
        return kept;
    }

    private static Quad toQuad(RegionPoints region) {
        return new Quad(region.pointA, region.pointB, region.pointC, region.pointD);
    }

    /**
     * Reads the pages of a reader's image source one after another.
     */
    public static class ResultCollector {
        private final BarcodeReaderBase reader;

        public ResultCollector(BarcodeReaderBase reader) {
            this.reader = reader;
        }

        /**
         * The barcodes of every page, in page order.
         */
        public List<DecodedBarcode> collect() {
            List<DecodedBarcode> results = new ArrayList<DecodedBarcode>();
            // prepare must have run first, because the image source is null until then.
            for (int page = 0; page < reader.getImageSource().getPageCount(); page++) {
                // Pages are read one after another, and the results are appended in page order.
                results.addAll(reader.collectResults(page));
            }
            return results;
        }
    }
}
