/*
 * Turns a string into a list of PDF417 data codewords using numeric, text or byte compaction, or a
 * run-by-run mix of the three. The constructor fixes the mode once: all-digit input forces
 * numeric, input made only of text characters (printable ASCII, tab, CR, LF) forces text, and only
 * other input keeps the requested mode. In mixed encoding, encodeMixed scans left to right and
 * hands each run to NumericCompaction, TextCompaction or ByteCompaction, adding a 900 latch before
 * a text run that follows another mode. Text compaction runs three passes: split into submode
 * segments, plan the switch values between them, then pair the 0-29 values into codewords. Byte
 * compaction packs six-byte groups, and numeric compaction packs up to 44 digits at a time, into
 * base-900 values.
 */
package com.aspose.barcode.internal.pdf4172;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.InvalidCodeException;
import com.aspose.barcode.generation.Pdf417CompactionMode;
import com.aspose.barcode.internal.charsets.CharsetConverter;
import com.aspose.barcode.internal.collections.ResultList;
import com.aspose.barcode.internal.text.Encoding;
import com.aspose.barcode.internal.collections.IntegerList;
import com.aspose.barcode.internal.common.NumberRounding;
import com.aspose.barcode.internal.util.ArrayUtil;
import com.aspose.barcode.internal.util.CharUtil;
import com.aspose.barcode.internal.util.EnumBase;
import com.aspose.barcode.internal.system.InternalException;
import com.aspose.barcode.internal.util.MathHelper;
import com.aspose.barcode.internal.tuples.FloatPair;

import java.util.Iterator;

/**
 * Represents compaction facilities for PDF417.
 */
public class Pdf417Compaction {
    /**
     * Input string; the constructor replaces null with an empty string, so the encoders never
     * receive null from here.
     */
    private String text;
    /**
     * Mode that encode dispatches on; chooseMode assigns it on every path in the constructor, so
     * the AUTO initializer is replaced before any call.
     */
    protected Pdf417CompactionMode compactionMode = Pdf417CompactionMode.AUTO;
    /**
     * Used only by byte compaction, and there only when some character above 255 forces conversion
     * to bytes.
     */
    private Encoding encoding;
    /**
     * When true, numeric and text compaction pass their input through CharsetConverter.convert
     * before encoding; byte compaction does not take this flag.
     */
    protected boolean convertCharset;

    /**
     * Initializes a new instance of the {@link Pdf417Compaction} class.
     * @param text The text.
     * @param compactionMode The desired compaction mode.
     */
    public Pdf417Compaction(String text, Pdf417CompactionMode compactionMode, Encoding encoding, boolean convertCharset) {
        String text_value = text;
        // A null text becomes empty; chooseMode then sees a string that is neither numeric nor
        // text, so the requested mode is kept.
        if (text_value == null) {
            text_value = "";
        }

        this.text = text_value;
        // Must follow the assignment of this.text, because chooseMode reads that field to decide
        // the mode.
        chooseMode(compactionMode);
        this.encoding = encoding;
        this.convertCharset = convertCharset;
    }

    /**
     * Gets the compaction mode.
     */
    public Pdf417CompactionMode getCompactionMode() {
        return this.compactionMode;
    }

    /**
     * Encodes the text with the compaction mode.
     */
    public IntegerList encode() {
        // Any mode other than AUTO, NUMERIC and TEXT falls to byte compaction. The NUMERIC branch
        // includes its 902 latch, but the TEXT branch emits no leading latch codeword.
        switch (this.compactionMode) {
            case AUTO:
                return encodeMixed(this.text);
            case NUMERIC:
                return com.aspose.barcode.internal.pdf4172.Pdf417Compaction.NumericCompaction.encode(this.text, this.convertCharset);
            case TEXT:
                return com.aspose.barcode.internal.pdf4172.Pdf417Compaction.TextCompaction.encode(this.text, this.convertCharset);
            default:
                return com.aspose.barcode.internal.pdf4172.Pdf417Compaction.ByteCompaction.encodeBytes(this.text, this.encoding);
        }
    }

    /**
     * Picks runs greedily from the current index: 13 or more digits go to numeric; otherwise 5 or
     * more text characters go to text; otherwise everything up to the next such run goes to byte
     * compaction. currentMode records the last mode written, so 900 is emitted only when text
     * follows a non-text run. It starts as TEXT, so a leading text run gets no latch. Example:
     * 'Order 1234567890123' gives a text run 'Order ' (6 characters, stopping where the 13-digit
     * run starts), then 902 and the numeric codewords.
     */
    protected IntegerList encodeMixed(String str) {
        IntegerList result = new IntegerList();
        Pdf417CompactionMode currentMode = Pdf417CompactionMode.TEXT;
        for (int index = 0; index < str.length();) {
            int digitCount = countDigits(str, index);
            // The digit test comes first, so a long digit run is never absorbed into text, even
            // when text characters surround it.
            if (digitCount >= 13) {
                currentMode = Pdf417CompactionMode.NUMERIC;
                // NumericCompaction.encode prepends 902 itself, so no latch is added here.
                result.addRange(NumericCompaction.encode(ArrayUtil.substring(str, index, digitCount), this.convertCharset));
                index += digitCount;
            } else {
                int textCount = countText(str, index);
                // Text runs shorter than five characters fall through and end up inside the byte
                // run chosen below.
                if (textCount >= 5) {
                    if (currentMode != Pdf417CompactionMode.TEXT) {
                        // 900 re-enters text compaction after a numeric or byte run.
                        result.add(900);
                    }

                    currentMode = Pdf417CompactionMode.TEXT;
                    result.addRange(TextCompaction.encode(ArrayUtil.substring(str, index, textCount), this.convertCharset));
                    index += textCount;
                } else {
                    // At least one character is counted here. countBinary applies at index the
                    // same two tests that just failed, so the loop always advances.
                    int binaryCount = countBinary(str, index);
                    if (0 < binaryCount) {
                        String binary = ArrayUtil.substring(str, index, binaryCount);
                        index += binaryCount;
                        // While still in text mode, a binary run that maps to one byte uses the
                        // single-byte path. The text submode in force stays after the shift, but
                        // the next text run starts from Alpha, so a 900 latch goes before it.
                        if (Pdf417CompactionMode.TEXT == currentMode) {
                            // encodeSingleByte returns null when the run comes to more than one
                            // byte, and such runs drop through to encodeBytes below.
                            IntegerList b = ByteCompaction.encodeSingleByte(binary, this.encoding);
                            if (null != b) {
                                result.addRange(b);
                                currentMode = Pdf417CompactionMode.BINARY;
                                continue;
                            }
                        }
                        // Reached when the previous run was numeric or binary, or when the run is
                        // longer than one byte; encodeBytes writes its own 901 or 924 latch.
                        currentMode = Pdf417CompactionMode.BINARY;
                        result.addRange(ByteCompaction.encodeBytes(binary, this.encoding));
                    }
                }
            }
        }

        return result;
    }

