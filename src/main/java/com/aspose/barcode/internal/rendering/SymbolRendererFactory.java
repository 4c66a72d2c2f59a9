package com.aspose.barcode.internal.rendering;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.generation.BarcodeParameters;
import com.aspose.barcode.generation.BaseEncodeType;
import com.aspose.barcode.generation.CodeLocation;
import com.aspose.barcode.generation.DataMatrixParameters;
import com.aspose.barcode.generation.EnableChecksum;
import com.aspose.barcode.generation.EncodeTypes;
import com.aspose.barcode.generation.GraphicsContext;
import com.aspose.barcode.generation.QrParameters;
import com.aspose.barcode.internal.common.TextMeasurer;
import com.aspose.barcode.internal.imaging.GrayImage;
import com.aspose.barcode.internal.codablock.CodablockFSymbology;
import com.aspose.barcode.internal.settings.DataMatrixSettings;
import com.aspose.barcode.internal.settings.LinearBarcodeSettings;
import com.aspose.barcode.internal.settings.SizedLinearSettings;
import com.aspose.barcode.generation.Pdf417Parameters;
import com.aspose.barcode.internal.settings.DocumentMetadata;
import com.aspose.barcode.internal.settings.Pdf417MetadataSettings;
import com.aspose.barcode.internal.settings.QrSettings;
import com.aspose.barcode.internal.symbology.Addon13Symbology;
import com.aspose.barcode.internal.symbology.Addon5Symbology;
import com.aspose.barcode.internal.symbology.Code128Symbology;
import com.aspose.barcode.internal.symbology.DashedInterleaved2Of5Symbology;
import com.aspose.barcode.internal.symbology.DataLogic2Of5Symbology;
import com.aspose.barcode.internal.symbology.Ean14Symbology;
import com.aspose.barcode.internal.symbology.Gs1CodablockFSymbology;
import com.aspose.barcode.internal.symbology.Gs1Code128Symbology;
import com.aspose.barcode.internal.symbology.DataMatrixSymbology;
import com.aspose.barcode.internal.symbology.Gs1DataMatrixSymbology;
import com.aspose.barcode.internal.symbology.Gs1QrCodeSymbology;
import com.aspose.barcode.internal.symbology.DataBarExpandedSymbology;
import com.aspose.barcode.internal.symbology.Interleaved2Of5Symbology;
import com.aspose.barcode.internal.symbology.IsbnSymbology;
import com.aspose.barcode.internal.symbology.IsmnSymbology;
import com.aspose.barcode.internal.symbology.IssnSymbology;
import com.aspose.barcode.internal.symbology.Line;
import com.aspose.barcode.internal.symbology.LinearSymbology;
import com.aspose.barcode.internal.symbology.MacroPdf417Symbology;
import com.aspose.barcode.internal.symbology.MailmarkSymbology;
import com.aspose.barcode.internal.symbology.Matrix2Of5Symbology;
import com.aspose.barcode.internal.symbology.MaxiCodeSymbology;
import com.aspose.barcode.internal.symbology.MsiSymbology;
import com.aspose.barcode.internal.symbology.NineDigitInterleavedSymbology;
import com.aspose.barcode.internal.symbology.Pdf417Symbology;
import com.aspose.barcode.internal.symbology.QrSymbology;
import com.aspose.barcode.internal.symbology.UpcESymbology;
import com.aspose.barcode.internal.text.Encoding;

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

    /**
     * One entry per type. It is filled by the static block, and any later register call for the
     * same type replaces it.
     */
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
        register(EncodeTypes.MATRIX_2_OF_5, linear(p -> new Matrix2Of5Symbology(linearSettings(p))));
        register(EncodeTypes.DATA_LOGIC_2_OF_5, linear(p -> new DataLogic2Of5Symbology(linearSettings(p))));
        // Mailmark uses the four-state renderer, not the linear one.
        register(EncodeTypes.MAILMARK, (p, measurer) -> new FourStateSymbolRenderer(p, measurer, new MailmarkSymbology(linearSettings(p))));
        register(EncodeTypes.CODE_128, linear(p -> new Code128Symbology(linearSettings(p))));
        register(EncodeTypes.GS_1_CODE_128, linear(p -> new Gs1Code128Symbology(linearSettings(p))));
        register(EncodeTypes.EAN_14, linear(p -> new Ean14Symbology(linearSettings(p))));
        // Codablock types need the bar height and X-dimension in pixels, so they get sized
        // settings and the stacked renderer.
        register(EncodeTypes.CODABLOCK_F, (p, measurer) -> new StackedSymbolRenderer(p, measurer,
                new CodablockFSymbology(sizedLinearSettings(p)), p.getCodablock().getAspectRatio()));
        register(EncodeTypes.GS_1_CODABLOCK_F, (p, measurer) -> new StackedSymbolRenderer(p, measurer,
                new Gs1CodablockFSymbology(sizedLinearSettings(p)), p.getCodablock().getAspectRatio()));
        // The PDF417 aspect ratio goes both into the settings and to the renderer.
        register(EncodeTypes.PDF_417, matrix(p -> new Pdf417Symbology(pdf417Settings(p)).encode(p.getCodeText()),
                p -> p.getPdf417().getAspectRatio()));
        register(EncodeTypes.MACRO_PDF_417, matrix(
                p -> new MacroPdf417Symbology(pdf417Settings(p)).encode(p.getCodeText()),
                p -> p.getPdf417().getAspectRatio()));
        register(EncodeTypes.DATA_MATRIX, matrix(p -> dataMatrix(p, new DataMatrixSymbology(dataMatrixSettings(p))),
                p -> p.getDataMatrix().getAspectRatio()));
        register(EncodeTypes.GS_1_DATA_MATRIX, matrix(p -> dataMatrix(p, new Gs1DataMatrixSymbology(dataMatrixSettings(p))),
                p -> p.getDataMatrix().getAspectRatio()));
        // This QR entry is kept unregistered so that the QR registration below can wrap it. GS1 QR
        // never gets the Swiss cross.
        Entry qr = matrix(p -> qrMatrix(new QrSymbology(qrSettings(p)), p), p -> p.getQR().getAspectRatio());
        // ComplexBarcodeGenerator marks the QR code of a Swiss QR-bill, which carries the Swiss cross
        register(EncodeTypes.QR, (p, measurer) -> p.getComplexBarcode().getSwissQr()
                ? new SwissQrRenderer(p, qr.create(p, measurer)) : qr.create(p, measurer));
        register(EncodeTypes.GS_1_QR, matrix(p -> qrMatrix(new Gs1QrCodeSymbology(qrSettings(p)), p),
                p -> p.getQR().getAspectRatio()));
        // The mode number is the ordinal plus 2, so the first constant gives 2 and the second
        // gives 3. Reordering the enum changes the mode that is encoded.
        register(EncodeTypes.MAXI_CODE, (p, measurer) -> new MaxiCodeSymbolRenderer(p, measurer,
                new MaxiCodeSymbology(p.getMaxiCode().getMaxiCodeMode().ordinal() + 2).encode(p.getCodeText()),
                displayText(p)));
        register(EncodeTypes.DATABAR_EXPANDED, linear(p -> new DataBarExpandedSymbology(linearSettings(p))));
        // EAN-13 and its book, music and serial prefixes draw the first digit left of the guards.
        register(EncodeTypes.EAN_13, ean(p -> new Line(linearSettings(p)), true));
        register(EncodeTypes.ISBN, ean(p -> new IsbnSymbology(linearSettings(p)), true));
        register(EncodeTypes.ISMN, ean(p -> new IsmnSymbology(linearSettings(p)), true));
        register(EncodeTypes.ISSN, ean(p -> new IssnSymbology(linearSettings(p)), true));
        // EAN-8 passes leftDetail false, so no digit is drawn left of the guards.
        register(EncodeTypes.EAN_8, ean(p -> new UpcESymbology(linearSettings(p)), false));
    }

    /**
     * The class has only static members and is never instantiated.
     */
    private SymbolRendererFactory() {
    }

    public static void register(BaseEncodeType type, Entry entry) {
        ENTRIES.put(type, entry);
    }

    public static Entry linear(final LinearSource source) {
        // source.create runs each time a renderer is made, so the settings follow the parameters
        // as they are at that moment.
        return (p, measurer) -> new LinearSymbolRenderer(p, measurer, source.create(p));
    }

    /**
     * An EAN type: guard bars longer than the data bars, digits between them.
     */
    public static Entry ean(final LinearSource source, final boolean leftDetail) {
        return (p, measurer) -> new EanSymbolRenderer(p, measurer, source.create(p), leftDetail);
    }

    /**
     * A matrix type; its display text is TwoDDisplayText when set, else the codetext.
     */
    public static Entry matrix(final MatrixSource source, final AspectRatioSource aspectRatio) {
        return (p, measurer) -> new MatrixSymbolRenderer(p, measurer, source.encode(p), aspectRatio.get(p),
                displayText(p));
    }

    private static String displayText(BarcodeParameters p) {
        String text = p.getCodeTextParameters().getTwoDDisplayText();
        // A null or empty TwoDDisplayText falls back to the codetext.
        return text == null || text.isEmpty() ? p.getCodeText() : text;
    }

    /**
     * The settings of a linear symbology, built from the parameters.
     */
    public static LinearBarcodeSettings linearSettings(BarcodeParameters p) {
        // The text is visible unless its location is NONE. The reversed flag is never set here.
        // The last two arguments are the checksum mode and whether the checksum is drawn.
        LinearBarcodeSettings settings = new LinearBarcodeSettings(p.getBarcodeType(),
                p.getCodeTextParameters().getLocation() != CodeLocation.NONE, false,
                p.isChecksumEnabled(), p.getChecksumAlwaysShow());
        // Strict validation follows ThrowExceptionWhenCodeTextIncorrect.
        settings.setValidationStrict(p.getThrowExceptionWhenCodeTextIncorrect());
        return settings;
    }

    /**
     * Linear settings with the bar height and the X-dimension in pixels.
     */
    public static SizedLinearSettings sizedLinearSettings(BarcodeParameters p) {
        LinearBarcodeSettings linear = linearSettings(p);
        // The X-dimension is rounded to whole pixels: 2.4 px gives 2 and 2.5 px gives 3.
        SizedLinearSettings settings = new SizedLinearSettings(linear.getEncodeType(), linear.getTextVisible(),
                linear.getReversed(), linear.getChecksum(), p.getBarHeight().getPx(),
                Math.round(p.getXDimension().getPixels()), linear.getDrawChecksum());
        settings.setValidationStrict(linear.isValidationStrict());
        return settings;
    }

    /**
     * The settings of PDF417 and Macro PDF417, built from the parameters; the macro fields go to
     * the metadata: file ID as major version, segment index as minor version, segment count as
     * revision, file name as author, sender as title, addressee as subject, time stamp as creation
     * date, file size as page count, checksum as height, macro ECI as priority.
     */
    public static Pdf417MetadataSettings pdf417Settings(BarcodeParameters p) {
        Pdf417Parameters pdf = p.getPdf417();
        DocumentMetadata metadata = new DocumentMetadata();
        metadata.setMajorVersion(pdf.getPdf417MacroFileID());
        metadata.setMinorVersion(pdf.getPdf417MacroSegmentID());
        metadata.setRevision(pdf.getPdf417MacroSegmentsCount());
        metadata.setAuthor(pdf.getPdf417MacroFileName());
        metadata.setTitle(pdf.getPdf417MacroSender());
        metadata.setSubject(pdf.getPdf417MacroAddressee());
        metadata.setCreationDate(pdf.getPdf417MacroTimeStamp());
        metadata.setPageCount(pdf.getPdf417MacroFileSize());
        metadata.setHeight(pdf.getPdf417MacroChecksum());
        metadata.setPriority(pdf.getPdf417MacroECIEncoding());

        Pdf417MetadataSettings settings = new Pdf417MetadataSettings();
        settings.setMetadata(metadata);
        settings.setEncodeType(p.getBarcodeType());
        settings.setErrorLevel(pdf.getPdf417ErrorLevel());
        settings.setCompactionMode(pdf.getPdf417CompactionMode());
        settings.setColumns(pdf.getColumns());
        settings.setRows(pdf.getRows());
        settings.setTruncated(pdf.getPdf417Truncate());
        settings.setEmulation(pdf.getCode128Emulation());
        settings.setAspectRatio(pdf.getAspectRatio());
        settings.setEci(pdf.getPdf417ECIEncoding());
        return settings;
    }

    /**
     * The settings of a DataMatrix symbology, built from the parameters.
     */
    public static DataMatrixSettings dataMatrixSettings(BarcodeParameters p) {
        DataMatrixParameters dataMatrix = p.getDataMatrix();
        DataMatrixSettings settings = new DataMatrixSettings();
        settings.setEncodeType(p.getBarcodeType());
        settings.setEccType(dataMatrix.getDataMatrixEcc());
        settings.setEncodeMode(dataMatrix.getDataMatrixEncodeMode());
        settings.setSymbolRows(dataMatrix.getRows());
        settings.setSymbolColumns(dataMatrix.getColumns());
        settings.setMacroCharacter(dataMatrix.getMacroCharacters());
        // The GS1 flag is set only for the GS1 DataMatrix type. Plain DataMatrix keeps it off even
        // though it shares these settings.
        settings.setGs1Enabled(p.getBarcodeType() == EncodeTypes.GS_1_DATA_MATRIX);
        // When no codetext encoding is set, the settings keep their own encoding.
        if (dataMatrix.getCodeTextEncoding() != null) {
            settings.setEncoding(Encoding.fromCharset(dataMatrix.getCodeTextEncoding()));
        }
        return settings;
    }

    private static GrayImage dataMatrix(BarcodeParameters p, DataMatrixSymbology symbology) {
        symbology.encode(p.getCodeText());
        return symbology.getMatrix();
    }

    /**
     * The settings of QR and GS1 QR, built from the parameters.
     */
    public static QrSettings qrSettings(BarcodeParameters p) {
        QrParameters qr = p.getQR();
        return new QrSettings(p.getBarcodeType(), p.getCodeTextParameters().getLocation() != CodeLocation.NONE,
                false, qr.getCodeTextEncoding(), p.isChecksumEnabled(), qr.getQrECIEncoding(),
                qr.getQrEncodeMode(), qr.getQrEncodeType(), qr.getQrErrorLevel(), qr.getQrVersion(),
                qr.getStructuredAppend());
    }

    private static GrayImage qrMatrix(QrSymbology symbology, BarcodeParameters p) {
        symbology.encode(p.getCodeText());
        return symbology.getMatrix();
    }

    public static SymbolRenderer create(BarcodeParameters parameters, GraphicsContext context) {
        // The lookup is keyed by the exact type. An unregistered type throws instead of falling
        // back to another renderer.
        Entry entry = ENTRIES.get(parameters.getBarcodeType());
        if (entry == null) {
            throw new BarCodeException("Generation of " + parameters.getBarcodeType().getTypeName()
                    + " is not supported.");
        }
        // Only a guarded renderer sets the split text layout again; other types draw it as one block.
        parameters.getCodeTextParameters().setGuardLayout(false, false, false, "");
        // The graphics context is passed on as the text measurer.
        return entry.create(parameters, context);
    }
}
