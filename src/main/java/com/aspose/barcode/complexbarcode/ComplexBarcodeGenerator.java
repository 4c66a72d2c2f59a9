/*
 * Wraps one BarcodeGenerator built from the barcode type and constructed codetext of an
 * IComplexCodetext, then tunes its parameters for the Swiss QR or Mailmark 2D layout; any other
 * codetext keeps the generator defaults. Rendering, saving and disposal all delegate to the
 * wrapped generator. getParameters exposes its live parameters, so callers can still adjust them
 * after the constructor has applied a layout.
 */
package com.aspose.barcode.complexbarcode;

import android.graphics.Bitmap;

import com.aspose.barcode.generation.BarCodeImageFormat;
import com.aspose.barcode.generation.BarcodeGenerator;
import com.aspose.barcode.generation.BarcodeParameters;
import com.aspose.barcode.generation.BaseGenerationParameters;
import com.aspose.barcode.generation.CodeLocation;
import com.aspose.barcode.generation.DataMatrixEncodeMode;
import com.aspose.barcode.generation.QRErrorLevel;
import com.aspose.barcode.internal.common.NumberRounding;
import com.aspose.barcode.internal.symbology.QrSymbology;
import com.aspose.barcode.internal.settings.QrSettings;
import com.aspose.barcode.internal.util.ArrayUtil;
import com.aspose.barcode.internal.util.MathHelper;

import java.io.IOException;
import java.io.OutputStream;

/**
 * The generator of complex barcodes.
 */
public final class ComplexBarcodeGenerator {
    public BaseGenerationParameters getParameters() {
        return _generator.getParameters();
    }

    private final BarcodeGenerator _generator;

    public ComplexBarcodeGenerator(IComplexCodetext complexCodetext) {
        // getConstructedCodetext must run first: for a Mailmark2DCodetext it validates the fields
        // and sets the resolved data matrix type read in the branch below. The same string is
        // reused for the Swiss QR size probe.
        String codetext = complexCodetext.getConstructedCodetext();
        _generator = new BarcodeGenerator(complexCodetext.getBarcodeType(), codetext);

        if (NumberRounding.isInstance(complexCodetext, SwissQRCodetext.class)) {
            applySwissQrLayout(codetext);
        } else {
            Mailmark2DCodetext mailmark2DCodetext = complexCodetext instanceof Mailmark2DCodetext ? (Mailmark2DCodetext)complexCodetext : null;
            if (mailmark2DCodetext != null) {
                applyMailmark2DLayout(codetext, mailmark2DCodetext.getResolvedDataMatrixType());
            }
        }
    }


    public Bitmap generateBarCodeImage() {
        return _generator.generateBarCodeImage();
    }

    public void save(OutputStream stream, BarCodeImageFormat format) throws IOException {
        _generator.save(stream, format);
    }

    public void save(String fileName, BarCodeImageFormat format) throws IOException {
        _generator.save(fileName, format);
    }

    public void save(String fileName) throws IOException {
        _generator.save(fileName);
    }

    public void dispose() {
        releaseGenerator();
    }

    private void releaseGenerator() {

        if (_generator != null) {
            _generator.dispose();
        }
    }

    private void applySwissQrLayout(String codetext) {
        // The error level is set before the probe encoding below, because the QrSettings built
        // there reads it and it affects how many modules a row holds.
        _generator.getParameters().getBarcode().getQR().setQrErrorLevel(QRErrorLevel.LEVEL_M);
        _generator.getParameters().getBarcode().getCodeTextParameters().setLocation(CodeLocation.NONE);
        _generator.getParameters().getBarcode().getComplexBarcode().setSwissQr(true);


        // Encode the codetext once to learn the number of modules in a row
        BarcodeParameters bp = _generator.getParameters().getBarcode();
        QrSymbology barcodeGenerator = new QrSymbology(new QrSettings(
                bp.getBarcodeType(), bp.getThrowExceptionWhenCodeTextIncorrect(),
                bp.getChecksumAlwaysShow(), bp.getQR().getCodeTextEncoding(),
                bp.isChecksumEnabled(), bp.getQR().getQrECIEncoding(),
                bp.getQR().getQrEncodeMode(), bp.getQR().getQrEncodeType(),
                bp.getQR().getQrErrorLevel(), bp.getQR().getQrVersion(),
                bp.getQR().getStructuredAppend()));
        String qrCode = barcodeGenerator.encode(codetext);
        // The first line of the encoded matrix gives the module count per row, and a QR symbol is
        // square, so this count serves for both sides.
        int codeLength = ArrayUtil.split(qrCode, '\n')[0].length();

        float side = 46;
        // The module size fills the 46 mm square, with a floor of 0.4 mm: 25 modules give 46 / 25
        // = 1.84 mm, while 125 modules give 0.368 mm, which is raised to 0.4.
        _generator.getParameters().getBarcode().getXDimension().setMillimeters(MathHelper.max(side / codeLength, 0.4f));
        _generator.getParameters().getImageHeight().setMillimeters(side);
        _generator.getParameters().getImageWidth().setMillimeters(side);

        side = 138;
        // 138 is three times 46, so the quiet zone is three times the unfloored module size, with
        // a floor of 1.6 mm: 25 modules give 5.52 mm on each side, while 100 modules give 1.38 mm,
        // which is raised to 1.6.
        float quietZone = MathHelper.max(side / codeLength, 1.6f);
        _generator.getParameters().getBarcode().getPadding().getBottom().setMillimeters(quietZone);
        _generator.getParameters().getBarcode().getPadding().getTop().setMillimeters(quietZone);
        _generator.getParameters().getBarcode().getPadding().getLeft().setMillimeters(quietZone);
        _generator.getParameters().getBarcode().getPadding().getRight().setMillimeters(quietZone);

    }

    private void applyMailmark2DLayout(String codetext, Mailmark2DType dataMatrixType) {
        // The resolved type is filled in only by the validation inside getConstructedCodetext, so
        // this relies on the constructor having built the codetext first. Each fixed type maps to
        // its rows by columns, and the default case leaves the generator's data matrix size
        // unchanged.
        switch (dataMatrixType) {
            case TYPE_7:
                _generator.getParameters().getBarcode().getDataMatrix().setRows(24);
                _generator.getParameters().getBarcode().getDataMatrix().setColumns(24);
                break;
            case TYPE_29:
                _generator.getParameters().getBarcode().getDataMatrix().setRows(16);
                _generator.getParameters().getBarcode().getDataMatrix().setColumns(48);
                break;
            case TYPE_9:
                _generator.getParameters().getBarcode().getDataMatrix().setRows(32);
                _generator.getParameters().getBarcode().getDataMatrix().setColumns(32);
                break;
            default:
                break;
        }

        _generator.getParameters().getBarcode().getDataMatrix().setDataMatrixEncodeMode(DataMatrixEncodeMode.EXTENDED_CODETEXT);
        _generator.getParameters().getBarcode().getCodeTextParameters().setLocation(CodeLocation.NONE);
    }
}