    /**
     * Length of the run of ASCII digits starting at index; 0 when index is at the end of the
     * string or on a non-digit.
     */
    private int countDigits(String str, int index) {
        int count = 0;
        for (int i = index; i < str.length(); i++) {
            if (isDigit(str.charAt(i))) {
                count++;
            } else {
                break;
            }
        }

        return count;
    }

    /**
     * Counts the characters from index that a text run may hold, meaning text characters, but
     * stops at the first digit that opens a run of 13 or more digits. Digits in shorter runs stay
     * in the text, so 'ab12cd' counts 6.
     */
    private int countText(String str, int index) {
        int count = 0;
        for (int i = index; i < str.length(); i++) {
            // The digit-run length is measured again from each digit, so 'ab' followed by 14
            // digits counts 2: the first digit already opens a run of 14.
            if ((!isDigit(str.charAt(i)) && isTextChar(str.charAt(i)))
                    || (isDigit(str.charAt(i)) && countDigits(str, i) < 13)) {
                count++;
            } else {
                break;
            }
        }

        return count;
    }

    /**
     * Extends the byte run until a position where a text run of five or more, or a digit run of 13
     * or more, would begin, so short stretches of text stay inside it. Example: 'é' + 'ab' + 'é' +
     * 'Hello' counts 4, because each of the first four positions sees fewer than five text
     * characters ahead.
     */
    private int countBinary(String str, int index) {
        int count = 0;
        for (int i = index; i < str.length(); i++) {
            if (countText(str, i) < 5 && countDigits(str, i) < 13) {
                count++;
            } else {
                break;
            }
        }

        return count;
    }

    /**
     * Numeric is tested before text because every digit string also passes the text test. The
     * caller's mode survives only for input that is neither, such as empty, whitespace-only or
     * non-ASCII text. So requesting BINARY for 'ABC' still gives TEXT, and AUTO for '123' gives
     * NUMERIC.
     */
    private void chooseMode(Pdf417CompactionMode suggestedMode) {
        if (isNumeric(this.text)) {
            this.compactionMode = Pdf417CompactionMode.NUMERIC;
            return;
        }

        if (isText(this.text)) {
            this.compactionMode = Pdf417CompactionMode.TEXT;
            return;
        }

        this.compactionMode = suggestedMode;
    }

    /**
     * Returns true if the specified text is numeric.
     *
     * @param text The text.
     * @return A bool indicating if the specified text is numeric.
     */
    protected static boolean isNumeric(String text) {
        // isEmpty trims first, so a string of only spaces is not numeric.
        if (isEmpty(text)) {
            return false;
        }

        char[] chars = text.toCharArray();
        for (char c : chars) {
            if (!isDigit(c)) {
                return false;
            }
        }

        return true;
    }

    /**
     * Only ASCII '0' to '9' count; other Unicode digits are treated as non-digits.
     */
    private static boolean isDigit(char ch) {
        return ch >= '0' && ch <= '9';
    }

    /**
     * Returns true if the specified text is text.
     *
     * @param text The text.
     * @return A bool indicating if the specified text is text.
     */
    protected static boolean isText(String text) {
        // An all-space string fails here even though spaces are text characters, because isEmpty
        // trims it to nothing.
        if (isEmpty(text)) {
            return false;
        }

        char[] chars = text.toCharArray();
        for (char c : chars) {
            if (!isTextChar(c)) {
                return false;
            }
        }

        return true;
    }

    /**
     * Accepts printable ASCII 32 to 126 plus tab, LF and CR. Each of these has an entry in at
     * least one submode table of TextCodeTable. Other control characters and anything above 126
     * are left to byte compaction.
     */
    private static boolean isTextChar(char ch) {
        if (ch >= 32 && ch < 127) {
            return true;
        }

        if (ch == '\t' || ch == '\n' || ch == '\r') {
            return true;
        }

        return false;
    }

    /// <summary>
    ///     Returns true if a given string is null or empty.
    /// </summary>
    /// <param name="str">A value to check.</param>
    /// <returns>A <see cref="bool" /> value.</returns>
    public static boolean isEmpty(String str) {
        // True for null and for strings that ArrayUtil.trim reduces to nothing, so whitespace-only
        // input counts as empty.
        return str == null || ArrayUtil.trim(str).length() == 0;
    }

    /**
     * Encodes text characters as a sequence of 0-29 values packed in pairs, so each codeword is at
     * most 29 * 30 + 29 = 899. No latch codeword is written here; encodeMixed adds 900 itself when
     * needed.
     */
    public static class TextCompaction {
        /**
         * The steps run in this order because computeSwitches narrows each segment's mode and may
         * insert extra segments, and buildCodewords depends on both changes.
         */
        public static IntegerList encode(String text, boolean convertCharset) {
            if (convertCharset) {
                // Conversion happens before splitting, so the submode checks see the converted
                // characters.
                text = CharsetConverter.convert(text);
            }

            ResultList<TextSegment> parts = splitSegments(text);

            ResultList<com.aspose.barcode.internal.tuples.FloatPair<Integer, Integer>> switchMatrix = computeSwitches(parts);

            return buildCodewords(parts, switchMatrix);
        }

