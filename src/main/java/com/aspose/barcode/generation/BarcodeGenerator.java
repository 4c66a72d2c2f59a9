/*
 * Builds a barcode image from one mutable parameter tree that the constructors fill with defaults
 * and callers then adjust through getParameters() or the shortcut accessors. Each render call,
 * either generateBarCodeImage or one of the save overloads, builds a fresh ImageComposer. That
 * composer wires two caption renderers and a symbol renderer to one shared GraphicsContext, which
 * is kept in a field so dispose() can release it later. The save overloads chain from file name to
 * file path to stream, and the stream overload renders fully into memory before copying to the
 * caller's stream.
 */
package com.aspose.barcode.generation;

import android.graphics.Bitmap;
import android.graphics.Typeface;

import com.aspose.barcode.internal.caption.CaptionRenderer;
import com.aspose.barcode.internal.condition.Condition;
import com.aspose.barcode.internal.defaults.DefaultsFactory;
import com.aspose.barcode.internal.drawing.BitmapFormats;
import com.aspose.barcode.internal.imaging.BitmapPostProcessor;
import com.aspose.barcode.internal.imaging.StreamHandle;
import com.aspose.barcode.internal.io.BaseStream;
import com.aspose.barcode.internal.io.MemoryStream;
import com.aspose.barcode.internal.io.PathUtil;
import com.aspose.barcode.internal.rendering.SymbolRendererFactory;
import com.aspose.barcode.internal.system.DateTime;
import com.aspose.barcode.internal.validation.OffsetCheck;
import com.aspose.barcode.internal.validation.SizeCheck;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Allows to generate barcode image based on provided input parameters.
 */
public final class BarcodeGenerator {

    /**
     * Owned by this generator for its whole life; every accessor and render call reads and writes
     * this same instance, so changes made through getParameters() carry into later renders.
     */
    private BaseGenerationParameters parameters = new BaseGenerationParameters();

    /**
     * Initializes a new instance of the <see cref="BarcodeGenerator"> class with default 
     * barcode generation parameters.
     */
    BarcodeGenerator() {

        // Runs with whatever barcode type the parameter object starts with, so the type-specific
        // step inside setDefaults uses that starting type.
        setDefaults();
    }

    /**
     * Initializes a new instance of the <see cref="BarcodeGenerator"> class that creates
     * barcode of specified type with default parameters if their values are not 
     * specified in BaseGenerationParameters.
     */
    public BarcodeGenerator(BaseEncodeType encodeType) {
        // The type is set before setDefaults so that the DefaultsFactory step inside it applies
        // this type's defaults rather than those of the starting type.
        getParameters().getBarcode().setBarcodeType(encodeType);
        setDefaults();
    }

    /**
     * Initializes a new instance of the <see cref="BarcodeGenerator"> class that creates
     * barcode of specified type and with specified text value with default parameters 
     * if their values are not specified in BaseGenerationParameters.
     */
    public BarcodeGenerator(BaseEncodeType encodeType, String codeText) {

        this(encodeType);
        // Must follow this(encodeType), because setDefaults overwrites the code text with
        // "0123456789"; setting it earlier would be lost.
        getParameters().getBarcode().setCodeText(codeText);
    }

    /**
     * Generates the barcode image bitmap.
     */
    public Bitmap generateBarCodeImage() {

        // A new composer and graphics context are built on every call, so the field read by
        // dispose() always refers to the latest render.
        ImageComposer composer = createComposer(getParameters());
        Bitmap bitmap = composer.compose();
        (new BitmapPostProcessor(bitmap)).process();
        // The bitmap goes through BitmapPostProcessor before it is returned.
        return bitmap;
    }

