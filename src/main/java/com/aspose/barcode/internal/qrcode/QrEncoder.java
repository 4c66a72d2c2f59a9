/*
 * Turns a list of QR segments into the data bit stream of a QR or Micro QR symbol, and picks a
 * symbol version that can hold it. encode first sets a lowest EncodingLevel from the forced type,
 * the error level and the kinds of segment present. For an automatic version it merges adjacent
 * segments and raises the level until totalSize fits dataCapacity; for a fixed version it derives
 * the level once. The level sets the width of the mode and count fields, so the *Bits sizing
 * methods and the matching encode* methods must emit exactly the same fields. buildResult then
 * maps the level and the final bit count to a version number through CapacityTable.
 */
package com.aspose.barcode.internal.qrcode;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.InvalidCodeException;
import com.aspose.barcode.generation.QREncodeType;
import com.aspose.barcode.generation.QRErrorLevel;
import com.aspose.barcode.generation.QRVersion;
import com.aspose.barcode.generation.QrStructuredAppendParameters;
import com.aspose.barcode.internal.common.BitPacker;
import com.aspose.barcode.internal.collections.ResultList;
import com.aspose.barcode.internal.util.IntParser;

import java.util.List;

/**
 * Holds no fields: every method is static and works only on its arguments and the CapacityTable
 * data, so calls need no particular order.
 */
class QrEncoder {
    /**
     * Groups symbol versions by the width of their fields. M1 to M4 each stand for a single Micro
     * QR version, while QR1_9, QR10_26 and QR27_40 stand for ranges of regular versions, as
     * levelForVersion maps them. The indices jump from 4 to 11, so a plain numeric max, as in
     * maxLevel, ranks every Micro level below every regular one. nextLevel follows the same order.
     */
    enum EncodingLevel {
        M1(1),
        M2(2),
        M3(3),
        M4(4),
        QR1_9(11),
        QR10_26(12),
        QR27_40(13);

        /**
         * A fresh copy of the constants in declaration order, which forValue scans.
         */
        public static EncodingLevel[] copyValues() {
            return values().clone();
        }

        /**
         * Ordering key that maxLevel compares; it must keep rising in the order nextLevel walks.
         */
        private int index;

        EncodingLevel(int intValue) {
            index = intValue;
        }

        public int getIndex() {
            return this.index;
        }

        /**
         * Linear search by index. A value that matches no constant, such as 5, throws
         * IllegalArgumentException. maxLevel passes only an index taken from an existing constant,
         * so it never reaches the throw.
         */
        public static EncodingLevel forValue(int value) {
            for (EncodingLevel e : copyValues()) {
                if (e.getIndex() == value) {
                    return e;
                }
            }
            throw new java.lang.IllegalArgumentException();
        }

    }

    /**
     * Returns the encode context with dataBits filled in. mergeItems works on a new QrSegmentList
     * built from items, not on items itself. Under AUTO the list is rebuilt on every pass, because
     * the size comparisons that decide merging depend on the level's count widths. For a fixed
     * version no capacity test happens here; buildResult's version search is the only fit check.
     */
    public static QrMatrixEncoder.QrEncodeContext encode(QrSegmentList items, QREncodeType qrType, QRVersion version, QRErrorLevel level) {
        EncodingLevel encodingLevel = initialLevel(new QrSegmentList(items), qrType, level);
        QrSegmentList mergedItems;
        if (version == QRVersion.AUTO) {
            // Grow the encoding level until the merged data fits
            while (true) {
                // Each pass restarts from the unmerged input, so merges chosen for a smaller level
                // do not carry over.
                mergedItems = new QrSegmentList(items);
                mergeItems(mergedItems, encodingLevel);
                // This is the capacity of the largest version in the level's range, for example
                // version 9 for QR1_9. Passing the test means at least that version of the level
                // can hold the data.
                int avail = dataCapacity(encodingLevel, level);
                if (totalSize(mergedItems, encodingLevel) <= avail) {
                    break;
                }

                // Past QR27_40, nextLevel throws InvalidCodeException, and that ends the loop when
                // nothing fits.
                encodingLevel = nextLevel(encodingLevel);
            }
        } else {
            // The level comes from the version alone; initialLevel's result is replaced here. So a
            // feature the requested version cannot carry shows up later as an exception from a
            // sizing or encoding method, for example byte data with VERSION_M1.
            encodingLevel = levelForVersion(version);
            mergedItems = new QrSegmentList(items);
            mergeItems(mergedItems, encodingLevel);
        }

        // The size of this list is the bit count that buildResult uses for the version search.
        ResultList<Byte> bits = encodeBits(mergedItems, encodingLevel);
        QrMatrixEncoder.QrEncodeContext result = buildResult(encodingLevel, version, level, bits.size());
        result.dataBits = bits;
        return result;
    }

    /**
     * Maps a requested version to its level. Any value that is not listed, such as AUTO, keeps the
     * starting QR1_9.
     */
    protected static EncodingLevel levelForVersion(QRVersion version) {
        EncodingLevel result = EncodingLevel.QR1_9;
        switch (version) {
            case VERSION_01:
            case VERSION_02:
            case VERSION_03:
            case VERSION_04:
            case VERSION_05:
            case VERSION_06:
            case VERSION_07:
            case VERSION_08:
            case VERSION_09:
                result = EncodingLevel.QR1_9;
                break;
            case VERSION_10:
            case VERSION_11:
            case VERSION_12:
            case VERSION_13:
            case VERSION_14:
            case VERSION_15:
            case VERSION_16:
            case VERSION_17:
            case VERSION_18:
            case VERSION_19:
            case VERSION_20:
            case VERSION_21:
            case VERSION_22:
            case VERSION_23:
            case VERSION_24:
            case VERSION_25:
            case VERSION_26:
                result = EncodingLevel.QR10_26;
                break;
            case VERSION_27:
            case VERSION_28:
            case VERSION_29:
            case VERSION_30:
            case VERSION_31:
            case VERSION_32:
            case VERSION_33:
            case VERSION_34:
            case VERSION_35:
            case VERSION_36:
            case VERSION_37:
            case VERSION_38:
            case VERSION_39:
            case VERSION_40:
                result = EncodingLevel.QR27_40;
                break;
            case VERSION_M1:
                result = EncodingLevel.M1;
                break;
            case VERSION_M2:
                result = EncodingLevel.M2;
                break;
            case VERSION_M3:
                result = EncodingLevel.M3;
                break;
            case VERSION_M4:
                result = EncodingLevel.M4;
                break;
        }

        return result;
    }

