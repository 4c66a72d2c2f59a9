/*
 * Renders EAN-family symbols through BarcodeGenerator and checks them in three ways: decoding with
 * zxing held to one format, counting dark runs across single pixel rows, and comparing an
 * encoder's module string with bars laid out by okapibarcode. The images reach zxing through
 * GenerationTest.binary, so every test here reads pixels the same way. The error cases build a
 * generator, set strictness and the checksum mode, and expect a BarCodeException whose message
 * holds a given fragment.
 */
package com.aspose.barcode.generation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.graphics.Bitmap;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.internal.settings.LinearBarcodeSettings;
import com.aspose.barcode.internal.symbology.RawGuardSymbology;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

import uk.org.okapibarcode.backend.Code2Of5;
import uk.org.okapibarcode.graphics.Rectangle;

/**
 * EAN-13, ISBN, ISMN, ISSN and EAN-8 read back by zxing; guard bars below the data bars; errors;
 * the bars-only 2 of 5 of RawGuardSymbology against okapibarcode's IATA 2 of 5.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EanFamilyTest {

    /**
     * POSSIBLE_FORMATS holds only the one format, so the image can't pass as another symbology; if
     * nothing is found, decode throws and the test fails.
     */
    private static String zxing(Bitmap bitmap, BarcodeFormat format) throws Exception {
        Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(format));
        return new MultiFormatReader().decode(GenerationTest.binary(bitmap), hints).getText();
    }

    /**
     * ISBN, ISMN and ISSN all come out of zxing as 13-digit EAN texts, so this one reader serves
     * every 13-digit type.
     */
    private static String read13(BaseEncodeType type, String text) throws Exception {
        return zxing(new BarcodeGenerator(type, text).generateBarCodeImage(), BarcodeFormat.EAN_13);
    }

    @Test
    public void eanTypesReadBack() throws Exception {
        // The check digit is computed from the 12-digit body with weights 1 and 3 from the left:
        // 5+27+0+3+2+9+4+3+2+9+4+15 = 83, so the check digit is 10 - 3 = 7.
        assertEquals("5901234123457", read13(EncodeTypes.EAN_13, "590123412345"));
        // The ISBN body gets its 978 prefix; dashes and a 13th digit are dropped, the check digit computed.
        assertEquals("9780306406157", read13(EncodeTypes.ISBN, "030640615"));
        assertEquals("9780306406157", read13(EncodeTypes.ISBN, "978-0-306-40615-7"));
        // The ISMN body gets 979 in front and a computed check digit at the end.
        assertEquals("9790260000438", read13(EncodeTypes.ISMN, "026000043"));
        // The ISSN's own check digit is dropped, 977 goes before and the issue digits are 00.
        assertEquals("9770317847001", read13(EncodeTypes.ISSN, "0317-8471"));
        // EAN-8 weights 3 and 1 from the left: 27+6+9+8+15+0+21 = 86, so the check digit is 4.
        assertEquals("96385074", zxing(new BarcodeGenerator(EncodeTypes.EAN_8, "9638507").generateBarCodeImage(),
                BarcodeFormat.EAN_8));
    }

    /** Dark runs in pixel row y. */
    private static int runs(Bitmap bitmap, int y) {
        // Counts light-to-dark changes; because the previous pixel starts as light, a dark pixel
        // at x = 0 counts as a run.
        int count = 0;
        boolean dark = false;
        for (int x = 0; x < bitmap.getWidth(); x++) {
            // Only the low byte of the ARGB value, the blue channel, is compared with the midpoint
            // 128.
            boolean d = (bitmap.getPixel(x, y) & 0xff) < 128;
            if (d && !dark) {
                count++;
            }
            dark = d;
        }
        return count;
    }

    @Test
    public void guardBarsRunBelowTheDataBars() {
        for (BaseEncodeType type : new BaseEncodeType[] {EncodeTypes.EAN_13, EncodeTypes.EAN_8}) {
            // The same 7-digit text is used for both types.
            BarcodeGenerator generator = new BarcodeGenerator(type, "5901234");
            generator.getParameters().getBarcode().getXDimension().setPixels(3);
            Bitmap bitmap = generator.generateBarCodeImage();
            // Walks up from the last pixel row to the first that holds any dark pixel; an
            // all-light image would drive bottom below zero and getPixel would throw.
            int bottom = bitmap.getHeight() - 1;
            while (runs(bitmap, bottom) == 0) {
                bottom--;
            }
            // The lowest row crosses only the two bars of each of the three guards.
            assertEquals(type.getTypeName(), 6, runs(bitmap, bottom));
            // Half-way up all the bars are crossed: 2 per digit plus the guards' 6.
            int digits = type.equals(EncodeTypes.EAN_13) ? 12 : 8;
            // EAN-13 draws 12 digits, since its first digit is carried by the parity pattern,
            // giving 2*12+6 = 30 runs; EAN-8 gives 2*8+6 = 22.
            assertEquals(type.getTypeName(), 2 * digits + 6, runs(bitmap, bottom / 2));
        }
    }

    /**
     * strict maps to setThrowExceptionWhenCodeTextIncorrect; fail throws an AssertionError, which
     * the BarCodeException catch does not take, so a run without an exception still fails.
     */
    private static void assertFails(BaseEncodeType type, String text, boolean strict, EnableChecksum checksum,
            String message) {
        BarcodeGenerator generator = new BarcodeGenerator(type, text);
        generator.getParameters().getBarcode().setThrowExceptionWhenCodeTextIncorrect(strict);
        generator.getParameters().getBarcode().setChecksumEnabled(checksum);
        try {
            generator.generateBarCodeImage();
            fail(type + " " + text);
        } catch (BarCodeException e) {
            assertTrue(e.getMessage(), e.getMessage().contains(message));
        }
    }

    @Test
    public void errors() {
        // Even when not strict, a wrong check digit is refused: 8 is given where the weights
        // compute 7.
        assertFails(EncodeTypes.EAN_13, "5901234123458", false, EnableChecksum.DEFAULT, "check digit 8 in 5901234123458: 7");
        assertFails(EncodeTypes.EAN_13, "59012341234A", true, EnableChecksum.DEFAULT, "can't encode");
        assertFails(EncodeTypes.EAN_8, "96385A7", true, EnableChecksum.DEFAULT, "can't encode");
        // With the checksum off, a 7-digit EAN-8 and a 12-digit EAN-13 are both refused, since
        // each length is one digit short.
        assertFails(EncodeTypes.EAN_8, "9638507", false, EnableChecksum.NO, "without checksum");
        assertFails(EncodeTypes.EAN_13, "590123412345", false, EnableChecksum.NO, "without checksum");
    }

    @Test
    public void rawGuardBarsAreIata2Of5() {
        // encode yields one character per module, '1' dark and '0' light, which is the form the
        // string built from okapi's rectangles has.
        String bars = new RawGuardSymbology(new LinearBarcodeSettings(EncodeTypes.MATRIX_2_OF_5, true, false,
                EnableChecksum.NO, false)).encode("0123456789");
        // IATA 2 of 5 with a wide-to-narrow ratio of 2, so each of okapi's rectangles spans whole
        // modules.
        Code2Of5 okapi = new Code2Of5(Code2Of5.ToFMode.IATA);
        okapi.setModuleWidthRatio(2);
        okapi.setContent("0123456789");
        StringBuilder expected = new StringBuilder();
        for (Rectangle r : okapi.getRectangles()) {
            // Pads with light modules up to each rectangle's left edge, then writes a dark module
            // per unit of width; this relies on the rectangles coming left to right.
            while (expected.length() < r.x) {
                expected.append('0');
            }
            for (int i = 0; i < r.width; i++) {
                expected.append('1');
            }
        }
        assertEquals(expected.toString(), bars.substring(0, expected.length()));
        // Only light modules may follow okapi's last bar in RawGuardSymbology's string.
        assertTrue(bars.substring(expected.length()).matches("0*"));
    }
}
