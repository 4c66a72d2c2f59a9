package com.aspose.barcode.internal.charsets;

/**
 * The C40 character sets of ECC 200: a character's index in a set is its C40 value. The basic set
 * holds three placeholders for the shift values 0 to 2.
 */
public class C40CharSets {
    /**
     * Index 3 is space and 4 is '0', so C40 value 4 is '0' and 14 is 'A'.
     */
    public static final String BASIC = "\0\0\0 0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ";
    public static final String SHIFT2 = "!\"#$%&'()*+,-./:;<=>?@[\\]^_";
    public static final String SHIFT3 = "`abcdefghijklmnopqrstuvwxyz{|}~\u007F";
}
