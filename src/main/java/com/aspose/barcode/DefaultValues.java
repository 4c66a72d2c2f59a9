package com.aspose.barcode;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextPaint;

import com.aspose.barcode.barcoderecognition.CustomerInformationInterpretingType;
import com.aspose.barcode.generation.AztecSymbolMode;
import com.aspose.barcode.generation.BaseEncodeType;
import com.aspose.barcode.generation.BorderDashStyle;
import com.aspose.barcode.generation.CaptionParameters;
import com.aspose.barcode.generation.CaptionParametersHelper;
import com.aspose.barcode.generation.CodabarChecksumMode;
import com.aspose.barcode.generation.CodeLocation;
import com.aspose.barcode.generation.CodetextParameters;
import com.aspose.barcode.generation.DataMatrixEccType;
import com.aspose.barcode.generation.DataMatrixEncodeMode;
import com.aspose.barcode.generation.EnableChecksum;
import com.aspose.barcode.generation.EncodeTypes;
import com.aspose.barcode.generation.FontMode;
import com.aspose.barcode.generation.FontUnit;
import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.ITF14BorderType;
import com.aspose.barcode.generation.Padding;
import com.aspose.barcode.generation.Pdf417CompactionMode;
import com.aspose.barcode.generation.Pdf417ErrorLevel;
import com.aspose.barcode.generation.QREncodeMode;
import com.aspose.barcode.generation.QREncodeType;
import com.aspose.barcode.generation.QRErrorLevel;
import com.aspose.barcode.generation.QRVersion;
import com.aspose.barcode.generation.TextAlignment;
import com.aspose.barcode.generation.Unit;
import com.aspose.barcode.generation.UnitFactory;
import com.aspose.barcode.internal.drawing.Renderer;

/**
 * Default values used by barcode generation.
 */
public class DefaultValues {
    /**
     * The constant FOREGROUND_COLOR.
     */
    public static final int FOREGROUND_COLOR = Color.BLACK;
    /**
     * The constant BAR_COLOR.
     */
    public static final int BAR_COLOR = Color.BLACK;
    /**
     * The constant TEXT_COLOR.
     */
    public static final int TEXT_COLOR = Color.BLACK;
    /**
     * The constant BACKGROUND_COLOR.
     */
    public static final int BACKGROUND_COLOR = Color.WHITE;
    /**
     * Decimal digits.
     */
    public static final String DIGITS = "0123456789";
    /**
     * The constant DEFAULT_BORDER_WIDTH.
     */
    public static final float DEFAULT_BORDER_WIDTH = 0.6f;

    /**
     * The constant DEFAULT_STROKE_WIDTH.
     */
    public static final float DEFAULT_STROKE_WIDTH = 2;
    /**
     * The constant DEFAULT_FONT_SIZE_DPI.
     */
    public static final int DEFAULT_FONT_SIZE_DPI = 15;
    /**
     * The default unit.
     */
    public static final GraphicsUnit DEFAULT_UNIT = GraphicsUnit.MILLIMETER;

