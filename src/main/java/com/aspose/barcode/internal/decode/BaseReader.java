/*
 * Base for the barcode readers. They decode row elements or components into DecodeResult lists,
 * then turn those into Barcode candidates. createRecognizers gathers readers for the requested
 * types from seven reader factories in a fixed order. cloneAll and cloneArray copy readers one by
 * one through copy. Each reader holds new DecodeContext and DecodeHints objects built from the
 * ones it was given.
 */
package com.aspose.barcode.internal.decode;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.internal.geometry2.rows.RowElement;
import com.aspose.barcode.internal.imaging.GrayImage;

import java.util.ArrayList;
import java.util.List;

abstract class BaseReader {
    protected DecodeContext context;
    protected DecodeHints settings;

    /**
     * The list order follows the factory calls below; filterBySupportedType calls this with null
     * context and settings only to test type support.
     */
    public static List<BaseReader> createRecognizers(BaseDecodeType types, DecodeContext context, DecodeHints settings) {
        List<BaseReader> recognizers = new ArrayList<BaseReader>();

        recognizers.addAll(SingleScanDecoder.createDecoders(types, context, settings));
        recognizers.addAll(LineReaderBase.createReaders(types, context, settings));
        recognizers.addAll(EanUpcReader.createReaders(types, context, settings));
        recognizers.addAll(BaseBarScanner.createDecoders(types, context, settings));
        recognizers.addAll(MultiPassDecoder.createDecoders(types, context, settings));
        recognizers.addAll(DataBarProcessor.createReaders(types, context, settings));
        recognizers.addAll(StackedRecognizer.createReaders(types, context, settings));

        return recognizers;
    }

    public static List<BaseReader> cloneAll(List<BaseReader> recognizers) {
        List<BaseReader> copies = new ArrayList<BaseReader>(recognizers.size());
        for (int i = 0; i < recognizers.size(); ++i)
            copies.add(recognizers.get(i).copy());
        return copies;
    }

    public static BaseReader[] cloneArray(BaseReader[] recognizers) {
        BaseReader[] copies = new BaseReader[recognizers.length];
        for (int i = 0; i < recognizers.length; ++i)
            copies[i] = recognizers[i].copy();
        return copies;
    }

    /**
     * A null context or settings leaves that field null.
     */
    public BaseReader(DecodeContext context, DecodeHints settings) {
        if (null != context)
            this.context = new DecodeContext(context);
        if (null != settings)
            this.settings = new DecodeHints(settings);
    }

    public BaseReader(BaseReader other) {
        if (null != other.context)
            context = new DecodeContext(other.context);

        if (null != other.settings)
            settings = new DecodeHints(other.settings);
    }

    public abstract List<DecodeResult> decodeRows(List<RowElement> codeRows);

    public abstract List<DecodeResult> decodeComponents(List<RowElement> components);

    public abstract List<Barcode> decodeCandidates(List<DecodeResult> template, GrayImage image, BaseDecodeType decodeTypes, DecodeContext context, DecodeHints settings);

    /**
     * Scale factors are 1.0 on both axes unless a subclass overrides them.
     */
    public double getScaleX() {
        return 1.0;
    }

    public double getScaleY() {
        return 1.0;
    }

    public abstract boolean supports(BaseDecodeType decodeTypes);

    /**
     * Delegates to resolveDecodeType, which each subclass implements.
     */
    public SingleDecodeType getDecodeType() {
        return resolveDecodeType();
    }

    protected abstract SingleDecodeType resolveDecodeType();

    public abstract BaseReader copy();
}
