/*
 * Tests that build Mailmark and Mailmark 2D codetexts through their setters, check the constructed
 * strings, and decode them back with ComplexCodetextReader to compare field by field. Malformed
 * strings must decode to null, and a field outside its rule must raise BarCodeException. The
 * helper mailmark fixes every field but the supply chain ID, so the two length forms differ only
 * there.
 */
package com.aspose.barcode.complexbarcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.generation.DataMatrixEncodeMode;

import org.junit.Test;

public class ComplexCodetextTest {
    private static MailmarkCodetext mailmark(int supplyChainId) {
        MailmarkCodetext codetext = new MailmarkCodetext();
        codetext.setFormat(4);
        codetext.setVersionID(1);
        codetext.setClass("0");
        codetext.setSupplychainID(supplyChainId);
        codetext.setItemID(1234);
        codetext.setDestinationPostCodePlusDPS("QWE1");
        return codetext;
    }

    @Test
    public void mailmarkRoundTripsInBothLengths() {
        // Supply chain ID 33 gives the short form and 123456 the long one.
        String shortText = mailmark(33).getConstructedCodetext();
        String longText = mailmark(123456).getConstructedCodetext();
        // Traced fields: format 4, version 1, class 0, then the supply chain ID in two digits
        // ("33") or six ("123456"), the item ID 1234 padded to eight digits ("00001234") and
        // "QWE1" padded with spaces to nine characters, so 22 and 26 characters in all.
        assertEquals("41033" + "00001234" + "QWE1     ", shortText);
        assertEquals("410123456" + "00001234" + "QWE1     ", longText);

        // Every field is checked on the long form only; the short form is checked just for its
        // supply chain ID, at the end.
        MailmarkCodetext decoded = ComplexCodetextReader.tryDecodeMailmark(longText);
        assertEquals(4, decoded.getFormat());
        assertEquals(1, decoded.getVersionID());
        assertEquals("0", decoded.getClass_());
        assertEquals(123456, decoded.getSupplychainID());
        assertEquals(1234, decoded.getItemID());
        assertEquals("QWE1     ", decoded.getDestinationPostCodePlusDPS());
        assertEquals(33, ComplexCodetextReader.tryDecodeMailmark(shortText).getSupplychainID());
    }

    @Test
    public void malformedMailmarkCodetextsGiveNull() {
        // Neither string has 22 or 26 characters, and the second has a letter where the item
        // digits stand.
        assertNull(ComplexCodetextReader.tryDecodeMailmark("41033000012345QWE1     X12345"));
        assertNull(ComplexCodetextReader.tryDecodeMailmark("4103300A01234QWE1"));
    }

    @Test(expected = BarCodeException.class)
    public void mailmarkValidatesItsFields() {
        MailmarkCodetext codetext = mailmark(33);
        // Format 5 differs from the 4 of the valid codetexts; the expected exception may come from
        // this setter or from the construction below.
        codetext.setFormat(5);
        codetext.getConstructedCodetext();
    }

    @Test
    public void mailmark2DRoundTrips() {
        Mailmark2DCodetext codetext = new Mailmark2DCodetext();
        codetext.setUPUCountryID("JGB ");
        codetext.setInformationTypeID("0");
        codetext.setVersionID("1");
        codetext.setclass("1");
        codetext.setSupplyChainID(123);
        codetext.setItemID(1234);
        codetext.setDestinationPostCodeAndDPS("QWE1");
        codetext.setRTSFlag("0");
        codetext.setReturnToSenderPostCode("QWE2");
        codetext.setCustomerContent("CUSTOM");
        codetext.setCustomerContentEncodeMode(DataMatrixEncodeMode.C40);
        String text = codetext.getConstructedCodetext();

        // The barcode's text is the codetext without its "\\c40:" mode prefix.
        assertEquals("\\c40:", text.substring(0, 5));
        // The decoder is given the text after the five-character prefix.
        Mailmark2DCodetext decoded = ComplexCodetextReader.tryDecodeMailmark2D(text.substring(5));
        assertEquals("JGB ", decoded.getUPUCountryID());
        assertEquals(123, decoded.getSupplyChainID());
        assertEquals(1234, decoded.getItemID());
        // Destination "QWE1" comes back padded to nine characters, and the return-to-sender
        // postcode "QWE2" to seven.
        assertEquals("QWE1     ", decoded.getDestinationPostCodeAndDPS());
        assertEquals("QWE2   ", decoded.getReturnToSenderPostCode());
        assertEquals("CUSTOM", decoded.getCustomerContent());
        // Rebuilding from the decoded fields gives the original text, prefix included.
        assertEquals(text, decoded.getConstructedCodetext());
    }

    @Test
    public void malformedMailmark2DCodetextsGiveNull() {
        // Only seven characters, far short of a full codetext.
        assertNull(ComplexCodetextReader.tryDecodeMailmark2D("JGB 011"));
        // A letter stands among the digits after the version.
        assertNull(ComplexCodetextReader.tryDecodeMailmark2D("JGB 0110000X2300001234QWE1     0QWE2   "));
    }
}
