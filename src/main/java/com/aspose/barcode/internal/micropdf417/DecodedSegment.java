package com.aspose.barcode.internal.micropdf417;

/***
 * Holds decoded segment data.
 */
public class DecodedSegment {
    private String text;

    public String getText() { return this.text; }

    public void setText(String value) { this.text = value; }

    private MacroMetadata result;

    public MacroMetadata getResult() { return this.result; }

    public void setResult(MacroMetadata value) { this.result = value; }

    /***
     * Creates new instance of DecodedSegment.
     * @param text The text.
     * @param metadata The metadata.
     */
    public DecodedSegment(String text, MacroMetadata metadata) {
        this.text = text;
        this.result = metadata;
    }
}