    /**
     * Steps to the next larger level in index order. Going past QR27_40 means the data exceeds the
     * version 40 capacity at the chosen error level, so it throws InvalidCodeException. Every
     * constant either returns or throws inside the switch; the throw after it only satisfies the
     * compiler.
     */
    protected static EncodingLevel nextLevel(EncodingLevel level) {
        switch (level) {
            case M1:
                return EncodingLevel.M2;
            case M2:
                return EncodingLevel.M3;
            case M3:
                return EncodingLevel.M4;
            case M4:
                return EncodingLevel.QR1_9;
            case QR1_9:
                return EncodingLevel.QR10_26;
            case QR10_26:
                return EncodingLevel.QR27_40;
            case QR27_40:
                throw new InvalidCodeException("Impossible to encode current data to the QR 40");
        }
        throw new BarCodeException("Unknown encoding level");
    }

    /**
     * Resolves the concrete version number for the context. Under AUTO, a Micro level is checked
     * against its single version, and a QR level is searched across its range; for example,
     * QR10_26 walks from 26 down to 10. A fixed regular version is checked on its own. isQr stays
     * true only for regular versions. When the bit count exceeds every candidate, searchVersion
     * yields -1, and that value is stored as the version.
     */
    protected static QrMatrixEncoder.QrEncodeContext buildResult(EncodingLevel level, QRVersion version, QRErrorLevel errorLevel, int bits) {
        // The returned list is discarded here; each search below fetches the list again itself.
        CapacityTable.CapacityList.getInstance();

        int Version = 0;
        boolean isQr = true;
        if (version == QRVersion.AUTO) {
            //Auto

            switch (level) {
                case M1:
                    Version = searchVersion(1, 1, false, errorLevel, bits);
                    isQr = false;
                    break;
                case M2:
                    Version = searchVersion(2, 2, false, errorLevel, bits);
                    isQr = false;
                    break;
                case M3:
                    Version = searchVersion(3, 3, false, errorLevel, bits);
                    isQr = false;
                    break;
                case M4:
                    Version = searchVersion(4, 4, false, errorLevel, bits);
                    isQr = false;
                    break;
                case QR1_9:
                    Version = findVersion(9, 1, errorLevel, bits);
                    break;
                case QR10_26:
                    Version = findVersion(26, 10, errorLevel, bits);
                    break;
                case QR27_40:
                    Version = findVersion(40, 27, errorLevel, bits);
                    break;
                default:
                    throw new BarCodeException("Unknown capability bits");
            }

        } else if (version.getValue() < QRVersion.VERSION_M1.getValue()) {
            // Relies on every regular version having a getValue below VERSION_M1's. This branch
            // therefore sees versions 1 to 40 and tests only the requested one.
            Version = findVersion(version.getValue(), version.getValue(), errorLevel, bits);
        } else {
            // The remaining fixed versions are the Micro ones, and each is tested against its own
            // single version.
            switch (version) {
                case VERSION_M1:
                    Version = searchVersion(1, 1, false, errorLevel, bits);
                    break;
                case VERSION_M2:
                    Version = searchVersion(2, 2, false, errorLevel, bits);
                    break;
                case VERSION_M3:
                    Version = searchVersion(3, 3, false, errorLevel, bits);
                    break;
                case VERSION_M4:
                    Version = searchVersion(4, 4, false, errorLevel, bits);
                    break;
            }
            isQr = false;
        }

        return new QrMatrixEncoder.QrEncodeContext(isQr, Version, errorLevel);
    }

    /**
     * The same downward search, restricted to regular QR capacities.
     */
    protected static int findVersion(int higher, int lower, QRErrorLevel errorLevel, int bits) {
        return searchVersion(higher, lower, true, errorLevel, bits);
    }

    // Walks down from the higher version and returns the smallest one that still holds the bits, or -1
    protected static int searchVersion(int higher, int lower, boolean isQR, QRErrorLevel errorLevel, int bits) {
        // Example: with higher 26 and lower 10, if versions 26 down to 14 fit and 13 does not, the
        // loop records 14 and stops at 13. If 26 itself does not fit, -1 is returned at once. The
        // early break assumes capacity shrinks as the version number falls.
        CapacityTable.CapacityList capacities = CapacityTable.CapacityList.getInstance();
        int result = -1;
        for (int i = higher; lower <= i; i--) {
            CapacityTable.capacityItem capacity = capacities.capacity(isQR, i, errorLevel);
            if (capacity.getBits() >= bits) {
                result = i;
            } else {
                break;
            }
        }
        return result;
    }

    /**
     * Capacity in bits of the largest version of the level at the given error level, read from
     * CapacityTable. encode compares this number with totalSize to decide whether to move up a
     * level.
     */
    protected static int dataCapacity(EncodingLevel level, QRErrorLevel errorLevel) {
        int result = 0;
        CapacityTable.CapacityList capacities = CapacityTable.CapacityList.getInstance();
        CapacityTable.capacityItem item = null;
        switch (level) {
            case M1:
                item = capacities.capacity(false, 1, errorLevel);
                break;
            case M2:
                item = capacities.capacity(false, 2, errorLevel);
                break;
            case M3:
                item = capacities.capacity(false, 3, errorLevel);
                break;
            case M4:
                item = capacities.capacity(false, 4, errorLevel);
                break;
            case QR1_9:
                item = capacities.capacity(true, 9, errorLevel);
                break;
            case QR10_26:
                item = capacities.capacity(true, 26, errorLevel);
                break;
            case QR27_40:
                item = capacities.capacity(true, 40, errorLevel);
                break;
            default:
                throw new BarCodeException("Unknown capability bits");
        }

        result = item.getBits();
        return result;
    }

    /**
     * Computes the lower bound that the level search starts from; maxLevel only ever raises it.
     * Starting at M1, FORCE_QR lifts it to QR1_9. Error level M needs at least M2, Q at least M4,
     * and H a regular level; other error levels add no bound. Each segment can lift it further:
     * alphanumeric data to M2; bytes, Kanji and the UTF BOM header to M3; ECI, structured append
     * and both FNC1 markers to QR1_9. Numeric data and ECI terminators add nothing. Example:
     * LEVEL_Q with one byte segment gives max(M4, M3) = M4.
     */
    protected static EncodingLevel initialLevel(QrSegmentList items, QREncodeType qrType, QRErrorLevel level) {

        EncodingLevel result = EncodingLevel.M1;
        if (qrType == QREncodeType.FORCE_QR) {
            result = maxLevel(result, EncodingLevel.QR1_9);
        }

        switch (level) {
            case LEVEL_M:
                result = maxLevel(result, EncodingLevel.M2);
                break;
            case LEVEL_Q:
                result = maxLevel(result, EncodingLevel.M4);
                break;
            case LEVEL_H:
                result = maxLevel(result, EncodingLevel.QR1_9);
                break;
        }


        for (int i = 0; i < items.getSegments().size(); i++) {
            QrSegment item = items.getSegments().get(i);
            switch (item.getType()) {
                case Data:
                    QrSegmentMode type = item.getMode();
                    switch (type) {
                        case Numeric:
                            break;
                        case AlphaNumeric:
                            result = maxLevel(result, EncodingLevel.M2);
                            break;
                        case Bytes:
                            result = maxLevel(result, EncodingLevel.M3);
                            break;
                        case Kanji:
                            result = maxLevel(result, EncodingLevel.M3);
                            break;
                    }
                    break;
                case EciHeader:
                    result = maxLevel(result, EncodingLevel.QR1_9);
                    break;
                case StructuredAppendHeader:
                    result = maxLevel(result, EncodingLevel.QR1_9);
                    break;
                case FNC1_FirstPos:
                    result = maxLevel(result, EncodingLevel.QR1_9);
                    break;
                case FNC1_SecondPos:
                    result = maxLevel(result, EncodingLevel.QR1_9);
                    break;
                case UtfWithBomHeader:
                    result = maxLevel(result, EncodingLevel.M3);
                    break;
            }
        }

        return result;
    }

