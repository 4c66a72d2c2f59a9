/*
 * Turns input into ISMN-style data for the Line encoder. Digits are filtered with a 12-digit
 * limit, and 979 is prepended unless already present, so 012345678 becomes 979012345678.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.internal.ean.EanEncoding;
import com.aspose.barcode.internal.settings.BaseSettings;
import com.aspose.barcode.internal.util.ArrayUtil;

/**
 * Ismn barcode.
 *
 */
public class IsmnSymbology extends Line
{
	private static final String prefix = "979";
	
	public IsmnSymbology(BaseSettings agroup)
	{
		super(agroup);
	}
	
	@Override
	public String encode(String str) {
		return super.encode(prefixIsmn(str));
	}
	
	public static String prefixIsmn(String str) {
		String result = EanEncoding.filterChars(str, EanEncoding.DIGITS, 12);
		if (!ArrayUtil.startsWith(result, prefix))
			result = ArrayUtil.concat(new String[] { prefix, result });
		
		return result;
	}
}