    /**
     * The constant CODETEXT_LOCATION.
     */
    public static final CodeLocation CODETEXT_LOCATION = CodeLocation.BELOW;
    /**
     * The constant ITF14_BORDER_TYPE.
     */
    public static final ITF14BorderType ITF14_BORDER_TYPE = ITF14BorderType.BAR;
    /**
     * The constant ZERO_MARGIN means that the margins should be zero.
     */
    public static final float ZERO_MARGIN = 0;
    /**
     * The constant DEFAULT_RESOLUTION.
     */
    public static final float DEFAULT_RESOLUTION = 96f;//dpi
    /**
     * The constant DEFAULT_MODULE_WIDTH.
     */
    public static final float DEFAULT_MODULE_WIDTH = 0.6f;
    /**
     * The constant DEFAULT_SHOW_FLAG.
     */
    public static final boolean DEFAULT_SHOW_FLAG = false;
    /**
     * The constant DEFAULT_BORDER_DASH_STYLE.
     */
    public static final BorderDashStyle DEFAULT_BORDER_DASH_STYLE = BorderDashStyle.SOLID;
    /**
     * The constant DEFAULT_QUIET_ZONE.
     */
    public static final short DEFAULT_QUIET_ZONE = 65;
    /**
     * The constant DEFAULT_CHECKSUM_ENABLED.
     */
    public static final EnableChecksum DEFAULT_CHECKSUM_ENABLED = EnableChecksum.DEFAULT;
    /**
     * The constant DEFAULT_SCALE.
     */
    public static final float DEFAULT_SCALE = 1.0f;
    /**
     * The constant DEFAULT_ROTATION.
     */
    public static final int DEFAULT_ROTATION = 0;
    /**
     * The constant DEFAULT_OFFSET.
     */
    public static final int DEFAULT_OFFSET = 0;
    /**
     * The constant DEFAULT_DATAMATRIX_MODE.
     */
    public static final DataMatrixEncodeMode DEFAULT_DATAMATRIX_MODE = DataMatrixEncodeMode.AUTO;
    /**
     * The constant DEFAULT_PDF417_COMPACTION.
     */
    public static final Pdf417CompactionMode DEFAULT_PDF417_COMPACTION = Pdf417CompactionMode.AUTO;
    /**
     * The constant DEFAULT_AUTO_SIZE.
     */
    public static final boolean DEFAULT_AUTO_SIZE = false;
    /**
     * The constant DEFAULT_AZTEC_MODE.
     */
    public static final AztecSymbolMode DEFAULT_AZTEC_MODE = AztecSymbolMode.AUTO;
    /**
     * The constant DEFAULT_AZTEC_SIZE.
     */
    public static final int DEFAULT_AZTEC_SIZE = 23;
    /**
     * The constant DEFAULT_TEXT_OFFSET.
     */
    public static final float DEFAULT_TEXT_OFFSET = 0;
    /**
     * The constant DEFAULT_TEXT_ALIGNMENT.
     */
    public static final TextAlignment DEFAULT_TEXT_ALIGNMENT = TextAlignment.CENTER;
    /**
     * The constant DEFAULT_WRAP_FLAG.
     */
    public static final boolean DEFAULT_WRAP_FLAG = false;
    /**
     * The constant DEFAULT_LINE_COUNT.
     */
    public static final int DEFAULT_LINE_COUNT = 1;
    /**
     * The constant DEFAULT_TYPEFACE.
     */
    public static final Typeface DEFAULT_TYPEFACE = Typeface.MONOSPACE;
    /**
     * The constant DEFAULT_FONT_SIZE.
     */
    public static final float DEFAULT_FONT_SIZE = 8; // pt
    /**
     * The constant DEFAULT_TEXT_PAINT.
     */
    public static final TextPaint DEFAULT_TEXT_PAINT = new TextPaint() {
        {
            // Asks for the Arial family by name. If the device has no such family, Typeface.create
            // falls back to a default typeface.
            setTypeface(Typeface.create("Arial", Typeface.NORMAL));
            // set default size - text size unit is pixels
            setTextSize(DefaultValues.DEFAULT_FONT_SIZE);
        }
    };

