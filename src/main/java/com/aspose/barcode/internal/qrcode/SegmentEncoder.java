package com.aspose.barcode.internal.qrcode;

import com.aspose.barcode.generation.QREncodeMode;
import com.aspose.barcode.internal.collections.ResultList;
import com.aspose.barcode.internal.text.Encoding;
import com.aspose.barcode.internal.util.ArrayUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the list of QR segments for a code text according to the chosen encode mode; every result
 * is passed through splitByEncoding before it is returned.
 */
class SegmentEncoder {

    /**
     * Encode segments using specified encoding mode.
     * @param encodeMode     QR encoding mode.
     * @param encoder       Encoder value, such as "utf-8", "windows-1251" and so on.
     * @param encoderFlag ECI value used in the ECI encoding mode.
     * @param codeText         Text to encode.
     * @return Encoded segments list.
     */
    public static QrSegmentList encodeSegments(QREncodeMode encodeMode, Encoding encoder, int encoderFlag, String codeText) {
        QrSegmentList encodedSegments;

        switch (encodeMode) {
            case ECI_ENCODING:
                encodedSegments = encodeEci(encoderFlag, codeText);
                break;
            case UTF_8_BOM:
                encodedSegments = encodeBomText(Encoding.getUtf8(), codeText);
                break;
            case UTF_16_BEBOM:
                encodedSegments = encodeBomText(Encoding.getBigEndianUnicode(), codeText);
                break;
            case BYTES:
                encodedSegments = encodeBytes(codeText);
                break;
            case EXTENDED_CODETEXT:
                encodedSegments = encodeExtended(encoder, codeText);
                break;
            default:
                encodedSegments = encodeDefault(encoder, codeText);
                break;
        }

        // All modes end here, so ECI data segments become plain data and unmoded data segments are
        // split into runs of one character class.
        return splitByEncoding(encodedSegments);
    }

    /**
     * Encode specified text as segments.
     * @param encoder Encoder value, such as "utf-8", "windows-1251" and so on.
     * @param codeText     Text to encode.
     * @return QrSegmentList.
     */
    protected static QrSegmentList encodeExtended(Encoding encoder, String codeText) {
        return encodeSegmented(encoder, codeText);
    }

    /**
     * Encode specified text as segments.
     * @param encoder Encoder value, such as "utf-8", "windows-1251" and so on.
     * @param text     Text to encode.
     * @return QrSegmentList.
     */
    protected static QrSegmentList encodeSegmented(Encoding encoder, String text) {
        // Each ECI part becomes a designator, its data and a terminator; each non-ECI part is
        // split on FNC1 markers and then by character class.
        QrSegmentList segments = new QrSegmentList();

        ResultList<EncodingInfo> eciSegments = SegmentParser.splitEci(text);

        for (int i = 0; i < eciSegments.size(); i++) {
            EncodingInfo eciSegment = eciSegments.get(i);
            String str = eciSegment.label;

            // ECI
            if (3 <= eciSegment.maskIndex) {
                // maskIndex holds the parsed ECI number; the seed entry from splitEci keeps 0, so
                // text before the first marker goes to the non-ECI branch.
                segments.getSegments().add(new QrSegment(eciSegment.maskIndex));
                // Doubled backslashes were escapes in the code text and become single ones here.
                String data = str.replace("\\\\", "\\");
                segments.getSegments().add(new QrSegment(QrSegmentType.EciData, data, new EciByteEncoder(eciSegment.maskIndex)));
                segments.getSegments().add(new QrSegment(QrSegmentType.EciTerminator));
            }
            // Non-ECI
            else {
                // split string using FNC1.
                ResultList<StringFlag> fnc1data = SegmentParser.splitFnc1(str);

                // join results
                for (int j = 0; j < fnc1data.size(); j++) {
                    StringFlag fnc1item = fnc1data.get(j);

                    if (fnc1item.enabled) {
                        // first case - fnc1 in first position
                        if (ArrayUtil.isNullOrEmpty(fnc1item.name)) {
                            // An empty name marks FNC1 in first position, which carries no data.
                            segments.getSegments().add(new QrSegment(QrSegmentType.FNC1_FirstPos));
                        }
                        // second case - fnc1 in second position
                        else {
                            segments.getSegments().add(new QrSegment(QrSegmentType.FNC1_SecondPos, fnc1item.name, new DefaultByteEncoder()));
                        }
                    }
                    // text
                    else {
                        // remove escape characters.
                        String data = fnc1item.name;
                        // Escaped markers are unescaped only after splitFnc1 has run, so "<\FNC1>"
                        // reaches the output as literal "<FNC1>" text.
                        data = data.replace("<\\FNC1>", "<FNC1>");
                        data = data.replace("\\\\", "\\");

                        // Text between markers is encoded with the configured encoder and then
                        // split into runs at once, so FNC1 segments keep their position between
                        // the pieces.
                        QrSegmentList textSegments = SegmentEncoder.encodeDefault(encoder, data);
                        segments.getSegments().addAll(splitByEncoding(textSegments).getSegments());
                    }
                }
            }
        }
        // This must run after the split, because it looks for AlphaNumeric segments that exist
        // only once splitting has happened.
        escapeFnc1Percent(segments);

        return segments;
    }

