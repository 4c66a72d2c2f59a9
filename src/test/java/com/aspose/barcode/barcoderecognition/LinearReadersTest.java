/*
 * Tests BarCodeReader on Code 11, Matrix 2 of 5 and MSI. Images are either drawn from
 * okapibarcode's bar rectangles or produced by BarcodeGenerator. Each is read back as a Bitmap,
 * from a PNG file and from a PNG stream, both with the symbol's own type and with
 * ALL_SUPPORTED_TYPES. Further cases cover rotation, two symbols in one image, check-digit
 * handling under each ChecksumValidation setting, a blank image, null and missing inputs, abort,
 * and timeout. The static helpers blank and drawSymbol are also used by EanCodabarReadersTest.
 */
package com.aspose.barcode.barcoderecognition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.aspose.barcode.generation.BarcodeGenerator;
import com.aspose.barcode.generation.BaseEncodeType;
import com.aspose.barcode.generation.EnableChecksum;
import com.aspose.barcode.generation.EncodeTypes;
import com.aspose.barcode.internal.system.ArgumentNullException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import uk.org.okapibarcode.backend.Code11;
import uk.org.okapibarcode.backend.HumanReadableLocation;
import uk.org.okapibarcode.backend.Symbol;
import uk.org.okapibarcode.graphics.Rectangle;

