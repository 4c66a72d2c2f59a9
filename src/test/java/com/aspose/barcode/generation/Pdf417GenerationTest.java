package com.aspose.barcode.generation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.graphics.Bitmap;

import com.aspose.barcode.BarCodeException;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.pdf417.PDF417Reader;
import com.google.zxing.pdf417.PDF417ResultMetadata;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.Date;

/**
 * PDF417 and Macro PDF417 through BarcodeGenerator, read back by an independent decoder.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Pdf417GenerationTest {

    private static Result zxing(Bitmap bitmap) throws Exception {
        return new PDF417Reader().decode(GenerationTest.binary(bitmap));
    }

    private static Result generateAndRead(BarcodeGenerator generator) throws Exception {
        return zxing(generator.generateBarCodeImage());
    }

    private static String readBack(String text, Pdf417CompactionMode mode) throws Exception {
        BarcodeGenerator generator = new BarcodeGenerator(EncodeTypes.PDF_417, text);
        generator.getParameters().getBarcode().getPdf417().setPdf417CompactionMode(mode);
        return generateAndRead(generator).getText();
    }

    @Test
    public void eachCompactionFamilyReadsBack() throws Exception {
        String mixed = "PDF417 Test 0123456789 abc!";
        assertEquals(mixed, readBack(mixed, Pdf417CompactionMode.AUTO));
        StringBuilder digits = new StringBuilder();
        for (int i = 0; i < 120; i++) {
            digits.append((char) ('0' + i * 7 % 10));
        }
        assertEquals(digits.toString(), readBack(digits.toString(), Pdf417CompactionMode.NUMERIC));
        StringBuilder bytes = new StringBuilder();
        for (int i = 0; i < 256; i += 5) {
            bytes.append((char) i);
        }
        assertEquals(bytes.toString(), readBack(bytes.toString(), Pdf417CompactionMode.BINARY));
        // Text, numeric and byte runs in one codetext; a single byte shifts out of lower case text.
        String runs = "abcdef\u00e9ghijk 12345678901234567 \u0001\u0002\u0003\u00ff END";
        assertEquals(runs, readBack(runs, Pdf417CompactionMode.AUTO));

        BarcodeGenerator emulation = new BarcodeGenerator(EncodeTypes.PDF_417, "CODE 128 TEXT");
        emulation.getParameters().getBarcode().getPdf417().setCode128Emulation(Code128Emulation.CODE_903);
        assertEquals("CODE 128 TEXT", generateAndRead(emulation).getText());
    }

    @Test
    public void errorLevelsAndColumnsShapeTheSymbol() throws Exception {
        for (Pdf417ErrorLevel level : Pdf417ErrorLevel.values()) {
            BarcodeGenerator generator = new BarcodeGenerator(EncodeTypes.PDF_417, "Error level " + level.ordinal());
            Pdf417Parameters pdf417 = generator.getParameters().getBarcode().getPdf417();
            pdf417.setPdf417ErrorLevel(level);
            pdf417.setColumns(6);
            generator.getParameters().getBarcode().getCodeTextParameters().setLocation(CodeLocation.NONE);
            Bitmap bitmap = generator.generateBarCodeImage();
            Result result = zxing(bitmap);
            assertEquals("Error level " + level.ordinal(), result.getText());
            assertEquals(String.valueOf(level.ordinal()),
                    result.getResultMetadata().get(ResultMetadataType.ERROR_CORRECTION_LEVEL));
            // 6 columns of 17 modules, with start, stop and row indicators 69 more.
            int xDimension = generator.getParameters().getBarcode().getXDimension().getPx();
            assertEquals((17 * 6 + 69) * xDimension, darkWidth(bitmap));
        }
    }

    private static int darkWidth(Bitmap bitmap) {
        int y = bitmap.getHeight() / 2;
        int first = -1;
        int last = -1;
        for (int x = 0; x < bitmap.getWidth(); x++) {
            int p = bitmap.getPixel(x, y);
            if (((p >> 16 & 0xff) + (p >> 8 & 0xff) + (p & 0xff)) < 384) {
                if (first < 0) {
                    first = x;
                }
                last = x;
            }
        }
        return last - first + 1;
    }

    @Test
    public void macroSegmentCarriesItsFields() throws Exception {
        BarcodeGenerator generator = new BarcodeGenerator(EncodeTypes.MACRO_PDF_417, "Macro segment data");
        Pdf417Parameters pdf417 = generator.getParameters().getBarcode().getPdf417();
        pdf417.setPdf417MacroFileID(123456);
        pdf417.setPdf417MacroSegmentID(2);
        pdf417.setPdf417MacroSegmentsCount(5);
        pdf417.setPdf417MacroFileName("report.txt");
        pdf417.setPdf417MacroSender("Sender");
        pdf417.setPdf417MacroAddressee("Addressee");
        pdf417.setPdf417MacroTimeStamp(new Date(1700000000000L));
        pdf417.setPdf417MacroFileSize(4096);
        pdf417.setPdf417MacroChecksum(777);
        Result result = generateAndRead(generator);
        assertEquals("Macro segment data", result.getText());
        PDF417ResultMetadata macro = (PDF417ResultMetadata) result.getResultMetadata()
                .get(ResultMetadataType.PDF417_EXTRA_METADATA);
        assertEquals("123456", macro.getFileId());
        assertEquals(2, macro.getSegmentIndex());
        assertEquals(5, macro.getSegmentCount());
        assertEquals("report.txt", macro.getFileName());
        assertEquals("Sender", macro.getSender());
        assertEquals("Addressee", macro.getAddressee());
        // Seconds since 1970-01-01 UTC.
        assertEquals(1700000000L, macro.getTimestamp());
        assertEquals(4096L, macro.getFileSize());
        assertEquals(777, macro.getChecksum());
    }

    @Test
    public void eciTextReadsBack() throws Exception {
        BarcodeGenerator generator = new BarcodeGenerator(EncodeTypes.PDF_417, "\u041f\u0440\u0438\u0432\u0435\u0442 PDF417");
        // ECI 7: ISO-8859-5, Latin/Cyrillic.
        generator.getParameters().getBarcode().getPdf417().setPdf417ECIEncoding(7);
        assertEquals("\u041f\u0440\u0438\u0432\u0435\u0442 PDF417", generateAndRead(generator).getText());
    }

    @Test
    public void textTooLongForRowsAndColumnsFails() {
        BarcodeGenerator generator = new BarcodeGenerator(EncodeTypes.PDF_417, "This codetext needs more than six codewords");
        generator.getParameters().getBarcode().getPdf417().setRows(3);
        generator.getParameters().getBarcode().getPdf417().setColumns(2);
        try {
            generator.generateBarCodeImage();
            fail("a codetext longer than 3 rows of 2 columns was encoded");
        } catch (BarCodeException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("too long"));
        }
    }

    @Test(timeout = 30000)
    public void textCompactionRefusesAControlCharacter() {
        BarcodeGenerator generator = new BarcodeGenerator(EncodeTypes.PDF_417, "ab\u0001cd");
        generator.getParameters().getBarcode().getPdf417().setPdf417CompactionMode(Pdf417CompactionMode.TEXT);
        try {
            generator.generateBarCodeImage();
            fail("a control character was encoded in text compaction");
        } catch (BarCodeException e) {
            // the code's own error
        }
    }
}