    /**
     * Saves the barcode image to specified stream
     */
    public void save(OutputStream stream, BarCodeImageFormat imageFormat) throws IOException {

        ImageComposer composer = createComposer(getParameters());
        // Renders into an in-memory buffer first, so nothing reaches the caller's stream until the
        // whole image has been produced.
        BaseStream memoryStream = new MemoryStream();
        StreamHandle memoryStreamWrapper = new StreamHandle(memoryStream);
        // Rewinds before and after composer.save: writing advances the position, and the read
        // below must start at byte 0 to copy the whole image.
        memoryStream.setPosition(0L);
        composer.save(memoryStream, imageFormat);
        memoryStream.setPosition(0L);
        // The buffer length is the stream length cast to int, so the image is copied in one read
        // and one write.
        byte[] data = new byte[(int) memoryStream.getLength()];
        memoryStream.read(data, 0, data.length);
        stream.write(data, 0, data.length);
        stream.flush();
        // Closes the caller's stream, so it cannot be written to after this call; the file
        // overload relies on this to close its FileOutputStream.
        stream.close();
        memoryStreamWrapper.dispose();
    }

    /**
     * Saves the content of the barcode image to specified file
     */
    public void save(String fileName, BarCodeImageFormat imageFormat) throws IOException {

        // The stream opened here is closed inside save(OutputStream, BarCodeImageFormat), not in
        // this method.
        FileOutputStream fileStream = new FileOutputStream(fileName);
        save(fileStream, imageFormat);

    }

    /**
     * Saves the barcode image to specified file
     */
    public void save(String fileName) throws IOException {

        // The format comes only from the file-name extension; BitmapFormats decides how an
        // extension maps to a BarCodeImageFormat.
        String extension = PathUtil.getExtension(fileName);
        BarCodeImageFormat fmt = BitmapFormats.fromFileName(extension);
        save(fileName, fmt);

    }

