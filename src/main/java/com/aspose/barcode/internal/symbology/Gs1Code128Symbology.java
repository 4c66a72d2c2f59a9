/*
 * Splits the caption with SegmentPair.split on separatorChar, stores the display part and hands
 * the code part to Code 128. Ean14Symbology passes its formatted text through this method.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.internal.gs1.Segment;
import com.aspose.barcode.internal.gs1.SegmentPair;
import com.aspose.barcode.internal.settings.LinearBarcodeSettings;

/**
 * GS1_Code128 BarCode
 *
 */
public class Gs1Code128Symbology extends Code128Symbology
{
	private final static char separatorChar = 0xCF;
	
	/**
	 * Constructor
	 */
	public Gs1Code128Symbology(LinearBarcodeSettings group)
	{
		super(group);
	}
	
	@Override
	public String encode(String imageCaption) {
		Segment pair = SegmentPair.split(imageCaption, separatorChar, "Wrong format of GS1 Code128 input string");
		setDisplayText(pair.getDisplayText());
		return super.encode(pair.getCodeText());
	}
}
