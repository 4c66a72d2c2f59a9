/*
 * Tests QR generation by rendering symbols with BarcodeGenerator or ComplexBarcodeGenerator and
 * checking them against independent code. zxing's QRCodeReader decodes full QR images, and its
 * Detector gives the module count from which the version follows. Micro QR images are sampled into
 * a module grid and compared with the grid that okapibarcode's MicroQrCode builds for the same
 * text, format bits and unmasked data alike. The qr helper fixes type, error level and version,
 * and assertQr then checks text, level and, when a positive version is given, the detected size.
 * The failure cases expect BarCodeException with a message prefix that depends on the barcode
 * type.
 */
package com.aspose.barcode.generation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.graphics.Bitmap;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.complexbarcode.ComplexBarcodeGenerator;
import com.aspose.barcode.complexbarcode.ComplexCodetextReader;
import com.aspose.barcode.complexbarcode.SwissQRCodetext;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.qrcode.QRCodeReader;
import com.google.zxing.qrcode.detector.Detector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import uk.org.okapibarcode.backend.MicroQrCode;
import uk.org.okapibarcode.graphics.Rectangle;

/**
 * QR, GS1 QR, Micro QR and Swiss QR through the public generators, judged by zxing (QR) and by
 * okapibarcode's Micro QR modules.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QrGenerationTest {
    /**
     * Swiss QR payload lines joined with LF. The test feeds it to SwissQRCodetext with CRLF, yet
     * expects the decoded text and the constructed codetext to equal this LF form. Its last line,
     * EPD, is the one the negative decode case replaces.
     */
    private static final String SWISS_PAYLOAD = String.join("\n", "SPC", "0200", "1",
            "CH4431999123000889012", "S", "Robert Schneider AG", "Rue du Lac", "1268", "2501", "Biel", "CH",
            "", "", "", "", "", "", "", "1949.75", "CHF", "S", "Pia-Maria Rutschmann-Schnyder",
            "Grosse Marktgasse", "28", "9400", "Rorschach", "CH", "QRR", "210000000003139471430009017",
            "Order of 15 June 2020", "EPD");

    /**
     * Binarizes through GenerationTest.binary and decodes as QR; zxing throws rather than
     * returning null when it finds no symbol, so a failed read fails the test.
     */
    private static Result zxing(Bitmap bitmap) throws Exception {
        return new QRCodeReader().decode(GenerationTest.binary(bitmap));
    }

    /** The version that zxing's detector finds: (modules - 17) / 4. */
    private static int version(Bitmap bitmap) throws Exception {
        // A version V symbol is 17 + 4V modules a side, so the detected grid width inverts to V:
        // 21 modules give (21 - 17) / 4 = 1, and 77 give 15.
        return (new Detector(GenerationTest.binary(bitmap).getBlackMatrix()).detect().getBits().getWidth() - 17) / 4;
    }

    /** Reads a QR result and checks its text, error level and version. */
    private static Result assertQr(Bitmap bitmap, String text, QRErrorLevel level, int version) throws Exception {
        Result result = zxing(bitmap);
        assertEquals(text, result.getText());
        // The constants are named LEVEL_L to LEVEL_H, so substring(6) drops the six-character
        // prefix and leaves the letter zxing reports; for example, LEVEL_Q gives Q.
        assertEquals(level.name().substring(6),
                result.getResultMetadata().get(ResultMetadataType.ERROR_CORRECTION_LEVEL));
        // Callers pass 0 when the encoder picks the size, so only a positive version is compared.
        if (version > 0) {
            assertEquals(version, version(bitmap));
        }
        return result;
    }

    /**
     * Callers set encode mode, ECI or structured append on the returned generator before
     * generating.
     */
    private static BarcodeGenerator qr(BaseEncodeType type, String text, QRErrorLevel level, QRVersion version) {
        BarcodeGenerator generator = new BarcodeGenerator(type, text);
        generator.getParameters().getBarcode().getQR().setQrErrorLevel(level);
        generator.getParameters().getBarcode().getQR().setQrVersion(version);
        return generator;
    }

    @Test
    public void qrReadsBackAtEachErrorLevelAndVersion() throws Exception {
        // Indexed by level ordinal, so the array follows the enum's declaration order: the
        // 12-character text must fit version 1 at the first two levels and version 2 at the last
        // two.
        int[] versions = {1, 1, 2, 2};
        for (QRErrorLevel level : QRErrorLevel.values()) {
            Bitmap bitmap = qr(EncodeTypes.QR, "Hello QR 123", level, QRVersion.AUTO).generateBarCodeImage();
            assertQr(bitmap, "Hello QR 123", level, versions[level.ordinal()]);
        }
        // AUTO mode: text outside Latin-1 and Kanji goes out as UTF-8
        String polish = "Zażółć gęślą jaźń, 5 €";
        assertEquals(polish, zxing(new BarcodeGenerator(EncodeTypes.QR, polish).generateBarCodeImage()).getText());
        // A fixed version from the range 10-26, whose blocks come in two groups and carry version bits
        assertQr(qr(EncodeTypes.QR, "Hello QR 123", QRErrorLevel.LEVEL_Q, QRVersion.VERSION_15).generateBarCodeImage(),
                "Hello QR 123", QRErrorLevel.LEVEL_Q, 15);
    }

    @Test
    public void gs1QrEciAndStructuredAppendReadBack() throws Exception {
        // GS after the variable-length (10) and after (422), fixed-length but outside the predefined set
        BarcodeGenerator gs1 = qr(EncodeTypes.GS_1_QR, "(01)12345678901231(422)250(10)ABC(21)x1",
                QRErrorLevel.LEVEL_M, QRVersion.AUTO);
        // Parentheses are dropped, and no GS follows the fixed-length (01) or the final (21).
        // Version 0 leaves the size unchecked while level M must still read back.
        Result result = assertQr(gs1.generateBarCodeImage(), "0112345678901231422250\u001d10ABC\u001d21x1",
                QRErrorLevel.LEVEL_M, 0);
        // FNC1 in first position: the GS1 symbology identifier
        assertEquals("]Q3", result.getResultMetadata().get(ResultMetadataType.SYMBOLOGY_IDENTIFIER));

        // Latin, Katakana and a check mark together; ECI 26, UTF-8 in the AIM assignments, lets
        // all of them round-trip at level H.
        String text = "Grüße, テキスト ✓";
        BarcodeGenerator eci = qr(EncodeTypes.QR, text, QRErrorLevel.LEVEL_H, QRVersion.AUTO);
        eci.getParameters().getBarcode().getQR().setQrEncodeMode(QREncodeMode.ECI_ENCODING);
        eci.getParameters().getBarcode().getQR().setQrECIEncoding(26);
        QrStructuredAppendParameters append = eci.getParameters().getBarcode().getQR().getStructuredAppend();
        // Under zxing's packing, count 3 and indicator 1 read back as 1 << 4 | (3 - 1) = 0x12, so
        // the indicator lands in the high nibble unchanged.
        append.setTotalCount(3);
        append.setSequenceIndicator(1);
        // The parity is checked as given, 0x5A read back as STRUCTURED_APPEND_PARITY.
        append.setParityByte(0x5A);
        result = assertQr(eci.generateBarCodeImage(), text, QRErrorLevel.LEVEL_H, 0);
        // zxing reports the sequence as index << 4 | (count - 1)
        assertEquals(0x12, result.getResultMetadata().get(ResultMetadataType.STRUCTURED_APPEND_SEQUENCE));
        assertEquals(0x5A, result.getResultMetadata().get(ResultMetadataType.STRUCTURED_APPEND_PARITY));
    }

    @Test
    public void swissQrLayoutReadsBackAndDecodes() throws Exception {
        SwissQRCodetext codetext = new SwissQRCodetext();
        // CRLF goes in here while every comparison below uses LF, so the codetext must come out
        // rebuilt with LF line ends.
        codetext.initFromString(SWISS_PAYLOAD.replace("\n", "\r\n"));
        ComplexBarcodeGenerator generator = new ComplexBarcodeGenerator(codetext);
        Bitmap bitmap = generator.generateBarCodeImage();
        assertQr(bitmap, SWISS_PAYLOAD, QRErrorLevel.LEVEL_M, 0);
        // the Swiss cross in the centre: white arms 1.5 mm out, black square corners 2.7 mm out
        float mm = generator.getParameters().getResolution() / 25.4f;
        int cx = bitmap.getWidth() / 2;
        int cy = bitmap.getHeight() / 2;
        // The centre pixel lies on the white cross, not on the black square behind it.
        assertTrue(!dark(bitmap.getPixel(cx, cy)));
        for (int sx = -1; sx <= 1; sx += 2) {
            for (int sy = -1; sy <= 1; sy += 2) {
                assertTrue(dark(bitmap.getPixel(cx + Math.round(sx * 2.7f * mm), cy + Math.round(sy * 2.7f * mm))));
            }
            // sx also serves as the sign for the vertical axis, so across the two outer passes
            // these checks sample the arms left, right, above and below the centre.
            assertTrue(!dark(bitmap.getPixel(cx + Math.round(sx * 1.5f * mm), cy)));
            assertTrue(!dark(bitmap.getPixel(cx, cy + Math.round(sx * 1.5f * mm))));
        }

        // A valid payload decodes and rebuilds to exactly the LF-joined text.
        assertEquals(SWISS_PAYLOAD, ComplexCodetextReader.tryDecodeSwissQR(SWISS_PAYLOAD).getConstructedCodetext());
        // Text that is not a Swiss payload, and a payload with its trailer line changed, both
        // decode to null.
        assertNull(ComplexCodetextReader.tryDecodeSwissQR("Hello QR 123"));
        assertNull(ComplexCodetextReader.tryDecodeSwissQR(SWISS_PAYLOAD.replace("EPD", "END")));
    }

    @Test
    public void errorsAreTheLibrarysOwn() {
        // 90 lower case characters, which the test expects to overflow version 3 at level H.
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < 30; i++) {
            text.append("abc");
        }
        BarcodeGenerator tooLong = qr(EncodeTypes.QR, text.toString(), QRErrorLevel.LEVEL_H, QRVersion.VERSION_03);
        // Nine digits at Micro QR version M1, more than that version holds; type QR, so the
        // capacity message is expected.
        BarcodeGenerator tooLongMicro = qr(EncodeTypes.QR, "123456789", QRErrorLevel.LEVEL_L, QRVersion.VERSION_M1);
        // (9x) is not a numeric AI, and (01) with three digits is far short of a GTIN; both
        // GS_1_QR cases must report the format message.
        BarcodeGenerator badAi = qr(EncodeTypes.GS_1_QR, "(01)12345678901231(9x)ABC", QRErrorLevel.LEVEL_L,
                QRVersion.AUTO);
        BarcodeGenerator shortGtin = qr(EncodeTypes.GS_1_QR, "(01)123", QRErrorLevel.LEVEL_L, QRVersion.AUTO);
        for (BarcodeGenerator generator : new BarcodeGenerator[] {tooLong, tooLongMicro, badAi, shortGtin}) {
            try {
                generator.generateBarCodeImage();
                fail(generator.getCodeText());
            } catch (BarCodeException e) {
                // The prefix is chosen per generator: plain QR cases expect the capacity wording,
                // GS_1_QR cases the input-format wording.
                assertTrue(e.getMessage(), e.getMessage().startsWith(generator.getBarcodeType() == EncodeTypes.QR
                        ? "Impossible to encode" : "Wrong format of GS1 QR input string"));
            }
        }
    }

    /** The module grid of a symbol drawn without caption: the dark pixels' box spans the symbol. */
    private static int[][] modules(Bitmap bitmap, int side) {
        // The bounds start outside the image so the first dark pixel sets them; no bottom is kept
        // because the symbol is square and its width alone gives the module size.
        int left = bitmap.getWidth();
        int top = bitmap.getHeight();
        int right = -1;
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                if (dark(bitmap.getPixel(x, y))) {
                    left = Math.min(left, x);
                    top = Math.min(top, y);
                    right = Math.max(right, x);
                }
            }
        }
        // For example, a 13-module M2 symbol 130 px wide gives 10 px modules, and each sample is
        // taken at a module centre, col + 0.5 modules in.
        float module = (right - left + 1) / (float) side;
        int[][] grid = new int[side][side];
        for (int row = 0; row < side; row++) {
            for (int col = 0; col < side; col++) {
                grid[row][col] = dark(bitmap.getPixel(left + (int) ((col + 0.5f) * module),
                        top + (int) ((row + 0.5f) * module))) ? 1 : 0;
            }
        }
        return grid;
    }

    private static boolean dark(int argb) {
        // Dark when R + G + B is below 384, about half of the 765 maximum; alpha is ignored.
        return ((argb >> 16 & 0xff) + (argb >> 8 & 0xff) + (argb & 0xff)) < 384;
    }

    private static int[][] okapiMicroQr(String text, int version, MicroQrCode.EccMode ecc) {
        // The rectangles are taken as module coordinates with the symbol at the origin, so filling
        // them rebuilds the grid cell by cell.
        MicroQrCode symbol = new MicroQrCode();
        symbol.setPreferredVersion(version);
        symbol.setEccMode(ecc);
        symbol.setContent(text);
        // A Micro QR version has 9 + 2 * version modules a side: M2 is 13 and M3 is 15.
        int side = 9 + 2 * version;
        int[][] grid = new int[side][side];
        for (Rectangle r : symbol.getRectangles()) {
            for (int y = (int) r.y; y < r.y + r.height; y++) {
                for (int x = (int) r.x; x < r.x + r.width; x++) {
                    grid[y][x] = 1;
                }
            }
        }
        return grid;
    }

    /** The 15 format bits (mask 0x4445 removed), bit 14 at row 8 column 1, bit 0 at row 1 column 8. */
    private static int microFormat(int[][] grid) {
        int format = 0;
        // Eight modules along row 8 give bits 14-7, then seven up column 8 give bits 6-0, most
        // significant first.
        for (int col = 1; col <= 8; col++) {
            format = format << 1 | grid[8][col];
        }
        for (int row = 7; row >= 1; row--) {
            format = format << 1 | grid[row][8];
        }
        return format ^ 0x4445;
    }

    /** The modules outside the function patterns, with the data mask of the format removed. */
    private static String unmaskedData(int[][] grid) {
        // Bits 11-10 of the unmasked format hold the mask pattern, 0 to 3; bits 14-12 hold the
        // symbol number checked in the test.
        int mask = microFormat(grid) >> 10 & 3;
        StringBuilder bits = new StringBuilder();
        // Starting at 1 skips the timing patterns, and the i > 8 || j > 8 test skips the finder,
        // separator and format area in the top-left 9 by 9 corner, leaving the data and error
        // correction modules in row-major order.
        for (int i = 1; i < grid.length; i++) {
            for (int j = 1; j < grid.length; j++) {
                if (i > 8 || j > 8) {
                    // The four Micro QR mask conditions on row i and column j; a module is flipped
                    // back where its condition holds.
                    boolean flip = mask == 0 ? i % 2 == 0
                            : mask == 1 ? (i / 2 + j / 3) % 2 == 0
                            : mask == 2 ? (i * j % 2 + i * j % 3) % 2 == 0
                            : ((i + j) % 2 + i * j % 3) % 2 == 0;
                    bits.append(grid[i][j] ^ (flip ? 1 : 0));
                }
            }
        }
        return bits.toString();
    }

    @Test
    public void microQrMatchesAnIndependentEncoder() {
        // Each case gives text, version, level for BarcodeGenerator, okapibarcode's ECC mode,
        // version number and the expected symbol number: M2-L is 1, M2-M is 2 and M3-M is 4.
        Object[][] cases = {
                {"12345678", QRVersion.VERSION_M2, QRErrorLevel.LEVEL_L, MicroQrCode.EccMode.L, 2, 1},
                {"123", QRVersion.VERSION_M2, QRErrorLevel.LEVEL_M, MicroQrCode.EccMode.M, 2, 2},
                {"hello", QRVersion.VERSION_M3, QRErrorLevel.LEVEL_M, MicroQrCode.EccMode.M, 3, 4}};
        for (Object[] c : cases) {
            BarcodeGenerator generator = qr(EncodeTypes.QR, (String) c[0], (QRErrorLevel) c[2], (QRVersion) c[1]);
            generator.getParameters().getBarcode().getQR().setQrEncodeType(QREncodeType.FORCE_MICRO_QR);
            // Without a caption the dark box is the symbol alone, which modules() needs for its
            // module size.
            generator.getParameters().getBarcode().getCodeTextParameters().setLocation(CodeLocation.NONE);
            int version = (Integer) c[4];
            int[][] ours = modules(generator.generateBarCodeImage(), 9 + 2 * version);
            int[][] theirs = okapiMicroQr((String) c[0], version, (MicroQrCode.EccMode) c[3]);
            // symbol number (version and level) in the format bits 14-12, and the whole format
            assertEquals(c[0].toString(), (int) (Integer) c[5], microFormat(ours) >> 12);
            assertEquals(c[0].toString(), microFormat(theirs), microFormat(ours));
            // Since data bits are read in grid order, equal unmasked strings show the same
            // codewords, error correction and module placement as okapibarcode.
            assertEquals(c[0].toString(), unmaskedData(theirs), unmaskedData(ours));
        }
    }
}
