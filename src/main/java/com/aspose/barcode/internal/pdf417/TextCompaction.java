/*
 * Turns a string into a list of integer code words by switching among five character sets: an
 * upper set (mode A), a lower set (mode B) and sets C, D and E, which together cover codes 0–31
 * and 128–255, so every code from 0 to 255 belongs to at least one set. Callers drive it through
 * encodeUpper, encodeLower and encodeInMode, sharing a one-element index array as the cursor into
 * the text. Each method encodes until the text asks for a latch and returns the mode to continue
 * in, while a lone out-of-set character gets a shift code and the mode is kept. Runs of nine
 * digits met in upper mode are packed numerically. Each is...Char test accepts exactly the
 * characters its add...Code counterpart maps.
 */
package com.aspose.barcode.internal.pdf417;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.internal.common.BitPacker;
import com.aspose.barcode.internal.util.ArrayUtil;
import com.aspose.barcode.internal.util.IntParser;
import com.aspose.barcode.internal.validation.CharValidator;

import java.util.List;

/**
 * This class encapsulates functions for encoding character sequences in text modes.
 */
public class TextCompaction {
    /**
     * A shift and a latch to the same set use the same value: a shift writes it once before one
     * character, a latch writes it twice and leaves the next character for the new set. No
     * character of sets C, D or E maps to 58 or to 60–63, so these values can act as switches
     * there.
     */
    private static final byte shiftToC = 60;
    private static final byte shiftToD = 61;
    private static final byte shiftToE = 62;
    private static final byte latchToC = 60;
    private static final byte latchToD = 61;
    private static final byte latchToE = 62;
    /**
     * Switches to code set A from code sets C, D and E.
     */
    public static final byte shiftToAlpha = 58;
    /**
     * Used for several switches: from upper to lower, from lower back to upper, and from C, D or E
     * into the lower set.
     */
    private static final byte latchAlphaLower = 63;
    /**
     * No upper-set character maps to 31, so this value can mark a packed digit run in upper mode.
     */
    private static final byte numericShift = 31;

    /**
     * Encodes an uppercase segment of the alphanumeric character sequence
     *
     * @param codeText The full message that needs to be encoded to text compaction.
     * @param codeWords the resulting code words after parsing
     * @param index  returns the current index of the codeText from where to start encoding during the next function call
     *
     * @return the code set in which encoding stopped (0 - upper, 1 - lower, 2 to 4 - after a latch to code set C, D or E)
     */
    public static int encodeUpper(String codeText, List<Integer> codeWords, int[] index) {
        // Status starts as upper (0), and the loop ends once status changes or the text runs out.
        int status = 0;
        int length = codeText.length();

        while (status == 0 && index[0] < length) {
            // Packing is tried at each position before the single-character path, so "123456789AB"
            // gives 31, the packed words, then 1 and 2, and consecutive runs of nine are packed
            // back to back.
            while (encodeNumeric(codeText, codeWords, index)) {
                if (index[0] >= length) {
                    return status;
                }
            }

            if (addAlphaCode(codeText.charAt(index[0]), codeWords)) {
                index[0]++;
            } else {
                boolean latched = false;
                boolean shifted = false;
                boolean[] refLatched = {latched};
                boolean[] refShifted = {shifted};
                encodeLowerShift(codeText, codeWords, index, refLatched, refShifted);
                latched = refLatched[0];
                shifted = refShifted[0];

                // The latch word 63 was written without consuming a character. For example, with
                // "Abc", 'A' gives 1, then 'b' followed by the lowercase-only 'c' writes 63 and
                // returns 1 with the index on 'b' for encodeLower.
                if (latched) {
                    status = 1;
                    break;
                } else if (shifted) {
                    continue;
                } else {
                    int[] state = {status};

                    latched = false;
                    refLatched[0] = latched;
                    // Status enters as 0, so any of sets C, D and E may be picked, and a latch
                    // leaves 2, 3 or 4 in status.
                    encodeDispatch(codeText, codeWords, index, state, refLatched, refShifted);
                    status = state[0];

                    latched = refLatched[0];
                    shifted = refShifted[0];
                    if (latched) {
                        break;
                    } else if (!shifted) {
                        // Only codes above 255 can reach this point, because every code from 0 to
                        // 255 is in the upper, lower, C, D or E set.
                        throw new BarCodeException("Unsupported char in code text");
                    }
                }
            }
        }
        return status;
    }

