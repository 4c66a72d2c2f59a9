/*
 * Encodes EAN-14 data through the GS1 Code 128 parent under the (01) AI. encode passes the caption
 * to formatDisplay, which calls prepareData to strip an optional (01) prefix with extractAiData
 * and filter the digits. formatDisplay then appends an EAN-13 check digit and rebuilds the (01)
 * prefix, and the result goes to the parent encoder. When this object is a Gs1AiSymbology or
 * Gs1AiVariantSymbology, the caption goes to the parent unchanged instead.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.generation.EncodeTypes;
import com.aspose.barcode.internal.checksum.ChecksumCalculator;
import com.aspose.barcode.internal.checksum.ChecksumResult;
import com.aspose.barcode.internal.ean.EanEncoding;
import com.aspose.barcode.internal.common.NumberRounding;
import com.aspose.barcode.internal.settings.LinearBarcodeSettings;
import com.aspose.barcode.internal.util.ArrayUtil;

public class Ean14Symbology extends Gs1Code128Symbology
{
	public Ean14Symbology(LinearBarcodeSettings agroup)
	{
		super(agroup);
	}

	/**
	 * Digit limit handed to the filter in prepareData. It is public and non-final, so it can be
	 * changed before encoding.
	 */
	public int digitCount = 13;

	
	@Override
	protected String prepareData(String originalData) {
		String data = extractAiData(originalData, "01", "Wrong format of EAN14 input string.");
		String result = EanEncoding.filterChars(data, EanEncoding.DIGITS, digitCount);
		if (!ArrayUtil.areEqual(result, data)) {
			if (getSettings().isValidationStrict())
				throw new BarCodeException(getInvalidDataMessage());
		}
		return result;
	}
	
	/**
	 * Requires at most one '(' and one ')', in that order, with exactly prefix between them, and
	 * returns the text after ')'. Input without brackets comes back trimmed, and any text before
	 * '(' is dropped. For example, (01)123 with prefix 01 gives 123.
	 */
	protected String extractAiData(String originalData, String prefix, String errorMessage) {
		String data = ArrayUtil.trim(originalData);
		int startPos = -1;
		int endPos = -1;
		for (int i = 0; i < data.length(); i++) {
			if (data.charAt(i) == '(') {
				if (startPos != -1)
					throw new BarCodeException(errorMessage);
				else
					startPos = i;
			}
			if (data.charAt(i) == ')') {
				if (endPos != -1)
					throw new BarCodeException(errorMessage);
				else
					endPos = i;
			}
		}
		if (startPos == -1 && endPos == -1)
			return data;
		if ((startPos < 0 && endPos >= 0) || (startPos >= 0 && endPos < 0))
			throw new BarCodeException(errorMessage);
		if (endPos < startPos)
			throw new BarCodeException(errorMessage);
		String ai = ArrayUtil.substring(data, startPos + 1, endPos - startPos - 1);
		if (!ArrayUtil.areEqual(ai, prefix))
			throw new BarCodeException(ArrayUtil.concat(new String[] { errorMessage, " Only (", prefix, ") AI code is allowed." }));
		return ArrayUtil.substring(data, endPos + 1);
	}

	public String formatDisplay(String data) {
		String result = prepareData(data);
		ChecksumResult cs = new ChecksumCalculator().calculate(EncodeTypes.EAN_13, result);
		if (cs != null)
		{
			String hr = cs.getValue();
			if (hr != null)
			{
				char drawablechar = hr.charAt(0);
				result = ArrayUtil.concat(result, NumberRounding.charToString(Character.valueOf(drawablechar)));
			}
		}
		
		result = ArrayUtil.concat(new String[] { "01", result });
		result = ArrayUtil.insert(result, 0, "(");
		// Inserting ( at 0 and ) at 3 turns 01 plus the digits into (01) plus the digits.
		result = ArrayUtil.insert(result, 3, ")");

		return result;
	}

	@Override
	public String encode(String imageCaption) {
		if (NumberRounding.isInstanceOf(this, Gs1AiSymbology.class) || NumberRounding.isInstanceOf(this, Gs1AiVariantSymbology.class)) {
			return super.encode(imageCaption);
		} else {
			this.setDisplayText(formatDisplay(imageCaption));
			return super.encode(this.getDisplayText());
		}
	}
}
