/*
 * Holds QR options over BaseSettings: error level, encode mode, symbol type, mask pattern,
 * version, text Encoding and structured-append parameters. The long constructor fills the
 * inherited and the QR fields in one call, while the empty one leaves every reference null and
 * maskPattern at 0.
 */
package com.aspose.barcode.internal.settings;

import com.aspose.barcode.generation.BaseEncodeType;
import com.aspose.barcode.generation.EnableChecksum;
import com.aspose.barcode.generation.QREncodeMode;
import com.aspose.barcode.generation.QREncodeType;
import com.aspose.barcode.generation.QRErrorLevel;
import com.aspose.barcode.generation.QRVersion;
import com.aspose.barcode.generation.QrStructuredAppendParameters;
import com.aspose.barcode.internal.text.Encoding;

import java.nio.charset.Charset;

public class QrSettings extends BaseSettings {
    /**
     * These reference fields have no initial values here, so each stays null until it is set.
     */
    private QRErrorLevel errorLevel;
    private QREncodeMode encodeMode;
    /**
     * The fully qualified QREncodeType is the same generation-package type that is imported above.
     */
    private com.aspose.barcode.generation.QREncodeType symbolType;
    /**
     * Any int is stored, and this class enforces no range on it.
     */
    private int maskPattern;
    private com.aspose.barcode.generation.QRVersion version;
    private Encoding encoding;
    /**
     * Held by reference, so the object passed in is the same one getStructuredAppend returns.
     */
    private QrStructuredAppendParameters structuredAppend;

    public QrSettings() {
    }

    /**
     * The arguments are not in field order: reverse becomes reversed, and the Charset comes before
     * checksum, with the QR options after it. validationStrict is not among them and stays false.
     */
    public QrSettings(BaseEncodeType encodeType, boolean textVisible, boolean reverse, Charset encoding, EnableChecksum checksum, int maskPattern, QREncodeMode encodeMode, com.aspose.barcode.generation.QREncodeType symbolType, QRErrorLevel errorLevel, QRVersion version, QrStructuredAppendParameters structuredAppend) {
        setEncodeType(encodeType);
        setTextVisible(textVisible);
        setReversed(reverse);
        // The Charset is converted to Encoding before storing; the same conversion is used in
        // Pdf417Settings. No Charset leaves no Encoding, so the encoder takes its default.
        setEncoding(encoding == null ? null : Encoding.fromCharset(encoding));
        setChecksum(checksum);
        setMaskPattern(maskPattern);
        setEncodeMode(encodeMode);
        setSymbolType(symbolType);
        setErrorLevel(errorLevel);
        setVersion(version);
        // Assigned directly rather than through setStructuredAppend, which stores the value in the
        // same way.
        this.structuredAppend = structuredAppend;
    }

    public QRErrorLevel getErrorLevel() {
        return errorLevel;
    }

    public void setErrorLevel(QRErrorLevel value) {
        errorLevel = value;
    }

    public QREncodeMode getEncodeMode() {
        return encodeMode;
    }

    public void setEncodeMode(QREncodeMode value) {
        encodeMode = value;
    }

    public com.aspose.barcode.generation.QREncodeType getSymbolType() {
        return symbolType;
    }

    public void setSymbolType(com.aspose.barcode.generation.QREncodeType value) {
        symbolType = value;
    }

    public int getMaskPattern() {
        return maskPattern;
    }

    public void setMaskPattern(int value) {
        maskPattern = value;
    }

    public com.aspose.barcode.generation.QRVersion getVersion() {
        return version;
    }

    public void setVersion(com.aspose.barcode.generation.QRVersion value) {
        version = value;
    }

    public Encoding getEncoding() {
        return encoding;
    }

    public void setEncoding(Encoding value) {
        encoding = value;
    }

    public QrStructuredAppendParameters getStructuredAppend() {
        return structuredAppend;
    }

    public void setStructuredAppend(QrStructuredAppendParameters value) {
        structuredAppend = value;
    }
}