    /**
     * Picks the constant with the larger index. For example, M4 (4) and QR1_9 (11) give QR1_9.
     */
    protected static EncodingLevel maxLevel(EncodingLevel p0, EncodingLevel p1) {
        int result = Math.max(p0.getIndex(), p1.getIndex());
        return EncodingLevel.forValue(result);
    }

    /**
     * Makes one left-to-right pass that merges neighbouring compact segments whenever a single
     * segment in their common mode costs no more bits than the two kept apart. It then hands the
     * list to mergeGreedy for longer runs. Example at QR1_9, with count widths cN and cA: numeric
     * "12" and alphanumeric "AB" cost 26+cN+cA bits apart. If commonType yields alphanumeric, the
     * merged four characters cost 26+cA bits, so they merge.
     */
    protected static void mergeItems(QrSegmentList items, EncodingLevel level) {
        boolean hasFnc1 = hasFnc1(items);
        int i = 0;
        // The bound is read again on each pass, because merges and removals shrink the list.
        while (i < items.getSegments().size() - 1) {

            QrSegment item1 = items.getSegments().get(i);
            QrSegment item2 = items.getSegments().get(i + 1);


            // Both neighbours must be compact and share an encoder; a pair that fails this check
            // just moves on.
            if (isCompactType(item1.getMode(), hasFnc1) && isCompactType(item2.getMode(), hasFnc1) && item1.hasSameEncoder(item2)) {
                // Merge if merging decrease total bits
                int segmentsSize = sizeOfItems(items, level, i, 2);
                // sizeOfItems counts each segment with its own header, while sizeOfRange pays one
                // header for the joined bytes. A tie also merges, since one segment is then no
                // longer than two.
                QrSegmentMode mergedMode = commonType(items, i, 2);
                int mergedSize = sizeOfRange(items, level, mergedMode, i, 2);
                if (mergedSize <= segmentsSize) {
                    mergeRange(items, i, 2);
                    // Stay at the same index, because we can merge 3 or more
                    continue;
                }
            } else {
                // Drop an ECI terminator that is directly followed by a new ECI header
                if (item1.getType() == QrSegmentType.EciTerminator && item2.getType() == QrSegmentType.EciHeader) {
                    // After the removal the header sits at i, and the i++ below steps past it.
                    items.getSegments().remove(i);
                }
            }

            i++;
        }


        // Merging segments with count more of then 2

        mergeGreedy(items, level);
    }

    /**
     * The joined segment takes the mode with the highest getValue, read back through getAll(). So
     * each mode's getValue must equal its position in getAll().
     */
    protected static QrSegmentMode commonType(QrSegmentList items, int index, int count) {
        QrSegment item = items.getSegments().get(index);
        QrSegmentMode result = item.getMode();
        for (int i = 1; i < count; i++) {
            item = items.getSegments().get(index + i);
            result = QrSegmentMode.getAll()[Math.max(result.getValue(), item.getMode().getValue())];
        }
        return result;
    }

    /**
     * Bits for count segments joined into one segment of the given mode. Their byte lengths are
     * summed and sized once, so only one header is paid.
     */
    protected static int sizeOfRange(QrSegmentList items, EncodingLevel level, QrSegmentMode mode, int index, int count) {
        int byteCount = 0;
        for (int i = 0; i < count; i++) {
            QrSegment item = items.getSegments().get(index + i);
            byteCount += item.toBytes().size();
        }

        int result = segmentSize(level, mode, byteCount);
        return result;
    }

    /**
     * Bits for the same segments kept apart; each is sized in its own mode with its own header.
     */
    protected static int sizeOfItems(QrSegmentList items, EncodingLevel level, int index, int count) {
        int ctr = 0;
        for (int i = 0; i < count; i++) {
            QrSegment item = items.getSegments().get(index + i);
            ctr += segmentSize(level, item.getMode(), item.toBytes().size());
        }

        return ctr;
    }

    /**
     * Folds the segments from index to index+count-1 left to right with QrSegment.merge. It then
     * deletes at index count times to drop the originals and inserts the result at index. The list
     * shrinks by count-1, and the order of the other segments is kept.
     */
    protected static void mergeRange(QrSegmentList items, int index, int count) {
        QrSegment item = items.getSegments().get(index);
        for (int i = 1; i < count; i++) {
            item = item.merge(items.getSegments().get(index + i));
        }

        for (int i = 0; i < count; i++) {
            items.getSegments().remove(index);
        }

        items.getSegments().add(index, item);
    }

    /**
     * Looks for longer runs from each start. It extends endIndex over compatible compact segments
     * and merges the whole run at the first end whose single segment costs no more than the
     * separate ones. It then retries from the same start. A start is abandoned when the run meets
     * an incompatible segment, reaches the end of the list, or passes mergedMaxLength bytes of
     * segments that did not yet pay off.
     */
    protected static void mergeGreedy(QrSegmentList items, EncodingLevel level) {
        // Maximum byte length of the data added to a merged segment
        int mergedMaxLength = 20;

        // As in mergeItems, an FNC1 segment anywhere in the list keeps byte segments from merging.
        boolean hasFnc1 = hasFnc1(items);
        int startIndex = 0;
        while (startIndex < items.getSegments().size() - 1) {
            QrSegment item1 = items.getSegments().get(startIndex);
            int mergedLength = 0;
            int pointIndex = -1;
            if (isCompactType(item1.getMode(), hasFnc1)) {

                // Writing startIndex to the endIndex to One Merged Segment
                for (int endIndex = startIndex + 1; endIndex < items.getSegments().size(); endIndex++) {
                    // Compatibility is checked against the start segment item1, not against the
                    // previous segment.
                    QrSegment item2 = items.getSegments().get(endIndex);
                    int count = endIndex - startIndex + 1;
                    if (isCompactType(item2.getMode(), hasFnc1) && item1.hasSameEncoder(item2)) {
                        // Merge if merging decrase total bits
                        int segmentsSize = sizeOfItems(items, level, startIndex, count);
                        // Example at QR1_9: nine digits and one byte cost 46+cN+cB bits apart. If
                        // the common mode is bytes, they cost 84+cB bits as ten bytes. So that
                        // pair merges only when the numeric count width cN is at least 38 bits.
                        QrSegmentMode mergedMode = commonType(items, startIndex, count);
                        int mergedSize = sizeOfRange(items, level, mergedMode, startIndex, count);
                        if (mergedSize <= segmentsSize) {
                            pointIndex = endIndex;
                            break;
                        }


                        // Only segments that have not yet made a merge worthwhile count toward the
                        // length cap.
                        mergedLength += item2.toBytes().size();
                        if (mergedMaxLength < mergedLength) {
                            // Avoiding Large merged segment
                            break;
                        }

                    } else {
                        break;
                    }
                }
            }

            // pointIndex is at least startIndex+1 whenever it is set, so 0 < pointIndex means a
            // merge was found. startIndex is then kept, so the merged segment can keep growing.
            if (0 < pointIndex) {
                mergeRange(items, startIndex, pointIndex - startIndex + 1);
            } else {
                startIndex++;
            }
        }
    }

