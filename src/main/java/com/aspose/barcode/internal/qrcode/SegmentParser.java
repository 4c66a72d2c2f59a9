package com.aspose.barcode.internal.qrcode;

import com.aspose.barcode.internal.collections.ResultList;
import com.aspose.barcode.internal.regex.Match;
import com.aspose.barcode.internal.regex.Regex;
import com.aspose.barcode.internal.util.ArgumentException;
import com.aspose.barcode.internal.util.ArrayUtil;
import com.aspose.barcode.internal.util.CharUtil;
import com.aspose.barcode.internal.util.IntParser;

/**
 * Contains methods of analysing string for ECI and FNC1.
 */
public class SegmentParser {

    /**
     * Marker for FNC1 in first position.
     */
    public static final String FNC1_MARKER = "<FNC1>";

    /**
     * Marker for FNC1 in second position.
     */
    public static final String FNC1_SECOND_MARKER = "<FNC1>(";

    /**
     * Marker for escaped FNC1.
     */
    public static final String ESCAPED_FNC1_MARKER = "<\\FNC1>";

    /**
     * Minimal value for ECI.
     */
    public static final int ECI_MIN_DIGITS = 3;

    /**
     * Split the value by ECI markers.
     * @param value Text for splitting.
     * @return List of ECI segments
     */
    public static ResultList<EncodingInfo> splitEci(String value) {
        // The seed entry starts at position 0 with no ECI value and collects the text before the
        // first marker.
        ResultList<EncodingInfo> result = new ResultList<EncodingInfo>();

        result.add(new EncodingInfo());
        for (Match match : Regex.matches(value, "\\\\+\\d{6}")) {
            String MatchValue = match.getValue();

            int lastSlashIndex = 0;
            // lastSlashIndex ends as the index of the last leading backslash, so the count of
            // backslashes is lastSlashIndex + 1.
            for (int i = 0; i < MatchValue.length() && MatchValue.charAt(i) == '\\'; i++) {
                lastSlashIndex = i;
            }

            // An even number of backslashes means the marker is escaped.
            if ((lastSlashIndex + 1) % 2 != 1) {
                continue;
            }

            // New ECI segment
            EncodingInfo newInfo = new EncodingInfo();
            // penalty is used as the start offset of this segment's text, just after the six
            // digits.
            newInfo.penalty = match.getIndex() + MatchValue.length();
            newInfo.label = "";
            // Exactly six digits follow the backslashes, e.g. "\000026" gives 26.
            newInfo.maskIndex = (IntParser.parse(ArrayUtil.substring(MatchValue, lastSlashIndex + 1, 6)));

            // Previous
            EncodingInfo prevInfo = result.get(result.size() - 1);
            // The previous part ends before the last backslash; for "\\\000026" the two escaping
            // backslashes stay in its text.
            prevInfo.label = ArrayUtil.substring(value, prevInfo.penalty, match.getIndex() + lastSlashIndex - prevInfo.penalty);

            result.add(newInfo);
        }

        // Set last part of the string
        EncodingInfo lastInfo = result.get(result.size() - 1);
        lastInfo.label = ArrayUtil.substring(value, lastInfo.penalty, value.length() - lastInfo.penalty);

        // Delete empty.
        int i = 0;
        // Parts with empty text are dropped, including an empty leading part and a marker with
        // nothing after it.
        while (i < result.size()) {
            if (result.get(i).label.equals("")) {
                result.removeAt(i);
            }
            else {
                i++;
            }
        }

        return result;
    }

