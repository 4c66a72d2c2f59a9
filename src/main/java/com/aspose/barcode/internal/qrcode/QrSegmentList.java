package com.aspose.barcode.internal.qrcode;

import java.util.ArrayList;
import java.util.List;

/**
 * Ordered segments for one symbol; the order is the encoding order.
 */
class QrSegmentList
{
    /**
     * List of qr segments
     */
    private List<QrSegment> segments;

    public List<QrSegment> getSegments()
    {
        return segments;
    }

    /**
     * initializes segment list
     */
    public QrSegmentList()
    {
        segments = new ArrayList<QrSegment>();
    }

    /**
     * Initializes segment list with specified value
     *
     * @param other value for segment list
     */
    public QrSegmentList(QrSegmentList other)
    {
        this();
        // Each segment is copied, so editing one list's segments leaves the other alone, though
        // encoders are shared.
        for (int i = 0; i < other.getSegments().size(); i++)
        {
            QrSegment qrSegment = new QrSegment(other.getSegments().get(i));
            this.segments.add(qrSegment);
        }
    }
}