    /**
     * Only numeric, alphanumeric and byte modes can be merged. Kanji and any other mode never are,
     * so the merge code never asks segmentSize to size them.
     */
    protected static boolean isCompactType(QrSegmentMode type, boolean ignoreUtf) {
        boolean result = false;
        if (type == QrSegmentMode.Numeric
                || type == QrSegmentMode.AlphaNumeric
                || type == QrSegmentMode.Bytes) {
            result = true;
        }

        // Byte segments are excluded from merging when the flag is set
        if (type == QrSegmentMode.Bytes && ignoreUtf) {
            result = false;
        }

        return result;
    }

    /**
     * Size in bits of one data segment of the given mode and byte length at this level. Only the
     * three compact modes are handled; any other mode throws BarCodeException.
     */
    protected static int segmentSize(EncodingLevel level, QrSegmentMode type, int bytes) {
        int result = 0;
        switch (type) {
            case Numeric:
                result = numericBits(level, bytes);
                break;
            case AlphaNumeric:
                result = alphanumericBits(level, bytes);
                break;
            case Bytes:
                result = byteBits(level, bytes);
                break;
            default:
                throw new BarCodeException("Size of appended items cannot be detected");
        }
        return result;
    }

    /**
     * Sum of itemSize over all segments. encode compares it with dataCapacity, so it has to
     * predict exactly what encodeBits will emit.
     */
    protected static int totalSize(QrSegmentList items, EncodingLevel level) {
        int ctr = 0;
        for (int i = 0; i < items.getSegments().size(); i++) {
            ctr += itemSize(level, items.getSegments().get(i));
        }
        return ctr;
    }

    /**
     * Concatenates the output of encodeItem for each segment in list order; the size of the result
     * is the bit count used for version selection.
     */
    protected static ResultList<Byte> encodeBits(QrSegmentList items, EncodingLevel level) {
        ResultList<Byte> bits = new ResultList<Byte>();
        for (int i = 0; i < items.getSegments().size(); i++) {
            bits.appendAll(encodeItem(level, items.getSegments().get(i)));
        }
        return bits;
    }

    /**
     * Predicted bit count of one segment by its type, mirroring encodeItem. Structured append is
     * 20 bits: a 4-bit indicator, two 4-bit fields and an 8-bit parity byte. An EciTerminator is
     * sized as an ECI designator with value 0, which is 4+8 = 12 bits. Any type not listed throws.
     */
    protected static int itemSize(EncodingLevel level, QrSegment item) {
        int result = 0;
        switch (item.getType()) {
            case Data:
                QrSegmentMode type = item.getMode();
                switch (type) {
                    case Numeric:
                        result = numericBits(level, item.toBytes().size());
                        break;
                    case AlphaNumeric:
                        result = alphanumericBits(level, item.toBytes().size());
                        break;
                    case Bytes:
                        result = byteBits(level, item.toBytes().size());
                        break;
                    case Kanji:
                        // Kanji length is the character count of getData(), and each character
                        // costs 13 bits.
                        result = kanjiBits(level, item.getData().length());
                        break;
                }
                break;

            case StructuredAppendHeader:
                result = 20;
                break;
            case FNC1_FirstPos:
                result = fnc1FirstBits(level);
                break;
            case FNC1_SecondPos:
                result = fnc1SecondBits(level);
                break;
            case UtfWithBomHeader:
                // Encoding BOM as a separate segment  is not supported
                result = 0;
                break;
            case EciHeader:
                // Regular QR only; at Micro levels eciBits throws.
                result = eciTerminatorBits(level, item.getEciValue());
                break;
            case EciTerminator:
                result = eciTerminatorBits(level, 0);
                break;
            default:
                throw new BarCodeException("Imposible to get item size");
        }
        return result;
    }

    /**
     * Emits the bits of one segment. A type without a case here, such as UtfWithBomHeader,
     * produces an empty list, which matches the 0 bits that itemSize gives the BOM header.
     */
    protected static ResultList<Byte> encodeItem(EncodingLevel level, QrSegment item) {
        ResultList<Byte> result = new ResultList<Byte>();
        switch (item.getType()) {
            case Data:
                QrSegmentMode type = item.getMode();
                switch (type) {
                    case Numeric:
                        result = encodeNumeric(level, item.toBytes());
                        break;
                    case AlphaNumeric:
                        result = encodeAlphanumeric(level, item.toBytes());
                        break;
                    case Bytes:
                        result = encodeBytes(level, item.toBytes());
                        break;
                    case Kanji:
                        result = encodeKanji(level, item.toBytes());
                        break;

                }
                break;
            case StructuredAppendHeader:
                result = encodeStructuredAppend(level, item.getStructuredAppendParameters());
                break;
            case FNC1_FirstPos:
                result = encodeFnc1First(level);
                break;
            case FNC1_SecondPos:
                result = encodeFnc1Second(level, item.toBytes());
                break;
            case EciHeader:
                result = encodeEciHeader(level, item.getEciValue());
                break;
            case EciTerminator:
                // A terminator is written as an ECI designator with value 0, the 12 bits that
                // itemSize predicts.
                result = encodeEciHeader(level, 0);
                break;
        }

        return result;
    }

    /**
     * True when any segment is an FNC1 marker in first or second position. Each merge routine
     * checks this once before its pass.
     */
    protected static boolean hasFnc1(QrSegmentList items) {
        for (QrSegment item : items.getSegments()) {
            if (item.getType() == QrSegmentType.FNC1_FirstPos || item.getType() == QrSegmentType.FNC1_SecondPos) {
                return true;
            }
        }

        return false;
    }

