package com.aspose.barcode.generation;

import java.nio.charset.Charset;

/**
 * QR and Micro QR options.
 */
public class QrParameters {
    private float aspectRatio = 1.0f;
    private QREncodeMode qrEncodeMode = QREncodeMode.AUTO;
    private QREncodeType qrEncodeType = QREncodeType.FORCE_QR;
    private QRErrorLevel qrErrorLevel = QRErrorLevel.LEVEL_L;
    private QRVersion qrVersion = QRVersion.AUTO;
    private Charset codeTextEncoding;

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
}
