/*
 * Named integer constants shared by the barcode internals.
 */
package com.aspose.barcode.internal.common;

public class CodeConstants {

    public static final int NONE = 0;

    /**
     * Masks out all but the lowest four bits of a value.
     */
    public static final int NIBBLE_MASK = 0b1111;

    /**
     * Each BIT_n constant equals 1 << n, from BIT_16 = 65536 up to BIT_21.
     */
    public static final int BIT_16 = 0x10000;
    public static final int BIT_17 = 0x20000;
    /**
     * The VALUE_0X constants are named after their own hexadecimal values.
     */
    public static final int VALUE_0X21005 = 0x21005;
    public static final int VALUE_0X21006 = 0x21006;
    public static final int VALUE_0X21808 = 0x21808;
    public static final int VALUE_0X22009 = 0x22009;
    public static final int VALUE_0X30101 = 0x30101;
    public static final int VALUE_0X30402 = 0x30402;
    public static final int VALUE_0X30803 = 0x30803;
    public static final int BIT_18 = 0x40000;
    public static final int VALUE_0X61007 = 0x61007;
    public static final int BIT_19 = 0x80000;
    public static final int VALUE_0XE200B = 0xe200b;
    public static final int BIT_20 = 0x100000;
    public static final int VALUE_0X101004 = 0x101004;
    public static final int VALUE_0X10300C = 0x10300c;
    public static final int VALUE_0X1C400E = 0x1c400e;
    public static final int BIT_21 = 0x200000;
    public static final int VALUE_0X26200A = 0x26200a;
    public static final int VALUE_0X34400D = 0x34400d;
    public static final int VALUE_0X200F = 0x200f;
}
