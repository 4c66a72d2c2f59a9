package com.aspose.barcode.barcoderecognition;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import uk.org.okapibarcode.backend.DataBar14;
import uk.org.okapibarcode.backend.HumanReadableLocation;
import uk.org.okapibarcode.graphics.Rectangle;

/**
 * BarCodeReader on GS1 DataBar omnidirectional, truncated, stacked and stacked omnidirectional
 * symbols of okapibarcode, and on one with a damaged character.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DataBarReadersTest {
    /**
     * Pixels per module. Rectangle coordinates are in modules and are multiplied by this when
     * drawn.
     */
    static final int SCALE = 3;

    /** The symbol's bars, SCALE px a module, on white with a 10-module margin; widen adds a module to the bar at that module. */
    static Bitmap draw(DataBar14.Mode mode, int height, int widen) {
        DataBar14 symbol = new DataBar14(mode);
        symbol.setHumanReadableLocation(HumanReadableLocation.NONE);
        // 0 keeps okapibarcode's own bar height; the stacked cases use it.
        if (0 < height)
            symbol.setBarHeight(height);
        // The expected text adds the AI (01) and the check digit 5 to these 13 digits.
        symbol.setContent("0001234567890");
        Bitmap bitmap = Bitmap.createBitmap((symbol.getWidth() + 20) * SCALE, (symbol.getHeight() + 20) * SCALE,
                Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        Paint paint = new Paint();
        paint.setColor(Color.BLACK);
        Canvas canvas = new Canvas(bitmap);
        for (Rectangle r : symbol.getRectangles()) {
            // Only a bar on the top row (y == 0) that starts at module widen grows, so rows below
            // stay as they are. A widen of -1 matches no bar.
            double w = r.width + (r.x == widen && r.y == 0 ? 1 : 0);
            // The 10-module offset and the 20 extra modules in the bitmap size leave 10 modules of
            // white on every side.
            canvas.drawRect((float) ((10 + r.x) * SCALE), (float) ((10 + r.y) * SCALE),
                    (float) ((10 + r.x + w) * SCALE), (float) ((10 + r.y + r.height) * SCALE), paint);
        }
        return bitmap;
    }

    static BarCodeResult[] read(Bitmap image, SingleDecodeType type) {
        return new BarCodeReader(image, type).readBarCodes();
    }

    @Test
    public void readsEachType() {
        // A bar height of 33 modules reads as omnidirectional and 13 as truncated, so each height
        // must be given the matching type.
        Object[][] cases = { { DataBar14.Mode.LINEAR, 33, DecodeType.DATABAR_OMNI_DIRECTIONAL },
                { DataBar14.Mode.LINEAR, 13, DecodeType.DATABAR_TRUNCATED },
                { DataBar14.Mode.STACKED, 0, DecodeType.DATABAR_STACKED },
                { DataBar14.Mode.OMNI, 0, DecodeType.DATABAR_STACKED_OMNI_DIRECTIONAL } };
        for (Object[] c : cases) {
            SingleDecodeType type = (SingleDecodeType) c[2];
            BarCodeResult[] found = read(draw((DataBar14.Mode) c[0], (Integer) c[1], -1), type);
            assertEquals(type.toString(), 1, found.length);
            assertEquals("(01)00012345678905", found[0].getCodeText());
            assertEquals(type, found[0].getCodeType());
        }
    }

    /** A bar of the second character one module wider (the space after it narrower): no result. */
    @Test
    public void damagedCharacterGivesNoResult() {
        // The widened bar at module 33 covers one module of the space after it. The symbol's width
        // stays the same and only that character's pattern is off, and the reader must return
        // nothing rather than a wrong text.
        assertEquals(0, read(draw(DataBar14.Mode.LINEAR, 33, 33), DecodeType.DATABAR_OMNI_DIRECTIONAL).length);
    }
}
