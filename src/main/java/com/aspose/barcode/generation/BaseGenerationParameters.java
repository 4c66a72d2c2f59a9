package com.aspose.barcode.generation;

import com.aspose.barcode.internal.condition.MessageProvider;

/**
 * Everything that makes the image: the symbol, captions, border, colours, rotation, size mode and
 * resolution.
 */
public class BaseGenerationParameters {
    private final BarcodeParameters barcode = new BarcodeParameters();
    private final BorderParameters border = new BorderParameters();
    private final CaptionParameters captionAbove = new CaptionParameters();
    private final CaptionParameters captionBelow = new CaptionParameters();
    /**
     * Zero width and height by default. The composer skips scaling when either is zero or less, so
     * the image keeps its natural size.
     */
    private final Unit imageWidth = new Unit(0, GraphicsUnit.PIXEL);
    private final Unit imageHeight = new Unit(0, GraphicsUnit.PIXEL);
    /**
     * Opaque white in ARGB.
     */
    private int backColor = 0xffffffff;
    private float rotationAngle;
    private AutoSizeMode autoSizeMode = AutoSizeMode.NONE;
    /**
     * The constructor does not push this value into the nested units. Only setResolution does
     * that.
     */
    private float resolution = 96f;
    private final MessageProvider messageProvider = new MessageProvider();
    private String message;

    BaseGenerationParameters() {
    }

    public BarcodeParameters getBarcode() {
        return barcode;
    }

    public BorderParameters getBorder() {
        return border;
    }

    public CaptionParameters getCaptionAbove() {
        return captionAbove;
    }

    public CaptionParameters getCaptionBelow() {
        return captionBelow;
    }

    /**
     * Width of the image; used when AutoSizeMode is not NONE.
     */
    public Unit getImageWidth() {
        return imageWidth;
    }

    /**
     * Assigns into the held Unit instead of replacing it, so the instance returned by the getter
     * stays the one in use.
     */
    public void setImageWidth(Unit value) {
        imageWidth.assign(value);
    }

    public Unit getImageHeight() {
        return imageHeight;
    }

    public void setImageHeight(Unit value) {
        imageHeight.assign(value);
    }

    public int getBackColor() {
        return backColor;
    }

    public void setBackColor(int value) {
        backColor = value;
    }

    /**
     * Clockwise rotation of the image in degrees.
     */
    public float getRotationAngle() {
        return rotationAngle;
    }

    public void setRotationAngle(float value) {
        rotationAngle = value;
    }

    public AutoSizeMode getAutoSizeMode() {
        return autoSizeMode;
    }

    public void setAutoSizeMode(AutoSizeMode value) {
        autoSizeMode = value;
    }

    /**
     * Resolution in dots per inch; lengths given in points, inches or millimetres are turned into
     * pixels at it.
     */
    public float getResolution() {
        return resolution;
    }

    public void setResolution(float value) {
        // Every nested measure that converts to pixels gets the new resolution here. A nested Unit
        // left out of this list keeps converting at its old resolution.
        resolution = value;
        imageWidth.setResolution(value);
        imageHeight.setResolution(value);
        border.getWidth().setResolution(value);
        captionAbove.setResolution(value);
        captionBelow.setResolution(value);
        barcode.setResolution(value);
    }

    MessageProvider getMessageProvider() {
        return messageProvider;
    }

    String getMessage() {
        return message;
    }

    void setMessage(String value) {
        message = value;
    }

    /**
     * True when there is a type to draw and a codetext to draw it from.
     */
    boolean validate() {
        // Only null fails this check. An empty codetext still passes.
        return barcode.getBarcodeType() != null && barcode.getCodeText() != null;
    }
}