        /**
         * Cuts text into maximal runs whose characters share at least one submode. Each segment's
         * mode is the bitwise AND of its characters' masks. Example: 'Ab1' gives 'A' (1), 'b' (2),
         * '1' (4), and 'A b' gives 'A ' (1) and 'b' (2), since the space (mask 7) shares Alpha
         * with 'A'. A control character with mask 0 becomes its own segment, and its mode 0 later
         * makes computeSwitches throw.
         */
        private static ResultList<TextSegment> splitSegments(String text) {
            ResultList<TextSegment> segmentMap = new ResultList<TextSegment>();

            // Each pass removes at least one character from the front of text, because the first
            // character always ends up in a segment.
            while (!text.equals("")) {
                int segmentLength;
                int currentMode = submodeMask(text.charAt(0));
                if (text.length() == 1) {
                    segmentMap.add(new TextSegment(text, currentMode));
                    text = "";
                } else {
                    for (segmentLength = 0; segmentLength < text.length(); segmentLength++) {
                        boolean lastChar = segmentLength == text.length() - 1;
                        int char_mask = submodeMask(text.charAt(segmentLength));
                        // Narrowing to the intersection keeps only the submodes that every
                        // character so far can use; for example, ' ' (7) followed by 'a' (2)
                        // leaves 2.
                        boolean includes = (char_mask & currentMode) != 0;
                        if (includes) {
                            currentMode = (char_mask & currentMode);
                        }

                        // The segment ends at the first character that shares no submode, or at
                        // the last character. That character is included only if it still fits
                        // (being the last) or if it is the very first one, so a lone mask-0
                        // character still forms a segment.
                        if (!(includes && !lastChar)) {
                            if ((includes && lastChar) || segmentLength == 0) {
                                segmentLength++;
                            }

                            String t = text.substring(0, segmentLength);
                            text = ArrayUtil.remove(text, 0, segmentLength);
                            segmentMap.add(new TextSegment(t, currentMode));
                            break;
                        }
                    }
                }
            }

            // Second pass: when a Lower segment is followed by an uppercase-only segment of two or
            // more characters, or Lower is followed by Punctuation and then such a segment, that
            // segment is split into one-character Alpha segments. From Lower, each single then
            // matches the one-character shift in getSwitchCode, which keeps Lower in force,
            // instead of the route through Mixed taken by a longer Alpha segment. Modes are
            // compared with ==, so a segment whose mask has extra bits is not split.
            for (int index = 0; index < segmentMap.size(); index++) {
                if (index != segmentMap.size() - 1) {
                    TextSegment last = index > 0 ? segmentMap.get(index - 1) : null;
                    TextSegment current = segmentMap.get(index);
                    TextSegment next = segmentMap.get(index + 1);
                    boolean process = current.mode == TextSubmode.LOWER
                            && next.mode == TextSubmode.ALPHA
                            && next.text.length() > 1;
                    process = process
                            || (last != null
                            && last.mode == TextSubmode.LOWER
                            && current.mode == TextSubmode.PUNCTUATION
                            && next.mode == TextSubmode.ALPHA
                            && next.text.length() > 1);
                    if (process) {
                        char[] nextText = next.text.toCharArray();
                        segmentMap.removeAt(index + 1);
                        // Inserting from the last character backwards at index + 1 leaves the
                        // characters in their original order.
                        for (int index2 = nextText.length - 1; index2 >= 0; index2--) {
                            segmentMap.insert(index + 1, new TextSegment(CharUtil.charToString(nextText[index2]), TextSubmode.ALPHA));
                        }
                    }
                }
            }

            return segmentMap;
        }

        /**
         * Records, as (segment index, value) pairs, the switch to emit before each segment whose
         * mode differs from the mode in force. After a one-character shift, the mode in force
         * stays at the segment before the shifted one. When getSwitchCode asks for an intermediate
         * submode, an empty segment is inserted at the current index and takes that switch; the
         * original segment is handled on the next pass against it. Example: 'a;;' records 27
         * before 'a', 28 before an inserted empty Mixed segment, and 25 before ';;'.
         */
        private static ResultList<com.aspose.barcode.internal.tuples.FloatPair<Integer, Integer>> computeSwitches(ResultList<TextSegment> parts) {
            ResultList<com.aspose.barcode.internal.tuples.FloatPair<Integer, Integer>> result = new ResultList<com.aspose.barcode.internal.tuples.FloatPair<Integer, Integer>>();

            if (parts.size() == 0) {
                return result;
            }

            TextSegment latchSegment = null;
            // parts grows when an extra segment is inserted, so the bound is read again on each
            // pass.
            for (int index = 0; index < parts.size(); index++) {
                TextSegment current = parts.get(index);
                TextSegment last = null;
                if (0 != index) {
                    last = latchSegment == null ? parts.get(index - 1) : latchSegment;
                } else {
                    // The first segment is compared against an empty Alpha segment, so a leading
                    // Alpha segment needs no switch.
                    last = new TextSegment("", TextSubmode.ALPHA);
                }

                if (current.mode != last.mode) {
                    TextSegment[] nextParts = { null };
                    int switchCode = getSwitchCode(last, current, nextParts);
                    TextSegment extra = nextParts[0];

                    if (extra != null) {
                        result.add(new com.aspose.barcode.internal.tuples.FloatPair<Integer, Integer>(index, switchCode));
                        parts.insert(index, extra);
                        latchSegment = null;
                    } else {
                        if (switchCode == -1) {
                            // -1 means getSwitchCode found no rule for this pair of modes; mode 0
                            // from control characters other than tab, LF and CR always ends here.
                            throw new InvalidCodeException("The CodeText is not valid for Text Compaction Mode. Try use the binary compaction mode instead.");
                        }

                        result.add(new com.aspose.barcode.internal.tuples.FloatPair<Integer, Integer>(index, switchCode));
                        // getSwitchCode has just set current.latchable, so only one-character
                        // shifts keep the earlier mode in force for the following segment.
                        latchSegment = current.latchable ? last : null;
                    }
                }
            }

            return result;
        }

        /**
         * Builds one flat list of 0-29 values: the recorded switch before each segment, then each
         * character's table value. An odd count is padded, and pairs are packed as first * 30 +
         * second. Example: 'Ab' gives 0 ('A'), 27 (to Lower), 1 ('b'), padded to 0, 27, 1, 29 and
         * packed as 27 and 59.
         */
        private static IntegerList buildCodewords(ResultList<TextSegment> parts, ResultList<com.aspose.barcode.internal.tuples.FloatPair<Integer, Integer>> switchMatrix) {
            TextCodeTable tt = TextCodeTable.getInstance();

            IntegerList sequence = new IntegerList();
            IntegerList result = new IntegerList();
            for (int index = 0; index < parts.size(); index++) {
                com.aspose.barcode.internal.tuples.FloatPair<Integer, Integer> latch = findLatch(switchMatrix, index);
                if (latch != null) {
                    sequence.add(latch.second);
                }

                TextSegment part = parts.get(index);
                char[] chars = ArrayUtil.toCharArray(part.text);

                for (char ch : chars) {
                    // lookup picks the table from the segment's mode, which computeSwitches
                    // narrowed whenever a switch was needed; a character missing from that table
                    // gives -1.
                    int num = tt.lookup(part.mode, ch);

                    if (num == -1) {
                        throw new InvalidCodeException("The CodeText is not valid for Text Compaction Mode. Try use the binary compaction mode instead.");
                    }

                    sequence.add(num);
                }
            }

            if (sequence.size() % 2 != 0) {
                sequence.add(29); /* pad to an even count */
            }

            for (int x = 0; x < sequence.size(); x += 2) {
                // Both halves are at most 29, so each packed value stays within 0 to 899.
                result.add((sequence.get(x) * 30) + sequence.get(x + 1));
            }

            return result;
        }