    /**
     * The constant DEFAULT_CUSTOMER_INFO_TYPE.
     */
    public static final CustomerInformationInterpretingType DEFAULT_CUSTOMER_INFO_TYPE = CustomerInformationInterpretingType.OTHER;
    /**
     * The constant DEFAULT_DATAMATRIX_ECC.
     */
    public static final DataMatrixEccType DEFAULT_DATAMATRIX_ECC = DataMatrixEccType.ECC_AUTO;
    /**
     * The constant DEFAULT_DATAMATRIX_ENCODE_MODE.
     */
    public static final DataMatrixEncodeMode DEFAULT_DATAMATRIX_ENCODE_MODE = DataMatrixEncodeMode.AUTO;
    /**
     * The constant DEFAULT_INDEX.
     */
    public static final int DEFAULT_INDEX = -1;
    /**
     * The constant DEFAULT_ALPHABET_SIZE.
     */
    public static final int DEFAULT_ALPHABET_SIZE = 26;
    /**
     * The constant DEFAULT_CHECKSUM_MODE.
     */
    public static final EnableChecksum DEFAULT_CHECKSUM_MODE = EnableChecksum.DEFAULT;
    /**
     * The constant DEFAULT_GRAPHICS_UNIT.
     */
    public static final GraphicsUnit DEFAULT_GRAPHICS_UNIT = GraphicsUnit.MILLIMETER;
    /**
     * The constant DEFAULT_HEIGHT.
     */
    public static final int DEFAULT_HEIGHT = 60;
    /**
     * The constant DEFAULT_MAX_WIDTH.
     */
    public static final int DEFAULT_MAX_WIDTH = 100;
    /**
     * The constant DEFAULT_UNSET_VALUE.
     */
    public static final float DEFAULT_UNSET_VALUE = -1.0f;
    /**
     * The constant DEFAULT_ITF14_BORDER.
     */
    public static final ITF14BorderType DEFAULT_ITF14_BORDER = ITF14BorderType.BAR;
    /**
     * The constant DEFAULT_UNSET_INDEX.
     */
    public static final int DEFAULT_UNSET_INDEX = -1;
    /**
     * The constant DEFAULT_START_INDEX.
     */
    public static final int DEFAULT_START_INDEX = 0;
    /**
     * The constant DEFAULT_END_INDEX.
     */
    public static final int DEFAULT_END_INDEX = 0;
    /**
     * The constant DEFAULT_COLUMN_COUNT.
     */
    public static final int DEFAULT_COLUMN_COUNT = 4;
    /**
     * The constant DEFAULT_PDF417_MODE.
     */
    public static final Pdf417CompactionMode DEFAULT_PDF417_MODE = Pdf417CompactionMode.AUTO;
    /**
     * The constant DEFAULT_PDF417_ERROR_LEVEL.
     */
    public static final Pdf417ErrorLevel DEFAULT_PDF417_ERROR_LEVEL = Pdf417ErrorLevel.LEVEL_0;
    /**
     * The constant DEFAULT_ROW_COUNT.
     */
    public static final int DEFAULT_ROW_COUNT = 5;
    /**
     * The constant DEFAULT_ROW_HEIGHT.
     */
    public static final int DEFAULT_ROW_HEIGHT = 5;
    /**
     * The constant DEFAULT_FLAG.
     */
    public static final boolean DEFAULT_FLAG = false;
    /**
     * The constant DEFAULT_QR_ENCODE_MODE.
     */
    public static final QREncodeMode DEFAULT_QR_ENCODE_MODE = QREncodeMode.AUTO;
    /**
     * The constant DEFAULT_QR_ENCODE_TYPE.
     */
    public static final QREncodeType DEFAULT_QR_ENCODE_TYPE = QREncodeType.FORCE_QR;
    /**
     * The constant DEFAULT_QR_ERROR_LEVEL.
     */
    public static final QRErrorLevel DEFAULT_QR_ERROR_LEVEL = QRErrorLevel.LEVEL_L;
    /**
     * The constant DEFAULT_EMPTY_TEXT.
     */
    public static final String DEFAULT_EMPTY_TEXT = "";
    /**
     * The constant DEFAULT_QR_MARGIN.
     */
    public static final int DEFAULT_QR_MARGIN = 4;
    /**
     * The constant DEFAULT_ENABLED_FLAG.
     */
    public static final boolean DEFAULT_ENABLED_FLAG = false;
    /**
     * The constant DEFAULT_CODABAR_WIDTH.
     */
    public static final float DEFAULT_CODABAR_WIDTH = 3.0f;
    /**
     * The constant DEFAULT_CODABAR_CHECKSUM.
     */
    public static final CodabarChecksumMode DEFAULT_CODABAR_CHECKSUM = CodabarChecksumMode.MOD_16;
    /**
     * The constant DEFAULT_VISIBLE_FLAG.
     */
    public static boolean DEFAULT_VISIBLE_FLAG = true;
    /**
     * DEFAULT_DEFAULT_INDEX copies this value, so changing it changes the public constant too.
     */
    private static final int DEFAULT_PRIVATE_INDEX = 0;
    /**
     * The constant DEFAULT_DEFAULT_INDEX.
     */
    public static final int DEFAULT_DEFAULT_INDEX = DEFAULT_PRIVATE_INDEX;
    /**
     * The constant DEFAULT_QR_VERSION.
     */
    public static final QRVersion DEFAULT_QR_VERSION = QRVersion.AUTO;