    // Number of bytes used by the ECI designator
    protected static int eciLength(int eciId) {
        // Designator length by value: 0 to 127 takes 1 byte, 128 to 16383 takes 2, and 16384 to
        // 999999 takes 3. Negative values and values from 1000000 up are rejected.
        if (eciId < 0) {
            throw new BarCodeException("Impossible ECI ID:" + eciId);
        }

        if (1000000 <= eciId) {
            throw new BarCodeException("Impossible ECI ID:" + eciId);
        }


        if (eciId < 128) {
            return 1;
        }

        if (eciId < 16384) {
            return 2;
        }

        return 3;
    }

    /**
     * Bits for a numeric segment of len digits. It adds the level's mode and count header, then 10
     * bits per group of three digits, 4 bits for one leftover digit and 7 for two. Example: 8
     * digits at QR1_9 cost 4 + qrCountBits[0][0] + 2*10 + 7. Column 0 of the count tables is
     * numeric; alphanumeric, byte and Kanji use columns 1, 2 and 3 throughout.
     */
    protected static int numericBits(EncodingLevel level, int len) {

        int result = 0;
        switch (level) {
            case M1:
                // Micro rows run from M1 to M4 as indices 0 to 3 of microModeBits and
                // microCountBits.
                result += CapacityTable.microModeBits[0] + CapacityTable.microCountBits[0][0];
                break;
            case M2:
                result += CapacityTable.microModeBits[1] + CapacityTable.microCountBits[1][0];
                break;
            case M3:
                result += CapacityTable.microModeBits[2] + CapacityTable.microCountBits[2][0];
                break;
            case M4:
                result += CapacityTable.microModeBits[3] + CapacityTable.microCountBits[3][0];
                break;
            case QR1_9:
                //Header
                result += 4;
                // Rows 0, 1 and 2 of qrCountBits cover QR1_9, QR10_26 and QR27_40, while the
                // regular mode indicator is a fixed 4 bits.
                result += CapacityTable.qrCountBits[0][0];
                break;
            case QR10_26:
                //Header
                result += 4;
                result += CapacityTable.qrCountBits[1][0];
                break;
            case QR27_40:
                //Header
                result += 4;
                result += CapacityTable.qrCountBits[2][0];
                break;
            default:
                throw new BarCodeException("Unknown encoding level");
        }

        int groups = len / 3;
        int res = len % 3;
        result += groups * 10;
        if (res == 1) {
            result += 4;
        }

        if (res == 2) {
            result += 7;
        }

        return result;
    }

    /**
     * Writes the numeric header and the digit groups that numericBits counts. Digits arrive as
     * ASCII bytes, so subtracting 48 ('0') gives each digit. Regular QR writes mode value 1 in 4
     * bits; M2 to M4 write 0 in the micro mode width, and M1 writes the count alone.
     */
    protected static ResultList<Byte> encodeNumeric(EncodingLevel level, List<Byte> items) {
        ResultList<Byte> result = new ResultList<Byte>();
        switch (level) {
            case M1:
                result.appendAll(toByteList(BitPacker.toBits(items.size(), CapacityTable.microCountBits[0][0])));
                break;
            case M2:
                result.appendAll(toByteList(BitPacker.toBits(0, CapacityTable.microModeBits[1])));
                result.appendAll(toByteList(BitPacker.toBits(items.size(), CapacityTable.microCountBits[1][0])));
                break;
            case M3:
                result.appendAll(toByteList(BitPacker.toBits(0, CapacityTable.microModeBits[2])));
                result.appendAll(toByteList(BitPacker.toBits(items.size(), CapacityTable.microCountBits[2][0])));
                break;
            case M4:
                result.appendAll(toByteList(BitPacker.toBits(0, CapacityTable.microModeBits[3])));
                result.appendAll(toByteList(BitPacker.toBits(items.size(), CapacityTable.microCountBits[3][0])));
                break;
            case QR1_9:
                result.appendAll(toByteList(BitPacker.toBits(1, 4)));
                result.appendAll(toByteList(BitPacker.toBits(items.size(), CapacityTable.qrCountBits[0][0])));
                break;
            case QR10_26:
                result.appendAll(toByteList(BitPacker.toBits(1, 4)));
                result.appendAll(toByteList(BitPacker.toBits(items.size(), CapacityTable.qrCountBits[1][0])));
                break;
            case QR27_40:
                result.appendAll(toByteList(BitPacker.toBits(1, 4)));
                result.appendAll(toByteList(BitPacker.toBits(items.size(), CapacityTable.qrCountBits[2][0])));
                break;
            default:
                throw new BarCodeException("Unknown encoding level");
        }

        int groups = items.size() / 3;
        int remainder = items.size() % 3;
        for (int i = 0; i < groups; i++) {
            // Each full group of three digits becomes one 10-bit number; for example, "123" gives
            // 100*1 + 10*2 + 3 = 123.
            result.appendAll(toByteList(BitPacker.toBits(100 * (items.get(i * 3) - 48) +
                    10 * (items.get(3 * i + 1) - 48) +
                    items.get(3 * i + 2) - 48, 10)));
        }

        // A two-digit tail becomes a 7-bit number (for example, "45" gives 45), and a one-digit
        // tail a 4-bit one.
        if (remainder == 2) {
            result.appendAll(toByteList(BitPacker.toBits(10 * (items.get(3 * groups) - 48) +
                    (items.get(3 * groups + 1) - 48), 7)));
        }

        if (remainder == 1) {
            result.appendAll(toByteList(BitPacker.toBits(items.get(3 * groups) - 48, 4)));
        }

        return result;

    }

    /**
     * Bits for an alphanumeric segment: the header plus 11 bits per character pair and 6 for an
     * odd last character. M1 cannot hold this mode and throws. Example: 5 characters cost the
     * header plus 2*11 + 6 = 28 bits.
     */
    protected static int alphanumericBits(EncodingLevel level, int len) {
        int result = 0;
        switch (level) {
            case M1:
                throw new BarCodeException("Impossible to Encode MicroQR1 as alphanumeric.");
            case M2:
                result += CapacityTable.microModeBits[1] + CapacityTable.microCountBits[1][1];
                break;
            case M3:
                result += CapacityTable.microModeBits[2] + CapacityTable.microCountBits[2][1];
                break;
            case M4:
                result += CapacityTable.microModeBits[3] + CapacityTable.microCountBits[3][1];
                break;
            case QR1_9:
                //Header
                result += 4;
                result += CapacityTable.qrCountBits[0][1];
                break;
            case QR10_26:
                //Header
                result += 4;
                result += CapacityTable.qrCountBits[1][1];
                break;
            case QR27_40:
                //Header
                result += 4;
                result += CapacityTable.qrCountBits[2][1];
                break;
            default:
                throw new BarCodeException("Unknown encoding level");
        }

        int groups = len / 2;
        int res = len % 2;
        result += groups * 11;
        if (res == 1) {
            result += 6;
        }

        return result;
    }