        /**
         * Linear search. computeSwitches records at most one switch per segment index, so the
         * first match is the only one.
         */
        private static com.aspose.barcode.internal.tuples.FloatPair<Integer, Integer> findLatch(ResultList<com.aspose.barcode.internal.tuples.FloatPair<Integer, Integer>> switchMatrix, int index) {
            for (int x = 0; x < switchMatrix.size(); x++) {
                if (switchMatrix.get(x).first == index) {
                    return switchMatrix.get(x);
                }
            }

            return null;
        }

        /**
         * Returns a bit set of the submodes containing ch: 1 Alpha, 2 Lower, 4 Mixed, 8
         * Punctuation. Bit 1 is set first and cleared by XOR when ch is not upper. So 'A' gives 1,
         * 'a' gives 2, space gives 7, ':' gives 12 and LF gives 8. Characters above '~' throw, and
         * control characters other than tab, LF and CR give 0.
         */
        private static int submodeMask(char ch) {
            if (ch > '~') {
                throw new InvalidCodeException("PDF417 Encoder - invalid char.");
            }

            int mask = 1; /* Upper */
            if (isLower(ch)) {
                mask = mask | 2;
            }

            if (isMixed(ch)) {
                mask = mask | 4;
            }

            if (isPunctuation(ch)) {
                mask = mask | 8;
            }

            if (!isUpper(ch)) {
                mask ^= 1;
            }

            return mask;
        }

        /**
         * Space counts as upper, lower and mixed alike, matching the space entries in the Alpha,
         * Lower and Mixed tables.
         */
        private static boolean isUpper(char ch) {
            if (ch == ' ') {
                return true;
            }

            if (ch >= 'A' && ch <= 'Z') {
                return true;
            }

            return false;
        }

        private static boolean isLower(char ch) {
            if (ch == ' ') {
                return true;
            }

            if (ch >= 'a' && ch <= 'z') {
                return true;
            }

            return false;
        }

        /**
         * The ranges '#'..'&' and '*'..'9' cover # $ % & and * + , - . / with the digits. Together
         * with tab, CR, ':', '=', '^' and space, this is exactly the set in the mixed table.
         */
        private static boolean isMixed(char ch) {
            if (ch == ' ') {
                return true;
            }

            if (ch >= '#' && ch <= '&') {
                return true;
            }

            if (ch >= '*' && ch <= '9') {
                return true;
            }

            if (ch == '\t' || ch == '\r' || ch == ':' || ch == '=' || ch == '^') {
                return true;
            }

            return false;
        }

        /**
         * This set matches the punctuation table entry for entry, so any character given bit 8 can
         * be found there.
         */
        private static boolean isPunctuation(char ch) {
            if (ch == '\t' || ch == '\n' || ch == '\r') {
                return true;
            }

            if (ch == '!' || ch == '"' || ch == '$' || ch == '\'') {
                return true;
            }

            if (ch == '_' || ch == '`') {
                return true;
            }

            if (ch >= '(' && ch <= '*') {
                return true;
            }

            if (ch >= ',' && ch <= '/') {
                return true;
            }

            if (ch >= ':' && ch <= '<') {
                return true;
            }

            if (ch >= '>' && ch <= '@') {
                return true;
            }

            if (ch >= '[' && ch <= ']') {
                return true;
            }

            if (ch >= '{' && ch <= '~') {
                return true;
            }

            return false;
        }

        /**
         * Chooses the 0-29 value to emit between the mode in force (cur) and the next segment. It
         * narrows next.mode to the single submode used and sets latchable when the switch is a
         * one-character shift. When no direct switch exists, it sets parts[0] to an empty
         * intermediate segment and returns the value that reaches it, and the caller asks again
         * from there. Returns -1 when no rule matches.
         */
        private static int getSwitchCode(com.aspose.barcode.internal.pdf4172.Pdf417Compaction.TextCompaction.TextSegment cur, com.aspose.barcode.internal.pdf4172.Pdf417Compaction.TextCompaction.TextSegment next, com.aspose.barcode.internal.pdf4172.Pdf417Compaction.TextCompaction.TextSegment[] parts) {
            // Cleared first so the caller can tell an intermediate step from a direct switch.
            parts[0] = null;

            if (cur == null && next == null) {
                throw new InternalException("PDF417 Encoder - current / next type is unsupported.");
            }

            if (next == null) {
                return 29;
            }

            boolean singleNext = next.text.length() == 1;

            // With no mode in force, the value depends only on the next submode and on whether
            // that segment is one character; -1 marks the cases that have no value.
            if (cur == null) {
                switch (next.mode) {
                    case TextSubmode.ALPHA:
                        return singleNext ? 27 : 28;
                    case TextSubmode.LOWER:
                        return singleNext ? -1 : 27;
                    case TextSubmode.MIXED:
                        return singleNext ? -1 : 28;
                    case TextSubmode.PUNCTUATION:
                        return singleNext ? 29 : 29;
                    default:
                        throw new InternalException("PDF417 Encoder - next type is unsupported.");
                }
            }
            
            // Modes are read as bit sets, so a segment that fits several submodes can match more
            // than one of the rules below.
            boolean curIsAlpha = (cur.mode & TextSubmode.ALPHA) == TextSubmode.ALPHA;
            boolean curIsLower = (cur.mode & TextSubmode.LOWER) == TextSubmode.LOWER;
            boolean curIsPunctuation = (cur.mode & TextSubmode.PUNCTUATION) == TextSubmode.PUNCTUATION;
            boolean curIsMixed = (cur.mode & TextSubmode.MIXED) == TextSubmode.MIXED;

            boolean nextIsAlpha = (next.mode & TextSubmode.ALPHA) == TextSubmode.ALPHA;
            boolean nextIsLower = (next.mode & TextSubmode.LOWER) == TextSubmode.LOWER;
            boolean nextIsPunctuation = (next.mode & TextSubmode.PUNCTUATION) == TextSubmode.PUNCTUATION;
            boolean nextIsMixed = (next.mode & TextSubmode.MIXED) == TextSubmode.MIXED;

            // Rules are tried in a fixed order and the first match wins, which decides the submode
            // for characters found in several tables. For example, ':' (12) after Alpha matches
            // the Alpha-to-Mixed rule before the one-character Punctuation rule.
            if (curIsMixed && nextIsAlpha) {
                next.mode = TextSubmode.ALPHA;
                next.latchable = false;
                return 28;
            }

            if (curIsPunctuation && nextIsAlpha) {
                next.mode = TextSubmode.ALPHA;
                next.latchable = false;
                return 29;
            }

            // Only a single uppercase character after Lower is a shift. The multi-character case
            // from Lower goes through Mixed further down.
            if (curIsLower && nextIsAlpha && singleNext) {
                next.mode = TextSubmode.ALPHA;
                next.latchable = true;
                return 27;
            }

            if (curIsAlpha && nextIsLower) {
                next.mode = TextSubmode.LOWER;
                next.latchable = false;
                return 27;
            }

            if (curIsMixed && nextIsLower) {
                next.mode = TextSubmode.LOWER;
                next.latchable = false;
                return 27;
            }

            if (curIsAlpha && nextIsMixed) {
                next.mode = TextSubmode.MIXED;
                next.latchable = false;
                return 28;
            }

            if (curIsLower && nextIsMixed) {
                next.mode = TextSubmode.MIXED;
                next.latchable = false;
                return 28;
            }

            if (curIsMixed && nextIsPunctuation && !singleNext) {
                next.mode = TextSubmode.PUNCTUATION;
                next.latchable = false;
                return 25;
            }

            // A single punctuation character after Alpha, Lower or Mixed is a shift, so the mode
            // in force is kept for what follows. The same value 29 leaves Punctuation for Alpha
            // above.
            if (curIsAlpha && nextIsPunctuation && singleNext) {
                next.mode = TextSubmode.PUNCTUATION;
                next.latchable = true;
                return 29;
            }

            if (curIsLower && nextIsPunctuation && singleNext) {
                next.mode = TextSubmode.PUNCTUATION;
                next.latchable = true;
                return 29;
            }

            if (curIsMixed && nextIsPunctuation && singleNext) {
                next.mode = TextSubmode.PUNCTUATION;
                next.latchable = true;
                return 29;
            }

            // From Alpha there is no direct value for a longer Punctuation run, and from Lower
            // none for a longer Punctuation or Alpha run. The route goes through an empty Mixed
            // segment: 28 here, then 25 or 28 from Mixed on the next call.
            if (curIsAlpha && nextIsPunctuation && !singleNext) {
                parts[0] = new TextSegment("", TextSubmode.MIXED);
                return 28;
            }

            if (curIsLower && (nextIsPunctuation || nextIsAlpha) && !singleNext) {
                parts[0] = new TextSegment("", TextSubmode.MIXED);
                return 28;
            }

            // From Punctuation only Alpha is reached directly, so Lower and Mixed are reached
            // through an empty Alpha segment, then 27 or 28.
            if (curIsPunctuation && (nextIsLower || nextIsMixed)) {
                parts[0] = new TextSegment("", TextSubmode.ALPHA);
                return 29;
            }

            return -1;
        }

