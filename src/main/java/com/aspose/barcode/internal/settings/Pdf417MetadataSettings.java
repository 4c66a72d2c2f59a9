/*
 * Extends Pdf417Settings with a DocumentMetadata object, stored by reference.
 */
package com.aspose.barcode.internal.settings;

import java.nio.charset.Charset;

public class Pdf417MetadataSettings extends Pdf417Settings {
    /**
     * The raw-bytes flag and the Charset conversion are handled by the Pdf417Settings constructor;
     * the empty constructor leaves metadata null.
     */
    public Pdf417MetadataSettings(boolean rawBytes, Charset encoding, DocumentMetadata metadata) {
        super(rawBytes, encoding);
        this.metadata = metadata;
    }

    public Pdf417MetadataSettings() {
    }

    private DocumentMetadata metadata;
    public DocumentMetadata getMetadata() {
        return metadata;
    }

    public void setMetadata(DocumentMetadata value) {
         metadata = value;
    }
}
