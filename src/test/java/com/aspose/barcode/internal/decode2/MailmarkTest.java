/*
 * Tests Mailmark 4-state barcodes by generating images, reading each bar's state from its pixels
 * and decoding the state string with CodetextDecoder. codetext() builds a fixed MailmarkCodetext
 * where only the supply chain ID varies, and the two IDs used give the two codetext lengths
 * checked. readStates() scans columns for dark pixels and classes each bar against the symbol's
 * highest top and lowest bottom. decode reports its check result through a one-element boolean
 * array, read after each call, and invalid text given to the generator must raise
 * BarCodeException.
 */
package com.aspose.barcode.internal.decode2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.complexbarcode.ComplexBarcodeGenerator;
import com.aspose.barcode.complexbarcode.MailmarkCodetext;
import com.aspose.barcode.generation.BarcodeGenerator;
import com.aspose.barcode.generation.CodeLocation;
import com.aspose.barcode.generation.EncodeTypes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Mailmark 4-state: a generated image's bars, read back as states, decode to the codetext.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MailmarkTest {
    private static MailmarkCodetext codetext(int supplyChainId) {
        MailmarkCodetext codetext = new MailmarkCodetext();
        codetext.setFormat(4);
        codetext.setClass("1");
        codetext.setSupplychainID(supplyChainId);
        codetext.setItemID(16);
        codetext.setDestinationPostCodePlusDPS("EF61AH8T ");
        return codetext;
    }

    private static Bitmap generate(String text) {
        BarcodeGenerator generator = new BarcodeGenerator(EncodeTypes.MAILMARK, text);
        // No caption, so bars are the only dark pixels readStates can find.
        generator.getParameters().getBarcode().getCodeTextParameters().setLocation(CodeLocation.NONE);
        return generator.generateBarCodeImage();
    }

    /** The states of the bars, left to right: each bar's top and bottom against the tallest. */
    private static String readStates(Bitmap image) {
        int width = image.getWidth();
        int height = image.getHeight();
        int[] tops = new int[width];
        int[] bottoms = new int[width];
        // The bounds start out of range so the first dark column sets them; they end as the
        // highest top and lowest bottom over all bars.
        int symbolTop = height;
        int symbolBottom = -1;
        for (int x = 0; x < width; x++) {
            tops[x] = -1;
            for (int y = 0; y < height; y++) {
                // Dark is judged by the red channel alone, below 128.
                if (Color.red(image.getPixel(x, y)) < 128) {
                    if (tops[x] < 0) {
                        tops[x] = y;
                    }
                    bottoms[x] = y;
                }
            }
            if (tops[x] >= 0) {
                symbolTop = Math.min(symbolTop, tops[x]);
                symbolBottom = Math.max(symbolBottom, bottoms[x]);
            }
        }
        StringBuilder states = new StringBuilder();
        for (int x = 0; x < width; x++) {
            // A bar is counted once, at its first dark column after a light one, so bars must be
            // separated by light columns; that column's extent alone gives its state.
            if (tops[x] >= 0 && (x == 0 || tops[x - 1] < 0)) {
                // One pixel of slack at each end: reaching the top gives A, the bottom D, both F,
                // and neither the tracker T.
                boolean ascends = tops[x] <= symbolTop + 1;
                boolean descends = bottoms[x] >= symbolBottom - 1;
                states.append(ascends ? (descends ? 'F' : 'A') : (descends ? 'D' : 'T'));
            }
        }
        return states.toString();
    }

    @Test
    public void imageStatesDecodeBackToTheCodetextInBothLengths() {
        for (int supplyChainId : new int[]{12, 384224}) {
            MailmarkCodetext mailmark = codetext(supplyChainId);
            String text = mailmark.getConstructedCodetext();
            // The short form through ComplexBarcodeGenerator, the long one through BarcodeGenerator
            Bitmap image;
            if (supplyChainId < 100) {
                ComplexBarcodeGenerator generator = new ComplexBarcodeGenerator(mailmark);
                generator.getParameters().getBarcode().getCodeTextParameters().setLocation(CodeLocation.NONE);
                image = generator.generateBarCodeImage();
            } else {
                image = generate(text);
            }
            String states = readStates(image);
            // A 22-character codetext must give 66 bars and the other length 78.
            assertEquals(text.length() == 22 ? 66 : 78, states.length());
            // decode writes valid[0], so the array lets one call return both the text and the
            // check result.
            boolean[] valid = new boolean[1];
            assertEquals(text, CodetextDecoder.decode(states, valid));
            assertTrue(valid[0]);
        }
    }

    @Test
    public void aOneLetterOneDigitOutwardCodeRoundTrips() {
        MailmarkCodetext mailmark = codetext(12);
        // An outward code of one letter and one digit, M1, with the string padded by trailing
        // spaces.
        mailmark.setDestinationPostCodePlusDPS("M11AE1A  ");
        String text = mailmark.getConstructedCodetext();
        boolean[] valid = new boolean[1];
        assertEquals(text, CodetextDecoder.decode(readStates(generate(text)), valid));
        assertTrue(valid[0]);
    }

    @Test
    public void aChangedBarFailsTheCheck() {
        String states = readStates(generate(codetext(384224).getConstructedCodetext()));
        char[] damaged = states.toCharArray();
        // Bar 40 is switched between tracker and full, which the decoder's check must catch: null
        // text and valid[0] false.
        damaged[40] = damaged[40] == 'T' ? 'F' : 'T';
        boolean[] valid = new boolean[1];
        assertNull(CodetextDecoder.decode(new String(damaged), valid));
        assertFalse(valid[0]);
    }

    @Test
    public void wrongLengthOrFormatIsRefused() {
        // The first is too short and the second shorter than the long form; the third has the
        // right length but an X where the valid text has the digit 1. Each must throw.
        for (String text : new String[]{"4103842240000001", "41038422400000016EF61AH8", "41038422400000016EF6XAH8T "}) {
            try {
                generate(text);
                fail(text);
            } catch (BarCodeException expected) {
            }
        }
    }
}
