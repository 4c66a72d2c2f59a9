package com.aspose.barcode.barcoderecognition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import uk.org.okapibarcode.backend.Pdf417;

/**
 * BarCodeReader on MicroPDF417 symbols of okapibarcode: text, numeric and byte compaction, damaged
 * codewords corrected, and the fields of a macro segment.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MicroPdf417ReaderTest {
    static Pdf417 symbol(String text, int columns) {
        return symbol(text, columns, 1);
    }

    /** Segment position of 1 for none; a later position makes the symbol segment 2 of 3 of file 123. */
    static Pdf417 symbol(String text, int columns, int position) {
        Pdf417 symbol = new Pdf417(Pdf417.Mode.MICRO);
        symbol.setModuleWidth(3);
        symbol.setBarHeight(9);
        symbol.setQuietZoneHorizontal(0);
        symbol.setQuietZoneVertical(0);
        symbol.setDataColumns(columns);
        if (position > 1) {
            symbol.setStructuredAppendPosition(position);
            symbol.setStructuredAppendTotal(3);
            symbol.setStructuredAppendFileId("123");
        }
        symbol.setContent(text);
        return symbol;
    }

    /** The symbol's bars drawn at (30, 30) on white. */
    static Bitmap draw(Pdf417 symbol) {
        Bitmap bitmap = LinearReadersTest.blank(symbol.getWidth() + 60, symbol.getHeight() + 60);
        LinearReadersTest.drawSymbol(bitmap, symbol, 30, 30);
        return bitmap;
    }

    static BarCodeResult readOne(Bitmap bitmap) {
        BarCodeResult[] results = new BarCodeReader(bitmap, DecodeType.MICRO_PDF_417).readBarCodes();
        assertEquals(1, results.length);
        assertEquals(DecodeType.MICRO_PDF_417, results[0].getCodeType());
        return results[0];
    }

    @Test
    public void readsEachCompaction() {
        String[] texts = {"Hello, World 42!", "123456789012345678901234567890", "\u00e4\u00b5\u0001\u00ff\u00e9x"};
        int[] columns = {2, 1, 3};
        for (int i = 0; i < texts.length; i++) {
            BarCodeResult result = readOne(draw(symbol(texts[i], columns[i])));
            assertEquals(texts[i], result.getCodeText());
            // no macro block, no macro fields
            assertTrue(result.getExtended().getPdf417().isEmpty());
        }
    }

    @Test
    public void correctsDamagedCodewords() {
        Pdf417 good = symbol("DAMAGED CODEWORDS 1234", 2);
        Bitmap bitmap = draw(good);
        Bitmap other = draw(symbol("XYZXYZXY CODEWORDS 9999", 2));
        // the first data codeword of three rows carries another symbol's codeword
        int left = 30 + 10 * 3;
        for (int row : new int[] {1, 4, 7}) {
            int top = 30 + row * 9;
            int[] pixels = new int[17 * 3 * 9];
            other.getPixels(pixels, 0, 17 * 3, left, top, 17 * 3, 9);
            bitmap.setPixels(pixels, 0, 17 * 3, left, top, 17 * 3, 9);
        }
        assertEquals("DAMAGED CODEWORDS 1234", readOne(bitmap).getCodeText());
        // with four more, seven codewords are damaged, more than the check codewords correct
        for (int row : new int[] {0, 2, 3, 5}) {
            int top = 30 + row * 9;
            int[] pixels = new int[17 * 3 * 9];
            other.getPixels(pixels, 0, 17 * 3, left, top, 17 * 3, 9);
            bitmap.setPixels(pixels, 0, 17 * 3, left, top, 17 * 3, 9);
        }
        assertEquals(0, new BarCodeReader(bitmap, DecodeType.MICRO_PDF_417).readBarCodes().length);
    }

    @Test
    public void readsMacroSegment() {
        BarCodeResult result = readOne(draw(symbol("PART TWO", 2, 2)));
        assertEquals("PART TWO", result.getCodeText());
        Pdf417ExtendedParameters macro = result.getExtended().getPdf417();
        assertEquals("123", macro.getMacroPdf417FileID());
        assertEquals(1, macro.getMacroPdf417SegmentID());
    }

    @Test
    public void readsLightOnDark() {
        Bitmap bitmap = draw(symbol("LIGHT ON DARK", 2));
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        for (int i = 0; i < pixels.length; i++)
            pixels[i] ^= 0x00FFFFFF;
        bitmap.setPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        assertEquals("LIGHT ON DARK", readOne(bitmap).getCodeText());
    }
}