    /**
     * Order matters here: generic defaults are set first, then DefaultsFactory applies
     * type-specific values, and the settings after that call override anything the type defaults
     * set for the same properties.
     */
    private void setDefaults() {

        getParameters().setBackColor(-1);
        getParameters().setRotationAngle(0);
        getParameters().getBorder().setWidth(new Unit(0, GraphicsUnit.POINT));
        getParameters().getBorder().setColor(-16777216);
        getParameters().getBorder().setDashStyle(BorderDashStyle.SOLID);
        getParameters().getBorder().setVisible(false);
        getParameters().getCaptionAbove().setTextColor(-16777216);
        getParameters().getCaptionAbove().setText("");
        getParameters().getCaptionAbove().setAlignment(TextAlignment.CENTER);
        getParameters().getCaptionAbove().setVisible(false);
        getParameters().getCaptionAbove().setDefaultFont(new FontUnit(Typeface.MONOSPACE, 8, 
                GraphicsUnit.POINT, 96.0f, 0));
        // Caption above is padded on top, left and right but not at the bottom; the caption below
        // mirrors this with bottom padding and no top padding.
        getParameters().getCaptionAbove().getPadding().setTop(new Unit(5, GraphicsUnit.POINT));
        getParameters().getCaptionAbove().getPadding().setBottom(new Unit(0, GraphicsUnit.POINT));
        getParameters().getCaptionAbove().getPadding().setLeft(new Unit(5, GraphicsUnit.POINT));
        getParameters().getCaptionAbove().getPadding().setRight(new Unit(5, GraphicsUnit.POINT));
        getParameters().getCaptionBelow().setTextColor(-16777216);
        getParameters().getCaptionBelow().setText("");
        getParameters().getCaptionBelow().setAlignment(TextAlignment.CENTER);
        getParameters().getCaptionBelow().setVisible(false);
        getParameters().getCaptionBelow().setDefaultFont(new FontUnit(Typeface.MONOSPACE, 8, 
                GraphicsUnit.POINT, 96.0f, 0));
        getParameters().getCaptionBelow().getPadding().setTop(new Unit(0, GraphicsUnit.POINT));
        getParameters().getCaptionBelow().getPadding().setBottom(new Unit(5, GraphicsUnit.POINT));
        getParameters().getCaptionBelow().getPadding().setLeft(new Unit(5, GraphicsUnit.POINT));
        getParameters().getCaptionBelow().getPadding().setRight(new Unit(5, GraphicsUnit.POINT));
        // Placeholder code text that the two-argument constructor replaces after this method
        // returns.
        getParameters().getBarcode().setCodeText("0123456789");
        getParameters().getBarcode().setBarColor(-16777216);
        getParameters().getBarcode().setBarWidthReduction(new Unit(0, GraphicsUnit.POINT));
        getParameters().getBarcode().getPadding().setLeft(new Unit(5, GraphicsUnit.POINT));
        getParameters().getBarcode().getPadding().setRight(new Unit(5, GraphicsUnit.POINT));
        getParameters().getBarcode().getPadding().setTop(new Unit(5, GraphicsUnit.POINT));
        getParameters().getBarcode().getPadding().setBottom(new Unit(5, GraphicsUnit.POINT));
        getParameters().getBarcode().getCodeTextParameters()
                .setFont(new FontUnit(Typeface.MONOSPACE, 5, 
                        GraphicsUnit.POINT, 96.0f, 0));
        getParameters().getBarcode().getCodeTextParameters().setAlignment(TextAlignment.CENTER);
        getParameters().getBarcode().getCodeTextParameters().setSpace(new Unit(2, GraphicsUnit.POINT));
        getParameters().getBarcode().getCodeTextParameters().setColor(-16777216);
        getParameters().getBarcode().getCodeTextParameters().setLocation(CodeLocation.BELOW);
        getParameters().getBarcode().getCodeTextParameters().setFontMode(FontMode.AUTO);
        getParameters().getBarcode().getCodeTextParameters().setFontSizeXDimAutoRatio(9);
        getParameters().getBarcode().getCodeTextParameters().setTwoDDisplayText("");
        getParameters().getBarcode().getCodeTextParameters().setNoWrap(false);
        getParameters().getBarcode().getITF().setItfBorderThickness(new Unit(12, GraphicsUnit.POINT));
        getParameters().getBarcode().getITF().setItfBorderType(ITF14BorderType.BAR);
        getParameters().getBarcode().getITF().setQuietZoneCoef(10);
        getParameters().getBarcode().getCode16K().setQuietZoneLeftCoef(10);
        getParameters().getBarcode().getCode16K().setQuietZoneRightCoef(1);
        getParameters().getBarcode().getCode16K().setAspectRatio(8.0f);
        getParameters().getBarcode().getCoupon().setSupplementSpace(new Unit(2, GraphicsUnit.POINT));
        getParameters().getBarcode().getSupplement().setSupplementSpace(new Unit(2, GraphicsUnit.POINT));
        getParameters().getBarcode().getAustralianPost()
                .setAustralianPostShortBarHeight(new Unit(3.6540003f, GraphicsUnit.POINT));
        getParameters().getBarcode().getPostal()
                .setPostalShortBarHeight(new Unit(3.6540003f, GraphicsUnit.POINT));
        // Aztec, QR, DotCode, DataMatrix, Codablock and DataBar start with a 1:1 width-to-height
        // ratio, while Code16K uses 8 and PDF417 uses 3.
        getParameters().getBarcode().getAztec().setAspectRatio(1);
        getParameters().getBarcode().getMaxiCode().setAspectRatio(0.8660258f);
        getParameters().getBarcode().getQR().setAspectRatio(1.0f);
        getParameters().getBarcode().getDotCode().setAspectRatio(1.0f);
        getParameters().getBarcode().getDataMatrix().setAspectRatio(1);
        getParameters().getBarcode().getCodablock().setAspectRatio(1);
        getParameters().getBarcode().getDataBar().setAspectRatio(1);
        getParameters().getBarcode().getPdf417().setAspectRatio(3.0f);
        getParameters().getBarcode().getPdf417().setPdf417MacroFileName("");
        getParameters().getBarcode().getPdf417().setPdf417MacroTimeStamp(
                DateTime.toDate(new DateTime()));
        getParameters().getBarcode().getPdf417().setPdf417MacroSender("");
        getParameters().getBarcode().getPdf417().setPdf417MacroAddressee("");
        // Type-specific defaults are applied here, after the generic values above, so they
        // override them; setBarcodeType repeats only this step when the type changes.
        DefaultsFactory.forType(getParameters().getBarcode().getBarcodeType()).apply(getParameters());
        // This and the following settings run after the type defaults, so they hold for every
        // barcode type regardless of what DefaultsFactory set.
        getParameters().getBarcode().setWideNarrowRatio(3.0f);
        getParameters().getBarcode().setFilledBars(true);
        getParameters().setAutoSizeMode(AutoSizeMode.NONE);
        getParameters().getBarcode().getAztec().setAztecSymbolMode(AztecSymbolMode.AUTO);
        getParameters().getBarcode().getCodabar().setCodabarChecksumMode(CodabarChecksumMode.MOD_16);
        // Codabar start and stop symbols are stored as a short holding the character code of 'A'.
        getParameters().getBarcode().getCodabar().setCodabarStartSymbol((short) 'A');
        getParameters().getBarcode().getCodabar().setCodabarStopSymbol((short) 'A');
        getParameters().getBarcode().getDotCode().setDotCodeMask(-1);
        getParameters().getBarcode().getDataMatrix().setDataMatrixEcc(DataMatrixEccType.ECC_200);
        getParameters().getBarcode().getDataMatrix().setDataMatrixEncodeMode(DataMatrixEncodeMode.AUTO);
        getParameters().getBarcode().getPdf417().setPdf417CompactionMode(Pdf417CompactionMode.AUTO);
        getParameters().getBarcode().getPdf417().setPdf417MacroFileID(-1);
        getParameters().getBarcode().getQR().setQrEncodeMode(QREncodeMode.AUTO);
        getParameters().getBarcode().getQR().setQrVersion(QRVersion.AUTO);
        getParameters().getBarcode().getQR().setQrEncodeType(QREncodeType.FORCE_QR);
        getParameters().setResolution(96);
        // Validation checks are attached only after all default values have been assigned;
        // OffsetCheck is used for paddings, border width and bar width reduction, and SizeCheck
        // for heights, widths and the X dimension.
        getParameters().getCaptionAbove().getPadding().getTop()
                .addCheck(new OffsetCheck("CaptionAbove.Padding.Top"));
        getParameters().getCaptionAbove().getPadding().getRight()
                .addCheck(new OffsetCheck("CaptionAbove.Padding.Right"));
        getParameters().getCaptionAbove().getPadding().getLeft()
                .addCheck(new OffsetCheck("CaptionAbove.Padding.Left"));
        getParameters().getCaptionAbove().getPadding().getBottom()
                .addCheck(new OffsetCheck("CaptionAbove.Padding.Bottom"));
        getParameters().getBorder().getWidth().addCheck(new OffsetCheck("Border.Width"));
        getParameters().getBarcode().getBarHeight().addCheck(new SizeCheck("BarHeight"));
        getParameters().getBarcode().getXDimension().addCheck(new SizeCheck("XDimension"));
        getParameters().getImageWidth().addCheck(new SizeCheck("BarCodeWidth"));
        getParameters().getImageHeight().addCheck(new SizeCheck("BarCodeHeight"));
        getParameters().getBarcode().getBarWidthReduction().addCheck(new OffsetCheck("BarWidthReduction"));
        getParameters().getBarcode().getAustralianPost().getAustralianPostShortBarHeight()
                .addCheck(new SizeCheck("AustralianPostShortBarHeight"));
        getParameters().getBarcode().getPostal().getPostalShortBarHeight()
                .addCheck(new SizeCheck("PostalShortBarHeight"));
        // 23 lies inside the 5..95 range that setAztecErrorLevel clamps to, so it is stored
        // unchanged and equals the field's initial value in AztecParameters.
        getParameters().getBarcode().getAztec().setAztecErrorLevel(23);
        getParameters().getBarcode().getITF().getItfBorderThickness()
                .addCheck(new SizeCheck("BarCodeWidth"));
    }