    // DefaultEncodeType
    /**
     * Gets default encode type.
     *
     * @return the default encode type
     */
    public static BaseEncodeType getDefaultEncodeType() {
        // Every call returns the same shared EncodeTypes constant.
        return EncodeTypes.CODE_39_STANDARD;
    }

    // DefaultRenderer

    /**
     * Gets default renderer.
     *
     * @return the default renderer
     */
    public static Renderer getDefaultRenderer() {
        // Delegates to Renderer.getDefault, so whatever that returns is what callers receive.
        return Renderer.getDefault();
    }

    // Default Font

    /**
     * Gets default font.
     *
     * @return the default font
     */
    public static FontUnit getDefaultFont() {
        // The size is in points and is paired with the 96 dpi resolution. At that resolution, 8 pt
        // is about 10.7 px (8 × 96 / 72).
        FontUnit font = new FontUnit(DEFAULT_TYPEFACE, DefaultValues.DEFAULT_FONT_SIZE, GraphicsUnit.POINT, DEFAULT_RESOLUTION, 0);
        return font;
    }

    // Default CaptionParameters

    /**
     * Gets default caption parameters.
     *
     * @return the default caption parameters
     */
    public static CaptionParameters getDefaultCaptionParameters() {
        // Each call builds a new object, so callers can change the result without affecting other
        // defaults.
        final CaptionParameters captionParams = new CaptionParameters();
        // The caption text is set, but setVisible(false) below hides it unless a caller turns
        // visibility on.
        captionParams.setText("Example Vendor Demo");
        CaptionParametersHelper.setFont(captionParams, DefaultValues.getDefaultFont());
        captionParams.setVisible(false);
        captionParams.setTextColor(DefaultValues.TEXT_COLOR);
        // The caption is left-aligned, unlike the codetext, which uses DEFAULT_TEXT_ALIGNMENT
        // (center).
        captionParams.setAlignment(TextAlignment.LEFT);
        return captionParams;
    }

    // Default CodeText Parameters

    /**
     * Gets default codetext parameters.
     *
     * @return the default codetext parameters
     */
    public static CodetextParameters getDefaultCodetextParameters() {
        final CodetextParameters ctParams = new CodetextParameters();
        ctParams.setLocation(DefaultValues.CODETEXT_LOCATION);
        ctParams.setAlignment(DEFAULT_TEXT_ALIGNMENT);
        ctParams.setColor(DefaultValues.TEXT_COLOR);
        ctParams.setBackColor(DefaultValues.BACKGROUND_COLOR);
        // Manual font mode makes the explicit font set on the next line take effect.
        ctParams.setFontMode(FontMode.MANUAL);
        ctParams.setFont(DefaultValues.getDefaultFont());
        // Codetext sits 1 mm from the bars, because DEFAULT_UNIT is millimeters.
        ctParams.setSpace(UnitFactory.create(1.0f, DefaultValues.DEFAULT_UNIT));
        ctParams.setNoWrap(DEFAULT_WRAP_FLAG);
        return ctParams;
    }

    // Default Padding

