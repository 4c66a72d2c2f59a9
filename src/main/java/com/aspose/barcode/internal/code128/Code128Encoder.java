/*
 * Turns code text into a string whose chars are Code 128 symbol values, using a state machine over
 * the Code128Set states. encode loops while input remains. From START, chooseStartSet appends a
 * start code and picks a set. In set C, encodeDigitsOrSwitch packs digit pairs or latches away. In
 * sets A and B, latchToSetC first looks for a digit run worth switching to C, then encodeFromSetB
 * or encodeFromSetA writes one character or changes set. The helpers share the remaining text, the
 * output and the state through one-element arrays.
 */
package com.aspose.barcode.internal.code128;

import com.aspose.barcode.internal.util.ArrayUtil;
import com.aspose.barcode.internal.util.CharUtil;
import com.aspose.barcode.internal.validation.DigitValidator;

public class Code128Encoder {
    /**
     * Symbol values appended to the output. setBCode and setBLatch hold the same value, as do
     * fnc1Code and fnc1Alt.
     */
    private final static char fnc1Code = 'f';
    private final static char setBCode = 'j';
    private final static char setACode = 'e';
    private final static char setBLatch = 'j';
    private final static char setCCode = 'k';

    /**
     * Input markers for FNC1, FNC4 and FNC3. Set B turns all three into code values, set A only
     * FNC3 and FNC4, and set C only FNC1.
     */
    private final static char fnc1Char = (char) 0xCF;
    private final static char fnc4Char = (char) 0xCA;
    private final static char fnc3Char = (char) 0xC9;
    private final static char fnc1Alt = 'f';
    private final static char fnc4Code = 'a';
    private final static char fnc3Code = '`';

    public String encode(String codetext) {
        String encoded = ArrayUtil.EMPTY;
        String chain = codetext;
        int encodeState = Code128Set.START;
        while (chain.length() > 0) {
            if (encodeState == Code128Set.START) {
                // Java has no out-parameters, so the text, output and state are boxed in
                // one-element arrays for the helper to update and are then copied back into the
                // locals.
                String[] chainWrapper = {chain};
                String[] encodedWrapper = {encoded};
                int[] encodeStateWrapper = {encodeState};
                chooseStartSet(chainWrapper, encodedWrapper, encodeStateWrapper);
                chain = chainWrapper[0];
                encoded = encodedWrapper[0];
                encodeState = encodeStateWrapper[0];
                continue;
            } else if (encodeState == Code128Set.SET_C) {
                String[] chainWrapper = {chain};
                String[] encodedWrapper = {encoded};
                int[] encodeStateWrapper = {encodeState};
                encodeDigitsOrSwitch(chainWrapper, encodedWrapper, encodeStateWrapper);
                chain = chainWrapper[0];
                encoded = encodedWrapper[0];
                encodeState = encodeStateWrapper[0];
                continue;
            } else if (encodeState == Code128Set.SET_A || encodeState == Code128Set.SET_B) {
                String[] chainWrapper = {chain};
                String[] encodedWrapper = {encoded};
                int[] encodeStateWrapper = {encodeState};
                latchToSetC(chainWrapper, encodedWrapper, encodeStateWrapper);
                chain = chainWrapper[0];
                encoded = encodedWrapper[0];
                encodeState = encodeStateWrapper[0];

                // If latchToSetC moved to SET_C, neither branch runs and the next pass encodes the
                // digits in set C.
                if (encodeState == Code128Set.SET_B) {
                    chainWrapper[0] = chain;
                    encodedWrapper[0] = encoded;
                    encodeStateWrapper[0] = encodeState;
                    encodeFromSetB(chainWrapper, encodedWrapper, encodeStateWrapper);
                    chain = chainWrapper[0];
                    encoded = encodedWrapper[0];
                    encodeState = encodeStateWrapper[0];
                } else if (encodeState == Code128Set.SET_A) {
                    chainWrapper[0] = chain;
                    encodedWrapper[0] = encoded;
                    encodeStateWrapper[0] = encodeState;
                    encodeFromSetA(chainWrapper, encodedWrapper, encodeStateWrapper);
                    chain = chainWrapper[0];
                    encoded = encodedWrapper[0];
                    encodeState = encodeStateWrapper[0];
                }
            }
        }

        return encoded;
    }