    /**
     * Escape % in case FNC1 positions.
     * @param segments Segments for checking.
     */
    protected static void escapeFnc1Percent(QrSegmentList segments) {
        // Escape % for 1 and 2 fnc1.
        boolean isFnc1=false;

        for (int i = 0; i < segments.getSegments().size(); i++) {
            if (segments.getSegments().get(i).getType() == QrSegmentType.FNC1_FirstPos || segments.getSegments().get(i).getType() == QrSegmentType.FNC1_SecondPos) {
                isFnc1 = true;
                break;
            }
        }

        /* Skip if no fnc1 segments. */
        if (!isFnc1) {
            return;
        }

        for (int i = 0; i < segments.getSegments().size(); i++) {
            QrSegment segment = segments.getSegments().get(i);
            if (segment.getMode() == QrSegmentMode.AlphaNumeric) {
                // Doubling runs before the char 29 replacement so the "%" inserted for that
                // character is not doubled again.
                segment.setData(segment.getData().replace("%", "%%"));
            }
        }

        for (int i = 0; i < segments.getSegments().size(); i++) {
            QrSegment segment = segments.getSegments().get(i);
            if (segment.getData() != null) {
                if (segment.getData().length() == 1 && segment.getData().charAt(0) == 29) {
                    // The replacement is done in place, so indexes and segment order stay the
                    // same.
                    segments.getSegments().remove(i);
                    segments.getSegments().add(i, new QrSegment(QrSegmentType.Data, "%", new DefaultByteEncoder(), QrSegmentMode.AlphaNumeric));
                }
            }
        }
    }


    /**
     * Encode specified data as segment of byte data.
     * @param data Data for encoding.
     */
    protected static QrSegmentList encodeBytes(String data) {
        QrSegmentList result = new QrSegmentList();
        // The mode is set to Bytes, so splitByEncoding leaves this segment whole.
        QrSegment bytesSegment = new QrSegment(QrSegmentType.Data, data, new UnicodeByteEncoder(), QrSegmentMode.Bytes);
        result.getSegments().add(bytesSegment);

        return result;
    }

    /**
     * Encode text using BOM mark.
     * @param encoding Encoding for the text encoding segment.
     * @param data Text to encode.
     */
    protected static QrSegmentList encodeBomText(Encoding encoding, String data) {
        QrSegmentList result = new QrSegmentList();

        // The segment built from the Encoding is placed first; BomByteEncoder puts U+FEFF before
        // the data text.
        result.getSegments().add(new QrSegment(encoding));
        result.getSegments().add(new QrSegment(QrSegmentType.Data, data, new BomByteEncoder(encoding), QrSegmentMode.Bytes));

        return result;
    }

