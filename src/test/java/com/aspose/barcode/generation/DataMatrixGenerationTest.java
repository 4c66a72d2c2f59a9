package com.aspose.barcode.generation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.graphics.Bitmap;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.complexbarcode.ComplexBarcodeGenerator;
import com.aspose.barcode.complexbarcode.Mailmark2DCodetext;
import com.aspose.barcode.complexbarcode.Mailmark2DType;
import com.google.zxing.DecodeHintType;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.datamatrix.DataMatrixReader;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DataMatrixGenerationTest {
    private static final String TEXT = "Hello DataMatrix 123";

    private static BarcodeGenerator generator(BaseEncodeType type, String text, DataMatrixEncodeMode mode, int rows, int columns) {
        BarcodeGenerator generator = new BarcodeGenerator(type, text);
        DataMatrixParameters dataMatrix = generator.getParameters().getBarcode().getDataMatrix();
        dataMatrix.setDataMatrixEncodeMode(mode);
        dataMatrix.setRows(rows);
        dataMatrix.setColumns(columns);
        generator.getParameters().getBarcode().getCodeTextParameters().setLocation(CodeLocation.NONE);
        return generator;
    }

    private static Result read(Bitmap bitmap) throws Exception {
        return new DataMatrixReader().decode(GenerationTest.binary(bitmap),
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE));
    }

    /**
     * Columns x rows of the drawn symbol: the solid left edge gives the module width, the first
     * dark module of the alternating right edge the module height.
     */
    private static String modules(Bitmap bitmap) {
        int left = bitmap.getWidth(), right = -1, top = bitmap.getHeight(), bottom = -1;
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                if (dark(bitmap, x, y)) {
                    left = Math.min(left, x);
                    right = Math.max(right, x);
                    top = Math.min(top, y);
                    bottom = Math.max(bottom, y);
                }
            }
        }
        int moduleWidth = 0;
        while (dark(bitmap, left + moduleWidth, top)) {
            moduleWidth++;
        }
        int y = top;
        while (!dark(bitmap, right, y)) {
            y++;
        }
        int moduleHeight = y - top;
        return Math.round((right - left + 1) / (float) moduleWidth) + "x" + Math.round((bottom - top + 1) / (float) moduleHeight);
    }

    private static boolean dark(Bitmap bitmap, int x, int y) {
        return (bitmap.getPixel(x, y) & 0xFF) < 128;
    }

    @Test
    public void eachEncodeModeReadsBack() throws Exception {
        Object[][] cases = {
                {DataMatrixEncodeMode.AUTO, TEXT, TEXT},
                {DataMatrixEncodeMode.ASCII, TEXT, TEXT},
                {DataMatrixEncodeMode.C40, TEXT, TEXT},
                {DataMatrixEncodeMode.TEXT, TEXT, TEXT},
                {DataMatrixEncodeMode.FULL, TEXT, TEXT},
                {DataMatrixEncodeMode.CUSTOM, TEXT, TEXT},
                // X12 and EDIFACT hold no lower case letters
                {DataMatrixEncodeMode.ANSIX12, TEXT.toUpperCase(), TEXT.toUpperCase()},
                {DataMatrixEncodeMode.EDIFACT, TEXT.toUpperCase(), TEXT.toUpperCase()},
                {DataMatrixEncodeMode.EXTENDED_CODETEXT, "\\c40:HELLO \\text:DataMatrix\\edifact: 123", TEXT.replace("Hello", "HELLO")},
        };
        for (Object[] c : cases) {
            Bitmap bitmap = generator(EncodeTypes.DATA_MATRIX, (String) c[1], (DataMatrixEncodeMode) c[0], 0, 0).generateBarCodeImage();
            assertEquals(c[0].toString(), c[2], read(bitmap).getText());
        }
    }

    @Test
    public void gs1DataMatrixStartsWithFnc1() throws Exception {
        Result result = read(generator(EncodeTypes.GS_1_DATA_MATRIX, "(01)12345678901231(17)250101",
                DataMatrixEncodeMode.AUTO, 0, 0).generateBarCodeImage());
        assertEquals("\u001d011234567890123117250101", result.getText());
        assertEquals("]d2", result.getResultMetadata().get(ResultMetadataType.SYMBOLOGY_IDENTIFIER));
    }

    /**
     * The asked size, the multi-block sizes (144x144 has blocks of unequal length), the ends of
     * C40 (a last pair ending in byte 254, a last character taking two ASCII codewords), Base 256
     * with a length in 144x144, and the macro header.
     */
    @Test
    public void sizesBlocksAndMacro() throws Exception {
        StringBuilder digits = new StringBuilder();
        for (int i = 0; i < 3000; i++) {
            digits.append((char) ('0' + i * 7 % 10));
        }
        Object[][] cases = {
                {TEXT, DataMatrixEncodeMode.AUTO, 16, 48, "48x16"},
                {digits.substring(0, 400), DataMatrixEncodeMode.ASCII, 0, 0, "52x52"},
                {digits.toString(), DataMatrixEncodeMode.ASCII, 0, 0, "144x144"},
                {",C2cJRe5IWWIfPR.Z7dU7c1", DataMatrixEncodeMode.C40, 24, 24, "24x24"},
                // a C40 text ending in a character beyond ASCII, at a capacity step and at an asked size
                {"2.x2\u00e9", DataMatrixEncodeMode.C40, 0, 0, "16x16"},
                {"2y.CB\u00a0", DataMatrixEncodeMode.C40, 16, 48, "48x16"},
                {TEXT, DataMatrixEncodeMode.FULL, 144, 144, "144x144"},
        };
        for (Object[] c : cases) {
            BarcodeGenerator generator = generator(EncodeTypes.DATA_MATRIX, (String) c[0], (DataMatrixEncodeMode) c[1], (Integer) c[2], (Integer) c[3]);
            generator.getParameters().getBarcode().getXDimension().setPixels(3);
            Bitmap bitmap = generator.generateBarCodeImage();
            assertEquals(c[4], modules(bitmap));
            assertEquals(c[0], read(bitmap).getText());
        }
        BarcodeGenerator macro = generator(EncodeTypes.DATA_MATRIX, TEXT, DataMatrixEncodeMode.AUTO, 0, 0);
        macro.getParameters().getBarcode().getDataMatrix().setMacroCharacters(MacroCharacter.MACRO_05);
        assertEquals("[)>\u001e05\u001d" + TEXT + "\u001e\u0004", read(macro.generateBarCodeImage()).getText());
    }

    @Test
    public void mailmark2DTypesReadBackAtTheirSize() throws Exception {
        Object[][] cases = {
                {Mailmark2DType.TYPE_7, "ABC123", "24x24"},
                {Mailmark2DType.TYPE_9, "CUSTOMER CONTENT OF TYPE 9 IS FORTY FIVE LONG", "32x32"},
                {Mailmark2DType.TYPE_29, "Customer content", "48x16"},
        };
        for (Object[] c : cases) {
            Mailmark2DCodetext codetext = new Mailmark2DCodetext();
            codetext.setDataMatrixType((Mailmark2DType) c[0]);
            codetext.setCustomerContent((String) c[1]);
            codetext.setCustomerContentEncodeMode(c[0] == Mailmark2DType.TYPE_29 ? DataMatrixEncodeMode.TEXT : DataMatrixEncodeMode.C40);
            codetext.setSupplyChainID(1234567);
            codetext.setItemID(87654321);
            codetext.setDestinationPostCodeAndDPS("QWE1234");
            Bitmap bitmap = new ComplexBarcodeGenerator(codetext).generateBarCodeImage();
            assertEquals(c[2], modules(bitmap));
            assertEquals(codetext.getConstructedCodetext().replaceAll("\\\\[a-z0-9]+:", ""), read(bitmap).getText());
        }
    }

    @Test
    public void textTheSizeOrModeCannotHoldFails() {
        Object[][] cases = {
                {TEXT, DataMatrixEncodeMode.ASCII, 10, 10},
                {TEXT, DataMatrixEncodeMode.ANSIX12, 0, 0},
                {TEXT, DataMatrixEncodeMode.EDIFACT, 0, 0},
                {"Hello \u20ac", DataMatrixEncodeMode.C40, 0, 0},
                // the low byte of \u0141 is 'A', which X12 must not take in its place
                {"AB\u0141", DataMatrixEncodeMode.ANSIX12, 0, 0},
                {"Hello \u4e2d", DataMatrixEncodeMode.ASCII, 0, 0},
                {TEXT, DataMatrixEncodeMode.AUTO, 10, 20},
                {new String(new char[1600]).replace('\0', 'A'), DataMatrixEncodeMode.TEXT, 0, 0},
                // 519 EDIFACT groups fill 144x144; the one character left over must not be dropped
                {new String(new char[2077]).replace('\0', 'A'), DataMatrixEncodeMode.EDIFACT, 0, 0},
        };
        for (Object[] c : cases) {
            try {
                generator(EncodeTypes.DATA_MATRIX, (String) c[0], (DataMatrixEncodeMode) c[1], (Integer) c[2], (Integer) c[3]).generateBarCodeImage();
                fail(c[1] + " " + c[0]);
            } catch (BarCodeException expected) {
                // the code's own error
            }
        }
    }
}
