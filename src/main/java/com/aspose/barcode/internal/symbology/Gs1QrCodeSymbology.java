/*
 * Builds QR code text from parsed GS1 elements. The text starts with the <FNC1> token, followed by
 * each AI and its data. A group separator follows each element whose definition needs one or has
 * no predefined length, except the last element. The built text is encoded in extended-codetext
 * mode, and the original input stays as the display text.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.generation.QREncodeMode;
import com.aspose.barcode.internal.collections.ResultList;
import com.aspose.barcode.internal.gs1.Gs1Element;
import com.aspose.barcode.internal.gs1.SegmentPair;
import com.aspose.barcode.internal.settings.QrSettings;
import com.aspose.barcode.internal.util.ArrayUtil;
import com.aspose.barcode.internal.text.TextBuilder;

/**
 * GS1_QR BarCode
 *
 */
public class Gs1QrCodeSymbology extends QrSymbology {
	/**
	 * Constructor
	 */
	public Gs1QrCodeSymbology(QrSettings rgroup) {
		super(rgroup);
		encodeMode = QREncodeMode.EXTENDED_CODETEXT;
	}

	@Override
	public String encode(String displayText) {
		
		ResultList<Gs1Element> pairs = SegmentPair.parseElements(displayText, "Wrong format of GS1 QR input string");
		
		TextBuilder result = new TextBuilder();
		
		result.append("<FNC1>");
		for(int i=0; i<pairs.size(); i++) {
			Gs1Element pair = pairs.getItem(i);
			
			result.append(ArrayUtil.concat(new String[] { pair.getAi(), pair.getData() }));
			// group separator between elements that need one
			if ((pair.getDefinition().needsSeparator || !pair.getDefinition().isPredefinedLength()) && i != pairs.size() - 1)
				result.append('\u001d');
		}
		
		String encodedBarcode = super.encode(result.toString());
		
		// Set after encoding, so the caller's input, not the built text, remains the display text.
		setDisplayText(displayText);
		
		return encodedBarcode;
	}
}
