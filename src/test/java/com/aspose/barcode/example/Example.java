package com.aspose.barcode.example;

import com.aspose.barcode.complexbarcode.ComplexCodetextReader;
import com.aspose.barcode.complexbarcode.MailmarkCodetext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's example: run with "mvn -B test -Dtest=Example". It prints what it did.
 */
@RunWith(RobolectricTestRunner.class)
public class Example {
    @Test
    public void run() {
        MailmarkCodetext mailmark = new MailmarkCodetext();
        mailmark.setFormat(4);
        mailmark.setClass("0");
        mailmark.setSupplychainID(384224);
        mailmark.setItemID(16);
        mailmark.setDestinationPostCodePlusDPS("EF61AH8T ");
        String codetext = mailmark.getConstructedCodetext();
        System.out.println("Mailmark codetext: \"" + codetext + "\"");

        MailmarkCodetext decoded = ComplexCodetextReader.tryDecodeMailmark(codetext);
        System.out.println("Decoded back: supply chain ID " + decoded.getSupplychainID()
                + ", item ID " + decoded.getItemID()
                + ", destination \"" + decoded.getDestinationPostCodePlusDPS() + "\"");
    }
}
