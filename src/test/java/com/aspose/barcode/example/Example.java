/*
 * Runs the library end to end: builds a Mailmark codetext and decodes it back, writes ITF-14 and
 * QR images to the system temporary directory, then writes an MSI image and reads it back with
 * BarCodeReader, printing each step's result. Nothing is asserted, so the test passes unless a
 * call throws.
 */
package com.aspose.barcode.example;

import com.aspose.barcode.barcoderecognition.BarCodeReader;
import com.aspose.barcode.barcoderecognition.BarCodeResult;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.complexbarcode.ComplexCodetextReader;
import com.aspose.barcode.complexbarcode.MailmarkCodetext;
import com.aspose.barcode.generation.BarcodeGenerator;
import com.aspose.barcode.generation.EncodeTypes;
import com.aspose.barcode.generation.QRErrorLevel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The README's example: run with "mvn -B test -Dtest=Example". It prints what it did.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Example {
    @Test
    public void run() throws Exception {
        // Version ID is left unset here, unlike in the codetext tests.
        MailmarkCodetext mailmark = new MailmarkCodetext();
        mailmark.setFormat(4);
        mailmark.setClass("0");
        mailmark.setSupplychainID(384224);
        mailmark.setItemID(16);
        // Already nine characters, the width the codetext tests pad the destination to.
        mailmark.setDestinationPostCodePlusDPS("EF61AH8T ");
        String codetext = mailmark.getConstructedCodetext();
        System.out.println("Mailmark codetext: \"" + codetext + "\"");

        MailmarkCodetext decoded = ComplexCodetextReader.tryDecodeMailmark(codetext);
        System.out.println("Decoded back: supply chain ID " + decoded.getSupplychainID()
                + ", item ID " + decoded.getItemID()
                + ", destination \"" + decoded.getDestinationPostCodePlusDPS() + "\"");

        File itf14 = new File(System.getProperty("java.io.tmpdir"), "itf14.png");
        new BarcodeGenerator(EncodeTypes.ITF_14, "1234567890123").save(itf14.getPath());
        // File.length gives 0 if the save wrote no file.
        System.out.println("ITF-14 image written to " + itf14 + " (" + itf14.length() + " bytes)");

        File qr = new File(System.getProperty("java.io.tmpdir"), "qr.png");
        BarcodeGenerator qrGenerator = new BarcodeGenerator(EncodeTypes.QR, "Hello QR 123");
        // Error level and module size go on the generator's parameters before save so they shape
        // the written image.
        qrGenerator.getParameters().getBarcode().getQR().setQrErrorLevel(QRErrorLevel.LEVEL_M);
        qrGenerator.getParameters().getBarcode().getXDimension().setPixels(4);
        qrGenerator.save(qr.getPath());
        System.out.println("QR image written to " + qr + " (" + qr.length() + " bytes)");

        File msi = new File(System.getProperty("java.io.tmpdir"), "msi.png");
        new BarcodeGenerator(EncodeTypes.MSI, "80523").save(msi.getPath());
        // The reader is given the file path just written; if it finds no barcode, the loop prints
        // nothing.
        for (BarCodeResult result : new BarCodeReader(msi.getPath(), DecodeType.MSI).readBarCodes()) {
            System.out.println("Read back from " + msi + ": " + result.getCodeTypeName()
                    + " \"" + result.getCodeText() + "\" at " + result.getRegion().getRectangle());
        }
    }
}
