package com.aspose.barcode.barcoderecognition;

/**
 * How the customer information field of an Australia Post symbol is interpreted.
 */
public enum CustomerInformationInterpretingType
{
	/**
	 * Reordering changes ordinal(), and so any stored or switched values.
	 */
	C_TABLE,
	N_TABLE,
	OTHER
}