    /**
     * Encode using ECI segments.
     * @param eci ECI segment value.
     * @param text Text to encode.
     */
    protected static QrSegmentList encodeEci(int eci, String text) {
        QrSegmentList segments = new QrSegmentList();

        segments.getSegments().add(new QrSegment(eci));
        // No terminator is added here, unlike in encodeSegmented; splitByEncoding later turns this
        // data into a plain Data segment.
        segments.getSegments().add(new QrSegment(QrSegmentType.EciData, text, new EciByteEncoder(eci)));

        return segments;
    }

    /**
     * Encode text using default encoding.
     * @param encoder Encoding for the text encoding segment.
     * @param text Text to encode.
     */
    protected static QrSegmentList encodeDefault(Encoding encoder, String text) {
        QrSegmentList segments = new QrSegmentList();

        segments.getSegments().add(new QrSegment(QrSegmentType.Data, text, new ConfiguredByteEncoder(encoder)));

        return segments;
    }

    /**
     * In case of unexpected ECI segments, these segments can be converted to simple text segments.
     * @param segments Segments for conversion.
     */
    protected static QrSegmentList convertEciToData(QrSegmentList segments) {
        // Walks backwards and replaces each segment in its own slot, so the indexes still to be
        // visited are not shifted.
        for (int i = segments.getSegments().size() - 1; i >= 0; i--) {
            QrSegment qrSegment = segments.getSegments().get(i);

            if (qrSegment.getType() == QrSegmentType.EciData) {
                List<Byte> data = qrSegment.toBytes();
                StringBuilder dataBuilder = new StringBuilder();
                for (Byte b : data) {
                    // Each byte becomes the char of its unsigned value, e.g. 0xC3 gives 0x00C3,
                    // which is classified as Bytes and written back as the same byte.
                    dataBuilder.append((char) (b & 0xFF));
                }
                QrSegment segment = new QrSegment(QrSegmentType.Data, dataBuilder.toString(), new DefaultByteEncoder());

                segments.getSegments().remove(i);
                segments.getSegments().add(i, segment);
            }
        }

        return segments;
    }

    /**
     * Split data by encoding.
     * @param source Source segments for split.
     */
    protected static QrSegmentList splitByEncoding(QrSegmentList source) {
        source = convertEciToData(source);

        // Walks backwards because one segment may be replaced by several, which would shift the
        // later indexes of a forward walk.
        for (int segmentIndex = source.getSegments().size() - 1; segmentIndex >= 0; segmentIndex--) {
            QrSegment segment = source.getSegments().get(segmentIndex);

            // Process only data segments.
            if (segment.getType() == QrSegmentType.Data && segment.getMode()==QrSegmentMode.None) {
                String data = segment.getData();
                List<QrSegment> result = new ArrayList<>();

                QrSegmentMode lastEncoding = QrSegmentMode.None;
                StringBuilder dataBuilder = new StringBuilder();
                // Empty data leaves lastEncoding at None and gives a single empty segment with
                // mode None.
                for (char c : data.toCharArray()) {
                    QrSegmentMode charEncoding = SegmentParser.classifyChar(c);

                    if (lastEncoding != QrSegmentMode.None) {
                        if (lastEncoding != charEncoding) {
                            // Kanji runs always use ShiftJisEncoder; other runs keep the encoder
                            // of the parent segment.
                            result.add(new QrSegment(QrSegmentType.Data, dataBuilder.toString(), (lastEncoding == QrSegmentMode.Kanji) ? new ShiftJisEncoder() : segment.encoder, lastEncoding));
                            dataBuilder = new StringBuilder();
                        }
                    }

                    lastEncoding = charEncoding;
                    dataBuilder.append(c);
                }

                // Last segment
                result.add(new QrSegment(QrSegmentType.Data, dataBuilder.toString(), (lastEncoding == QrSegmentMode.Kanji) ? new ShiftJisEncoder() : segment.encoder, lastEncoding));

                // Replace parent segment with new segments
                source.getSegments().remove(segmentIndex);
                source.getSegments().addAll(segmentIndex, result);
            }
        }

        return source;
    }
}
