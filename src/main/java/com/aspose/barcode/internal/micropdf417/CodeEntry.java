package com.aspose.barcode.internal.micropdf417;

/***
 * Describes a Code entry.
 */
public class CodeEntry {
    /***
     * The value.
     */
    public final int value;
    /***
     * The text.
     */
    public final String text;

    /***
     * Create an instance of the CodeEntry class.
     * @param value The value.
     * @param text The text.
     */
    public CodeEntry(int value, String text) {
        this.value = value;
        this.text = text;
    }
}
