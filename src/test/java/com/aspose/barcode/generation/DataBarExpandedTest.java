package com.aspose.barcode.generation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.graphics.Bitmap;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.internal.settings.BaseSettings;
import com.aspose.barcode.internal.symbology.DataBarExpandedSymbology;
import com.google.zxing.oned.rss.expanded.RSSExpandedReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import uk.org.okapibarcode.backend.DataBarExpanded;
import uk.org.okapibarcode.graphics.Rectangle;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DataBarExpandedTest {

    /**
     * zxing gives the text with AIs in parentheses, the same form as the input, so texts compare
     * directly.
     */
    private static String readBack(String text) throws Exception {
        Bitmap bitmap = new BarcodeGenerator(EncodeTypes.DATABAR_EXPANDED, text).generateBarCodeImage();
        return new RSSExpandedReader().decode(GenerationTest.binary(bitmap)).getText();
    }

    /** Each encodation method, and general-purpose data through every mode and latch. */
    @Test
    public void encodationMethodsReadBack() throws Exception {
        // Each text must come back unchanged from zxing.
        String[] texts = {
                // (01) + (3202) + (15): method 0111101, weight and date compressed
                "(01)98898765432106(3202)012345(15)991231",
                // (01) only: method 1
                "(01)00012345678905",
                // (01) + variable-length AIs: method 1, alphanumeric after numeric, FNC1 in numeric
                "(01)98898765432106(10)ABC-12/X(21)4567",
                // no (01): method 00, ISO/IEC 646 characters, a last single digit in 4 bits
                "(21)a+b_c!(30)1234",
                // (01) + (3103): method 0100; (01) + (3922): method 01100; (3203) above 9999: 0101
                "(01)98898765432106(3103)032767",
                "(01)98898765432106(3922)1999",
                "(01)98898765432106(3203)022767",
                // 21 data characters, the longest symbol
                "(01)00012345678905(10)ABCDEFGHIJKLMNOPQRST(21)A1B2C3dE",
        };
        for (String text : texts) {
            assertEquals(text, readBack(text));
        }
    }

    /** Unknown AI, wrong GTIN check digit and too much data end in the library's exception. */
    @Test
    public void invalidDataIsRefused() {
        // The second GTIN ends in 7 where 98898765432106 is valid; the third is one character
        // longer than the longest text accepted above.
        String[] texts = {
                "(01)98898765432106(9x)12",
                "(01)98898765432107",
                "(01)00012345678905(10)ABCDEFGHIJKLMNOPQRST(21)A1B2C3dEf",
        };
        for (final String text : texts) {
            assertThrows(text, BarCodeException.class,
                    () -> new BarcodeGenerator(EncodeTypes.DATABAR_EXPANDED, text).generateBarCodeImage());
        }
    }

    /**
     * Where both encoders must choose the same encodation, the modules equal those of an
     * independent encoder: this checks the variable length field and the check character, which
     * readers don't verify.
     */
    @Test
    public void modulesMatchIndependentEncoder() {
        String[] texts = {"(01)98898765432106(3202)012345(15)991231", "(01)00012345678905",
                "(01)98898765432106(3922)1999", "(10)12345678"};
        for (String text : texts) {
            DataBarExpanded reference = new DataBarExpanded();
            // Unstacked, so the reference is one row, like the string compared with it.
            reference.setStacked(false);
            // Okapi takes AIs in square brackets, ours in parentheses.
            reference.setContent(text.replace('(', '[').replace(')', ']'));
            // One char per unit of the reference's width, set to '1' under each bar rectangle.
            char[] modules = new char[reference.getWidth()];
            java.util.Arrays.fill(modules, '0');
            for (Rectangle bar : reference.getRectangles()) {
                java.util.Arrays.fill(modules, (int) bar.x, (int) (bar.x + bar.width), '1');
            }
            String ours = new DataBarExpandedSymbology(new BaseSettings()).encode(text);
            // Leading and trailing spaces are stripped, so only the bars and the gaps between them
            // are compared.
            assertEquals(text, new String(modules).replaceAll("^0+|0+$", ""), ours.replaceAll("^0+|0+$", ""));
        }
    }
}
