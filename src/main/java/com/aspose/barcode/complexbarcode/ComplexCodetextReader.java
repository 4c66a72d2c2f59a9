/*
 * Static helpers that try to parse a decoded string into a Swiss QR, Mailmark 2D or Mailmark
 * codetext object. Each returns the filled object, or null when its initFromString throws.
 */
package com.aspose.barcode.complexbarcode;

public final class ComplexCodetextReader {
    private ComplexCodetextReader() {
    }

    /**
     * Only RuntimeException is caught here, while the two Mailmark helpers catch any Exception.
     */
    public static SwissQRCodetext tryDecodeSwissQR(String codeText) {
        SwissQRCodetext comp = new SwissQRCodetext();
        try {
            comp.initFromString(codeText);
            return comp;
        }
        catch (RuntimeException e) {
            return null;
        }
    }

    public static Mailmark2DCodetext tryDecodeMailmark2D(String codeText) {
        Mailmark2DCodetext comp = new Mailmark2DCodetext();
        try {
            comp.initFromString(codeText);
            return comp;
        }
        catch (Exception e) {
            return null;
        }
    }

    public static MailmarkCodetext tryDecodeMailmark(String codeText) {
        MailmarkCodetext comp = new MailmarkCodetext();
        try {
            comp.initFromString(codeText);
            return comp;
        }
        catch (Exception e) {
            return null;
        }
    }
}
