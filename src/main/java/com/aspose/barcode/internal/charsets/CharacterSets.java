package com.aspose.barcode.internal.charsets;

/**
 * The Text character sets of ECC 200: the C40 sets with the letter cases swapped.
 */
public class CharacterSets {
    /**
     * Value 14 here is 'a' where C40 has 'A'; SHIFT2 is shared.
     */
    public static final String BASIC_SET = "\0\0\0 0123456789abcdefghijklmnopqrstuvwxyz";
    public static final String SHIFT2_SET = C40CharSets.SHIFT2;
    public static final String SHIFT3_SET = "`ABCDEFGHIJKLMNOPQRSTUVWXYZ{|}~\u007F";
}