    /**
     * Encodes a lowercase segment of the alphanumeric character sequence
     *
     * @param codeText The full message that needs to be encoded to text compaction.
     * @param codeWords the resulting code words after parsing
     * @param index  returns the current index of the codeText from where to start encoding during the next function call
     *
     * @return the code set in which encoding stopped (0 - upper, 1 - lower, 2 to 4 - after a latch to code set C, D or E)
     */
    public static int encodeLower(String codeText, List<Integer> codeWords, int[] index) {
        // Digits get no packing here; chooseEncoding sends them through the upper set, because
        // they are not in the lower set.
        int status = 1;

        while (status == 1 && index[0] < codeText.length()) {
            if (addLowerCode(codeText.charAt(index[0]), codeWords)) {
                index[0]++;
            } else {
                boolean latched = false;
                boolean shifted = false;
                boolean[] refLatched = {latched};
                boolean[] refShifted = {shifted};
                chooseEncoding(codeText, codeWords, index, refLatched, refShifted);
                latched = refLatched[0];
                shifted = refShifted[0];

                // chooseEncoding wrote 63 without consuming a character, so the caller resumes
                // with encodeUpper on the same character.
                if (latched) {
                    status = 0;
                    break;
                } else if (shifted) {
                    continue;
                } else {
                    int[] state = {status};
                    latched = false;
                    shifted = false;
                    refLatched[0] = latched;
                    refShifted[0] = shifted;
                    encodeDispatch(codeText, codeWords, index, state, refLatched, refShifted);
                    status = state[0];
                    latched = refLatched[0];
                    shifted = refShifted[0];

                    if (latched) {
                        break;
                    } else if (!shifted) {
                        // Unlike encodeUpper there is no exception: an unencodable character ends
                        // the loop with status 1, nothing written for it and the index still on
                        // it.
                        break;
                    }
                }
            }
        }
        return status;
    }

    // Handles an uppercase character while in lower mode: latches for a run, otherwise shifts up to three characters.
    private static void chooseEncoding(String codeText, List<Integer> codeWord, int[] index, boolean[] latched,
            boolean[] shifted) {
        // Upper-only means in the upper set but not the lower one, so space, ':' and FS–RS, which
        // lower mode encodes directly, never count, while digits do.
        latched[0] = false;
        shifted[0] = false;
        int length = codeText.length();

        boolean bUpperAndAscii = isAlphaChar(codeText.charAt(index[0])) && !isLowerChar(codeText.charAt(index[0]));
        boolean b2UpperAndAscii =
                index[0] + 1 < length && isAlphaChar(codeText.charAt(index[0] + 1)) && !isLowerChar(codeText.charAt(index[0] + 1));
        boolean b3UpperAndAscii =
                index[0] + 2 < length && isAlphaChar(codeText.charAt(index[0] + 2)) && !isLowerChar(codeText.charAt(index[0] + 2));
        boolean b4UpperAndAscii =
                index[0] + 3 < length && isAlphaChar(codeText.charAt(index[0] + 3)) && !isLowerChar(codeText.charAt(index[0] + 3));
        boolean b2End = index[0] + 2 == length;
        boolean b3End = index[0] + 3 == length;

        // A latch (63, nothing consumed) is chosen in three cases: four upper-only characters in a
        // row; the current and next characters are upper-only and are the last two of the text; or
        // the text ends three characters on and the first and third are upper-only.
        if ((b2End && bUpperAndAscii && b2UpperAndAscii) || (b3End && bUpperAndAscii && b3UpperAndAscii) || (
                bUpperAndAscii && b2UpperAndAscii && b3UpperAndAscii && b4UpperAndAscii)) {
            codeWord.add((int) latchAlphaLower);
            latched[0] = true;
            return;
        }

        // Otherwise runs of three, two or one use shift words 57, 56 and 59, followed by that many
        // upper codes. In "abCDe" at 'C' the third character 'e' breaks the run, so 56, 3, 4 are
        // written and 'e' then gives 5.
        if (bUpperAndAscii && b2UpperAndAscii && b3UpperAndAscii) //shift to upper for 3 characters
        {
            codeWord.add(57);
            for (int i = 0; i < 3; i++) {
                addAlphaCode(codeText.charAt(index[0]++), codeWord);
            }
            shifted[0] = true;
            return;
        }

        if (bUpperAndAscii && b2UpperAndAscii) //shift to upper for 2 characters
        {
            codeWord.add(56);
            for (int i = 0; i < 2; i++) {
                addAlphaCode(codeText.charAt(index[0]++), codeWord);
            }
            shifted[0] = true;
            return;
        }

        if (bUpperAndAscii) //shift to upper for 1 character
        {
            codeWord.add(59);
            addAlphaCode(codeText.charAt(index[0]++), codeWord);
            shifted[0] = true;
            return;
        }
    }

