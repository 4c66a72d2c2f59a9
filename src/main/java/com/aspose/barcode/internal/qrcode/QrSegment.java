package com.aspose.barcode.internal.qrcode;

import com.aspose.barcode.generation.QrStructuredAppendParameters;
import com.aspose.barcode.internal.text.Encoding;

import java.util.List;

/**
 * A segment of QR code data or a service item of the QR generation pipeline.
 */
class QrSegment
{
    /**
     * Type of QrCodeSegment: data or service
     */
    private QrSegmentType type = QrSegmentType.Data;
    /**
     * Parameters for structured append header
     */
    private QrStructuredAppendParameters structuredAppendParameters;
    /**
     * Mode of data encoding
     */
    private QrSegmentMode mode = QrSegmentMode.None;
    /**
     * ECI value of an EciHeader segment
     */
    private int eciValue;
    /**
     * Charset of a UtfWithBomHeader segment
     */
    private Encoding charset;
    /**
     * Data to encode
     */
    private String data;

    public ByteEncoder encoder;

    /**
     * Copy constructor; the encoder and structured append parameters are shared, not copied.
     */
    public QrSegment(QrSegment qrSegment)
    {
        type = qrSegment.type;
        eciValue = qrSegment.eciValue;
        charset = qrSegment.charset;
        setMode(qrSegment.getMode());
        data = qrSegment.data;
        encoder = qrSegment.encoder;

        structuredAppendParameters = qrSegment.getStructuredAppendParameters();
    }

    /**
     * Returns type of QrCodeSegment: data or service
     *
     * @return qr code segment type
     */
    public QrSegmentType getType()
    {
        return type;
    }

    /**
     * Returns structured append parameters
     *
     * @return parameters
     */
    public QrStructuredAppendParameters getStructuredAppendParameters()
    {
        return structuredAppendParameters;
    }

    /**
     * Returns mode of the QrCodeSegment.
     * Returns mode of data encoding
     *
     * @return code segment mode
     */
    public QrSegmentMode getMode()
    {
        return mode;
    }

    public void setMode(QrSegmentMode mode)
    {
        this.mode = mode;
    }

    /**
     * ECI value
     *
     * @return value
     */
    public int getEciValue()
    {
        return eciValue;
    }

    /**
     * @return returns charset
     */
    public Encoding getCharset()
    {
        return charset;
    }

    /**
     * returns data
     *
     * @return data
     */
    public String getData()
    {
        return data;
    }

    /**
     * sets data that QrSegment encodes
     * @param data String data to set
     */
    public void setData(String data) {
        this.data = data;
    }

    /**
     * Convert data segment to "raw" list of bytes without qr service symbols like mode, ECI value, etc
     *
     * @return list of bytes
     */
    public List<Byte> toBytes()
    {
        // A segment with no encoder or with empty data cannot be turned into bytes.
        if (encoder != null && !com.aspose.barcode.internal.util.ArrayUtil.isNullOrEmpty(this.data))
        {
            return encoder.encode(data);
        }

        throw new IllegalArgumentException("QR encoding error! Data segment is incorrect.");
    }

    /**
     * Returns true if segment has same encoding method
     *
     * @param segment second segment
     * @return true if segment has same encoding method
     */
    public boolean hasSameEncoder(QrSegment segment)
    {
        // Both segments need a non-null encoder, otherwise this throws.
        return encoder.getClass().equals(segment.encoder.getClass());
    }

    /**
     * Returns merged segment
     *
     * @param seg2 second segment
     * @return QrCodeSegment representing the concatenated QrCodeSegment
     */
    public QrSegment merge(QrSegment seg2)
    {
        // The merged segment takes the higher of the two modes and this segment's encoder, e.g.
        // Numeric with Bytes gives Bytes.
        QrSegmentMode mode = QrSegmentMode.fromValue(Math.max(this.getMode().getValue(), seg2.getMode().getValue()));
        String data = this.data + seg2.data;
        return new QrSegment(QrSegmentType.Data, data, encoder, mode);
    }

    /**
     * Initialize data or service related segment
     * For data segment must point to certain ByteEncoder
     *
     * @param type     type of the QrCodeSegment: data or service
     * @param data     data
     * @param encoder  QrCodeSegment encoder
     */
    public QrSegment(QrSegmentType type, String data, ByteEncoder encoder)
    {
        this(type, data, encoder, QrSegmentMode.None);
    }

    /**
     * Initialize data or service related segment
     * For data segment must point to certain ByteEncoder
     *
     * @param type     type of the QrCodeSegment: data or service
     * @param data     data
     * @param encoder  QrCodeSegment encoder
     * @param mode set encoding mode for segment
     */
    public QrSegment(QrSegmentType type, String data, ByteEncoder encoder, QrSegmentMode mode)
    {
        // Only Data, EciData and FNC1_SecondPos segments may carry data.
        if (type != QrSegmentType.Data && type != QrSegmentType.EciData && type != QrSegmentType.FNC1_SecondPos && data != null)
        {
            throw new IllegalArgumentException("QR encoding error! Special items can't have nested data.");
        }

        // Data and EciData segments must have non-empty text.
        if ((type == QrSegmentType.Data || type == QrSegmentType.EciData) && (data == null || data.length() == 0))
        {
            throw new IllegalArgumentException("QR encoding error! Data segment can't be empty.");
        }

        setMode(mode);

        this.type = type;
        this.data = data;
        this.encoder = encoder;
    }

    /**
     * Initialize service QrSegment that has no data or ECI.
     *
     * @param type type of the segment
     */
    public QrSegment(QrSegmentType type)
    {
        // Service segment: data, encoder and ECI stay unset and the mode stays None.
        this.type = type;
    }

    /**
     * Initialize QrSegment with type "StructuredAppendHeader"
     *
     * @param parameters Parameters for structured append header
     */
    public QrSegment(QrStructuredAppendParameters parameters)
    {
        this.type = QrSegmentType.StructuredAppendHeader;
        this.structuredAppendParameters = parameters;
    }

    /**
     * Initialize QrSegment with type "EciHeader"
     *
     * @param eci eci value
     */
    public QrSegment(int eci)
    {
        this.type = QrSegmentType.EciHeader;
        this.eciValue = eci;
    }

    /**
     * Initialize QrSegment with "UtfWithBomHeader" type
     *
     * @param charset encoding charset
     */
    public QrSegment(Encoding charset)
    {
        this.type = QrSegmentType.UtfWithBomHeader;
        this.charset = charset;
    }
}
