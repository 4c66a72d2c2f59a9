/*
 * Names the two anti-alias modes a renderer carries, each tied to the fixed integer code that
 * getValue returns.
 */
package com.aspose.barcode.internal.drawing;

public enum AntiAliasMode {
    DEFAULT(0),
    ANTI_ALIAS(1);

    public static AntiAliasMode[] copyValues() {
        return values().clone();
    }
    
    /**
     * Throws IllegalArgumentException when iValue is not exactly a constant's name.
     */
    public static AntiAliasMode parse(String iValue) {
        return Enum.valueOf(AntiAliasMode.class, iValue);
    }

    private AntiAliasMode(int value) {
        this.value = value;
    }

    private final int value;

    public int getValue(){
        return this.value;
    }
}
