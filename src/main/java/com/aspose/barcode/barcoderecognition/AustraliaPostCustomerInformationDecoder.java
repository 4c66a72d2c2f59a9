package com.aspose.barcode.barcoderecognition;

/**
 * Decodes the customer information field of an Australia Post symbol in a user-defined way.
 */
public interface AustraliaPostCustomerInformationDecoder
{
	/**
	 * Receives the raw customer information field and returns its decoded text.
	 */
	String decode(String customerInformationField);
}
