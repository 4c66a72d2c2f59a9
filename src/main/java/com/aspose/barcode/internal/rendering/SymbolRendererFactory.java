package com.aspose.barcode.internal.rendering;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.generation.BarcodeParameters;
import com.aspose.barcode.generation.BaseEncodeType;
import com.aspose.barcode.generation.CodeLocation;
import com.aspose.barcode.generation.EnableChecksum;
import com.aspose.barcode.generation.EncodeTypes;
import com.aspose.barcode.generation.GraphicsContext;
import com.aspose.barcode.internal.common.TextMeasurer;
import com.aspose.barcode.internal.imaging.GrayImage;
import com.aspose.barcode.internal.settings.LinearBarcodeSettings;
import com.aspose.barcode.internal.symbology.Addon13Symbology;
import com.aspose.barcode.internal.symbology.Addon5Symbology;
import com.aspose.barcode.internal.symbology.DashedInterleaved2Of5Symbology;
import com.aspose.barcode.internal.symbology.Interleaved2Of5Symbology;
import com.aspose.barcode.internal.symbology.LinearSymbology;
import com.aspose.barcode.internal.symbology.MsiSymbology;
import com.aspose.barcode.internal.symbology.NineDigitInterleavedSymbology;
import com.aspose.barcode.internal.symbology.ax;

import java.util.HashMap;
import java.util.Map;

/**
 * Picks the symbology and renderer of each encode type. This table is the one place to register a
 * type: a linear type hands its bar-string symbology to {@link #linear}, a matrix type hands a
 * function from the parameters to its module matrix (and the aspect ratio it reads) to
 * {@link #matrix}; any other kind of drawing can register its own {@link Entry}.
 */
public final class SymbolRendererFactory {
    /**
     * Makes the renderer of one type.
     */
    public interface Entry {
        SymbolRenderer create(BarcodeParameters parameters, TextMeasurer measurer);
    }

    /**
     * Makes the linear symbology of a type from the parameters.
     */
    public interface LinearSource {
        LinearSymbology create(BarcodeParameters parameters);
    }

    /**
     * Encodes the codetext of the parameters into a module matrix.
     */
    public interface MatrixSource {
        GrayImage encode(BarcodeParameters parameters);
    }

    /**
     * Reads the height/width ratio of a module from the parameters (e.g. getQR().getAspectRatio()).
     */
    public interface AspectRatioSource {
        float get(BarcodeParameters parameters);
    }

    private static final Map<BaseEncodeType, Entry> ENTRIES = new HashMap<BaseEncodeType, Entry>();

    static {
        // A check digit that is asked for and always shown follows the data after a dash.
        register(EncodeTypes.INTERLEAVED_2_OF_5, linear(p -> p.getChecksumAlwaysShow()
                && p.isChecksumEnabled() == EnableChecksum.YES
                ? new DashedInterleaved2Of5Symbology(linearSettings(p))
                : new Interleaved2Of5Symbology(linearSettings(p))));
        register(EncodeTypes.ITF_14, linear(p -> new Addon13Symbology(linearSettings(p))));
        register(EncodeTypes.ITF_6, linear(p -> new Addon5Symbology(linearSettings(p))));
        register(EncodeTypes.OPC, linear(p -> new NineDigitInterleavedSymbology(linearSettings(p))));
        register(EncodeTypes.MSI, linear(p -> new MsiSymbology(linearSettings(p))));
        register(EncodeTypes.MATRIX_2_OF_5, linear(p -> new ax(linearSettings(p))));
        register(EncodeTypes.DATA_LOGIC_2_OF_5, linear(p -> new ax(linearSettings(p))));
        // Matrix types: register(EncodeTypes.QR, matrix(p -> ..., p -> p.getQR().getAspectRatio()));
    }

    private SymbolRendererFactory() {
    }

    public static void register(BaseEncodeType type, Entry entry) {
        ENTRIES.put(type, entry);
    }

    public static Entry linear(final LinearSource source) {
        return (p, measurer) -> new LinearSymbolRenderer(p, measurer, source.create(p));
    }

    /**
     * A matrix type; its display text is TwoDDisplayText when set, else the codetext.
     */
    public static Entry matrix(final MatrixSource source, final AspectRatioSource aspectRatio) {
        return (p, measurer) -> {
            String text = p.getCodeTextParameters().getTwoDDisplayText();
            return new MatrixSymbolRenderer(p, measurer, source.encode(p), aspectRatio.get(p),
                    text == null || text.isEmpty() ? p.getCodeText() : text);
        };
    }

    /**
     * The settings of a linear symbology, built from the parameters.
     */
    public static LinearBarcodeSettings linearSettings(BarcodeParameters p) {
        LinearBarcodeSettings settings = new LinearBarcodeSettings(p.getBarcodeType(),
                p.getCodeTextParameters().getLocation() != CodeLocation.NONE, false,
                p.isChecksumEnabled(), p.getChecksumAlwaysShow());
        settings.setValidationStrict(p.getThrowExceptionWhenCodeTextIncorrect());
        return settings;
    }

    public static SymbolRenderer create(BarcodeParameters parameters, GraphicsContext context) {
        Entry entry = ENTRIES.get(parameters.getBarcodeType());
        if (entry == null) {
            throw new BarCodeException("Generation of " + parameters.getBarcodeType().getTypeName()
                    + " is not supported.");
        }
        return entry.create(parameters, context);
    }
}
