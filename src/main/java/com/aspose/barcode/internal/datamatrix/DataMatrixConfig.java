/*
 * Sets the inherited C40Encoder fields in its constructor: a 0xEF latch, a 0xFE unlatch, shift
 * values 0 to 2, an upper-shift value of 30, and the basic, shift-2 and shift-3 character sets.
 */
package com.aspose.barcode.internal.datamatrix;

import com.aspose.barcode.internal.charsets.CharacterSets;

public class DataMatrixConfig extends C40Encoder {
    public DataMatrixConfig() {
        this.c40Latch = (char) 0xEF;
        this.unlatch = (char) 0xFE;
        SHIFT_0 = 0;
        SHIFT_1 = 1;
        SHIFT_2 = 2;
        UPPER_SHIFT_VALUE = 30;

        basicSet = CharacterSets.BASIC_SET;
        shift2Set = CharacterSets.SHIFT2_SET;
        shift3Set = CharacterSets.SHIFT3_SET;
    }
}