/**
 * BarCodeReader on Code 11 (drawn from okapibarcode's bars), Matrix 2 of 5 and MSI (made by
 * BarcodeGenerator): each read from a Bitmap, a PNG file and a stream, with its own type and with
 * all types; two symbols, check digits, and the error paths.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LinearReadersTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * An ARGB_8888 bitmap filled white, so any pixel not drawn later reads as background.
     */
    static Bitmap blank(int w, int h) {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        return bitmap;
    }

    /** A Code 11 symbol of okapibarcode (3 px modules, 60 px bars) drawn at x, y. */
    static void drawCode11(Bitmap bitmap, String text, int checkDigits, int x, int y) {
        Code11 symbol = new Code11();
        // The number of check characters okapibarcode appends. checkDigits passes 1 for an
        // eleven-character text to build a symbol the reader should refuse by default.
        symbol.setCheckDigitCount(checkDigits);
        symbol.setModuleWidth(3);
        symbol.setBarHeight(60);
        // The symbol has no quiet zone of its own; the caller's x offset supplies the white margin
        // on the left.
        symbol.setQuietZoneHorizontal(0);
        symbol.setHumanReadableLocation(HumanReadableLocation.NONE);
        symbol.setContent(text);
        drawSymbol(bitmap, symbol, x, y);
    }

    /** The bars of an okapibarcode symbol drawn black at x, y. */
    static void drawSymbol(Bitmap bitmap, Symbol symbol, int x, int y) {
        Paint paint = new Paint();
        paint.setColor(Color.BLACK);
        Canvas canvas = new Canvas(bitmap);
        // Each rectangle is drawn at its own coordinates shifted by x and y, with no further
        // scaling, so its units become pixels directly.
        for (Rectangle r : symbol.getRectangles())
            canvas.drawRect((float) (x + r.x), (float) (y + r.y), (float) (x + r.x + r.width), (float) (y + r.y + r.height), paint);
    }

    static Bitmap generate(BaseEncodeType type, String text, EnableChecksum checksum) {
        BarcodeGenerator generator = new BarcodeGenerator(type, text);
        // EnableChecksum controls whether the generator appends a check digit. checkDigits uses
        // YES and NO to build right and wrong symbols.
        generator.getParameters().getBarcode().setChecksumEnabled(checksum);
        return generator.generateBarCodeImage();
    }

    /** Two bitmaps one above the other on white. */
    static Bitmap stack(Bitmap top, Bitmap bottom) {
        // As wide as the wider image, and as tall as both plus a 20 px white gap between them.
        Bitmap both = blank(Math.max(top.getWidth(), bottom.getWidth()), top.getHeight() + bottom.getHeight() + 20);
        // One buffer, big enough for either image, is reused for both copies. The stride is each
        // source's own width, so rows are packed tightly.
        int[] pixels = new int[both.getWidth() * both.getHeight()];
        top.getPixels(pixels, 0, top.getWidth(), 0, 0, top.getWidth(), top.getHeight());
        both.setPixels(pixels, 0, top.getWidth(), 0, 0, top.getWidth(), top.getHeight());
        bottom.getPixels(pixels, 0, bottom.getWidth(), 0, 0, bottom.getWidth(), bottom.getHeight());
        // The bottom image starts 20 px below the last row of the top one.
        both.setPixels(pixels, 0, bottom.getWidth(), 0, top.getHeight() + 20, bottom.getWidth(), bottom.getHeight());
        return both;
    }

    static byte[] png(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    static String[] texts(BarCodeResult[] results) {
        String[] texts = new String[results.length];
        for (int i = 0; i < texts.length; i++)
            texts[i] = results[i].getCodeText();
        // Sorted so the results compare the same whatever order the reader returns them in.
        java.util.Arrays.sort(texts);
        return texts;
    }

    static String[] read(Bitmap image, BaseDecodeType type, ChecksumValidation validation) {
        BarCodeReader reader = new BarCodeReader(image, type);
        // Validation is set on each call, so the same image can be read under DEFAULT, ON and OFF.
        reader.getBarcodeSettings().setChecksumValidation(validation);
        return texts(reader.readBarCodes());
    }

    /**
     * Reads image from a Bitmap, a PNG file and a stream, with type and with all types: one result
     * each, with text, type and a region whose left and right edges lie on the outer bars of its
     * middle row.
     */
    void readEverywhere(Bitmap image, SingleDecodeType type, String text) throws IOException {
        // The PNG file is written once and reused for both asked types. The stream is rebuilt on
        // every pass, because reading consumes a stream.
        File file = folder.newFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(png(image));
        }
        for (BaseDecodeType asked : new BaseDecodeType[] { type, DecodeType.ALL_SUPPORTED_TYPES }) {
            InputStream stream = new ByteArrayInputStream(png(image));
            // Three readers of the same picture: from the Bitmap, from the file path and from the
            // encoded stream. Decoding from PNG must give the same answer as decoding from pixels.
            BarCodeReader[] readers = { new BarCodeReader(image, asked), new BarCodeReader(file.getPath(), asked),
                    new BarCodeReader(stream, asked) };
            for (BarCodeReader reader : readers) {
                BarCodeResult[] found = reader.readBarCodes();
                assertEquals(1, found.length);
                // getFoundCount must agree with the array length after readBarCodes.
                assertEquals(1, reader.getFoundCount());
                assertEquals(text, found[0].getCodeText());
                assertEquals(type, found[0].getCodeType());
                Rect r = found[0].getRegion().getRectangle();
                // The middle row of the reported region is scanned for dark pixels, those with red
                // below 128 on the black-on-white image, to find the first and last bar columns.
                int y = r.centerY();
                int first = -1, last = -1;
                for (int x = 0; x < image.getWidth(); x++) {
                    if (Color.red(image.getPixel(x, y)) < 128) {
                        last = x;
                        if (first < 0)
                            first = x;
                    }
                }
                // Rect.right is exclusive, hence right - 1. Each edge may differ from the
                // outermost bar by at most 2 px.
                assertTrue(r.toString(), Math.abs(r.left - first) <= 2 && Math.abs(r.right - 1 - last) <= 2);
                // The region must be at least 20 px tall, and the confidence must be positive.
                assertTrue(r.toString(), 20 <= r.height() && found[0].getConfidence() > 0);
                reader.dispose();
            }
        }
    }

    @Test
    public void code11() throws IOException {
        Bitmap image = blank(360, 120);
        drawCode11(image, "123-45", 1, 40, 30);
        readEverywhere(image, DecodeType.CODE_11, "123-45");
        // Bitmap.createBitmap with a rotation matrix returns a new bitmap of the turned size. The
        // turned images are read only under all types.
        for (int angle : new int[] { 90, 180, 270 }) {
            android.graphics.Matrix turn = new android.graphics.Matrix();
            turn.setRotate(angle);
            Bitmap turned = Bitmap.createBitmap(image, 0, 0, image.getWidth(), image.getHeight(), turn, false);
            BarCodeResult[] found = new BarCodeReader(turned, DecodeType.ALL_SUPPORTED_TYPES).readBarCodes();
            assertEquals(1, found.length);
            assertEquals("123-45", found[0].getCodeText());
            // The region's angle must match the turn to within 1 degree.
            assertEquals(angle, found[0].getRegion().getAngle(), 1.0);
        }

        Bitmap two = blank(360, 220);
        drawCode11(two, "123-45", 1, 40, 20);
        // The second symbol is drawn lower and 20 px further right. The first ends at y = 20 + 60
        // = 80, so the two do not overlap, and the sorted texts are 123-45 and then 9876.
        drawCode11(two, "9876", 1, 60, 130);
        assertEquals("[123-45, 9876]", java.util.Arrays.toString(read(two, DecodeType.CODE_11, ChecksumValidation.DEFAULT)));
    }

    @Test
    public void matrix2of5() throws IOException {
        readEverywhere(generate(EncodeTypes.MATRIX_2_OF_5, "1234567", EnableChecksum.DEFAULT),
                DecodeType.MATRIX_2_OF_5, "1234567");
        // Two generator images stacked with a 20 px gap; both texts must be found.
        Bitmap two = stack(generate(EncodeTypes.MATRIX_2_OF_5, "2468", EnableChecksum.DEFAULT),
                generate(EncodeTypes.MATRIX_2_OF_5, "97531", EnableChecksum.DEFAULT));
        assertEquals("[2468, 97531]", java.util.Arrays.toString(read(two, DecodeType.MATRIX_2_OF_5, ChecksumValidation.DEFAULT)));
    }

    @Test
    public void msi() throws IOException {
        readEverywhere(generate(EncodeTypes.MSI, "80523", EnableChecksum.DEFAULT), DecodeType.MSI, "80523");
        Bitmap two = stack(generate(EncodeTypes.MSI, "1357", EnableChecksum.DEFAULT),
                generate(EncodeTypes.MSI, "24680", EnableChecksum.DEFAULT));
        assertEquals("[1357, 24680]", java.util.Arrays.toString(read(two, DecodeType.MSI, ChecksumValidation.DEFAULT)));
    }

    /**
     * A right check digit is validated and left out of the text when validation is on (Code 11:
     * also by default); a wrong one gives no result then, and the whole text with validation off.
     */
    @Test
    public void checkDigits() {
        // Code 11: eleven characters with one check digit, where two are due
        Bitmap wrong11 = blank(480, 120);
        drawCode11(wrong11, "12345678901", 1, 40, 30);
        // With DEFAULT validation the Code 11 check digits are checked, so the wrongly checked
        // symbol gives nothing.
        assertEquals(0, read(wrong11, DecodeType.CODE_11, ChecksumValidation.DEFAULT).length);
        String[] off = read(wrong11, DecodeType.CODE_11, ChecksumValidation.OFF);
        // With validation OFF, the text is the eleven characters plus the one check character
        // drawn, twelve in all.
        assertTrue(off.length == 1 && off[0].length() == 12 && off[0].startsWith("12345678901"));

        // Matrix 2 of 5: 12345 has check digit 7; MSI: 80523 has check digit 4
        Bitmap rightMatrix = generate(EncodeTypes.MATRIX_2_OF_5, "12345", EnableChecksum.YES);
        assertEquals("[12345]", java.util.Arrays.toString(read(rightMatrix, DecodeType.MATRIX_2_OF_5, ChecksumValidation.ON)));
        // ON validates the 7 and strips it, while DEFAULT for Matrix 2 of 5 leaves it in the text.
        assertEquals("[123457]", java.util.Arrays.toString(read(rightMatrix, DecodeType.MATRIX_2_OF_5, ChecksumValidation.DEFAULT)));
        // The trailing 0 is encoded as ordinary data with no generated checksum, so it sits where
        // 7 is due.
        Bitmap wrongMatrix = generate(EncodeTypes.MATRIX_2_OF_5, "123450", EnableChecksum.NO);
        assertEquals(0, read(wrongMatrix, DecodeType.MATRIX_2_OF_5, ChecksumValidation.ON).length);
        assertEquals("[123450]", java.util.Arrays.toString(read(wrongMatrix, DecodeType.MATRIX_2_OF_5, ChecksumValidation.OFF)));

        Bitmap rightMsi = generate(EncodeTypes.MSI, "80523", EnableChecksum.YES);
        assertEquals("[80523]", java.util.Arrays.toString(read(rightMsi, DecodeType.MSI, ChecksumValidation.ON)));
        // The same for MSI: a 0 sits where the check digit 4 is due.
        Bitmap wrongMsi = generate(EncodeTypes.MSI, "805230", EnableChecksum.NO);
        assertEquals(0, read(wrongMsi, DecodeType.MSI, ChecksumValidation.ON).length);
        assertEquals("[805230]", java.util.Arrays.toString(read(wrongMsi, DecodeType.MSI, ChecksumValidation.OFF)));
    }

    @Test
    public void blankImageAndErrors() {
        // A white image gives an empty array, not an exception.
        assertEquals(0, new BarCodeReader(blank(300, 100), DecodeType.ALL_SUPPORTED_TYPES).readBarCodes().length);

        // A null input throws ArgumentNullException whose message contains the parameter name:
        // "image" for bitmaps, "stream" for streams.
        try {
            new BarCodeReader((Bitmap) null, DecodeType.MSI);
            fail();
        } catch (ArgumentNullException e) {
            assertTrue(e.getMessage().contains("image"));
        }
        try {
            new BarCodeReader().setBarCodeImage((Bitmap) null);
            fail();
        } catch (ArgumentNullException e) {
            assertTrue(e.getMessage().contains("image"));
        }
        try {
            new BarCodeReader((InputStream) null, DecodeType.MSI);
            fail();
        } catch (ArgumentNullException e) {
            assertTrue(e.getMessage().contains("stream"));
        }
        try {
            // A path to a file that does not exist throws IllegalArgumentException with a fixed
            // message at construction.
            new BarCodeReader(new File(folder.getRoot(), "missing.png").getPath(), DecodeType.MSI);
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals("Wrong filename passed.", e.getMessage());
        }

        BarCodeReader reader = new BarCodeReader(generate(EncodeTypes.MSI, "1234", EnableChecksum.DEFAULT), DecodeType.MSI);
        // An abort before reading makes the next readBarCodes throw RecognitionAbortedException.
        // The second read returns 1234, so the abort affected only that one call.
        reader.abort();
        try {
            reader.readBarCodes();
            fail();
        } catch (RecognitionAbortedException e) {
            assertTrue(e.getMessage().contains("abort"));
        }
        assertEquals("[1234]", java.util.Arrays.toString(texts(reader.readBarCodes())));

        // A large blank image under all types with a timeout of 1. The read must stop with a
        // message mentioning timeout instead of finishing.
        BarCodeReader slow = new BarCodeReader(blank(1500, 1500), DecodeType.ALL_SUPPORTED_TYPES);
        slow.setTimeout(1);
        try {
            slow.readBarCodes();
            fail();
        } catch (RecognitionAbortedException e) {
            assertTrue(e.getMessage().contains("timeout"));
        }
    }
}