    /**
     * Disposes barcode resources in memory
     */
    public void dispose() {

        // Releases only the graphics context of the most recent render; if nothing has been
        // rendered yet, the field is null and nothing happens.
        releaseGraphicsContext();
    }

    /**
     * Gets the barcode generation parameters. 
     */
    public BaseGenerationParameters getParameters() {
        return this.parameters;
    }

    /**
     * Gets the type of the barcode.
     */
    public BaseEncodeType getBarcodeType() {

        return this.getParameters().getBarcode().getBarcodeType();
    }

    /**
     * Type defaults are reapplied only when the type actually changes; setting the same type again
     * keeps any customisations the caller has made.
     */
    public void setBarcodeType(BaseEncodeType value) {

        if (this.getParameters().getBarcode().getBarcodeType() != value) {
            this.getParameters().getBarcode().setBarcodeType(value);
            DefaultsFactory.forType(this.getParameters().getBarcode().getBarcodeType()).apply(this.getParameters());
        }
    }

    /**
     * Validation itself lives in the parameter tree; this method only forwards its result.
     */
    boolean checkParameters() {

        return getParameters().validate();
    }

    /**
     * Gets the text of the barcode.
     */
    public String getCodeText() {

        return this.getParameters().getBarcode().getCodeText();
    }