        /**
         * The constants are distinct powers of two, so they combine into the masks built by
         * submodeMask and intersected in splitSegments.
         */
        static class TextSubmode extends EnumBase {
            public static final int ALPHA = 1;
            public static final int LOWER = 2;
            public static final int MIXED = 4;
            public static final int PUNCTUATION = 8;

            static {
                register(new SimpleEnum(TextSubmode.class, Integer.class) {
                    {
                        addConstant("Alpha", ALPHA);
                        addConstant("Lower", LOWER);
                        addConstant("Mixed", MIXED);
                        addConstant("Punctuation", PUNCTUATION);
                    }
                });
            }
        }

        /**
         * A run of text plus its mode mask. getSwitchCode overwrites mode with a single submode
         * and sets latchable. computeSwitches inserts segments with empty text that carry only a
         * switch.
         */
        private static class TextSegment {
            public String text;
            public int mode;
            /**
             * True only for one-character shifts; false by default and for latches.
             */
            public boolean latchable;

            public TextSegment(String text, int mode) {
                this.text = text;
                this.mode = mode;
            }

            @Override
            public String toString() {
                return ArrayUtil.format("{0} - {1}", new Object[]{this.mode, this.text});
            }
        }

        /**
         * Per-submode lists mapping characters to their 0-29 values. Each table leaves out the
         * values that getSwitchCode returns for leaving that submode. Alpha and Lower end at 26,
         * before 27-29; Mixed holds 0-24 and 26, leaving out 25 and 27-29; Punctuation ends at 28,
         * before 29.
         */
        private static class TextCodeTable {
            private ResultList<CodeEntry> alpha;
            private ResultList<CodeEntry> lower;
            private ResultList<CodeEntry> mixed;
            private ResultList<CodeEntry> punctuation;

            /**
             * Null until the first getInstance call builds the tables; reused for every later
             * lookup.
             */
            private static TextCodeTable instance;

            private TextCodeTable()
            {
                initTables();
            }

