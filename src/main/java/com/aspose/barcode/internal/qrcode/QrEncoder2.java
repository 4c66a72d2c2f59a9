package com.aspose.barcode.internal.qrcode;

import com.aspose.barcode.InvalidCodeException;
import com.aspose.barcode.generation.QREncodeMode;
import com.aspose.barcode.generation.QREncodeType;
import com.aspose.barcode.generation.QRErrorLevel;
import com.aspose.barcode.generation.QRVersion;
import com.aspose.barcode.generation.QrStructuredAppendParameters;
import com.aspose.barcode.internal.imaging.GrayImage;
import com.aspose.barcode.internal.text.Encoding;

public class QrEncoder2
{
    public static GrayImage encode(QREncodeType codeType, QREncodeMode encodeMode,
                                    int eciValue, QRVersion version, QRErrorLevel errorLevel,
                                    QrStructuredAppendParameters append,
                                    Encoding charset, String data)
    {
        // encode all data to the list of QrSegment objects,
        // according to selected encoding mode and charset
        QrSegmentList segments = SegmentEncoder.encodeSegments(encodeMode, charset, eciValue, data);

        // add QrSegment with type="StructuredAppendHeader" as first segment of the sequence
        if (append != null && append.getTotalCount() > 1)
        {
            segments.getSegments().add(0, new QrSegment(append));
        }

        // encode the segments for the selected code type, version and error level
        QrMatrixEncoder.QrEncodeContext context = QrEncoder.encode(segments, codeType, version, errorLevel);

        // check if image encoded as full QR though codetype is force micro
        if (context.isQr  && QREncodeType.FORCE_MICRO_QR == codeType)
        {
            throw new InvalidCodeException("Impossible to encode current data to the MicroQR");
        }

        // prepare the codewords
        QrMatrixEncoder.prepareCodewords(context);

        // build the best matrix as result
        return QrMatrixEncoder.buildBestMatrix(context);
    }
}
