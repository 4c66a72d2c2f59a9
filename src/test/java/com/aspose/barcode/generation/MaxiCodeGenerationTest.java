/*
 * Generates a MaxiCode image for a chosen mode and code text with 12-pixel modules and no
 * human-readable text, then decodes it with zxing's MaxiCode reader in pure-barcode mode. Each
 * read checks both the decoded text and the mode, which zxing reports under ERROR_CORRECTION_LEVEL
 * and which is expected to equal the mode's ordinal plus 2. The structured cases show how
 * postcode, country and service class are padded on the way back, and the failing cases expect the
 * library's BarCodeException.
 */
package com.aspose.barcode.generation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.graphics.Bitmap;

import com.aspose.barcode.BarCodeException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.maxicode.MaxiCodeReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.Collections;

/**
 * MaxiCode through BarcodeGenerator, read back by zxing's MaxiCode reader (pure, unrotated image).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MaxiCodeGenerationTest {
    /**
     * The group separator that divides the carrier fields of modes 2 and 3.
     */
    private static final String GS = "\u001D";

    private static Bitmap generate(MaxiCodeMode mode, String text) {
        BarcodeGenerator generator = new BarcodeGenerator(EncodeTypes.MAXI_CODE, text);
        generator.getParameters().getBarcode().getMaxiCode().setMaxiCodeMode(mode);
        // 12-pixel modules give the reader a large, unrotated symbol.
        generator.getParameters().getBarcode().setXDimension(new Unit(12, GraphicsUnit.PIXEL));
        generator.getParameters().getBarcode().getCodeTextParameters().setLocation(CodeLocation.NONE);
        return generator.generateBarCodeImage();
    }

    /** Reads the symbol and checks its text and the mode that zxing reports. */
    private static void assertReadsBack(MaxiCodeMode mode, String text, String expected) throws Exception {
        Bitmap bitmap = generate(mode, text);
        Result result = new MaxiCodeReader().decode(GenerationTest.binary(bitmap),
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE));
        assertEquals(expected, result.getText());
        assertEquals(String.valueOf(mode.ordinal() + 2),
                result.getResultMetadata().get(ResultMetadataType.ERROR_CORRECTION_LEVEL));
    }

    @Test
    public void mode4TextReadsBack() throws Exception {
        assertReadsBack(MaxiCodeMode.MODE_4, "MaxiCode Test 123", "MaxiCode Test 123");
    }

    /** Numeric postcode (mode 2), alphanumeric postcode (mode 3, space padded), "[)>RS01GSyy" header. */
    @Test
    public void structuredCarrierMessagesReadBack() throws Exception {
        // Mode 2 takes a numeric postcode of up to nine digits, a 3-digit country code and a
        // 3-digit service class, then the message.
        String mode2 = "152382802" + GS + "840" + GS + "001" + GS + "Hello World";
        assertReadsBack(MaxiCodeMode.MODE_2, mode2, mode2);
        // Mode 3 pads the postcode to six characters with a space and the service class to three
        // digits: "56" reads back as "056".
        assertReadsBack(MaxiCodeMode.MODE_3, "B1050" + GS + "56" + GS + "999" + GS + "abc",
                "B1050 " + GS + "056" + GS + "999" + GS + "abc");
        String header = "[)>\u001E01" + GS + "96" + "01234" + GS + "276" + GS + "1" + GS + "parcel";
        // After the header, the service class "1" reads back as "001".
        assertReadsBack(MaxiCodeMode.MODE_2, header,
                "[)>\u001E01" + GS + "96" + "01234" + GS + "276" + GS + "001" + GS + "parcel");
    }

    /** Full error correction; the text takes a numeric shift and latches to code sets B to E. */
    @Test
    public void mode5TextReadsBack() throws Exception {
        String text = "Mode 5: 123456789 \u00C4\u00D6\u00DC \u00E4\u00F6\u00FC \u00A9\u00A9 tab\tend";
        assertReadsBack(MaxiCodeMode.MODE_5, text, text);
    }

    @Test
    public void textTooLongOrCarrierFieldsMissingFail() throws Exception {
        StringBuilder text = new StringBuilder();
        // Repeats the phrase and cuts it to exactly 80 characters.
        while (text.length() < 80) {
            text.append("MAXICODE TEST 123 ");
        }
        text.setLength(80);
        // 80 codewords fit the 93 of mode 4 but not the 77 of mode 5
        assertReadsBack(MaxiCodeMode.MODE_4, text.toString(), text.toString());
        // The failing cases: the 80 characters in mode 5, a mode 2 message missing its service
        // class, a ten-digit postcode, and a euro sign in mode 4.
        String[][] failing = {{"MODE_5", text.toString()}, {"MODE_2", "12345" + GS + "840" + GS + "text"},
                {"MODE_2", "1234567890" + GS + "840" + GS + "001" + GS}, {"MODE_4", "\u20AC"}};
        for (String[] c : failing) {
            try {
                generate(MaxiCodeMode.valueOf(c[0]), c[1]);
                fail(c[0] + " " + c[1]);
            } catch (BarCodeException expected) {
                // the code's own error
            }
        }
    }
}