    /**
     * Writes mode value 2 in 4 bits on regular QR, or 1 in the micro mode width on M2 to M4. Each
     * byte is used as an index into CapacityTable.alphanumericValues, so every input byte must be
     * a valid index there.
     */
    protected static ResultList<Byte> encodeAlphanumeric(EncodingLevel level, List<Byte> items) {
        ResultList<Byte> result = new ResultList<Byte>();
        switch (level) {
            case M1:
                throw new BarCodeException("Impossible to Encode MicroQR1 as alphanumeric.");
            case M2:
                result.appendAll(toByteList(BitPacker.toBits(1, CapacityTable.microModeBits[1])));
                result.appendAll(toByteList(BitPacker.toBits(items.size(), CapacityTable.microCountBits[1][1])));
                break;
            case M3:
                result.appendAll(toByteList(BitPacker.toBits(1, CapacityTable.microModeBits[2])));
                result.appendAll(toByteList(BitPacker.toBits(items.size(), CapacityTable.microCountBits[2][1])));
                break;
            case M4:
                result.appendAll(toByteList(BitPacker.toBits(1, CapacityTable.microModeBits[3])));
                result.appendAll(toByteList(BitPacker.toBits(items.size(), CapacityTable.microCountBits[3][1])));
                break;
            case QR1_9:
                result.appendAll(toByteList(BitPacker.toBits(2, 4)));
                result.appendAll(toByteList(BitPacker.toBits(items.size(), CapacityTable.qrCountBits[0][1])));
                break;
            case QR10_26:
                result.appendAll(toByteList(BitPacker.toBits(2, 4)));
                result.appendAll(toByteList(BitPacker.toBits(items.size(), CapacityTable.qrCountBits[1][1])));
                break;
            case QR27_40:
                result.appendAll(toByteList(BitPacker.toBits(2, 4)));
                result.appendAll(toByteList(BitPacker.toBits(items.size(), CapacityTable.qrCountBits[2][1])));
                break;
            default:
                throw new BarCodeException("Unknown encoding level");
        }

        int groups = items.size() / 2;
        int remainder = items.size() % 2;
        for (int i = 0; i < groups; i++) {
            // A pair is written as first*45 + second in 11 bits; for example, table values 10 and
            // 12 give 462. A lone last character is written as its table value in 6 bits.
            result.appendAll(toByteList(BitPacker.toBits(CapacityTable.alphanumericValues[items.get(2 * i)] * 45 +
                    CapacityTable.alphanumericValues[(items.get(2 * i + 1))], 11)));
        }

        if (remainder == 1) {
            result.appendAll(toByteList(BitPacker.toBits(CapacityTable.alphanumericValues[items.get(2 * groups)], 6)));
        }

        return result;

    }

    /**
     * Bits for a byte segment: the header plus 8 per byte. M1 and M2 throw. Example: 3 bytes at
     * QR1_9 cost 4 + qrCountBits[0][2] + 24.
     */
    protected static int byteBits(EncodingLevel level, int len) {
        int result = 0;
        switch (level) {
            case M1:
                throw new BarCodeException("Impossible to Encode MicroQR1 as bytes.");
            case M2:
                throw new BarCodeException("Impossible to Encode MicroQR2 as bytes.");
            case M3:
                result += CapacityTable.microModeBits[2] + CapacityTable.microCountBits[2][2];
                break;
            case M4:
                result += CapacityTable.microModeBits[3] + CapacityTable.microCountBits[3][2];
                break;
            case QR1_9:
                result = 4;
                result += CapacityTable.qrCountBits[0][2];
                break;
            case QR10_26:
                result = 4;
                result += CapacityTable.qrCountBits[1][2];
                break;
            case QR27_40:
                result = 4;
                result += CapacityTable.qrCountBits[2][2];
                break;
            default:
                throw new BarCodeException("Unknown encoding level");
        }


        result += len * 8;
        return result;

    }

    /**
     * Writes mode value 4 in 4 bits on regular QR, or 2 in the micro width on M3 and M4. It then
     * writes the count and every byte as 8 bits; the initial capacity of 8 entries per byte covers
     * the payload.
     */
    protected static ResultList<Byte> encodeBytes(EncodingLevel level, List<Byte> items) {
        ResultList<Byte> result = new ResultList<Byte>(items.size() * 8);
        switch (level) {
            case M1:
                throw new BarCodeException("Impossible to Encode MicroQR1 as bytes.");
            case M2:
                throw new BarCodeException("Impossible to Encode MicroQR2 as bytes.");
            case M3:
                result.appendAll(toByteList(BitPacker.toBits(2, CapacityTable.microModeBits[2])));
                result.appendAll(toByteList(BitPacker.toBits(items.size(), CapacityTable.microCountBits[2][2])));
                break;
            case M4:
                result.appendAll(toByteList(BitPacker.toBits(2, CapacityTable.microModeBits[3])));
                result.appendAll(toByteList(BitPacker.toBits(items.size(), CapacityTable.microCountBits[3][2])));
                break;
            case QR1_9:
                result.appendAll(toByteList(BitPacker.toBits(4, 4)));
                result.appendAll(toByteList(BitPacker.toBits(items.size(), CapacityTable.qrCountBits[0][2])));
                break;
            case QR10_26:
                result.appendAll(toByteList(BitPacker.toBits(4, 4)));
                result.appendAll(toByteList(BitPacker.toBits(items.size(), CapacityTable.qrCountBits[1][2])));
                break;
            case QR27_40:
                result.appendAll(toByteList(BitPacker.toBits(4, 4)));
                result.appendAll(toByteList(BitPacker.toBits(items.size(), CapacityTable.qrCountBits[2][2])));
                break;
            default:
                throw new BarCodeException("Unknown encoding level");
        }

        for (int i = 0; i < items.size(); i++) {
            result.appendAll(toByteList(BitPacker.toBits(items.get(i), 8)));
        }

        return result;
    }

    /**
     * Turns each character into one list entry by casting it to byte, so only the low 8 bits of
     * each char are kept.
     */
    protected static ResultList<Byte> toByteList(String data) {
        ResultList<Byte> result = new ResultList<Byte>(data.length());
        for(int i =0;i<data.length();i++){
            result.add((byte)data.charAt(i));
        }
         return result;
    }

    /**
     * Encodes a string in byte mode, one byte per character, as toByteList(String) produces them.
     */
    protected static ResultList<Byte> encodeString(EncodingLevel level, String data) {
        return encodeBytes(level,toByteList(data));
    }

