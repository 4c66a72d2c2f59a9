package com.aspose.barcode.barcoderecognition;

/**
 * Whether the check digits of a symbol are validated while reading. DEFAULT validates for the
 * types whose check digit is mandatory and for those that carry one by default.
 */
public enum ChecksumValidation
{
	DEFAULT,
	/**
	 * ON validates every type that has check digits; OFF validates none.
	 */
	ON,
	OFF
}