    /**
     * Gets default padding.
     *
     * @return the default padding
     */
    public static Padding getDefaultPadding() {
        final Padding padding = new Padding();
        // The horizontal padding is 4 mm, larger than the 1 mm used at the top and bottom.
        padding.setLeft(UnitFactory.create(4.0f /*mm*/, DefaultValues.DEFAULT_UNIT));
        padding.setRight(UnitFactory.create(4.0f /*mm*/, DefaultValues.DEFAULT_UNIT));
        padding.setTop(UnitFactory.create(1.0f /*mm*/, DefaultValues.DEFAULT_UNIT));
        padding.setBottom(UnitFactory.create(1.0f /*mm*/, DefaultValues.DEFAULT_UNIT));
        return padding;
    }

    // default Units...

    /**
     * Gets default none unit.
     *
     * @return the default none unit
     */
    public static Unit getDefaultNoneUnit() {
        // A negative size, matching DEFAULT_UNSET_VALUE, stands for "not set" rather than a real
        // length.
        return UnitFactory.create(-1.0f, DefaultValues.DEFAULT_UNIT);
    }

    /**
     * Gets default bar height unit.
     *
     * @return the default bar height unit
     */
    public static Unit getDefaultBarHeightUnit() {
        // 5 mm, the same as DEFAULT_ROW_HEIGHT.
        return UnitFactory.create(5.0f, DefaultValues.DEFAULT_UNIT);
    }

    /**
     * Gets default quiet zone unit.
     *
     * @return the default quiet zone unit
     */
    public static Unit getDefaultQuietZoneUnit() {
        return UnitFactory.create(4.0f /*mm*/, DefaultValues.DEFAULT_UNIT);
    }

    /**
     * Gets default module unit.
     *
     * @return the default module unit
     */
    public static Unit getDefaultModuleUnit() {
        // 0.6 mm per module. At 96 dpi that is about 2.27 px (0.6 / 25.4 × 96).
        return UnitFactory.create(DefaultValues.DEFAULT_MODULE_WIDTH, DefaultValues.DEFAULT_UNIT);
    }

    /**
     * Gets default max unit.
     *
     * @return the default max unit
     */
    public static Unit getDefaultMaxUnit() {
        return UnitFactory.create(15.0f /*mm*/, DefaultValues.DEFAULT_UNIT);
    }

    /**
     * Gets default thin unit.
     *
     * @return the default thin unit
     */
    public static Unit getDefaultThinUnit() {
        // Same value as the module width, so the thin element defaults to one module.
        return UnitFactory.create(DefaultValues.DEFAULT_MODULE_WIDTH, DefaultValues.DEFAULT_UNIT);
    }

    /**
     * Gets default zero unit.
     *
     * @return the default zero unit
     */
    public static Unit getDefaultZeroUnit() {
        // The zero unit and the empty unit below are built the same way. Each call returns a new
        // instance.
        return UnitFactory.create(0.0f, DefaultValues.DEFAULT_UNIT);
    }

    /**
     * Gets default empty unit.
     *
     * @return the default empty unit
     */
    public static Unit getDefaultEmptyUnit() {
        return UnitFactory.create(0.0f, DefaultValues.DEFAULT_UNIT);
    }

    // create new TextPaint

    /**
     * Create default text paint text paint.
     *
     * @return the text paint
     */
    public static TextPaint createDefaultTextPaint() {
        final TextPaint textPaint = new TextPaint();
        // Derives from the monospace typeface, unlike DEFAULT_TEXT_PAINT, which asks for Arial.
        textPaint.setTypeface(Typeface.create(DefaultValues.DEFAULT_TYPEFACE, Typeface.NORMAL));
        // set default size - text size unit is pixels
        textPaint.setTextSize(DefaultValues.DEFAULT_FONT_SIZE);
        // A new paint on every call, so changes made by a caller do not leak into the shared
        // DEFAULT_TEXT_PAINT.
        return textPaint;
    }

}