    /**
     * Indicates whether given string is a number not greater than 99 or a single Latin letter.
     *
     * @param value the input string
     * @return true, if string is a number not greater than 99 or a single Latin letter; otherwise, false
     */
    protected static boolean isShortValue(String value) {
        try {
            // A number parsed from value must be 99 or less; negative numbers also pass this
            // check.
            if (99 >= IntParser.parse(value)) {
                return true;
            }
            else {
                return false;
            }
        }
        catch (Exception x) {
            // Not digit
            if (1 >= value.length() && value.length() > 0) {
                // Latin symbol.
                char c = value.charAt(0);
                if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) {
                    return true;
                }
                else {
                    return false;
                }
            }
            else {
                return false;
            }
        }
    }

    /**
     * Split string using FNC1 symbol.
     *
     * @param value Input string.
     * @return List of splitted string items.
     */
    public static ResultList<StringFlag> splitFnc1(String value) {
        // Gives text items with enabled false and FNC1 items with enabled true; the name is empty
        // for first position and is the bracket content for second position.
        ResultList<StringFlag> Splitted = new ResultList<StringFlag>();
        int i = 0;
        while (i < value.length()) {
            int nextPos = value.indexOf(FNC1_MARKER, i);
            int nextSecondPos = value.indexOf(FNC1_SECOND_MARKER, i);

            // Not FNC1.
            if (nextPos < 0 && nextSecondPos < 0) {
                String rest = ArrayUtil.substring(value, i);
                Splitted.add(new StringFlag(false, rest));
                i = value.length();
                continue;
            }

            // FNC1 in second position.
            if (nextSecondPos <= nextPos && 0 <= nextSecondPos) {
                // Take left string if any symbols exist.
                int symbolsToTake = nextSecondPos - i;
                if (0 < symbolsToTake) {
                    Splitted.add(new StringFlag(false, ArrayUtil.substring(value, i, symbolsToTake)));
                }

                // Search for bracket end
                int startPos = i + symbolsToTake + FNC1_SECOND_MARKER.length();
                int closingBracketPos = -1;
                for (int j = startPos; j < value.length(); j++) {
                    if (')' == value.charAt(j)) {
                        closingBracketPos = j;
                        break;
                    }
                }

                //check closing bracket
                if (closingBracketPos < 0) {
                    // A second-position marker without a ")" after it throws rather than being
                    // read as text.
                    throw new ArgumentException("FNC1 in second position doesn't have closing bracket");
                }
                else {
                    // Receive data and validate
                    String FNC1Name = ArrayUtil.substring(value, startPos, closingBracketPos - startPos);
                    if (isShortValue(FNC1Name)) {
                        Splitted.add(new StringFlag(true, FNC1Name));
                        // Parsing goes on after the closing bracket.
                        i = closingBracketPos + 1;
                    }
                    else {
                        throw new ArgumentException("FNC1 in second position " + FNC1Name + " must have only one symbol or value, which is less 255.");
                    }
                }
            }

            // FNC1 in first position.
            else {
                // Take left string if any symbols exist.
                int symbolsToTake = nextPos - i;
                if (0 < symbolsToTake) {
                    Splitted.add(new StringFlag(false, ArrayUtil.substring(value, i, symbolsToTake)));
                }

                i += symbolsToTake;

                // Add FNC1 symbol.
                Splitted.add(new StringFlag(true, ""));

                // Move cursor to next position.
                i += FNC1_MARKER.length();
            }
        }

        return Splitted;
    }

    /**
     * Classify encoding mode for char.
     * @param c Char for classifying.
     */
    public static QrSegmentMode classifyChar(char c) {
        // Digits are checked first, so they become Numeric even though the alphanumeric table may
        // also hold them.
        if (CharUtil.isDigit(c)) {
            return QrSegmentMode.Numeric;
        }
        else if (c < CapacityTable.alphanumericTable.length && 0 <= CapacityTable.alphanumericTable[c]) {
            return QrSegmentMode.AlphaNumeric;
        }
        else if (c <= 0xFF) {
            // Latin-1 characters outside the alphanumeric table are Bytes, so they are never
            // tested as Kanji.
            return QrSegmentMode.Bytes;
        }
        else if (ShiftJisEncoder.isKanji(c)) {
            return QrSegmentMode.Kanji;
        }
        else {
            return QrSegmentMode.Bytes;
        }
    }
}
