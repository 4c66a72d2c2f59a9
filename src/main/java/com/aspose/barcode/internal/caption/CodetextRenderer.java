/*
 * Sizes and draws the human-readable codetext caption of a barcode. layout returns a CaptionBounds
 * for the caption, and takes a guard-aware path when the parameters report guards. draw places the
 * whole text in one block, while drawWithBars splits it into pieces between guard bar ranges. The
 * guard path of layout stores the measured text size in a field that drawWithBars reads for its
 * heights and vertical offset, so that path has to run first. All measuring goes through the
 * injected TextMeasurer, with small padding factors applied.
 */
package com.aspose.barcode.internal.caption;

import android.text.TextPaint;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.generation.CodeLocation;
import com.aspose.barcode.generation.CodetextParameters;
import com.aspose.barcode.generation.FontUnit;
import com.aspose.barcode.internal.common.TextMeasurer;
import com.aspose.barcode.internal.drawing.Brush;
import com.aspose.barcode.internal.drawing.Renderer;
import com.aspose.barcode.internal.geometry.Rect2;
import com.aspose.barcode.internal.geometry.RectConverter;
import com.aspose.barcode.internal.geometry.Size;
import com.aspose.barcode.internal.geometry.SizeF;
import com.aspose.barcode.internal.util.ArrayUtil;
import com.aspose.barcode.internal.util.MathHelper;
import com.aspose.barcode.internal.common.NumberRounding;

public class CodetextRenderer {

    /**
     * Settings object held by reference; setFont writes into it, so a font change affects every
     * later measure and draw that reads the font from it.
     */
    private final CodetextParameters parameters;
    /**
     * Written only by layoutWithGuards; the non-guard path of layout builds its own local
     * CaptionBounds instead.
     */
    private CaptionBounds result;
    private final String text;
    /**
     * Padded text size from layoutWithGuards. drawWithBars uses its height for every background
     * fill and to place text below the bars; until layoutWithGuards runs it holds the default
     * Size.
     */
    private Size textSize = new Size();
    private final TextMeasurer measurer;

    public CodetextRenderer(TextMeasurer measurer, String text, CodetextParameters parameters) {
        this.measurer = measurer;
        this.text = text;
        this.parameters = parameters;
    }

    /**
     * Returns zero size when the location is NONE or the text is empty. Otherwise the width is the
     * measured text width and the height adds the configured space, e.g. measured 100x20 with 5 px
     * space gives 100x25. Offsets keep their CaptionBounds defaults on this path.
     */
    public CaptionBounds layout(int barWidth, FontUnit font) {
        if (parameters.hasGuards()) {
            return layoutWithGuards(barWidth, font);
        } else {
            Size size = new Size(0, 0);
            if (parameters.getLocation() != CodeLocation.NONE && !ArrayUtil.isNullOrEmpty(text)) {
                final Size measured = measureText(text, barWidth, font.getFont()).copy();
                size = new Size(measured.getWidth(), measured.getHeight() + parameters.getSpace().getPx());
            }
            final CaptionBounds result = new CaptionBounds();
            result.setSize(size.copy());
            return result;
        }
    }

    /**
     * Reports the caption height as 70 percent of the measured text height, rounded, so 20 px
     * becomes 14, and adds no space. With a left detail, offsetX is the width of the first
     * character, which drawWithBars draws left of the first bar.
     */
    private CaptionBounds layoutWithGuards(int barWidth, FontUnit font) {
        result = new CaptionBounds();
        result.setSize(new Size(0, 0));
        if (parameters.getLocation() != CodeLocation.NONE && !ArrayUtil.isNullOrEmpty(text)) {
            if (parameters.hasLeftDetail()) {
                final Size leftSize = measureText(ArrayUtil.substring(text, 0, 1), barWidth, font.getFont()).copy();
                result.setOffsetX(leftSize.getWidth());
            }
            if (parameters.hasRightDetail()) {
                final Size rightSize = measureText(parameters.getChecksum(), barWidth, font.getFont()).copy();
                result.setOffsetY(rightSize.getWidth());
            }

            // Kept in the field because drawWithBars aligns its fills and text to this height.
            textSize = measureText(text, barWidth, font.getFont());
            result.setSize(new Size(textSize.getWidth(),
                    NumberRounding.toInt(Double.valueOf(MathHelper.round((double) (textSize.getHeight() * 0.7F))), 14)));
            return result;
        }
        return result;
    }