    // Handles a lowercase character while in upper mode: latches for a run, otherwise shifts a single character.
    private static void encodeLowerShift(String text, List<Integer> codeWord, int[] index, boolean[] latched,
            boolean[] shifted) {
        latched[0] = false;
        shifted[0] = false;

        char c = text.charAt(index[0]);
        // Only a lower-set character is handled here; for anything else neither flag is set, and
        // encodeUpper goes on to sets C, D and E.
        if (isLowerChar(c)) {
            // The latch needs the next character to be in the lower set only, so a following
            // space, ':' or FS–RS leads to a one-character shift with 59 instead.
            if (index[0] + 1 < text.length() && isLowerChar(text.charAt(index[0] + 1)) && !isAlphaChar(
                    text.charAt(index[0] + 1))) {
                codeWord.add((int) latchAlphaLower);
                latched[0] = true;
                return;
            } else {
                codeWord.add(59);
                addLowerCode(c, codeWord);
                index[0]++;
                shifted[0] = true;
            }
        }
    }

    /**
     * Encodes characters while latched to code set C, D or E.
     *
     * @param codeText The full message that needs to be encoded to text compaction.
     * @param latchMode current latch mode (2, 3 or 4)
     * @param codeWords the resulting code words after parsing
     * @param index  returns the current index of the codeText from where to start encoding during the next function call
     * @param newMode returns the code set that is active after encoding
     *
     * @return true if another code set was latched or the whole text was encoded; false otherwise.
     */
    public static boolean encodeInMode(String codeText, int latchMode, List<Integer> codeWords, int[] index,
            int[] newMode) {
        int mode = latchMode;
        newMode[0] = mode;
        boolean encoded = false;

        // The mode only changes through a latch, which returns at once, so the loop runs until the
        // text ends, a switch happens or a character cannot be encoded.
        while (mode == latchMode && index[0] < codeText.length()) {
            char cCurrent = codeText.charAt(index[0]);
            if (mode == CompactionMode.modeC) {
                encoded = addLatinCodeC(cCurrent, codeWords);
            } else if (mode == CompactionMode.modeD) {
                encoded = addLatinCodeD(cCurrent, codeWords);
            } else if (mode == CompactionMode.modeE) {
                encoded = addControlCode(cCurrent, codeWords);
            }

            if (encoded) {
                index[0]++;
                continue;
            } else {
                boolean currentIsLatinCD = false;

                if (mode == CompactionMode.modeC) {
                    currentIsLatinCD = isLatinC(cCurrent);
                } else if (mode == CompactionMode.modeD) {
                    currentIsLatinCD = isLatinD(cCurrent);
                } else if (mode == CompactionMode.modeE) {
                    currentIsLatinCD = isControlChar(cCurrent);
                }

                // Space and FS–RS are in every set and never get here. An upper-set character
                // writes 58 plus its code and reports modeA; a lower-set character writes 63 plus
                // its code and reports modeB. Both consume the character, so the caller goes on
                // with encodeUpper or encodeLower.
                if ((isAlphaChar(cCurrent) && !currentIsLatinCD)) {
                    codeWords.add((int) shiftToAlpha);
                    addAlphaCode(codeText.charAt(index[0]++), codeWords);
                    newMode[0] = CompactionMode.modeA;
                    return true;
                } else if (isLowerChar(cCurrent) && !currentIsLatinCD) {
                    codeWords.add((int) latchAlphaLower);
                    addLowerCode(codeText.charAt(index[0]++), codeWords);
                    newMode[0] = CompactionMode.modeB;
                    return true;
                }

                int[] state = {mode};
                boolean[] latched = {false};
                boolean[] shifted = {false};

                // Passing the current mode makes the guard of the active set return false, so only
                // the other two of C, D and E are tried.
                encodeDispatch(codeText, codeWords, index, state, latched, shifted);

                mode = state[0];

                // If only a shift happened, stay latched and keep looping. If nothing at all could
                // encode the character, the loop stops at the same index.
                if (latched[0]) {
                    newMode[0] = mode;
                    return true;
                } else if (!shifted[0]) {
                    break;
                }
            }
        }
        // False only after stopping on a character that no set can encode, that is a code above
        // 255, with the index left on it.
        return index[0] == codeText.length();
    }

