/*
 * Tests BarCodeReader on EAN-13, ISBN, EAN-8, UPC-A, UPC-E, ISMN and Codabar images. Some are made
 * by BarcodeGenerator and some are drawn from okapibarcode's bar rectangles with
 * LinearReadersTest's helpers. readsBack reads each image twice, with its own type and with
 * ALL_SUPPORTED_TYPES, and expects exactly one result, written as "TypeName:text". The negative
 * cases join two EAN-13 halves so the check digit fails, and ask for Codabar on an EAN-13 image.
 */
package com.aspose.barcode.barcoderecognition;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;

import com.aspose.barcode.generation.BarcodeGenerator;
import com.aspose.barcode.generation.EncodeTypes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import uk.org.okapibarcode.backend.Codabar;
import uk.org.okapibarcode.backend.Ean;
import uk.org.okapibarcode.backend.HumanReadableLocation;
import uk.org.okapibarcode.backend.Symbol;
import uk.org.okapibarcode.backend.Upc;

/**
 * BarCodeReader on Codabar (drawn from okapibarcode's bars): read with its own type and with all
 * types; other symbols asked as Codabar give nothing.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EanCodabarReadersTest {

    /** An okapibarcode symbol (3 px modules, 60 px bars) drawn on white with a 40 px margin. */
    static Bitmap draw(Symbol symbol, String text) {
        // The 40 px margin serves as the white border, since the three-argument draw sets the
        // symbol's own horizontal quiet zone to 0.
        return draw(symbol, text, 40);
    }

    static Bitmap draw(Symbol symbol, String text, int margin) {
        symbol.setModuleWidth(3);
        symbol.setBarHeight(60);
        symbol.setQuietZoneHorizontal(0);
        symbol.setHumanReadableLocation(HumanReadableLocation.NONE);
        symbol.setContent(text);
        // The canvas is the symbol's reported width and height times 3, plus the margin on both
        // sides. The bars are then drawn starting at (margin, margin).
        Bitmap bitmap = LinearReadersTest.blank(symbol.getWidth() * 3 + 2 * margin, symbol.getHeight() * 3 + 2 * margin);
        LinearReadersTest.drawSymbol(bitmap, symbol, margin, margin);
        return bitmap;
    }

    static String[] read(Bitmap image, BaseDecodeType type) {
        BarCodeResult[] results = new BarCodeReader(image, type).readBarCodes();
        String[] found = new String[results.length];
        for (int i = 0; i < results.length; i++)
            found[i] = results[i].getCodeTypeName() + ":" + results[i].getCodeText();
        return found;
    }

    static void readsBack(Bitmap image, SingleDecodeType type, String text) {
        String expected = type.getTypeName() + ":" + text;
        // The same single result must come from the specific type and from ALL_SUPPORTED_TYPES. So
        // a scan for all types must not add a second, different reading.
        for (BaseDecodeType asked : new BaseDecodeType[] { type, DecodeType.ALL_SUPPORTED_TYPES })
            assertArrayEquals(asked.toString(), new String[] { expected }, read(image, asked));
    }

    @Test
    public void eanFamilyFromTheGeneratorReadsBack() {
        readsBack(new BarcodeGenerator(EncodeTypes.EAN_13, "5901234123457").generateBarCodeImage(), DecodeType.EAN_13, "5901234123457");
        // The ISBN text is given with hyphens but reads back as its 13 digits without them.
        readsBack(new BarcodeGenerator(EncodeTypes.ISBN, "978-0-306-40615-7").generateBarCodeImage(), DecodeType.ISBN, "9780306406157");
        // Seven digits go in and eight come back; the added last digit is the check digit the
        // generator appends.
        readsBack(new BarcodeGenerator(EncodeTypes.EAN_8, "9638507").generateBarCodeImage(), DecodeType.EAN_8, "96385074");
    }

    @Test
    public void upcAndSupplementFromOkapiReadBack() {
        // UPC-A from 11 digits reads back with the check digit 5 appended.
        readsBack(draw(new Upc(), "01234567890"), DecodeType.UPCA, "012345678905");
        readsBack(draw(new Upc(Upc.Mode.UPCE), "0123456"), DecodeType.UPCE, "01234565");
        // the supplement's digits follow the symbol's
        readsBack(draw(new Ean(), "590123412345+12345"), DecodeType.EAN_13, "590123412345712345");
        // UPC-E with a two-digit supplement: the check digit 5 comes before the supplement's 12.
        readsBack(draw(new Upc(Upc.Mode.UPCE), "0123456+12"), DecodeType.UPCE, "0123456512");
        // a 12-module quiet zone; no Matrix 2 of 5 is found inside the bars under all types
        readsBack(draw(new Ean(), "979060016442", 36), DecodeType.ISMN, "9790600164424");
    }

    @Test
    public void codabarReadsBackWithItsTypeAndAllTypes() {
        // The start and stop characters A and B are not part of the returned text, so only 12345
        // is expected.
        Bitmap image = draw(new Codabar(), "A12345B");
        for (BaseDecodeType type : new BaseDecodeType[] { DecodeType.CODABAR, DecodeType.ALL_SUPPORTED_TYPES })
            assertArrayEquals(new String[] { "Codabar:12345" }, read(image, type));
    }

    @Test
    public void wrongCheckDigitOrWrongTypeGivesNothing() {
        // the left half of 5901235123456 joined to the right half of 5901234123457: check digit 7 is wrong
        Bitmap wrong = draw(new Ean(), "590123512345");
        Bitmap right = draw(new Ean(), "590123412345");
        // The splice column, 181 = 40 + 3 × 47. Every column from there to the right edge of wrong
        // is overwritten with the same pixels from right.
        int half = 40 + 3 * 47;
        int[] pixels = new int[(right.getWidth() - half) * right.getHeight()];
        // getPixels and setPixels use the strip's own width as the stride, so the int array holds
        // only that strip, row after row.
        right.getPixels(pixels, 0, right.getWidth() - half, half, 0, right.getWidth() - half, right.getHeight());
        wrong.setPixels(pixels, 0, right.getWidth() - half, half, 0, right.getWidth() - half, right.getHeight());
        // The spliced image must yield nothing under any type, not just EAN-13, while the
        // unspliced one still reads.
        assertEquals(0, read(wrong, DecodeType.ALL_SUPPORTED_TYPES).length);
        assertArrayEquals(new String[] { "EAN13:5901234123457" }, read(right, DecodeType.EAN_13));
        Bitmap ean = new BarcodeGenerator(EncodeTypes.EAN_13, "5901234123457").generateBarCodeImage();
        // An EAN-13 image asked for only as Codabar gives no result.
        assertEquals(0, read(ean, DecodeType.CODABAR).length);
    }
}
