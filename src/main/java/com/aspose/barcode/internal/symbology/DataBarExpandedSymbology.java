package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.internal.databarexpanded.DataCompaction;
import com.aspose.barcode.internal.databarexpanded.ExpandedEncoder;
import com.aspose.barcode.internal.gs1.Gs1CheckDigit;
import com.aspose.barcode.internal.gs1.Gs1Element;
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
		Segment pair = SegmentPair.split(displayText, DataCompaction.FNC1, formatError);
		// The GTIN's check digit isn't encoded (readers compute it), so a wrong one is refused here.
		for (Gs1Element element : SegmentPair.parseElements(displayText, formatError)) {
			String data = element.getData();
			if ("01".equals(element.getAi()) && new Gs1CheckDigit(data.substring(0, 13)).calculate() != data.charAt(13) - '0')
				throw new BarCodeException("Wrong check digit of GS1 DataBar Expanded AI (01): " + data);
		}
		setDisplayText(pair.getDisplayText());

		// The symbol's FNC1 in first position is implied
		String binary = DataCompaction.encode(pair.getCodeText().substring(1));
		return ExpandedEncoder.addGuards(ExpandedEncoder.flattenBits(ExpandedEncoder.encodeBinary(binary), '0'));
	}
}
