/*
 * Holds the settings for QR and Micro QR generation. Plain fields are read and written by getters
 * and setters with no checks. One structured append object is created with the parameters and
 * changed in place. Instances come only from this package, since the constructor is
 * package-private.
 */
package com.aspose.barcode.generation;

import java.nio.charset.Charset;

/**
 * QR and Micro QR options.
 */
public class QrParameters {
    private float aspectRatio = 1.0f;
    private QREncodeMode qrEncodeMode = QREncodeMode.AUTO;
    /**
     * The default asks for a full QR symbol rather than Micro QR.
     */
    private QREncodeType qrEncodeType = QREncodeType.FORCE_QR;
    private QRErrorLevel qrErrorLevel = QRErrorLevel.LEVEL_L;
    private QRVersion qrVersion = QRVersion.AUTO;
    /**
     * Null until setCodeTextEncoding is called; nothing in this class fills in a charset.
     */
    private Charset codeTextEncoding;
    private int qrECIEncoding = 26;
    /**
     * Final with no setter: getStructuredAppend hands back this same object, so callers set its
     * fields through it.
     */
    private final QrStructuredAppendParameters structuredAppend = new QrStructuredAppendParameters();

    QrParameters() {
    }

    public float getAspectRatio() {
        return aspectRatio;
    }

    public void setAspectRatio(float value) {
        aspectRatio = value;
    }

    public QREncodeMode getQrEncodeMode() {
        return qrEncodeMode;
    }

    public void setQrEncodeMode(QREncodeMode value) {
        qrEncodeMode = value;
    }

    public QREncodeType getQrEncodeType() {
        return qrEncodeType;
    }

    public void setQrEncodeType(QREncodeType value) {
        qrEncodeType = value;
    }

    public QRErrorLevel getQrErrorLevel() {
        return qrErrorLevel;
    }

    public void setQrErrorLevel(QRErrorLevel value) {
        qrErrorLevel = value;
    }

    public QRVersion getQrVersion() {
        return qrVersion;
    }

    public void setQrVersion(QRVersion value) {
        qrVersion = value;
    }

    public Charset getCodeTextEncoding() {
        return codeTextEncoding;
    }

    public void setCodeTextEncoding(Charset value) {
        codeTextEncoding = value;
    }

    /**
     * The ECI assignment number used in QREncodeMode.ECI_ENCODING, e.g. 26 for UTF-8 (the default),
     * 3 for ISO-8859-1, 20 for Shift JIS.
     */
    public int getQrECIEncoding() {
        return qrECIEncoding;
    }

    public void setQrECIEncoding(int value) {
        qrECIEncoding = value;
    }

    /**
     * Structured append: with a total count of 2 or more, the symbol is one of a sequence.
     */
    public QrStructuredAppendParameters getStructuredAppend() {
        return structuredAppend;
    }
}