    /**
     * Bits for a Kanji segment: the header plus 13 per character. M1 and M2 throw.
     */
    protected static int kanjiBits(EncodingLevel level, int len) {
        int result = 0;
        switch (level) {
            case M1:
                throw new BarCodeException("Impossible to Encode MicroQR1 as Kanji.");
            case M2:
                throw new BarCodeException("Impossible to Encode MicroQR2 as Kanji.");
            case M3:
                result += CapacityTable.microModeBits[2] + CapacityTable.microCountBits[2][3];
                break;
            case M4:
                result += CapacityTable.microModeBits[3] + CapacityTable.microCountBits[3][3];
                break;
            case QR1_9:
                //Header
                result += 4;
                result += CapacityTable.qrCountBits[0][3];
                break;
            case QR10_26:
                //Header
                result += 4;
                result += CapacityTable.qrCountBits[1][3];
                break;
            case QR27_40:
                //Header
                result += 4;
                result += CapacityTable.qrCountBits[2][3];
                break;
            default:
                throw new BarCodeException("Unknown encoding level");
        }


        result += len * 13;
        return result;

    }

    /**
     * The input holds two bytes per character, so the count field is half the byte count. Writes
     * mode value 8 in 4 bits on regular QR, or 3 in the micro width on M3 and M4.
     */
    protected static ResultList<Byte> encodeKanji(EncodingLevel level, List<Byte> items) {
        int len = items.size() / 2;
        ResultList<Byte> result = new ResultList<Byte>(len * 13);

        switch (level) {
            case M1:
                throw new BarCodeException("Impossible to Encode MicroQR2 as Kanji.");
            case M2:
                throw new BarCodeException("Impossible to Encode MicroQR2 as Kanji.");
            case M3:
                result.appendAll(toByteList(BitPacker.toBits(3, CapacityTable.microModeBits[2])));
                result.appendAll(toByteList(BitPacker.toBits(len, CapacityTable.microCountBits[2][3])));
                break;
            case M4:
                result.appendAll(toByteList(BitPacker.toBits(3, CapacityTable.microModeBits[3])));
                result.appendAll(toByteList(BitPacker.toBits(len, CapacityTable.microCountBits[3][3])));
                break;
            case QR1_9:
                result.appendAll(toByteList(BitPacker.toBits(8, 4)));
                result.appendAll(toByteList(BitPacker.toBits(len, CapacityTable.qrCountBits[0][3])));
                break;
            case QR10_26:
                result.appendAll(toByteList(BitPacker.toBits(8, 4)));
                result.appendAll(toByteList(BitPacker.toBits(len, CapacityTable.qrCountBits[1][3])));
                break;
            case QR27_40:
                result.appendAll(toByteList(BitPacker.toBits(8, 4)));
                result.appendAll(toByteList(BitPacker.toBits(len, CapacityTable.qrCountBits[2][3])));
                break;
            default:
                throw new BarCodeException("Unknown encoding level");
        }

        for (int i = 0; i < items.size(); i += 2) {

            // Each byte is masked with 0xff before combining, so a byte such as 0x93 counts as 147
            // rather than as a negative number.
            int value = ((items.get(i) & 0xff) << 8) + (items.get(i + 1) & 0xff);

            // Only codes inside kanjiRange1 or kanjiRange2 are accepted; any other pair throws.
            if ((CapacityTable.kanjiRange1[0] <= value && value <= CapacityTable.kanjiRange1[1]) || (CapacityTable.kanjiRange2[0] <= value && value <= CapacityTable.kanjiRange2[1])) {

                int offset = 0;
                if ((CapacityTable.kanjiRange1[0] <= value && value <= CapacityTable.kanjiRange1[1])) {
                    offset = 0x8140;
                } else {
                    offset = 0xC140;
                }

                value -= offset;
                // Subtracts the range base, then writes high byte * 0xC0 + low byte in 13 bits.
                // Example: if 0x935F lies in the first range, it becomes 0x121F and is written as
                // 0x12*0xC0 + 0x1F = 3487.
                result.appendAll(toByteList(BitPacker.toBits(((value >> 8) & 0xff) * 0xc0 + (value & 0xff), 13)));
            } else {
                throw new BarCodeException("Non Kanji Character");
            }

        }

        return result;
    }

    /**
     * Bits for an ECI designator: a 4-bit indicator plus 8 bits per designator byte from
     * eciLength. Micro levels throw. Example: ECI 26 costs 12 bits, and ECI 1000 costs 20.
     */
    protected static int eciBits(EncodingLevel level, int eciId) {
        int result = 0;
        switch (level) {
            case M1:
                throw new BarCodeException("Impossible to Encode MicroQR as ECI designator.");
            case M2:
                throw new BarCodeException("Impossible to Encode MicroQR as ECI designator.");
            case M3:
                throw new BarCodeException("Impossible to Encode MicroQR as ECI designator.");
            case M4:
                throw new BarCodeException("Impossible to Encode MicroQR as ECI designator.");
            case QR1_9:
                //Header
                result += 4;
                result += eciLength(eciId) * 8;
                break;
            case QR10_26:
                //Header
                result += 4;
                result += eciLength(eciId) * 8;
                break;
            case QR27_40:
                //Header
                result += 4;
                result += eciLength(eciId) * 8;
                break;
            default:
                throw new BarCodeException("Unknown encoding level");
        }


        return result;
    }

    /**
     * Writes indicator 7 in 4 bits, then the designator in eciLength bytes.
     */
    protected static ResultList<Byte> encodeEci(EncodingLevel level, int eciId) {
        ResultList<Byte> result = new ResultList<Byte>();
        switch (level) {
            case M1:
                throw new BarCodeException("Impossible to Encode MicroQR as ECI designator.");
            case M2:
                throw new BarCodeException("Impossible to Encode MicroQR as ECI designator.");
            case M3:
                throw new BarCodeException("Impossible to Encode MicroQR as ECI designator.");
            case M4:
                throw new BarCodeException("Impossible to Encode MicroQR as ECI designator.");
            case QR1_9:
            case QR10_26:
            case QR27_40:
                result.appendAll(toByteList(BitPacker.toBits(7, 4)));
                int len = eciLength(eciId);
                int Value = eciId;
                // Prefix the designator with its length marker bits
                switch (len) {
                    // One byte keeps the top bit 0. Two bytes set the leading bits to 10, and
                    // three bytes to 110, since any ID below 1000000 fits in 21 bits. For example,
                    // 1000 becomes 0x83E8 in 16 bits.
                    case 1:
                        Value = Value & 0x7F;
                        break;
                    case 2:
                        Value = (Value & 0x3FFF) | 0x8000;
                        break;
                    case 3:
                        Value = (Value & 0x1FFFFF) | 0xC00000;
                        break;
                    default:
                        throw new BarCodeException("Unknown ECI Size");
                }

                result.appendAll(toByteList(BitPacker.toBits(Value, len * 8)));
                break;
            default:
                throw new BarCodeException("Unknown encoding level");
        }
        return result;
    }

    /**
     * itemSize uses this for both ECI headers and terminators, passing 0 for terminators.
     */
    protected static int eciTerminatorBits(EncodingLevel level, int eciId) {
        return eciBits(level, eciId);
    }

