/*
 * Runs the MicroPDF417 decoder over one page in up to four image forms, each switched on by a
 * reader option: plain gray, inverted gray, colour-quantized and median-smoothed. The results from
 * all passes are concatenated and passed through filterResults. One DecodeContext carries the
 * cancellation token into every pass.
 */
package com.aspose.barcode.internal.readers;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.internal.imaging.GrayImage;
import com.aspose.barcode.internal.geometry2.ImageInverter;
import com.aspose.barcode.internal.recognition.BarcodeReaderBase;
import com.aspose.barcode.internal.results.DecodedBarcode;

import java.util.ArrayList;
import java.util.List;

public class MicroPdfReader extends BarcodeReaderBase
{
    @Override
    protected List<DecodedBarcode> collectResults(int pageIndex)
    {
        List<DecodedBarcode> retval = new ArrayList<DecodedBarcode>();
        DecodeContext context = new DecodeContext();
        context.token = getCancellationToken();

        Object state = null;

        // The same page may be decoded several times, so one symbol can appear in retval once per
        // enabled pass.
        if (getSettings().options.getAllowRegularImage())
        {
            getCancellationToken().checkCanceled(true);
            GrayImage regularImage = getImageSource().getImage(pageIndex, ImageMode.Gray, false);
            getCancellationToken().checkCanceled(true);
            retval.addAll(MicroPdfDecoder.decodeImage(regularImage, context));
        }

        if (getSettings().options.getAllowInvertImage())
        {
            getCancellationToken().checkCanceled(true);
            GrayImage regularImage = getImageSource().getImage(pageIndex, ImageMode.Gray, false);
            getCancellationToken().checkCanceled(true);
            // The inverted pass requests the plain gray image and inverts it, so the detector sees
            // the page with its tones reversed.
            GrayImage invertedImage = ImageInverter.invert(regularImage);
            getCancellationToken().checkCanceled(true);
            retval.addAll(MicroPdfDecoder.decodeImage(invertedImage, context));
        }

        if (getSettings().options.getAllowComplexBackground())
        {
            getCancellationToken().checkCanceled(true);
            GrayImage quantized = getImageSource().getImage(pageIndex, ImageMode.ColorQuantization, false);
            getCancellationToken().checkCanceled(true);
            retval.addAll(MicroPdfDecoder.decodeImage(quantized, context));
        }

        if (getSettings().options.getAllowMedianSmoothing())
        {
            getCancellationToken().checkCanceled(true);
            GrayImage smoothedImage = getImageSource().getImage(pageIndex, ImageMode.MedianSmoothing, false);
            getCancellationToken().checkCanceled(true);
            retval.addAll(MicroPdfDecoder.decodeImage(smoothedImage, context));
        }

        getCancellationToken().checkCanceled(true);
        List<DecodedBarcode> results = filterResults(retval);
        getCancellationToken().checkCanceled(true);
        return results;
    }

    @Override
    public boolean isSupported(BaseDecodeType type)
    {
        return BarcodeTypeSupport.isMicroPdf(type);
    }

    @Override
    public List<DecodedBarcode> loadResults()
    {
        getCancellationToken().checkCanceled(true);
        // Collection is delegated to the base class's ResultCollector, with cancellation checked
        // before and after.
        List<DecodedBarcode> retval = new BarcodeReaderBase.ResultCollector(this).collect();
        getCancellationToken().checkCanceled(true);
        return retval;
    }

    @Override
    public List<ImageMode> getScanModes()
    {
        // Gray is listed unconditionally and is the form both the plain and inverted passes
        // request; the other two modes follow the same options as their passes in collectResults.
        List<ImageMode> retval = new ArrayList<ImageMode>();

        retval.add(ImageMode.Gray);

        if (getSettings().options.getAllowComplexBackground())
        {
            retval.add(ImageMode.ColorQuantization);
        }

        if (getSettings().options.getAllowMedianSmoothing())
        {
            retval.add(ImageMode.MedianSmoothing);
        }
        return retval;
    }
}
