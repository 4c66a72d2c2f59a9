package com.aspose.barcode.barcoderecognition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import uk.org.okapibarcode.backend.Code11;
import uk.org.okapibarcode.backend.HumanReadableLocation;
import uk.org.okapibarcode.backend.Symbol;
import uk.org.okapibarcode.graphics.Rectangle;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LinearReadersTest {

    /** Draws the bars of an okapibarcode symbol at (x, y) of a white bitmap of size w x h. */
    static Bitmap draw(Bitmap bitmap, Symbol symbol, int x, int y) {
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setColor(Color.BLACK);
        for (Rectangle r : symbol.getRectangles()) {
            canvas.drawRect((float) (x + r.x), (float) (y + r.y), (float) (x + r.x + r.width), (float) (y + r.y + r.height), paint);
        }
        return bitmap;
    }

    static Bitmap blank(int w, int h) {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        return bitmap;
    }

    static Symbol code11(String text, int checkDigits) {
        Code11 symbol = new Code11();
        symbol.setCheckDigitCount(checkDigits);
        prepare(symbol);
        symbol.setContent(text);
        return symbol;
    }

    static void prepare(Symbol symbol) {
        symbol.setModuleWidth(3);
        symbol.setBarHeight(60);
        symbol.setQuietZoneHorizontal(0);
        symbol.setHumanReadableLocation(HumanReadableLocation.NONE);
    }

    @Test
    public void code11() {
        Bitmap image = draw(blank(400, 120), code11("123-45", 1), 40, 30);
        BarCodeReader reader = new BarCodeReader(image, DecodeType.CODE_11);
        BarCodeResult[] found = reader.readBarCodes();
        assertEquals(1, found.length);
        assertEquals("123-45", found[0].getCodeText());
        assertEquals(DecodeType.CODE_11, found[0].getCodeType());
        Rect r = found[0].getRegion().getRectangle();
        System.out.println(r + " " + found[0]);
    }
}
