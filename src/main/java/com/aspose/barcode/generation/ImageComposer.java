/*
 * Turns the generation parameters and three renderers into one bitmap. compose measures the
 * symbol, sizes both captions against the padded symbol width, then fills the back colour and
 * draws captions, symbol and border onto a bitmap of the summed size. The result is rotated,
 * scaled to the set image size in the auto-size modes, and given the resolution as its density.
 * save writes that bitmap to a stream in the requested format, and each call measures and draws
 * afresh.
 */
package com.aspose.barcode.generation;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;

import com.aspose.barcode.internal.caption.CaptionRenderer;
import com.aspose.barcode.internal.drawing.AntiAliasMode;
import com.aspose.barcode.internal.drawing.BitmapRenderer;
import com.aspose.barcode.internal.drawing.BitmapUtils;
import com.aspose.barcode.internal.drawing.DashStyle;
import com.aspose.barcode.internal.drawing.Pen;
import com.aspose.barcode.internal.drawing.PrecisePoint;
import com.aspose.barcode.internal.geometry.FloatRect;
import com.aspose.barcode.internal.geometry.Rect2;
import com.aspose.barcode.internal.geometry.Size;
import com.aspose.barcode.internal.image.BitmapWriter;
import com.aspose.barcode.internal.io.BaseStream;
import com.aspose.barcode.internal.rendering.SymbolRenderer;

import java.io.IOException;

/**
 * Lays out the image: border, caption above, the symbol inside its padding, caption below; fills
 * the back colour, rotates, scales to the image size in the auto-size modes, and stamps the
 * resolution.
 */
class ImageComposer {
    private final BaseGenerationParameters parameters;
    private final CaptionRenderer captionAbove;
    private final CaptionRenderer captionBelow;
    private final SymbolRenderer symbol;

    ImageComposer(BaseGenerationParameters parameters, CaptionRenderer captionAbove, CaptionRenderer captionBelow,
                  SymbolRenderer symbol) {
        this.parameters = parameters;
        this.captionAbove = captionAbove;
        this.captionBelow = captionBelow;
        this.symbol = symbol;
    }

    Bitmap compose() {
        Padding padding = parameters.getBarcode().getPadding();
        Size symbolSize = symbol.measure();
        int contentWidth = padding.getLeft().getPx() + symbolSize.getWidth() + padding.getRight().getPx();
        // Captions wrap at the padded symbol width, but a caption measured wider still widens the
        // image through innerWidth.
        Size above = captionAbove.measure(contentWidth);
        Size below = captionBelow.measure(contentWidth);
        // An invisible border adds no size, even when a width is set.
        int border = parameters.getBorder().getVisible() ? parameters.getBorder().getWidth().getPx() : 0;
        int innerWidth = Math.max(contentWidth, Math.max(above.getWidth(), below.getWidth()));
        int innerHeight = above.getHeight() + padding.getTop().getPx() + symbolSize.getHeight()
                + padding.getBottom().getPx() + below.getHeight();
        // Example: a 100x50 symbol, 5 px padding on every side, no captions and a 2 px border give
        // a content width of 110, an inner size of 110x60 and an image of 114x64.
        int width = innerWidth + 2 * border;
        int height = innerHeight + 2 * border;

        Bitmap bitmap = BitmapUtils.createBitmap(width, height);
        BitmapRenderer renderer = new BitmapRenderer(bitmap, new PrecisePoint(), AntiAliasMode.DEFAULT,
                TextRenderingHint.SYSTEM_DEFAULT);
        // The back colour is filled first so that captions and symbol are drawn over it.
        renderer.fill(parameters.getBackColor());
        captionAbove.draw(renderer, new Rect2(border, border, innerWidth, above.getHeight()));
        // Centres the padded symbol when a caption is wider; for example, inner 150 and content
        // 110 shift it (150 - 110) / 2 = 20 px right of the border, plus the left padding. Integer
        // division drops the half pixel of an odd difference.
        int symbolX = border + (innerWidth - contentWidth) / 2 + padding.getLeft().getPx();
        int symbolY = border + above.getHeight() + padding.getTop().getPx();
        symbol.draw(renderer, symbolX, symbolY);
        // Placed up from the bottom edge, so it sits directly inside the bottom border.
        captionBelow.draw(renderer, new Rect2(border, height - border - below.getHeight(), innerWidth,
                below.getHeight()));
        // The pen is as wide as the border, and the rectangle is inset by half that width. The
        // stroke therefore covers exactly the outer band; for example, a 4 px pen centred at 2
        // spans 0 to 4.
        if (border > 0) {
            Pen pen = renderer.createPen(parameters.getBorder().getColor(), border);
            pen.setDashStyle(DashStyle.fromBorderDashStyle(parameters.getBorder().getDashStyle()));
            renderer.drawRect2(pen, new FloatRect(border / 2f, border / 2f, width - border, height - border));
            pen.release();
        }
        renderer.releaseCanvas();

        // Rotation comes before scaling, so the auto-size modes fit the rotated image to the set
        // width and height.
        bitmap = rotate(bitmap);
        bitmap = fitToImageSize(bitmap);
        // Density is the rounded resolution; for example, 96.4 becomes 96.
        bitmap.setDensity(Math.round(parameters.getResolution()));
        return bitmap;
    }

    private Bitmap rotate(Bitmap bitmap) {
        // Java's remainder keeps the sign, so -90 stays -90 and 450 becomes 90; any multiple of
        // 360 returns the same bitmap unrotated.
        float angle = parameters.getRotationAngle() % 360;
        if (angle == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.setRotate(angle);
        RectF bounds = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        // The mapped bounds are the rotated image's bounding box; for example, 114x64 turned 90
        // degrees becomes 64x114, and angles that are not multiples of 90 give a larger box.
        matrix.mapRect(bounds);
        Bitmap rotated = BitmapUtils.createBitmap(Math.round(bounds.width()), Math.round(bounds.height()));
        Canvas canvas = new Canvas(rotated);
        // The corners the rotated image leaves uncovered get the back colour, made opaque by
        // OR-ing in full alpha.
        canvas.drawColor(parameters.getBackColor() | 0xff000000);
        // Shifting by the negated top-left of the bounds moves the rotated content from negative
        // coordinates to the origin.
        matrix.postTranslate(-bounds.left, -bounds.top);
        canvas.drawBitmap(bitmap, matrix, new Paint(Paint.FILTER_BITMAP_FLAG));
        return rotated;
    }

    private Bitmap fitToImageSize(Bitmap bitmap) {
        AutoSizeMode mode = parameters.getAutoSizeMode();
        int width = parameters.getImageWidth().getPx();
        int height = parameters.getImageHeight().getPx();
        // Scales only in a mode other than NONE with both sizes positive; the default 0 px sizes
        // leave the bitmap as it is.
        if (mode == AutoSizeMode.NONE || width <= 0 || height <= 0) {
            return bitmap;
        }
        // Only INTERPOLATION turns on filtering; any other mode other than NONE scales without it.
        return Bitmap.createScaledBitmap(bitmap, width, height, mode == AutoSizeMode.INTERPOLATION);
    }

    void save(BaseStream stream, BarCodeImageFormat format) throws IOException {
        // Composes a new bitmap on every save.
        BitmapWriter.writeImage(compose(), format, stream);
    }
}