    /**
     * Draws the full text in the rectangle chosen by fitToBounds, which throws BarCodeException
     * when text plus space is taller than barcodeSize. The brush is released in finally even then.
     */
    public void draw(Renderer renderer, Rect2 barcodeSize) {
        if (parameters.getLocation() != CodeLocation.NONE && !ArrayUtil.isNullOrEmpty(text)) {
            Brush foreground = renderer.createBrush(parameters.getColor());
            try {
                renderer.drawText(text, parameters.getFont().getFont(), foreground,
                        RectConverter.convert(fitToBounds(barcodeSize))
                );
            } finally {
                if (foreground != null) {
                    foreground.release();
                }
            }
        }
    }

    /**
     * drawBars holds guard bar ranges relative to the left edge of barcodeSize. The left and right
     * details read its first and last entries, so it must not be empty. Each piece has its
     * background filled first and its text drawn over it; background is released before
     * foreground.
     */
    public void drawWithBars(Renderer renderer, Rect2 barcodeSize, GuardRange[] drawBars) {
        if (parameters.getLocation() != CodeLocation.NONE && !ArrayUtil.isNullOrEmpty(text)) {
            Brush foreground = renderer.createBrush(parameters.getColor());
            try {
                Brush background = renderer.createBrush(parameters.getBackColor());
                try {
                    int offsetX = barcodeSize.getLeft();
                    int offsetY = barcodeSize.getY();

                    switch (parameters.getLocation()) {
                        case ABOVE:
                            // keep offsetY as-is
                            break;
                        // Below the bars the text is bottom-aligned using the height stored by
                        // layoutWithGuards.
                        case BELOW:
                        default:
                            offsetY += barcodeSize.getHeight() - textSize.getHeight();
                            break;
                    }

                    String codetextValue = text;
                    if (parameters.hasLeftDetail()) {
                        // Measured with an unbounded width so the width cap in measureText never
                        // clips the single character. It is filled and drawn just left of the
                        // first bar's start, then removed from the text drawn between the bars.
                        final Size leftSize = measureText(ArrayUtil.substring(text, 0, 1), Integer.MAX_VALUE, parameters.getFont().getFont()).copy();
                        renderer.fillIntRect(background, new Rect2(
                                offsetX + drawBars[0].getStart() - leftSize.getWidth(),
                                offsetY,
                                leftSize.getWidth(),
                                textSize.getHeight()));
                        // The text rectangle is shifted from the filled area by small fixed pixel
                        // offsets before boundsForText aligns it.
                        renderer.drawText(ArrayUtil.substring(text, 0, 1),
                                parameters.getFont().getFont(), foreground,
                                RectConverter.convert(boundsForText(ArrayUtil.substring(text, 0, 1),
                                        new Rect2(
                                                offsetX + drawBars[0].getStart() - leftSize.getWidth() - 3,
                                                offsetY + 1,
                                                leftSize.getWidth() + 1,
                                                textSize.getHeight())
                                )));
                        codetextValue = ArrayUtil.substringFrom(text, 1);
                    }

                    // With two ranges, all remaining text goes, per the alignment setting, into
                    // the single gap between the first bar's end and the second bar's start.
                    // Arrays of any other length than two or three draw no middle text.
                    if (drawBars.length == 2) {
                        renderer.fillIntRect(background, new Rect2(offsetX + drawBars[0].getEnd(),
                                offsetY, drawBars[1].getStart() - drawBars[0].getEnd(), textSize.getHeight()));
                        renderer.drawText(codetextValue, parameters.getFont().getFont(), foreground,
                                RectConverter.convert(boundsForText(codetextValue,
                                        new Rect2(offsetX + drawBars[0].getEnd(),
                                                offsetY, drawBars[1].getStart() - drawBars[0].getEnd(), textSize.getHeight())
                                )));
                    } else if (drawBars.length == 3) {
                        renderer.fillIntRect(background, new Rect2(offsetX + drawBars[0].getEnd(),
                                offsetY, drawBars[1].getStart() - drawBars[0].getEnd(), textSize.getHeight()));
                        renderer.fillIntRect(background, new Rect2(offsetX + drawBars[1].getEnd(),
                                offsetY, drawBars[2].getStart() - drawBars[1].getEnd(), textSize.getHeight()));
                        // Three ranges give two gaps, and the text is split at length / 2, so
                        // "1234567" becomes "123" and "4567"; an odd extra character goes to the
                        // right half.
                        final String textLeft = ArrayUtil.substring(codetextValue, 0, codetextValue.length() / 2);
                        // Each text rectangle starts 8 px left of its filled gap and is 11 px
                        // wider, so it reaches 3 px past the gap's right end.
                        renderer.drawText(textLeft, parameters.getFont().getFont(), foreground,
                                RectConverter.convert(boundsForText(textLeft,
                                        new Rect2(offsetX + drawBars[0].getEnd() - 8,
                                                offsetY + 1, drawBars[1].getStart() - drawBars[0].getEnd() + 11, textSize.getHeight())
                                ))
                        );
                        final String textRight = ArrayUtil.substringFrom(codetextValue, codetextValue.length() / 2);
                        renderer.drawText(textRight, parameters.getFont().getFont(), foreground,
                                RectConverter.convert(boundsForText(textRight,
                                        new Rect2(offsetX + drawBars[1].getEnd() - 8,
                                                offsetY + 1, drawBars[2].getStart() - drawBars[1].getEnd() + 11, textSize.getHeight()))
                                ));
                    }

                    // The checksum is filled and drawn immediately right of the last bar's end,
                    // measured unbounded like the left character.
                    if (parameters.hasRightDetail()) {
                        final Size rightSize = measureText(parameters.getChecksum(), Integer.MAX_VALUE, parameters.getFont().getFont()).copy();
                        renderer.fillIntRect(background, new Rect2(
                                offsetX + drawBars[drawBars.length - 1].getEnd(),
                                offsetY,
                                rightSize.getWidth(),
                                textSize.getHeight())
                        );
                        renderer.drawText(parameters.getChecksum(),
                                parameters.getFont().getFont(), foreground,
                                RectConverter.convert(boundsForText(parameters.getChecksum(), new Rect2(
                                        offsetX + drawBars[drawBars.length - 1].getEnd(),
                                        offsetY + 1,
                                        rightSize.getWidth(),
                                        textSize.getHeight()))));
                    }
                } finally {
                    if (background != null) {
                        background.release();
                    }
                }
            } finally {
                if (foreground != null) {
                    foreground.release();
                }
            }
        }
    }

