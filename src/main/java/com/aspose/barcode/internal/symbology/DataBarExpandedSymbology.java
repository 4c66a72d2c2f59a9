package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.internal.databarexpanded.DataCompaction;
import com.aspose.barcode.internal.databarexpanded.ExpandedEncoder;
import com.aspose.barcode.internal.gs1.Segment;
import com.aspose.barcode.internal.gs1.SegmentPair;
import com.aspose.barcode.internal.settings.BaseSettings;

/**
 * GS1 DataBar Expanded BarCode: one row of modules, '1' bar and '0' space, guards included.
 *
 */
public class DataBarExpandedSymbology extends LinearSymbology
{
	private static final String formatError = "Wrong format of GS1 DataBar Expanded input string";

	public DataBarExpandedSymbology(BaseSettings settings)
	{
		super(settings);
	}

	@Override
	public String encode(String displayText) {
		// The parse refuses a wrong GTIN check digit, which isn't encoded (readers compute it).
		Segment pair = SegmentPair.split(displayText, DataCompaction.FNC1, formatError);
		// The caption is the display part of the parse result, not the raw input string.
		setDisplayText(pair.getDisplayText());

		// The symbol's FNC1 in first position is implied
		String binary = DataCompaction.encode(pair.getCodeText().substring(1));
		// The guards are added last, around the flattened row, so they are never part of the
		// compacted data.
		return ExpandedEncoder.addGuards(ExpandedEncoder.flattenBits(ExpandedEncoder.encodeBinary(binary), '0'));
	}
}
