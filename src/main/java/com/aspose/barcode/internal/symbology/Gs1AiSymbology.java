package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.internal.settings.LinearBarcodeSettings;

/**
 * GS1 Code 128 text on the EAN-14 symbology: Ean14Symbology passes its caption through unchanged.
 */
public class Gs1AiSymbology extends Ean14Symbology
{
	public Gs1AiSymbology(LinearBarcodeSettings agroup)
	{
		// Encoding and caption handling come unchanged from Ean14Symbology.
		super(agroup);
	}
}