            private void initTables()
            {
                this.alpha = new ResultList<CodeEntry>();
                this.alpha.add(new CodeEntry(TextSubmode.ALPHA, 0, 'A'));
                this.alpha.add(new CodeEntry(TextSubmode.ALPHA, 1, 'B'));
                this.alpha.add(new CodeEntry(TextSubmode.ALPHA, 2, 'C'));
                this.alpha.add(new CodeEntry(TextSubmode.ALPHA, 3, 'D'));
                this.alpha.add(new CodeEntry(TextSubmode.ALPHA, 4, 'E'));
                this.alpha.add(new CodeEntry(TextSubmode.ALPHA, 5, 'F'));
                this.alpha.add(new CodeEntry(TextSubmode.ALPHA, 6, 'G'));
                this.alpha.add(new CodeEntry(TextSubmode.ALPHA, 7, 'H'));
                this.alpha.add(new CodeEntry(TextSubmode.ALPHA, 8, 'I'));
                this.alpha.add(new CodeEntry(TextSubmode.ALPHA, 9, 'J'));
                this.alpha.add(new CodeEntry(TextSubmode.ALPHA, 10, 'K'));
                this.alpha.add(new CodeEntry(TextSubmode.ALPHA, 11, 'L'));
                this.alpha.add(new CodeEntry(TextSubmode.ALPHA, 12, 'M'));
                this.alpha.add(new CodeEntry(TextSubmode.ALPHA, 13, 'N'));
                this.alpha.add(new CodeEntry(TextSubmode.ALPHA, 14, 'O'));
                this.alpha.add(new CodeEntry(TextSubmode.ALPHA, 15, 'P'));
                this.alpha.add(new CodeEntry(TextSubmode.ALPHA, 16, 'Q'));
                this.alpha.add(new CodeEntry(TextSubmode.ALPHA, 17, 'R'));
                this.alpha.add(new CodeEntry(TextSubmode.ALPHA, 18, 'S'));
                this.alpha.add(new CodeEntry(TextSubmode.ALPHA, 19, 'T'));
                this.alpha.add(new CodeEntry(TextSubmode.ALPHA, 20, 'U'));
                this.alpha.add(new CodeEntry(TextSubmode.ALPHA, 21, 'V'));
                this.alpha.add(new CodeEntry(TextSubmode.ALPHA, 22, 'W'));
                this.alpha.add(new CodeEntry(TextSubmode.ALPHA, 23, 'X'));
                this.alpha.add(new CodeEntry(TextSubmode.ALPHA, 24, 'Y'));
                this.alpha.add(new CodeEntry(TextSubmode.ALPHA, 25, 'Z'));
                this.alpha.add(new CodeEntry(TextSubmode.ALPHA, 26, ' ')); /* SP */
                this.lower = new ResultList<CodeEntry>();
                this.lower.add(new CodeEntry(TextSubmode.LOWER, 0, 'a'));
                this.lower.add(new CodeEntry(TextSubmode.LOWER, 1, 'b'));
                this.lower.add(new CodeEntry(TextSubmode.LOWER, 2, 'c'));
                this.lower.add(new CodeEntry(TextSubmode.LOWER, 3, 'd'));
                this.lower.add(new CodeEntry(TextSubmode.LOWER, 4, 'e'));
                this.lower.add(new CodeEntry(TextSubmode.LOWER, 5, 'f'));
                this.lower.add(new CodeEntry(TextSubmode.LOWER, 6, 'g'));
                this.lower.add(new CodeEntry(TextSubmode.LOWER, 7, 'h'));
                this.lower.add(new CodeEntry(TextSubmode.LOWER, 8, 'i'));
                this.lower.add(new CodeEntry(TextSubmode.LOWER, 9, 'j'));
                this.lower.add(new CodeEntry(TextSubmode.LOWER, 10, 'k'));
                this.lower.add(new CodeEntry(TextSubmode.LOWER, 11, 'l'));
                this.lower.add(new CodeEntry(TextSubmode.LOWER, 12, 'm'));
                this.lower.add(new CodeEntry(TextSubmode.LOWER, 13, 'n'));
                this.lower.add(new CodeEntry(TextSubmode.LOWER, 14, 'o'));
                this.lower.add(new CodeEntry(TextSubmode.LOWER, 15, 'p'));
                this.lower.add(new CodeEntry(TextSubmode.LOWER, 16, 'q'));
                this.lower.add(new CodeEntry(TextSubmode.LOWER, 17, 'r'));
                this.lower.add(new CodeEntry(TextSubmode.LOWER, 18, 's'));
                this.lower.add(new CodeEntry(TextSubmode.LOWER, 19, 't'));
                this.lower.add(new CodeEntry(TextSubmode.LOWER, 20, 'u'));
                this.lower.add(new CodeEntry(TextSubmode.LOWER, 21, 'v'));
                this.lower.add(new CodeEntry(TextSubmode.LOWER, 22, 'w'));
                this.lower.add(new CodeEntry(TextSubmode.LOWER, 23, 'x'));
                this.lower.add(new CodeEntry(TextSubmode.LOWER, 24, 'y'));
                this.lower.add(new CodeEntry(TextSubmode.LOWER, 25, 'z'));
                this.lower.add(new CodeEntry(TextSubmode.LOWER, 26, ' ')); /* SP */
                this.mixed = new ResultList<CodeEntry>();
                this.mixed.add(new CodeEntry(TextSubmode.MIXED, 0, '0'));
                this.mixed.add(new CodeEntry(TextSubmode.MIXED, 1, '1'));
                this.mixed.add(new CodeEntry(TextSubmode.MIXED, 2, '2'));
                this.mixed.add(new CodeEntry(TextSubmode.MIXED, 3, '3'));
                this.mixed.add(new CodeEntry(TextSubmode.MIXED, 4, '4'));
                this.mixed.add(new CodeEntry(TextSubmode.MIXED, 5, '5'));
                this.mixed.add(new CodeEntry(TextSubmode.MIXED, 6, '6'));
                this.mixed.add(new CodeEntry(TextSubmode.MIXED, 7, '7'));
                this.mixed.add(new CodeEntry(TextSubmode.MIXED, 8, '8'));
                this.mixed.add(new CodeEntry(TextSubmode.MIXED, 9, '9'));
                this.mixed.add(new CodeEntry(TextSubmode.MIXED, 10, '&'));
                this.mixed.add(new CodeEntry(TextSubmode.MIXED, 11, '\r'));
                this.mixed.add(new CodeEntry(TextSubmode.MIXED, 12, '\t'));
                this.mixed.add(new CodeEntry(TextSubmode.MIXED, 13, ','));
                this.mixed.add(new CodeEntry(TextSubmode.MIXED, 14, ':'));
                this.mixed.add(new CodeEntry(TextSubmode.MIXED, 15, '#'));
                this.mixed.add(new CodeEntry(TextSubmode.MIXED, 16, '-'));
                this.mixed.add(new CodeEntry(TextSubmode.MIXED, 17, '.'));
                this.mixed.add(new CodeEntry(TextSubmode.MIXED, 18, '$'));
                this.mixed.add(new CodeEntry(TextSubmode.MIXED, 19, '/'));
                this.mixed.add(new CodeEntry(TextSubmode.MIXED, 20, '+'));
                this.mixed.add(new CodeEntry(TextSubmode.MIXED, 21, '%'));
                this.mixed.add(new CodeEntry(TextSubmode.MIXED, 22, '*'));
                this.mixed.add(new CodeEntry(TextSubmode.MIXED, 23, '='));
                this.mixed.add(new CodeEntry(TextSubmode.MIXED, 24, '^'));
                this.mixed.add(new CodeEntry(TextSubmode.MIXED, 26, ' ')); /* SP */
                this.punctuation = new ResultList<CodeEntry>();
                this.punctuation.add(new CodeEntry(TextSubmode.PUNCTUATION, 0, ';')); /* ; */
                this.punctuation.add(new CodeEntry(TextSubmode.PUNCTUATION, 1, '<')); /* < */
                this.punctuation.add(new CodeEntry(TextSubmode.PUNCTUATION, 2, '>')); /* > */
                this.punctuation.add(new CodeEntry(TextSubmode.PUNCTUATION, 3, '@')); /* @ */
                this.punctuation.add(new CodeEntry(TextSubmode.PUNCTUATION, 4, '[')); /* [ */
                this.punctuation.add(new CodeEntry(TextSubmode.PUNCTUATION, 5, '\\')); /* \ */
                this.punctuation.add(new CodeEntry(TextSubmode.PUNCTUATION, 6, ']')); /* ] */
                this.punctuation.add(new CodeEntry(TextSubmode.PUNCTUATION, 7, '_')); /* _ */
                this.punctuation.add(new CodeEntry(TextSubmode.PUNCTUATION, 8, '`')); /* ` */
                this.punctuation.add(new CodeEntry(TextSubmode.PUNCTUATION, 9, '~')); /* ~ */
                this.punctuation.add(new CodeEntry(TextSubmode.PUNCTUATION, 10, '!')); /* ! */
                this.punctuation.add(new CodeEntry(TextSubmode.PUNCTUATION, 11, '\r')); /* CR */
                this.punctuation.add(new CodeEntry(TextSubmode.PUNCTUATION, 12, '\t')); /* HT */
                this.punctuation.add(new CodeEntry(TextSubmode.PUNCTUATION, 13, ',')); /* , */
                this.punctuation.add(new CodeEntry(TextSubmode.PUNCTUATION, 14, ':')); /* : */
                this.punctuation.add(new CodeEntry(TextSubmode.PUNCTUATION, 15, '\n')); /* LF */
                this.punctuation.add(new CodeEntry(TextSubmode.PUNCTUATION, 16, '-')); /* - */
                this.punctuation.add(new CodeEntry(TextSubmode.PUNCTUATION, 17, '.')); /* . */
                this.punctuation.add(new CodeEntry(TextSubmode.PUNCTUATION, 18, '$')); /* $ */
                this.punctuation.add(new CodeEntry(TextSubmode.PUNCTUATION, 19, '/')); /* / */
                this.punctuation.add(new CodeEntry(TextSubmode.PUNCTUATION, 20, '"')); /* " */
                this.punctuation.add(new CodeEntry(TextSubmode.PUNCTUATION, 21, '|')); /* | */
                this.punctuation.add(new CodeEntry(TextSubmode.PUNCTUATION, 22, '*')); /* * */
                this.punctuation.add(new CodeEntry(TextSubmode.PUNCTUATION, 23, '(')); /* ( */
                this.punctuation.add(new CodeEntry(TextSubmode.PUNCTUATION, 24, ')')); /* ) */
                this.punctuation.add(new CodeEntry(TextSubmode.PUNCTUATION, 25, '?')); /* ? */
                this.punctuation.add(new CodeEntry(TextSubmode.PUNCTUATION, 26, '{')); /* { */
                this.punctuation.add(new CodeEntry(TextSubmode.PUNCTUATION, 27, '}')); /* } */
                this.punctuation.add(new CodeEntry(TextSubmode.PUNCTUATION, 28, '\'')); /* ' */
            }

