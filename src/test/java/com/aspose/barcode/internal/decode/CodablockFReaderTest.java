/*
 * Tests Codablock F decoding at two levels. rows() runs CodablockFSymbology's encoder and maps
 * each row's module string back to Code 128 symbol values through a table built from
 * Code128Symbology.toBars. scans() turns those rows into stacked Barcode scans, and
 * CodablockFTranslator.translate joins the scans into one message or returns none. draw() renders
 * the same values as a bitmap so BarCodeReader can be run on rows whose check characters were
 * changed, and a second test reads an image from BarcodeGenerator end to end.
 */
package com.aspose.barcode.internal.decode;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.aspose.barcode.barcoderecognition.BarCodeReader;
import com.aspose.barcode.barcoderecognition.BarCodeResult;
import com.aspose.barcode.barcoderecognition.ChecksumValidation;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.generation.BarcodeGenerator;
import com.aspose.barcode.generation.EncodeTypes;
import com.aspose.barcode.internal.codablock.CodablockFSymbology;
import com.aspose.barcode.internal.drawing.Point2;
import com.aspose.barcode.internal.geometry2.Quad;
import com.aspose.barcode.internal.settings.SizedLinearSettings;
import com.aspose.barcode.internal.symbology.Code128Symbology;
import com.aspose.barcode.internal.threading.CancellationToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Codablock F: an image made by BarcodeGenerator read back by BarCodeReader; rows of Code 128
 * values made by CodablockFSymbology joined into the text by the translator (plain, GS1, a
 * damaged check character).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CodablockFReaderTest {
    static final String TEXT = "Codablock F: 40 characters\tmixed 1234567";

    /** The symbol values of each row of the symbol, read back from its module strings. */
    static List<Integer[]> rows(String text, boolean gs1) {
        // Reverse table from each value's 11-module bar pattern to the value, 0 to 106, so module
        // strings turn back into symbol values.
        Map<String, Integer> values = new HashMap<String, Integer>();
        for (int v = 0; v <= 106; v++)
            values.put(Code128Symbology.toBars(new int[] { v }), v);
        SizedLinearSettings settings = new SizedLinearSettings(gs1 ? EncodeTypes.GS_1_CODABLOCK_F : EncodeTypes.CODABLOCK_F,
                false, false, null, 10, 1, false);
        List<Integer[]> rows = new ArrayList<Integer[]>();
        for (String row : new CodablockFSymbology(settings).encode(text).split("\n")) {
            // Values take 11 modules each, and the final one, the stop, takes 13, hence (length -
            // 2) / 11. The last substring runs to the row end so it keeps those two extra modules;
            // a 57-module row gives 5 values.
            Integer[] codes = new Integer[(row.length() - 2) / 11];
            for (int i = 0; i < codes.length; i++)
                codes[i] = values.get(row.substring(11 * i, i + 1 < codes.length ? 11 * i + 11 : row.length()));
            rows.add(codes);
        }
        return rows;
    }

    /** Row scans stacked 10 px apart, two scans of each row. */
    static List<Barcode> scans(List<Integer[]> rows) {
        List<Barcode> scans = new ArrayList<Barcode>();
        for (int r = 0; r < rows.size(); r++) {
            for (int k = 0; k < 2; k++) {
                Barcode b = new Barcode();
                b.values = rows.get(r);
                // Two scans per row one pixel apart, with rows 10 px apart, each 8 px tall and 200
                // px wide; module size and both qualities are 1 for every scan.
                int y = 10 * r + k;
                b.quad = new Quad(new Point2(0, y), new Point2(200, y), new Point2(200, y + 8), new Point2(0, y + 8));
                b.moduleSize = 1;
                b.averageQuality = 1;
                b.lowestQuality = 1;
                scans.add(b);
            }
        }
        return scans;
    }

    static List<Barcode> translate(List<Integer[]> rows) {
        // A CancellationToken of 0 and default checksum validation; the translator sees only the
        // scans built above.
        DecodeContext context = new DecodeContext(new CancellationToken(0), ChecksumValidation.DEFAULT);
        return CodablockFTranslator.translate(scans(rows), context);
    }

    @Test
    public void translateJoinsRowsAndChecksK1K2() {
        List<Barcode> found = translate(rows(TEXT, false));
        assertEquals(1, found.size());
        assertEquals(TEXT, found.get(0).text);

        // (char) 207 marks FNC1 at the start and again as the separator after the fixed-length
        // (01); the joined text must come back with the AIs in parentheses.
        found = translate(rows((char) 207 + "0112345678901231" + (char) 207 + "10ABC", true));
        assertEquals(1, found.size());
        assertEquals("(01)12345678901231(10)ABC", found.get(0).text);

        // K1 changed, the row check made to fit again: the rows read, the message doesn't
        List<Integer[]> damaged = rows(TEXT, false);
        Integer[] last = damaged.get(damaged.size() - 1);
        // K1 sits four from the end, ahead of K2, the row check and the stop. It is bumped modulo
        // 96, and the row check is recomputed over every value but the last two, so the failure
        // must come from the message checks alone.
        last[last.length - 4] = (last[last.length - 4] + 1) % 96;
        int[] row = new int[last.length - 2];
        for (int i = 0; i < row.length; i++)
            row[i] = last[i];
        last[last.length - 2] = Code128Symbology.checksum(row);
        assertEquals(0, translate(damaged).size());
        // Drawn as an image, the damaged rows also give no result while the undamaged rows read,
        // so the image path applies the same K1/K2 check.
        assertEquals(0, new BarCodeReader(draw(damaged), DecodeType.CODABLOCK_F).readBarCodes().length);
        assertEquals(1, new BarCodeReader(draw(rows(TEXT, false)), DecodeType.CODABLOCK_F).readBarCodes().length);
    }

    /** The rows drawn with 3 px modules, 30 px high, on white with a 40 px margin. */
    static Bitmap draw(List<Integer[]> rows) {
        // Row width in modules comes from the first row, 11 per value plus 2 for the stop, so
        // every row must have the same count; each module is 3 px, with 40 px margins on each
        // side.
        int modules = 11 * rows.get(0).length + 2;
        Bitmap bitmap = Bitmap.createBitmap(3 * modules + 80, 30 * rows.size() + 80, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setColor(Color.BLACK);
        for (int r = 0; r < rows.size(); r++) {
            int[] values = new int[rows.get(r).length];
            for (int i = 0; i < values.length; i++)
                values[i] = rows.get(r)[i];
            String bars = Code128Symbology.toBars(values);
            for (int m = 0; m < bars.length(); m++)
                if (bars.charAt(m) == '1')
                    canvas.drawRect(40 + 3 * m, 40 + 30 * r, 43 + 3 * m, 70 + 30 * r, paint);
        }
        return bitmap;
    }

    @Test
    public void readsGeneratedImage() {
        Bitmap image = new BarcodeGenerator(EncodeTypes.CODABLOCK_F, TEXT).generateBarCodeImage();
        // The reader limited to CODABLOCK_F must find exactly one symbol and report that type and
        // text.
        BarCodeResult[] found = new BarCodeReader(image, DecodeType.CODABLOCK_F).readBarCodes();
        assertEquals(1, found.length);
        assertEquals(TEXT, found[0].getCodeText());
        assertEquals(DecodeType.CODABLOCK_F, found[0].getCodeType());
    }
}