    private static boolean encodeNumeric(String codeText, List<Integer> codeWords, int[] index) {
        // Needs nine characters left; shorter trailing digit runs go through the single-character
        // path. The largest run, 999,999,999, is below 2^30 (1,073,741,824), so any run fits the
        // 30-bit field.
        if (index[0] + 9 <= codeText.length()) {
            char[] chars = ArrayUtil.toCharArray(ArrayUtil.substring(codeText, index[0], 9));
            boolean onlyNumbers = CharValidator.isAllDigits(chars);
            if (onlyNumbers) {
                // numeric shift followed by the nine digits packed into 30 bits, split into 6-bit code words
                codeWords.add((int) numericShift);
                codeWords.addAll(BitPacker.unpackInts(BitPacker.toBits(IntParser.parse(ArrayUtil.fromCharArray(chars)), 30), 6));
                index[0] += 9;
                return true;
            }
        }
        return false;
    }

    private static void encodeDispatch(String codeText, List<Integer> codeWords, int[] index, int[] newMode,
            boolean[] latched, boolean[] shifted) {
        // Each try resets both flags first, so when none of the three applies, both stay false and
        // nothing is written.
        if (tryLatchToC(codeText, codeWords, index, newMode, latched, shifted)) {
            return;
        }

        if (tryLatchToD(codeText, codeWords, index, newMode, latched, shifted)) {
            return;
        }

        if (tryLatchToE(codeText, codeWords, index, newMode, latched, shifted)) {
            return;
        }
    }