            /**
             * Chooses one table by testing Lower, then Mixed, then Punctuation, falling back to
             * Alpha, so a mode of 0 searches Alpha. The chosen list is scanned linearly, and -1 is
             * returned when ch is absent.
             */
            public int lookup(int mode, char ch)
            {
                ResultList<CodeEntry> entries = this.alpha;
                if ((mode & TextSubmode.LOWER) == TextSubmode.LOWER) {
                    entries = this.lower;
                } else if ((mode & TextSubmode.MIXED) == TextSubmode.MIXED) {
                    entries = this.mixed;
                } else if ((mode & TextSubmode.PUNCTUATION) == TextSubmode.PUNCTUATION) {
                    entries = this.punctuation;
                }

                for (Iterator<CodeEntry> i = entries.iterate(); i.hasNext();) {
                    CodeEntry e = i.next();
                    if (e.character == ch) {
                        return e.code;
                    }
                }

                return -1;
            }

            public static TextCodeTable getInstance() {
                TextCodeTable i = instance;
                if (i == null) {
                    i = new TextCodeTable();
                    instance = i;
                }

                return i;
            }

            private class CodeEntry {
                public final int submode;
                public final int code;
                public final char character;

                public CodeEntry(int submode, int code, char character) {
                    this.submode = submode;
                    this.code = code;
                    this.character = character;
                }
            }
        }
    }

    /**
     * Turns a string into byte values and writes them after a 901 or 924 latch, or writes one byte
     * after 913.
     */
    public static class ByteCompaction {
        /**
         * When every char is at most 255, the string is used unchanged, each char standing for one
         * byte; otherwise the whole string goes through encoding. Each byte is stored as a char.
         * Negative bytes sign-extend, but the (byte) casts in the callers keep only the low eight
         * bits, which restores the byte.
         */
        private static String toRawBytes(String input, Encoding encoding) {
            String result = "";

            /* Ensure that all characters belong to the 8-bit range. */
            boolean isAllBytes = true;
            char[] chars = input.toCharArray();
            for (char ch : chars) {
                if (ch > 255) {
                    isAllBytes = false;
                    break;
                }
            }

            if (isAllBytes) {
                return input;
            }

            byte[] bytes = encoding.getBytes(input);
            for (int x = 0; x < bytes.length; x++) {
                result += (char)bytes[x];
            }

            return result;
        }

        /**
         * Returns 913 followed by the byte value when the input comes to exactly one byte;
         * otherwise it returns null so the caller can fall back to encodeBytes. Example: 'é' (at
         * most 255, so taken as is) gives 913, 233, while a character above 255 that encoding
         * turns into several bytes gives null.
         */
        public static IntegerList encodeSingleByte(String input, Encoding encoding) {
            String data = toRawBytes(input, encoding);
            ResultList<Byte> bytes = new ResultList<Byte>();

            for (int x = 0; x < data.length(); x++) {
                bytes.add((byte)data.charAt(x));
            }

            if (bytes.size() != 1) {
                return null;
            }

            IntegerList result = new IntegerList();
            result.add(913);
            // Masking with 0xff maps the signed byte back to 0-255.
            result.add(bytes.get(0) & 0xff);
            return result;
        }

        public static IntegerList encodeBytes(String input, Encoding encoding) {
            String data = toRawBytes(input, encoding);
            ResultList<Byte> bytes = new ResultList<Byte>();

            for (int x = 0; x < data.length(); x++) {
                bytes.add((byte)data.charAt(x));
            }

            // Empty input yields no codewords, not even a latch.
            if (bytes.size() == 0) {
                return new IntegerList();
            }

            return encodeChunks(bytes.toArray(new Byte[0]));
        }

