/*
 * Lists the four text submodes; parseName looks one up by its exact constant name.
 */
package com.aspose.barcode.internal.micropdf417;

public enum TextSubmode {
    Alpha,
    Lower,
    Mixed,
    Punct;

    public static TextSubmode[] copyValues() {
        return values().clone();
    }

    public static TextSubmode parseName(String name) {
        return Enum.valueOf(TextSubmode.class, name);
    }


}