    /**
     * Two control characters in a row latch: 62 is written twice and the character stays for
     * encodeInMode in mode E. A lone one gets 62 and then its value, so a tab (9) alone gives 62,
     * 9. isControlChar and addControlCode accept the same characters, so the index always advances
     * on the shift path.
     */
    private static boolean tryLatchToE(String text, List<Integer> codeWord, int[] index, int[] newMode,
            boolean[] latched, boolean[] shifted) {
        latched[0] = false;
        shifted[0] = false;

        char c = text.charAt(index[0]);

        if (newMode[0] == 4)//modeE
        {
            return false;
        }

        if (isControlChar(c)) {
            if (index[0] + 1 < text.length() && isControlChar(text.charAt(index[0] + 1))) {
                codeWord.add((int) latchToE);
                codeWord.add((int) latchToE);
                newMode[0] = CompactionMode.modeE;
                latched[0] = true;
                return true;
            } else {
                codeWord.add((int) shiftToE);
                if (addControlCode(c, codeWord)) {
                    index[0]++;
                }
                shifted[0] = true;
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Same rule as tryLatchToE with 61 and set D: from upper mode, code 233 followed by a plain
     * letter gives 61, 9.
     */
    private static boolean tryLatchToD(String text, List<Integer> codeWord, int[] index, int[] newMode,
            boolean[] latched, boolean[] shifted) {
        latched[0] = false;
        shifted[0] = false;

        char c = text.charAt(index[0]);

        if (newMode[0] == CompactionMode.modeD)//modeD
        {
            return false;
        }

        if (isLatinD(c)) {
            if (index[0] + 1 < text.length() && isLatinD(text.charAt(index[0] + 1))) {
                codeWord.add((int) latchToD);
                codeWord.add((int) latchToD);
                newMode[0] = CompactionMode.modeD;
                latched[0] = true;
                return true;
            } else {
                codeWord.add((int) shiftToD);
                if (addLatinCodeD(c, codeWord)) {
                    index[0]++;
                }
                shifted[0] = true;
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Same rule with 60 and set C: codes 192 and 193 in a row write 60, 60 and switch to mode C,
     * where encodeInMode then writes 0 and 1.
     */
    private static boolean tryLatchToC(String text, List<Integer> codeWord, int[] index, int[] newMode,
            boolean[] latched, boolean[] shifted) {
        latched[0] = false;
        shifted[0] = false;

        char c = text.charAt(index[0]);

        if (newMode[0] == CompactionMode.modeC)//modeC
        {
            return false;
        }

        if (isLatinC(c)) {
            if (index[0] + 1 < text.length() && isLatinC(text.charAt(index[0] + 1))) {
                codeWord.add((int) latchToC);
                codeWord.add((int) latchToC);
                newMode[0] = CompactionMode.modeC;
                latched[0] = true;
                return true;
            } else {
                codeWord.add((int) shiftToC);
                if (addLatinCodeC(c, codeWord)) {
                    index[0]++;
                }
                shifted[0] = true;
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * '!' is missing from this range and belongs only to the lower set, while the digits fall
     * inside '"' to ':'.
     */
    private static boolean isAlphaChar(char c) {
        return c == '\r'//CR
                || (c >= 'A'   //an upper case letter between 'A' and 'Z' inclusive
                && c <= 'Z') || (c >= 28      //FS
                && c <= 30)      //RS
                || c == ' '     //c == 32         //SPACE
                || (c >= '"'   //c == 34
                && c <= ':');//c == 58
    }

    /**
     * An empty string yields true.
     */
    public static boolean isAllAlpha(String str) {
        for (int i = 0; i < str.length(); i++) {
            if (!isAlphaChar(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Shares space, ':' and FS–RS with the upper set; every other code from 32 to 127 belongs to
     * exactly one of the two.
     */
    private static boolean isLowerChar(char ch) {
        return (ch >= '`' && ch <= 'z') //'`'(96) to 'z'
                || (ch >= 28 && ch <= 30)   //FS, GS, RS
                || ch == '{'   //123
                || (ch >= '}' && ch <= 127) //'}' 125; '~' 126; (127)DEL
                || (ch >= ';' && ch <= '?') //';' 59; '<' 60; '=' 61; '>' 62; '?' 63
                || (ch >= '[' && ch <= '_') //'[' 91; '\' 92; ']' 93; '^' 94; '_' 95
                || ch == ' '   // 32
                || ch == ','   // 44
                || ch == '.'   // 46
                || ch == '/'   // 47
                || ch == ':'   // 58
                || ch == '@'   // 64
                || ch == '!'   // 33
                || ch == '|';  // 124
    }

    private static boolean isLatinC(char ch) {
        return (ch >= 192 && ch <= 218) || (ch >= 28 && ch <= 30) || (ch
                >= 219
                && ch <= 223) || ch == 170          /*170*/ || ch == 172          /*172*/ || ch >= 177 && ch <= 179
                || ch == 181  /*181*/ || ch == 185   /*185*/ || ch == 186         /*186*/ || ch >= 188
                && ch <= 190 || ch >= 128 && ch <= 137 || ch == 32;
    }

    private static boolean isLatinD(char ch) {
        return (ch >= 224 && ch <= 250) || (ch >= 28 && ch <= 30) || (ch
                >= 251
                && ch <= 255) || ch == 161          /*161*/ || ch == 168          /*168*/ || ch == 171          /*171*/
                || ch == 175  /*175*/ || ch == 176          /*176*/ || ch == 180          /*180*/
                || ch == 183          /*183*/ || ch == 184          /*184*/ || ch == 187          /*187*/ || ch == 191
                /*191*/ || ch >= 138 && ch <= 148 ||   /*138-148*/ ch == 32;               /*SPACE*/
    }

    private static boolean isControlChar(char ch) {
        return (ch >= 0 && ch <= 31) //0-31
                || (ch >= 159 && ch <= 160) //159-160
                || (ch >= 162 && ch <= 167) //162-167
                || ch == 169          //169
                || (ch >= 173 && ch <= 174) //173-174
                || ch == 182          //182
                || (ch >= 149 && ch <= 158) //149-158
                || ch == 32;               //space
    }

    /**
     * Letters map to 1–26 and CR to 0, while FS–RS, space and '"' to ':' keep their code, so 'A'
     * gives 1, '5' gives 53, and no result exceeds 58.
     */
    private static boolean addAlphaCode(char c, List<Integer> codeWord) {
        //A-Z
        if (c >= 'A' && c <= 'Z') {
            codeWord.add((c - 64) & 0xFF);
            return true;
        }
        //carriage return
        if (c == 13) {
            codeWord.add(0);
            return true;
        }
        //FS, GS or RS, space, '"' to ':'
        if ((c >= 28 && c <= 30) || c == 32 || (c >= 34 && c <= 58)) {
            codeWord.add(c & 0xFF);
            return true;
        }
        return false;
    }

    /**
     * '`' to 'z' give 0–26, so 'a' is 1. The punctuation takes 28–30, 32 and 34–54, each character
     * its own value; for example '{' gives 123 − 91 = 32 and '?' gives 63 − 22 = 41.
     */
    private static boolean addLowerCode(char ch, List<Integer> codeWord) {
        //a-z
        if (ch >= 96 && ch <= 122)//96=='`';   122=='z'
        {
            codeWord.add((ch - 96) & 0xFF);
            return true;
        }
        //FS, GS or RS
        if (ch >= 28 && ch <= 30) {
            codeWord.add(ch & 0xFF);
            return true;
        }
        //{
        if (ch == 123) {
            codeWord.add((ch - 91) & 0xFF);
            return true;
        }
        //}~DEL
        if (ch >= 125 && ch <= 127) {
            codeWord.add((ch - 91) & 0xFF);
            return true;
        }
        //59,60,61,62,63 ;<=>?
        if (ch >= 59 && ch <= 63) {
            codeWord.add((ch - 22) & 0xFF);
            return true;
        }
        //[\]^_
        if (ch >= 91 && ch <= 95) {
            codeWord.add((ch - 49) & 0xFF);
            return true;
        }
        //SPACE
        if (ch == ' ')//32
        {
            codeWord.add(47);
            return true;
        }
        //comma,
        if (ch == ',')//44
        {
            codeWord.add(48);
            return true;
        }
        //period and slash
        if (ch == '.' || ch == '/') {
            codeWord.add((ch + 3) & 0xFF);
            return true;
        }
        //:
        if (ch == ':')//58
        {
            codeWord.add(51);
            return true;
        }
        //@
        if (ch == '@')//64
        {
            codeWord.add(52);
            return true;
        }
        //!
        if (ch == '!')//33
        {
            codeWord.add(53);
            return true;
        }
        //|
        if (ch == '|')//124
        {
            codeWord.add(54);
            return true;
        }
        return false;
    }

    /**
     * Values run 0–26, 28–30 and 32–57, with space at 59; for example 200 gives 8 and 130 gives
     * 50.
     */
    private static boolean addLatinCodeC(char c, List<Integer> codeWord) {
        //latinC = 192-218, 28-30, 219-223,170, 172, 177-179, 181, 185, 186, 188-190, 128-137, 32
        if (c >= 192 && c <= 218) {
            codeWord.add((c - 192) & 0xFF);
            return true;
        }
        if (c >= 28 && c <= 30) {
            codeWord.add(c & 0xFF);
            return true;
        }
        if (c >= 219 && c <= 223) {
            codeWord.add((c - 187) & 0xFF);
            return true;
        }
        if (c == 170) {
            codeWord.add(37);
            return true;
        }
        if (c == 172) {
            codeWord.add(38);
            return true;
        }
        if (c >= 177 && c <= 179) {
            codeWord.add((c - 138) & 0xFF);
            return true;
        }
        if (c == 181) {
            codeWord.add(42);
            return true;
        }
        if (c >= 185 && c <= 186) {
            codeWord.add((c - 142) & 0xFF);
            return true;
        }
        if (c >= 188 && c <= 190) {
            codeWord.add((c - 143) & 0xFF);
            return true;
        }
        if (c >= 128 && c <= 137) {
            codeWord.add((c - 80) & 0xFF);
            return true;
        }
        if (c == ' ') {
            codeWord.add(59);
            return true;
        }
        return false;
    }

    /**
     * Values use the same ranges as set C; for example 255 gives 36 and 140 gives 49.
     */
    private static boolean addLatinCodeD(char c, List<Integer> codeWord) {
        //224-250, 28-30, 251-255, 161, 168, 171, 175, 176, 180, 183, 184, 187, 191, 138-148, 32

        if (c >= 224 && c <= 250)// => 0-26
        {
            codeWord.add((c - 224) & 0xFF);
            return true;
        }
        //FS, GS or RS
        if (c >= 28 && c <= 30) {
            codeWord.add(c & 0xFF);
            return true;
        }
        if (c >= 251 && c <= 255)//255 ->36
        {
            codeWord.add((c - 219) & 0xFF);
            return true;
        }
        if (c == 161)//161 -> 37
        {
            codeWord.add(37);
            return true;
        }
        if (c == 168)//168 -> 38
        {
            codeWord.add(38);
            return true;
        }
        if (c == 171)//171 -> 39
        {
            codeWord.add(39);
            return true;
        }
        if (c >= 175 && c <= 176)//176->41
        {
            codeWord.add((c - 135) & 0xFF);
            return true;
        }
        if (c == 180)//180 -> 42
        {
            codeWord.add(42);
            return true;
        }
        if (c >= 183 && c <= 184)//184 -> 44
        {
            codeWord.add((c - 140) & 0xFF);
            return true;
        }
        if (c == 187)//187 -> 45
        {
            codeWord.add(45);
            return true;
        }
        if (c == 191)//191 -> 46
        {
            codeWord.add(46);
            return true;
        }
        if (c >= 138 && c <= 148)//148 ->57
        {
            codeWord.add((c - 91) & 0xFF);
            return true;
        }
        if (c == ' ') {
            codeWord.add(59);
            return true;
        }
        return false;
    }

    /**
     * FS–RS do not keep their code here: 28–31 move up by 4 to 32–35, and 27 is given 30. Codes
     * 0–26 keep their value, 149 gives 48 and 160 gives 37.
     */
    private static boolean addControlCode(char c, List<Integer> codeWord) {
        //0-31, 149-160, 162-167, 169, 173-174, 182, 32

        if (c >= 0 && c <= 26)//0..26;
        {
            codeWord.add(c & 0xFF);
            return true;
        }
        if (c == 27)//27
        {
            codeWord.add(30);
            return true;
        }
        if (c >= 28 && c <= 31)//28..31
        {
            codeWord.add((c + 4) & 0xFF);
            return true;
        }
        if (c >= 159 && c <= 160) {
            codeWord.add((c - 123) & 0xFF);
            return true;
        }
        if (c >= 162 && c <= 167) {
            codeWord.add((c - 124) & 0xFF);
            return true;
        }
        if (c == 169) {
            codeWord.add(44);
            return true;
        }
        if (c >= 173 && c <= 174) {
            codeWord.add((c - 128) & 0xFF);
            return true;
        }
        if (c == 182) {
            codeWord.add(47);
            return true;
        }
        if (c >= 149 && c <= 158)//158 -> 57
        {
            codeWord.add((c - 101) & 0xFF);
            return true;
        }
        if (c == ' ') {
            codeWord.add(59);
            return true;
        }
        return false;
    }
}