        /**
         * Fewer than six bytes: 901 and one codeword per byte. A multiple of six: 924 and five
         * codewords per six bytes. Otherwise: 901, five codewords for each full group of six, then
         * the leftover bytes one per codeword. Example: 8 bytes give 901, five packed codewords
         * and two raw bytes; 12 bytes give 924 and 10 codewords.
         */
        private static IntegerList encodeChunks(Byte[] bytes) {
            IntegerList result = new IntegerList();
            if (bytes.length == 0) {
                return result;
            }

            if (bytes.length < 6) {
                result.add(901);
                for (Byte b : bytes) {
                    result.add(b & 0xff);
                }
            } else {
                if (bytes.length % 6 == 0) {
                    IntegerList subResult = encodeSixBytes(bytes);
                    subResult.insert(0, 924);
                    return subResult;
                }

                // s counts the full six-byte groups; 14 bytes give s = 2, so 12 bytes are packed
                // and 2 are written raw.
                int s = bytes.length / 6;

                ResultList<Byte> subBytes = new ResultList<Byte>();
                for (int x = 0; x < (s * 6); x++) {
                    subBytes.add(bytes[x]);
                }

                IntegerList subResult = encodeSixBytes(subBytes.toArray(new Byte[0]));
                for (int x = s * 6; x < bytes.length; x++) {
                    subResult.add(bytes[x] & 0xff);
                }

                subResult.insert(0, 901);
                return subResult;
            }

            return result;
        }

        /**
         * Treats each group of six bytes as a base-256 number, first byte most significant, and
         * writes it as exactly five base-900 digits, most significant first. With byte values 0 to
         * 255 the number is below 256^6 (about 2.81e14), which is under 900^5 (about 5.90e14), so
         * five digits suffice. At no more than 2^48 it is also exact in a double. Example:
         * 0,0,0,0,0,1 gives 0,0,0,0,1.
         */
        private static IntegerList encodeSixBytes(Byte[] sixBytes) {
            if (sixBytes == null || (sixBytes.length % 6 != 0)) {
                throw new BarCodeException("PDF417 Encoder - waiting for multiplyer 6.");
            }

            IntegerList result = new IntegerList();
            for (int x = 0; x < sixBytes.length; x += 6) {
                /* Each group of six bytes becomes five base-900 values. */
                long num = NumberRounding.toLong(NumberRounding.toNumber(sixBytes[x], 6) * MathHelper.pow(256.0, 5.0)
                        + NumberRounding.toNumber(sixBytes[x + 1], 6) * MathHelper.pow(256.0, 4.0)
                        + NumberRounding.toNumber(sixBytes[x + 2], 6) * MathHelper.pow(256.0, 3.0)
                        + NumberRounding.toNumber(sixBytes[x + 3], 6) * MathHelper.pow(256.0, 2.0)
                        + NumberRounding.toNumber(sixBytes[x + 4], 6) * MathHelper.pow(256.0, 1.0)
                        + NumberRounding.toNumber(sixBytes[x + 5], 6) * MathHelper.pow(256.0, 0.0), 14);

                IntegerList base900 = new IntegerList();
                // Repeated division yields digits least significant first; the reverse and the
                // zero-padding below put them in order and fill to five. For example, num = 900
                // gives 0, 1, then 0,0,0,1,0, and num = 0 gives five zeros.
                while (num > 0) {
                    int rem = (int)(num % 900);
                    num /= 900;
                    base900.add(rem);
                }

                base900.reverse();
                while (base900.size() < 5) {
                    base900.insert(0, 0);
                }

                for (int y = 0; y < base900.size(); y++) {
                    result.add(base900.get(y));
                }
            }

            return result;
        }
    }

    /**
     * Packs a digit string into base-900 values, 44 digits per group.
     */
    protected static class NumericCompaction {
        /**
         * Always asks for the 902 latch, which is written whenever there is output.
         */
        public static IntegerList encode(String text, boolean convertCharset) {
            return encodeDigits(text, convertCharset, true);
        }

        /**
         * Cuts text into 44-digit groups plus a shorter last group and encodes each group on its
         * own. 902 goes in front when appendLatch is set and the output is non-empty. An empty or
         * whitespace-only remainder adds no group, so empty text gives an empty list with no
         * latch.
         */
        public static IntegerList encodeDigits(String text, boolean convertCharset, boolean appendLatch) {
            if (convertCharset) {
                text = CharsetConverter.convert(text);
            }

            String workText = text;
            ResultList<String> groups = new ResultList<String>();

            // A full group of 44 digits with the leading 1 added in encodeGroups stays below 2e44,
            // which is under 900^15 (about 2.06e44), so it takes at most 15 codewords.
            while (workText.length() >= 44) {
                groups.add(workText.substring(0, 44));
                workText = ArrayUtil.remove(workText, 0, 44);
            }

            if (!isEmpty(workText)) {
                groups.add(workText);
            }

            IntegerList result = encodeGroups(groups);
            if (result.size() > 0 && appendLatch) {
                result.insert(0, 902);
            }

            return result;
        }

        /**
         * Each group becomes the decimal number '1' + digits, held as a digit list, and is divided
         * by 900 until it reaches zero; the remainders are the codewords. Example: '123' becomes
         * 1123 = 1 * 900 + 223, giving 1, 223, and '007' becomes 1007 = 1 * 900 + 107, giving 1,
         * 107.
         */
        private static IntegerList encodeGroups(ResultList<String> groups) {
            final int divisor = 900;
            IntegerList result = new IntegerList();

            for (int x = 0; x < groups.size(); x++) {
                IntegerList preResult = new IntegerList();
                String text = groups.get(x);

                IntegerList input = new IntegerList();
                for (char ch : text.toCharArray()) {
                    input.add(ch - '0');
                }

                if (input.size() > 0) {
                    // The leading 1 keeps leading zeros in the value; without it, '007' and '7'
                    // would give the same codewords.
                    input.insert(0, 1);
                }

                // divide expects the least significant digit first, so the list is reversed before
                // dividing.
                input.reverse();
                // A zero digit sum means the quotient has reached zero. Remainders come out least
                // significant first and are reversed after the loop.
                while (input.sum() > 0) {
                    int[] value = { 0 };
                    input = divide(input, divisor, value);
                    preResult.add(value[0]);
                }

                preResult.reverse();
                for (int y = 0; y < preResult.size(); y++) {
                    result.add(preResult.get(y));
                }
            }

            return result;
        }

        /**
         * Long division of a decimal number held least significant digit first. It walks from the
         * most significant end, carries rem * 10 + digit and writes each quotient digit, then
         * reverses the quotient back to least-significant-first order. The remainder, 0 to divisor
         * - 1, is returned through rem[0]. With divisor 900 the carried value never exceeds 8999,
         * so each quotient digit is 0 to 9.
         */
        private static IntegerList divide(IntegerList input, int divisor, int[] rem) {
            IntegerList result = new IntegerList();
            rem[0] = 0;

            for (int x = input.size() - 1; x >= 0; x--) {
                rem[0] *= 10;
                rem[0] += input.get(x);
                result.add(rem[0] / divisor);
                rem[0] %= divisor;
            }

            result.reverse();
            return result;
        }
    }
}
