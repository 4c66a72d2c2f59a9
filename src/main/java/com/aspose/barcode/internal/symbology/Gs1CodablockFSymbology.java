/*
 * Splits GS1 input with SegmentPair.split on separatorChar, keeps the display part as display text
 * and passes only the code part to the Codablock F encoder. Malformed input fails with the given
 * message.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.internal.codablock.CodablockFSymbology;
import com.aspose.barcode.internal.gs1.Segment;
import com.aspose.barcode.internal.gs1.SegmentPair;
import com.aspose.barcode.internal.settings.SizedLinearSettings;

/**
 * GS1_Codablock_F BarCode
 *
 */
public class Gs1CodablockFSymbology extends CodablockFSymbology
{
	private final static char separatorChar = 0xCF;
	
	/**
	 * Constructor
	 */
	public Gs1CodablockFSymbology(SizedLinearSettings group)
	{
		super(group);
	}
	
	@Override
	public String encode(String displayText) {
		Segment pair = SegmentPair.split(displayText, separatorChar, "Wrong format of GS1 Codablock F input string");
		setDisplayText(pair.getDisplayText());
		return super.encode(pair.getCodeText());
	}
}