    /**
     * The FNC1 case returns first, so chainWithoutFnc1 still holds the text's first character and
     * charAt(0) below never meets an empty string.
     */
    private void chooseStartSet(String[] chain, String[] encoded, int[] encodeState) {
        if (chain[0].charAt(0) == fnc1Char) //The chain starts with FNC1, so start encoding in set C.
        {
            encodeState[0] = Code128Set.SET_C;
            encoded[0] += setCCode;
            return;
        }

        String chainWithoutFnc1 = ArrayUtil.replace(chain[0], CharUtil.asString(fnc1Char), "");

        if (chainWithoutFnc1.length() == 2 && DigitValidator.isAllDigits(chainWithoutFnc1)) //the string consists of 2 digits, start encoding in set C
        {
            encodeState[0] = Code128Set.SET_C;
            encoded[0] += setCCode;
            return;
        }

        // For example, "1234A" starts in C, while "123A" starts in B because its first four
        // characters are not all digits. A leading control character such as tab starts in A.
        if (chainWithoutFnc1.length() >= 4 && DigitValidator.isAllDigits(ArrayUtil.substring(chainWithoutFnc1, 0, 4))) {
            encodeState[0] = Code128Set.SET_C;
            encoded[0] += setCCode;
        } else if (Code128Util.isControl(chainWithoutFnc1.charAt(0))) {
            encodeState[0] = Code128Set.SET_A;
            encoded[0] += setACode;
        } else if (Code128Util.isPrintableAscii(chainWithoutFnc1.charAt(0))) {
            encodeState[0] = Code128Set.SET_B;
            encoded[0] += setBCode;
        } else {
            // Characters above 0x7F, other than a leading FNC1, also start set C.
            encodeState[0] = Code128Set.SET_C;
            encoded[0] += setCCode;
        }
    }

    /**
     * Each call consumes a digit pair, emits FNC1, or latches to A or B, choosing A only when the
     * deciding character is a control character.
     */
    private void encodeDigitsOrSwitch(String[] chain, String[] encoded, int[] encodeState) {
        if (chain[0].length() >= 2) {
            if (DigitValidator.isAllDigits(ArrayUtil.substring(chain[0], 0, 2))) {
                // Two digits are encoded as one symbol.
                byte d = (byte) (10 * (chain[0].charAt(0) - '0') + (chain[0].charAt(1) - '0'));
                // For example, "47" gives 10*4 + 7 = 47, appended as one char, and both digits are
                // removed.
                encoded[0] += (char) d;
                chain[0] = ArrayUtil.remove(chain[0], 0, 2);
                return;
            } else if (CharUtil.isDigit(chain[0].charAt(0)) && !CharUtil.isDigit(chain[0].charAt(1))) {
                encodeState[0] = Code128Util.isControl(chain[0].charAt(1)) ? Code128Set.SET_A : Code128Set.SET_B;
                encoded[0] += (encodeState[0] == Code128Set.SET_A ? setACode : setBLatch);
                return;
            }
        }


        // Reached with a non-digit at the head or with one character left. A lone trailing digit,
        // such as the last "5" of "12345", cannot pair, so the encoder switches to B and writes it
        // there.
        if (chain[0].charAt(0) == fnc1Char) {
            encoded[0] += fnc1Code;
            chain[0] = ArrayUtil.remove(chain[0], 0, 1);
        } else if (!CharUtil.isDigit(chain[0].charAt(0))) {
            encodeState[0] = Code128Util.isControl(chain[0].charAt(0)) ? Code128Set.SET_A : Code128Set.SET_B;
            encoded[0] += (encodeState[0] == Code128Set.SET_A ? setACode : setBLatch);
        } else {
            encodeState[0] = Code128Set.SET_B;
            encoded[0] += setBLatch;
        }
    }