    /**
     * Both branches pad the width by 5 percent. With noWrap the text is measured on one unbounded
     * line and the padded width is capped at maxWidth, e.g. 100 px becomes 105, or 90 if maxWidth
     * is 90; the height is only rounded. Otherwise the height is also padded by 10 percent.
     */
    private Size measureText(String text, float maxWidth, TextPaint font) {
        if (parameters.getNoWrap()) {
            final SizeF size = measurer.measure(text, Float.MAX_VALUE, font);
            return new Size(
                (int) MathHelper.round(Math.min(maxWidth, size.getWidth() + size.getWidth() * 0.05)),
                (int) MathHelper.round((double) size.getHeight()));
        }
        // wrapped text is measured against a slightly reduced width
        final SizeF size = measurer.measure(text, maxWidth - maxWidth * 0.083f, font);
        return new Size(
                (int) MathHelper.round(size.getWidth() + size.getWidth() * 0.05),
                (int) MathHelper.round(size.getHeight() + size.getHeight() * 0.1));
    }

    /**
     * Ignores noWrap: it measures against exactly maxWidth, pads the width by 5 percent and rounds
     * the height without padding, so only wrapping changes the height between two calls.
     */
    private Size measureTextFixed(String text, float maxWidth, TextPaint font) {
        final SizeF size = measurer.measure(text, maxWidth, font);
        return new Size(
                (int) MathHelper.round(size.getWidth() + size.getWidth() * 0.05),
                (int) MathHelper.round((double) size.getHeight()));
    }