    /**
     * Thin wrapper over encodeEci; encodeItem calls it for headers and, with value 0, for
     * terminators.
     */
    protected static ResultList<Byte> encodeEciHeader(EncodingLevel level, int eciId) {
        ResultList<Byte> result = new ResultList<Byte>();
        result.appendAll(encodeEci(level, eciId));
        return result;
    }

    /**
     * FNC1 in first position is a bare 4-bit indicator on regular QR; Micro levels throw.
     */
    protected static int fnc1FirstBits(EncodingLevel level) {
        int result = 0;
        switch (level) {
            case M1:
                throw new BarCodeException("Impossible to Encode MicroQR as FNC1 First Position.");
            case M2:
                throw new BarCodeException("Impossible to Encode MicroQR as FNC1 First Position.");
            case M3:
                throw new BarCodeException("Impossible to Encode MicroQR as FNC1 First Position.");
            case M4:
                throw new BarCodeException("Impossible to Encode MicroQR as FNC1 First Position.");
            case QR1_9:
            case QR10_26:
            case QR27_40:
                result += 4;
                break;
            default:
                throw new BarCodeException("Unknown encoding level");
        }

        return result;
    }

    /**
     * Writes indicator value 5 in 4 bits.
     */
    protected static ResultList<Byte> encodeFnc1First(EncodingLevel level) {
        ResultList<Byte> result = new ResultList<Byte>();
        switch (level) {
            case M1:
                throw new BarCodeException("Impossible to Encode MicroQR as as FNC1 First Position.");
            case M2:
                throw new BarCodeException("Impossible to Encode MicroQR as as FNC1 First Position.");
            case M3:
                throw new BarCodeException("Impossible to Encode MicroQR as as FNC1 First Position.");
            case M4:
                throw new BarCodeException("Impossible to Encode MicroQR as as FNC1 First Position.");
            case QR1_9:
            case QR10_26:
            case QR27_40:
                result.appendAll(toByteList(BitPacker.toBits(5, 4)));
                break;
            default:
                throw new BarCodeException("Unknown encoding level");
        }

        return result;
    }

    /**
     * FNC1 in second position costs 12 bits: the 4-bit indicator and an 8-bit application
     * indicator.
     */
    protected static int fnc1SecondBits(EncodingLevel level) {
        int result = 0;
        switch (level) {
            case M1:
                throw new BarCodeException("Impossible to Encode MicroQR as FNC1 First Position.");
            case M2:
                throw new BarCodeException("Impossible to Encode MicroQR as FNC1 First Position.");
            case M3:
                throw new BarCodeException("Impossible to Encode MicroQR as FNC1 First Position.");
            case M4:
                throw new BarCodeException("Impossible to Encode MicroQR as FNC1 First Position.");
            case QR1_9:
            case QR10_26:
            case QR27_40:
                result = 12;
                break;
            default:
                throw new BarCodeException("Unknown encoding level");
        }

        return result;
    }

    /**
     * Writes indicator 9, then the application indicator in 8 bits. A single ASCII letter is
     * written as its code plus 100; for example, 'a' (97) gives 197. Otherwise the bytes are read
     * as a decimal number through IntParser and must not exceed 99. Empty data throws before any
     * parsing.
     */
    protected static ResultList<Byte> encodeFnc1Second(EncodingLevel level, List<Byte> data) {
        ResultList<Byte> result = new ResultList<Byte>();
        switch (level) {
            case M1:
                throw new BarCodeException("Impossible to Encode MicroQR as as FNC1 First Position.");
            case M2:
                throw new BarCodeException("Impossible to Encode MicroQR as as FNC1 First Position.");
            case M3:
                throw new BarCodeException("Impossible to Encode MicroQR as as FNC1 First Position.");
            case M4:
                throw new BarCodeException("Impossible to Encode MicroQR as as FNC1 First Position.");
            case QR1_9:
            case QR10_26:
            case QR27_40:
                result.appendAll(toByteList(BitPacker.toBits(9, 4)));
                //ApplicationIndentificator
                if (data.size() < 1) {
                    throw new BarCodeException("FNC1 data must be at least one symbol.");
                }
                int value = 0;
                // The letter test applies only when data is exactly one byte; two letters fall
                // through to numeric parsing.
                if ((('a' <= data.get(0) && data.get(0) <= 'z') || ('A' <= data.get(0) && data.get(0) <= 'Z')) && data.size() == 1) {
                    value = data.get(0) + 100;
                } else {
                    value = IntParser.parse(joinChars(data));
                    if (99 < value) {
                        throw new BarCodeException("FNC1 numbers must be at less then 100.");
                    }
                }
                result.appendAll(toByteList(BitPacker.toBits(value, 8)));
                break;
            default:
                throw new BarCodeException("Unknown encoding level");
        }

        return result;
    }

    /**
     * Writes indicator 3, the sequence indicator, the total count minus one and the parity byte,
     * 20 bits in all as itemSize expects. Because the total is stored minus one, a total of 16
     * fits in 4 bits as 15.
     */
    protected static ResultList<Byte> encodeStructuredAppend(EncodingLevel level, QrStructuredAppendParameters structParam) {
        ResultList<Byte> result = new ResultList<Byte>();
        switch (level) {
            case M1:
                throw new BarCodeException("Impossible to Encode MicroQR with structured appned.");
            case M2:
                throw new BarCodeException("Impossible to Encode MicroQR with structured appned.");
            case M3:
                throw new BarCodeException("Impossible to Encode MicroQR with structured appned.");
            case M4:
                throw new BarCodeException("Impossible to Encode MicroQR with structured appned.");
            case QR1_9:
            case QR10_26:
            case QR27_40:
                result.appendAll(toByteList(BitPacker.toBits(3, 4)));
                result.appendAll(toByteList(BitPacker.toBits(structParam.getSequenceIndicator(), 4)));
                result.appendAll(toByteList(BitPacker.toBits(structParam.getTotalCount() - 1, 4)));
                result.appendAll(toByteList(BitPacker.toBits(structParam.getParityByte(), 8)));
                break;
            default:
                throw new BarCodeException("Unknown encoding level");
        }

        return result;
    }

    /**
     * Builds a string by casting each byte to char. Null or empty input returns null, but
     * encodeFnc1Second rejects empty data before it calls this.
     */
    private static String joinChars(List<Byte> data) {
        if (data == null || data.size() == 0) {
            return null;
        }
        String result = "";
        for (int i = 0; i < data.size(); i++) {
            result += (char) data.get(i).byteValue();
        }
        return result;
    }

    /**
     * Copies each byte, in order, into a new ResultList.
     */
    private static ResultList<Byte> toByteList(byte[] data) {
        ResultList<Byte> result = new ResultList<Byte>();
        for (int i = 0; i < data.length; i++) {
            result.add(data[i]);
        }
        return result;
    }

}
