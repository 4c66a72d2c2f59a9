/*
 * Checks linear rendering by rebuilding, from a symbology's bar string, the pixel widths every
 * dark and light run should have, then comparing them with the runs found across a row halfway
 * down the bars. The narrow width comes from the X-dimension in pixels, the wide one from that
 * width times the wide-to-narrow ratio, and the bar width reduction moves pixels from each bar to
 * the space after it. zxing decodes the same images as an outside check; binary is package-visible
 * because the other generation tests decode through it. The remaining tests save and reload
 * images, measure caption, rotation and auto-size effects on image size, and expect
 * BarCodeException for input or settings that are refused.
 */
package com.aspose.barcode.generation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.internal.rendering.SymbolRendererFactory;
import com.aspose.barcode.internal.symbology.Addon13Symbology;
import com.aspose.barcode.internal.symbology.Addon5Symbology;
import com.aspose.barcode.internal.symbology.DataLogic2Of5Symbology;
import com.aspose.barcode.internal.symbology.Interleaved2Of5Symbology;
import com.aspose.barcode.internal.symbology.LinearSymbology;
import com.aspose.barcode.internal.symbology.Matrix2Of5Symbology;
import com.aspose.barcode.internal.symbology.MsiSymbology;
import com.aspose.barcode.internal.symbology.NineDigitInterleavedSymbology;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * BarcodeGenerator end to end: bar widths of the middle row against the encoder's bar string,
 * an independent decoder, captions, image formats, presets and error paths.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GenerationTest {

    /**
     * Run widths (dark, light, dark, ...) of a bar string, at narrow and wide pixels; each bar
     * loses the reduction to the space after it.
     */
    private static List<Integer> expectedRuns(String bars, int narrow, int wide, int reduction) {
        // In the bar string, '1' and '2' are dark and '2' and '*' are wide; every other character
        // is a narrow light module.
        List<Integer> runs = new ArrayList<Integer>();
        boolean lastDark = false;
        for (int i = 0; i < bars.length(); i++) {
            char c = bars.charAt(i);
            boolean dark = c == '1' || c == '2';
            int w = (c == '2' || c == '*') ? wide : narrow;
            // The first character always opens a run, whatever its colour, so even indices are
            // taken as dark runs below; this matches rowRuns, which starts at the first dark
            // pixel.
            if (i > 0 && dark == lastDark) {
                runs.set(runs.size() - 1, runs.get(runs.size() - 1) + w);
            } else {
                runs.add(w);
            }
            lastDark = dark;
        }
        // Moves the reduction from each dark run to the light run after it, then takes it from the
        // last run. Example: "1*1" at narrow 2, wide 5 and reduction 1 gives [2, 5, 2], then [1,
        // 6, 2], then [1, 6, 1].
        for (int i = 0; i + 1 < runs.size(); i += 2) {
            runs.set(i, runs.get(i) - reduction);
            runs.set(i + 1, runs.get(i + 1) + reduction);
        }
        runs.set(runs.size() - 1, runs.get(runs.size() - 1) - reduction);
        return runs;
    }

    /** Run widths of a pixel row from its first dark pixel to its last. */
    private static List<Integer> rowRuns(Bitmap bitmap, int y) {
        int[] row = new int[bitmap.getWidth()];
        // Reads only row y into the array; a stride equal to the width keeps the pixels in order.
        bitmap.getPixels(row, 0, row.length, 0, y, row.length, 1);
        int first = -1;
        int last = -1;
        for (int x = 0; x < row.length; x++) {
            if (isDark(row[x])) {
                if (first < 0) {
                    first = x;
                }
                last = x;
            }
        }
        List<Integer> runs = new ArrayList<Integer>();
        // Opens a new run at the first dark pixel and at every change between dark and light,
        // otherwise widens the current run; light pixels outside the first and last dark pixels
        // are not counted.
        for (int x = first; x <= last; x++) {
            if (x == first || isDark(row[x]) != isDark(row[x - 1])) {
                runs.add(1);
            } else {
                runs.set(runs.size() - 1, runs.get(runs.size() - 1) + 1);
            }
        }
        return runs;
    }

    private static boolean isDark(int argb) {
        // The sum of red, green and blue below 384 means an average under 128; alpha is ignored.
        return ((argb >> 16 & 0xff) + (argb >> 8 & 0xff) + (argb & 0xff)) < 384;
    }

    /** The image as zxing reads it; the generation tests share it. */
    static BinaryBitmap binary(Bitmap bitmap) {
        // getPixels fills the array row by row, the form RGBLuminanceSource expects;
        // HybridBinarizer then thresholds the luminance into black and white.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)));
    }

    private static String zxing(Bitmap bitmap, BarcodeFormat format) throws Exception {
        Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(format));
        // zxing's ITF reader takes only the listed lengths; these cover every ITF text read here:
        // "012348" (6), "12345670" (8), "0207117219" (10) and "12345678901231" (14).
        hints.put(DecodeHintType.ALLOWED_LENGTHS, new int[] {6, 8, 10, 14});
        return new MultiFormatReader().decode(binary(bitmap), hints).getText();
    }

    private static String encoderBars(BarcodeGenerator generator, LinearSymbology symbology) {
        // Encodes the generator's current code text, so the bars match what the generator draws
        // for that text.
        return symbology.encode(generator.getCodeText());
    }

    private static void assertBars(BarcodeGenerator generator, LinearSymbology symbology) {
        Bitmap bitmap = generator.generateBarCodeImage();
        int narrow = generator.getParameters().getBarcode().getXDimension().getPx();
        // For example, a 2-pixel X-dimension with a ratio of 2.5 gives a wide element of
        // round(5.0) = 5 pixels.
        int wide = Math.round(narrow * generator.getParameters().getBarcode().getWideNarrowRatio());
        // The row compared is the top padding plus half the bar height, inside the bars.
        assertEquals(generator.getBarcodeType().getTypeName(),
                expectedRuns(encoderBars(generator, symbology), narrow, wide,
                        generator.getParameters().getBarcode().getBarWidthReduction().getPx()),
                rowRuns(bitmap, generator.getParameters().getBarcode().getPadding().getTop().getPx()
                        + generator.getParameters().getBarcode().getBarHeight().getPx() / 2));
    }

    @Test
    public void linearTypesDrawTheEncoderBarString() throws Exception {
        BarcodeGenerator itf14 = new BarcodeGenerator(EncodeTypes.ITF_14, "1234567890123");
        // Without a border, no bearer bars add runs to the compared row.
        itf14.getParameters().getBarcode().getITF().setItfBorderType(ITF14BorderType.NONE);
        assertBars(itf14, new Addon13Symbology(SymbolRendererFactory.linearSettings(itf14.getParameters().getBarcode())));
        // with its default bearer bars
        assertEquals("12345678901231", zxing(new BarcodeGenerator(EncodeTypes.ITF_14, "1234567890123")
                .generateBarCodeImage(), BarcodeFormat.ITF));

        BarcodeGenerator i25 = new BarcodeGenerator(EncodeTypes.INTERLEAVED_2_OF_5, "12345670");
        assertBars(i25, new Interleaved2Of5Symbology(SymbolRendererFactory.linearSettings(i25.getParameters().getBarcode())));
        assertEquals("12345670", zxing(i25.generateBarCodeImage(), BarcodeFormat.ITF));

        BarcodeGenerator itf6 = new BarcodeGenerator(EncodeTypes.ITF_6, "12345");
        assertBars(itf6, new Addon5Symbology(SymbolRendererFactory.linearSettings(itf6.getParameters().getBarcode())));
        BarcodeGenerator opc = new BarcodeGenerator(EncodeTypes.OPC, "123456789");
        assertBars(opc, new NineDigitInterleavedSymbology(SymbolRendererFactory.linearSettings(opc.getParameters().getBarcode())));
        // OPC's check digit: modulo 10, weights 2 and 1 from the left, digits of the products summed
        assertEquals("0207117219", zxing(new BarcodeGenerator(EncodeTypes.OPC, "020711721").generateBarCodeImage(),
                BarcodeFormat.ITF));
        BarcodeGenerator msi = new BarcodeGenerator(EncodeTypes.MSI, "1234");
        // A 3-pixel module with a 1-pixel reduction makes the reduction visible: each dark run
        // shrinks by one pixel and the light run after it grows by one.
        msi.getParameters().getBarcode().setXDimension(new Unit(3, GraphicsUnit.PIXEL));
        msi.getParameters().getBarcode().setBarWidthReduction(new Unit(1, GraphicsUnit.PIXEL));
        assertBars(msi, new MsiSymbology(SymbolRendererFactory.linearSettings(msi.getParameters().getBarcode())));
        BarcodeGenerator dashed = new BarcodeGenerator(EncodeTypes.INTERLEAVED_2_OF_5, "1234");
        dashed.getParameters().getBarcode().setChecksumEnabled(EnableChecksum.YES);
        dashed.getParameters().getBarcode().setChecksumAlwaysShow(true);
        // 1.5 points at 192 dpi is 1.5 / 72 * 192 = 4 pixels.
        dashed.getParameters().setResolution(192);
        dashed.getParameters().getBarcode().setXDimension(new Unit(1.5f, GraphicsUnit.POINT));
        assertBars(dashed, new Interleaved2Of5Symbology(SymbolRendererFactory.linearSettings(dashed.getParameters().getBarcode())));
        assertEquals(4, dashed.getParameters().getBarcode().getXDimension().getPx());
        assertEquals(192, dashed.generateBarCodeImage().getDensity());
        // The check digit of 1234, with weights 3 and 1 from the right, is 8 (12+3+6+1 = 22); with
        // five digits a leading 0 makes the count even for interleaving.
        assertEquals("012348", zxing(dashed.generateBarCodeImage(), BarcodeFormat.ITF));
        BarcodeGenerator m25 = new BarcodeGenerator(EncodeTypes.MATRIX_2_OF_5, "1234");
        assertBars(m25, new Matrix2Of5Symbology(SymbolRendererFactory.linearSettings(m25.getParameters().getBarcode())));
        BarcodeGenerator dataLogic = new BarcodeGenerator(EncodeTypes.DATA_LOGIC_2_OF_5, "2024");
        DataLogic2Of5Symbology dataLogicBars = new DataLogic2Of5Symbology(
                SymbolRendererFactory.linearSettings(dataLogic.getParameters().getBarcode()));
        // its own start, the digits 2 0 2 4, its own stop
        assertEquals("1010" + "1*1020" + "102*10" + "1*1020" + "102020" + "201", encoderBars(dataLogic, dataLogicBars));
        assertBars(dataLogic, dataLogicBars);
    }

    @Test
    public void savesEveryFormatAndPicksItFromTheExtension() throws Exception {
        BarcodeGenerator generator = new BarcodeGenerator(EncodeTypes.INTERLEAVED_2_OF_5, "12345670");
        Bitmap reference = generator.generateBarCodeImage();
        // Each format is written to memory and decoded by BitmapFactory; the width must match the
        // reference and zxing must still read the text.
        for (BarCodeImageFormat format : BarCodeImageFormat.values()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            generator.save(out, format);
            Bitmap decoded = BitmapFactory.decodeByteArray(out.toByteArray(), 0, out.size());
            assertEquals(format.name(), reference.getWidth(), decoded.getWidth());
            assertEquals(format.name(), "12345670", zxing(decoded, BarcodeFormat.ITF));
        }
        File file = File.createTempFile("itf", ".jpg");
        // save without a format takes it from the file extension; the bytes are read before the
        // temporary file is deleted.
        generator.save(file.getPath());
        byte[] head = java.nio.file.Files.readAllBytes(file.toPath());
        file.delete();
        // JPEG files start with the SOI marker FF D8.
        assertEquals(0xFF, head[0] & 0xff);
        assertEquals(0xD8, head[1] & 0xff);
    }

    @Test
    public void captionAboveShowsItsText() {
        BarcodeGenerator generator = new BarcodeGenerator(EncodeTypes.ITF_6, "12345");
        // With no top padding, the caption band is the whole difference in height between the two
        // images.
        generator.getParameters().getBarcode().getPadding().setTop(new Unit(0, GraphicsUnit.PIXEL));
        Bitmap plain = generator.generateBarCodeImage();
        generator.getParameters().getCaptionAbove().setText("Caption");
        generator.getParameters().getCaptionAbove().setVisible(true);
        Bitmap captioned = generator.generateBarCodeImage();
        int captionHeight = captioned.getHeight() - plain.getHeight();
        assertTrue(captionHeight > 0);
        int dark = 0;
        // Counts dark pixels in the caption band only; more than 10 shows text was drawn there.
        for (int y = 0; y < captionHeight; y++) {
            for (int x = 0; x < captioned.getWidth(); x++) {
                dark += isDark(captioned.getPixel(x, y)) ? 1 : 0;
            }
        }
        assertTrue("caption text drawn", dark > 10);
        // the symbol starts below the caption: the first row under it is the top of the bars
        assertEquals(rowRuns(plain, 0), rowRuns(captioned, captionHeight));

        // A 90-degree rotation swaps width and height.
        generator.getParameters().setRotationAngle(90);
        Bitmap rotated = generator.generateBarCodeImage();
        assertEquals(captioned.getHeight(), rotated.getWidth());
        assertEquals(captioned.getWidth(), rotated.getHeight());
        // With NEAREST, the image takes the asked size: 1 inch comes out as 96 pixels here.
        generator.getParameters().setAutoSizeMode(AutoSizeMode.NEAREST);
        generator.getParameters().setImageWidth(new Unit(300, GraphicsUnit.PIXEL));
        generator.getParameters().setImageHeight(new Unit(1, GraphicsUnit.INCH));
        Bitmap sized = generator.generateBarCodeImage();
        assertEquals(300, sized.getWidth());
        assertEquals(96, sized.getHeight());
    }

    @Test
    public void presetIsReappliedOnlyWhenTheTypeChanges() {
        BarcodeGenerator generator = new BarcodeGenerator(EncodeTypes.INTERLEAVED_2_OF_5, "1234");
        generator.getParameters().getBarcode().setXDimension(new Unit(3, GraphicsUnit.PIXEL));
        // Setting the same type keeps the code text and the X-dimension set above.
        generator.setBarcodeType(EncodeTypes.INTERLEAVED_2_OF_5);
        assertEquals("1234", generator.getCodeText());
        assertEquals(3, generator.getParameters().getBarcode().getXDimension().getPx());
        // A different type brings in its preset, here the ITF-14 default text and a 2-pixel
        // X-dimension, replacing the 3 pixels set earlier.
        generator.setBarcodeType(EncodeTypes.ITF_14);
        assertEquals("0123456789012", generator.getCodeText());
        assertEquals(2, generator.getParameters().getBarcode().getXDimension().getPx());
        generator.setCodeText("42");
        // A text set after the preset survives setting the same type again.
        generator.setBarcodeType(EncodeTypes.ITF_14);
        assertEquals("42", generator.getCodeText());
    }

    @Test
    public void refusesWhatTheTypeOrTheChecksCannotTake() {
        BaseEncodeType[] types = {EncodeTypes.ITF_14, EncodeTypes.MSI, EncodeTypes.MATRIX_2_OF_5};
        for (BaseEncodeType type : types) {
            BarcodeGenerator generator = new BarcodeGenerator(type, "12A4");
            // Strict mode turns the letter into an exception whose message must name the type.
            generator.getParameters().getBarcode().setThrowExceptionWhenCodeTextIncorrect(true);
            try {
                generator.generateBarCodeImage();
                fail(type.getTypeName());
            } catch (BarCodeException expected) {
                assertTrue(expected.getMessage(), expected.getMessage().contains(type.getTypeName()));
            }
        }
        // Not strict: the letters are left out.
        BarcodeGenerator lenient = new BarcodeGenerator(EncodeTypes.INTERLEAVED_2_OF_5, "12A4");
        // Row 30 is compared in both images; the lenient render of "12A4" must match that of
        // "124".
        assertEquals(rowRuns(new BarcodeGenerator(EncodeTypes.INTERLEAVED_2_OF_5, "124").generateBarCodeImage(), 30),
                rowRuns(lenient.generateBarCodeImage(), 30));

        BarcodeParameters barcode = new BarcodeGenerator(EncodeTypes.MSI, "1").getParameters().getBarcode();
        try {
            // A refused setter leaves the X-dimension at its earlier 2 pixels.
            barcode.getXDimension().setPixels(-1);
            fail("negative X-dimension");
        } catch (BarCodeException expected) {
            assertEquals(2, barcode.getXDimension().getPx());
        }
        try {
            barcode.setBarHeight(new Unit(0, GraphicsUnit.MILLIMETER));
            fail("zero bar height");
        } catch (BarCodeException expected) {
            assertTrue(expected.getMessage().contains("BarHeight"));
        }
        // An offset may be zero, but not negative.
        barcode.setBarWidthReduction(new Unit(0, GraphicsUnit.PIXEL));
        try {
            // Changing the Unit returned by the getter is checked too, and the message names the
            // property.
            barcode.getBarWidthReduction().setMillimeters(-0.1f);
            fail("negative reduction");
        } catch (BarCodeException expected) {
            assertTrue(expected.getMessage().contains("BarWidthReduction"));
        }
    }
}