    /**
     * Measures the whole text against the rectangle width and returns where it sits inside the
     * rectangle, failing first if text height plus the configured space exceeds the rectangle
     * height.
     */
    private Rect2 fitToBounds(Rect2 rect) {
        final Size textSize = measureText(text, rect.getWidth(), parameters.getFont().getFont()).copy();
        if (textSize.getHeight() + parameters.getSpace().getPx() > rect.getHeight()) {
            throw new BarCodeException(ArrayUtil.format("Can't render codetext '{0}': not enough space", new Object[]{text}));
        }

        int offsetX = rect.getX(); // LEFT and undefined
        // Example: rect width 200 and text width 105 give +47 for CENTER (integer division of 95
        // by 2) and +95 for RIGHT.
        switch (parameters.getAlignment()) {
            case CENTER:
                offsetX += (rect.getWidth() - textSize.getWidth()) / 2;
                break;
            case RIGHT:
                offsetX += rect.getWidth() - textSize.getWidth();
                break;
            default:
                // keep offsetX as is
        }

        int offsetY = rect.getY();
        // Any location other than ABOVE, including BELOW, puts the text bottom on the rectangle's
        // bottom edge; the space is not added to this offset.
        switch (parameters.getLocation()) {
            case ABOVE:
                // keep offsetY as-is
                break;
            case BELOW:
            default:
                offsetY += rect.getHeight() - textSize.getHeight();
                break;
        }

        return new Rect2(offsetX, offsetY, textSize.getWidth(), textSize.getHeight());
    }

    /**
     * Uses the same horizontal alignment as fitToBounds but keeps the given Y and makes no height
     * check, so a piece can overflow its rectangle without an error.
     */
    private Rect2 boundsForText(String text, Rect2 rect) {
        final Size textSize = measureText(text, rect.getWidth(), parameters.getFont().getFont()).copy();

        int offsetX = rect.getX(); // LEFT and undefined
        switch (parameters.getAlignment()) {
            case CENTER:
                offsetX += (rect.getWidth() - textSize.getWidth()) / 2;
                break;
            case RIGHT:
                offsetX += rect.getWidth() - textSize.getWidth();
                break;
            default:
                // keep offsetX as is
        }

        return new Rect2(offsetX, rect.getY(), textSize.getWidth(), textSize.getHeight());
    }

    /**
     * Writes into the parameters object, so it changes the font used by later draw, drawWithBars
     * and fitFontSize calls.
     */
    public void setFont(FontUnit font) {
        parameters.setFont(font);
    }

    /**
     * Starts at a pixel size equal to barHeight and lowers it in 3 px steps while measuring at
     * barWidth gives a taller block than measuring on one unbounded line, as happens when the text
     * wraps. It stops once both heights match or the size is 3 px or less; barHeight 20 tries 20,
     * 17, 14 and so on.
     */
    public int fitFontSize(int barWidth, int barHeight) {
        FontUnit font = new FontUnit(parameters.getFont());
        font.getSize().setPixels(barHeight);
        int availableHeight = measureTextFixed(text, Integer.MAX_VALUE, font.getFont()).getHeight();
        int requiredHeight = measureTextFixed(text, barWidth, font.getFont()).getHeight();
        // The size can end at or below 3, e.g. a start of 5 drops to 2 and then stops.
        while (requiredHeight > availableHeight && font.getSize().getPixels() > 3.0f) {
            font.getSize().setPixels(font.getSize().getPixels() - 3.0f);
            availableHeight = measureTextFixed(text, Integer.MAX_VALUE, font.getFont()).getHeight();
            requiredHeight = measureTextFixed(text, barWidth, font.getFont()).getHeight();
        }
        return font.getSize().getPx();
    }
}
