package com.aspose.barcode.generation;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.graphics.Bitmap;

import com.aspose.barcode.BarCodeException;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.common.BitArray;
import com.google.zxing.oned.Code128Reader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Code 128, GS1-128 and EAN-14 read back by zxing; Codablock F rows read one by one and checked
 * against the rules of the Codablock F specification; GS1 errors.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Code128FamilyTest {

    private static String zxing(Bitmap bitmap) throws Exception {
        Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.CODE_128));
        hints.put(DecodeHintType.ASSUME_GS1, Boolean.TRUE);
        return new MultiFormatReader().decode(GenerationTest.binary(bitmap), hints).getText();
    }

    @Test
    public void code128TypesReadBack() throws Exception {
        assertEquals("Hello 128", zxing(new BarcodeGenerator(EncodeTypes.CODE_128, "Hello 128").generateBarCodeImage()));
        // Control characters and a long digit run take the latches to sets A and C.
        String mixed = "ab\tcd\u0001x123456Z";
        assertEquals(mixed, zxing(new BarcodeGenerator(EncodeTypes.CODE_128, mixed).generateBarCodeImage()));
        // zxing's GS1 mode shows the leading FNC1 as "]C1" and the inner ones as GS.
        assertEquals("]C10112345678901231", zxing(new BarcodeGenerator(EncodeTypes.GS_1_CODE_128,
                "(01)12345678901231").generateBarCodeImage()));
        assertEquals("]C101123456789012311012\u001d17250101", zxing(new BarcodeGenerator(EncodeTypes.GS_1_CODE_128,
                "(01)12345678901231(10)12(17)250101").generateBarCodeImage()));
        assertEquals("]C10112345678901231", zxing(new BarcodeGenerator(EncodeTypes.EAN_14,
                "(01)12345678901231").generateBarCodeImage()));
        // Without the check digit EAN-14 computes it.
        assertEquals("]C10112345678901231", zxing(new BarcodeGenerator(EncodeTypes.EAN_14,
                "1234567890123").generateBarCodeImage()));
    }

    /** The Code 128 symbol values of each row, read by zxing from each pixel row, start to stop. */
    private static List<int[]> readRows(Bitmap bitmap) {
        List<int[]> rows = new ArrayList<int[]>();
        int[] pixels = new int[bitmap.getWidth()];
        for (int y = 0; y < bitmap.getHeight(); y++) {
            bitmap.getPixels(pixels, 0, pixels.length, 0, y, pixels.length, 1);
            BitArray line = new BitArray(pixels.length);
            for (int x = 0; x < pixels.length; x++) {
                if ((pixels[x] & 0xff) < 128) {
                    line.set(x);
                }
            }
            try {
                // decodeRow checks each row's modulo 103 check character.
                byte[] raw = new Code128Reader().decodeRow(y, line, null).getRawBytes();
                int[] codes = new int[raw.length];
                for (int i = 0; i < raw.length; i++) {
                    codes[i] = raw[i] & 0xff;
                }
                if (rows.isEmpty() || !Arrays.equals(rows.get(rows.size() - 1), codes)) {
                    rows.add(codes);
                }
            } catch (Exception e) {
                // separator bars, text and blank lines
            }
        }
        return rows;
    }

    /** The text of the data characters (selector 98 = A, 100 = B, 99 = C; FNC1 as 0xCF). */
    private static String rowText(int[] row, int dataEnd) {
        StringBuilder text = new StringBuilder();
        char set = row[1] == 98 ? 'A' : row[1] == 100 ? 'B' : 'C';
        boolean shift = false;
        boolean fnc4 = false;
        for (int i = 3; i < dataEnd; i++) {
            int v = row[i];
            char now = shift ? (set == 'A' ? 'B' : 'A') : set;
            shift = false;
            if (v == 102) {
                text.append('\u00CF');
            } else if (now == 'C' && v < 100) {
                text.append(v < 10 ? "0" + v : String.valueOf(v));
            } else if (v == 98 && now != 'C') {
                shift = true;
            } else if (v == 99 || v == 100 && now != 'B' || v == 101 && now != 'A') {
                set = v == 99 ? 'C' : v == 100 ? 'B' : 'A';
            } else if (v == 100 || v == 101) {
                fnc4 = true;
            } else {
                int c = now == 'A' && v >= 64 ? v - 64 : v + 32;
                text.append((char) (fnc4 ? c + 128 : c));
                fnc4 = false;
            }
        }
        return text.toString();
    }

    private static void assertCodablock(BaseEncodeType type, String codetext, String data) {
        List<int[]> rows = readRows(new BarcodeGenerator(type, codetext).generateBarCodeImage());
        int n = rows.size();
        assertTrue(n >= 2);
        StringBuilder text = new StringBuilder();
        int finalSet = 0;
        for (int r = 0; r < n; r++) {
            int[] row = rows.get(r);
            assertEquals(rows.get(0).length, row.length);
            assertEquals(103, row[0]);
            assertEquals(106, row[row.length - 1]);
            boolean c = row[1] == 99;
            // Row indicators, tables D2 and D3: the row count in the first row, the index after.
            int indicator = r == 0 ? (c ? n - 2 : (n + 62 - 1) % 95 + 1) : (c ? r + 42 : r < 6 ? r + 10 : r + 20);
            assertEquals("row " + r, indicator, row[2]);
            int end = r == n - 1 ? row.length - 4 : row.length - 2;
            String rowData = rowText(row, end);
            text.append(rowData);
            // The first data characters of a row decide its subset: C before two digits, A before
            // a control character, else B (a leading FNC1 passed over).
            String first = rowData.startsWith("\u00CF") ? rowData.substring(1) : rowData;
            boolean digits = first.length() >= 2 && Character.isDigit(first.charAt(0)) && Character.isDigit(first.charAt(1));
            assertEquals("row " + r, digits ? 99 : !first.isEmpty() && first.charAt(0) < 32 ? 98 : 100, row[1]);
            finalSet = rowSetAfter(row, end);
        }
        assertEquals(data, text.toString());
        // K1, K2 (Annex F) over the data after the leading FNC1, an FNC1 counting as 29.
        String counted = data.startsWith("\u00CF") ? data.substring(1) : data;
        int k1 = 0;
        int k2 = 0;
        for (int i = 0; i < counted.length(); i++) {
            int v = counted.charAt(i) == '\u00CF' ? 29 : counted.charAt(i);
            k1 += (i + 1) * v;
            k2 += i * v;
        }
        int[] last = rows.get(n - 1);
        assertArrayEquals(new int[] {symbolValue(k1 % 86, finalSet), symbolValue(k2 % 86, finalSet)},
                new int[] {last[last.length - 4], last[last.length - 3]});
    }

    /** The code set (99, 100 or 101) in force before index end of a row. */
    private static int rowSetAfter(int[] row, int end) {
        int set = row[1] == 98 ? 101 : row[1];
        for (int i = 3; i < end; i++) {
            if (row[i] == 99 || row[i] == 100 && set != 100 || row[i] == 101 && set != 101) {
                set = row[i];
            } else if (row[i] == 98 && set != 99) {
                i++;
            }
        }
        return set;
    }

    /** Table F.1: in sets A and B 0-31 become 64-95, 32-47 become 0-15, 48-85 become 26-63. */
    private static int symbolValue(int k, int set) {
        return set == 99 ? k : k < 32 ? k + 64 : k < 48 ? k - 32 : k - 22;
    }

    @Test
    public void codablockRowsAndCheckCharacters() {
        String text = "Codablock F: 40 characters\tmixed 1234567";
        assertEquals(40, text.length());
        assertCodablock(EncodeTypes.CODABLOCK_F, text, text);
        assertCodablock(EncodeTypes.GS_1_CODABLOCK_F, "(01)12345678901231(10)ABC",
                "\u00CF011234567890123110ABC");
    }

    @Test
    public void gs1ErrorsEndInBarCodeException() {
        String[][] cases = {
                {"GS1Code128", "(01)12345678901232"},
                {"GS1Code128", "(999)12"},
                {"GS1CodablockF", "(01)12345678901232"},
                {"GS1CodablockF", "(999)12"},
        };
        for (String[] c : cases) {
            BaseEncodeType type = c[0].equals("GS1Code128") ? EncodeTypes.GS_1_CODE_128 : EncodeTypes.GS_1_CODABLOCK_F;
            try {
                new BarcodeGenerator(type, c[1]).generateBarCodeImage();
                fail(c[0] + " " + c[1]);
            } catch (BarCodeException expected) {
                assertTrue(expected.getMessage(), expected.getMessage().startsWith("Wrong format of GS1"));
            }
        }
    }
}