    /**
     * Never consumes text. A leading FNC1 counts as two digits. For example, FNC1 followed by
     * "1234" gives 2 + 4 = 6 and switches, while "12345" gives 5 and stays.
     */
    private void latchToSetC(String[] chain, String[] encoded, int[] encodeState) {
        int nextNDigits = 0;
        int startPos = 0;

        if (chain[0].charAt(0) == fnc1Char) {
            startPos++;
            nextNDigits += 2;
        }

        for (int i = startPos; i < chain[0].length() && CharUtil.isDigit(chain[0].charAt(i)); i++) {
            nextNDigits++;
        }

        if (nextNDigits >= 4 && nextNDigits % 2 == 0) {
            if (encodeState[0] == Code128Set.SET_A) {
                encoded[0] += setBLatch;
            } else {
                encoded[0] += setCCode;
            }

            encodeState[0] = Code128Set.SET_C;
        }
    }

    /**
     * Any control character at the head switches to set A without being consumed, either in the
     * lookahead block or in the check below. Other characters are written through toCodeB or as
     * FNC code values.
     */
    private void encodeFromSetB(String[] chain, String[] encoded, int[] encodeState) {
        if (chain[0].length() >= 3 && Code128Util.isControl(chain[0].charAt(0))) {
            if (!Code128Util.isSetBOnly(chain[0].charAt(1))) {
                encoded[0] += setACode;
                encodeState[0] = Code128Set.SET_A;
                return;
            } else if (Code128Util.isControl(chain[0].charAt(2))) {
                encoded[0] += setACode;
                encodeState[0] = Code128Set.SET_A;
                return;
            }//Здесь неоднозначная ситуация
        }

        if (chain[0].length() == 0) {
            return;
        }

        if (Code128Util.isControl(chain[0].charAt(0))) {
            encoded[0] += setACode;
            encodeState[0] = Code128Set.SET_A;
            return;
        }

        if (chain[0].charAt(0) == fnc1Char) {
            encoded[0] += fnc1Code;
            chain[0] = ArrayUtil.remove(chain[0], 0, 1);
        } else if (chain[0].charAt(0) == fnc3Char) {
            encoded[0] += fnc3Code;
            chain[0] = ArrayUtil.remove(chain[0], 0, 1);
        } else if (chain[0].charAt(0) == fnc4Char) {
            encoded[0] += fnc4Code;
            chain[0] = ArrayUtil.remove(chain[0], 0, 1);
        } else {
            encoded[0] += Code128Util.toCodeB(chain[0].charAt(0));
            chain[0] = ArrayUtil.remove(chain[0], 0, 1);
        }
    }

    /**
     * Any character in the 96 to 127 range at the head switches to set B, appending fnc1Code,
     * without consuming it. Other characters, FNC1 markers included, go through toCodeA.
     */
    private void encodeFromSetA(String[] chain, String[] encoded, int[] encodeState) {
        if (chain[0].length() >= 3 && Code128Util.isSetBOnly(chain[0].charAt(0))) {
            if (!Code128Util.isControl(chain[0].charAt(1))) {
                encoded[0] += fnc1Code;
                encodeState[0] = Code128Set.SET_B;
                return;
            } else if (Code128Util.isSetBOnly(chain[0].charAt(2))) {
                encoded[0] += fnc1Code;
                encodeState[0] = Code128Set.SET_B;
                return;
            }//Здесь неоднозначная ситуация
        }


        if (chain[0].length() == 0) {
            return;
        }

        if (Code128Util.isSetBOnly(chain[0].charAt(0))) {
            encoded[0] += fnc1Code;
            encodeState[0] = Code128Set.SET_B;
            return;
        }

        if (chain[0].charAt(0) == fnc3Char) {
            encoded[0] += fnc3Code;
            chain[0] = ArrayUtil.remove(chain[0], 0, 1);
        } else if (chain[0].charAt(0) == fnc4Char) {
            encoded[0] += fnc4Code;
            chain[0] = ArrayUtil.remove(chain[0], 0, 1);
        } else {
            encoded[0] += Code128Util.toCodeA(chain[0].charAt(0));
            chain[0] = ArrayUtil.remove(chain[0], 0, 1);
        }
    }
}
