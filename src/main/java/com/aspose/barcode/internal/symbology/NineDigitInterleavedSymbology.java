package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.internal.settings.BaseSettings;
import com.aspose.barcode.internal.util.ArrayUtil;

/**
 * OPC (Optical Product Code): Interleaved 2 of 5 over nine data digits and a check digit.
 */
public class NineDigitInterleavedSymbology extends Interleaved2Of5Symbology
{
	public NineDigitInterleavedSymbology(BaseSettings agroup)
	{
		super(agroup);
	}

	/**
	 * Joins the data digits and the check digit with nothing between them; a null part adds
	 * nothing.
	 */
	@Override
	public String combine(String lcode, String rcode)
	{
		// The check digit is shown after the nine data digits.
		return ArrayUtil.concat(new String[] {lcode, rcode});
	}
}