    public void setCodeText(String value) {

        this.getParameters().getBarcode().setCodeText(value);
    }

    /**
     * Called once per render; the message is applied first, then a Code 39 Standard condition is
     * registered with the message provider before the renderers are built.
     */
    private ImageComposer createComposer(BaseGenerationParameters p) {

        applyMessage(p);
        // the condition holds while the barcode type is Code 39 Standard
        p.getMessageProvider().addCondition(new Condition() {
            @Override
            public boolean evaluate() {
                return p.getBarcode().getBarcodeType().equals(EncodeTypes.CODE_39_STANDARD);
            }
        });
        // One graphics context, using the configured resolution on both axes, is created inline
        // and shared by both caption renderers and the symbol renderer; storing it in the field is
        // what lets dispose() release it.
        ImageComposer composer = new ImageComposer(p,
                new CaptionRenderer(graphicsContext = new GraphicsContext(p.getResolution(), p.getResolution()),
                        p.getCaptionAbove()),
                new CaptionRenderer(graphicsContext, p.getCaptionBelow()),
                SymbolRendererFactory.create(p.getBarcode(), graphicsContext));

        return composer;
    }

    private GraphicsContext graphicsContext;

    /**
     * Does not clear the field, so a later dispose() calls release() on the same context again.
     */
    private void releaseGraphicsContext() {
        if (graphicsContext != null) {
            graphicsContext.release();
        }
    }

    /**
     * A one-element array acts as an out-parameter for tryGetMessage; the parameters' message
     * changes only when a message at index 0 is found, otherwise the earlier one stays.
     */
    private void applyMessage(BaseGenerationParameters p) {

        String[] messages = {null};
        boolean found = p.getMessageProvider().tryGetMessage(0, messages);
        String message = messages[0];
        if (found) {
            p.setMessage(message);
        }
    }

    /**
     * The object is added as a source to the same message provider that applyMessage reads from on
     * each render.
     */
    void addObject(Object object) {

        this.getParameters().getMessageProvider().addSource(object);
    }

    /**
     * Set and read only through the accessors below; nothing in this class sets it during a
     * render.
     */
    private boolean busy;

    boolean isBusy() {

        return busy;
    }

    void setBusy(boolean value) {

        busy = value;
    }

}
