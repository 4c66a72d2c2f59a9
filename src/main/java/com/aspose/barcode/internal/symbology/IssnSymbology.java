/*
 * Builds ISSN data for the Line encoder. An 8-digit input loses its last digit, and 977 is
 * prepended unless present, always when the result has 7 digits. A 12-digit limit is then applied,
 * so 03785955 becomes 9770378595.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.internal.ean.EanEncoding;
import com.aspose.barcode.internal.settings.BaseSettings;
import com.aspose.barcode.internal.util.ArrayUtil;

/**
 * Issn barcode.
 *
 */
public class IssnSymbology extends Line
{
	private static final String prefix = "977";
	
	public IssnSymbology(BaseSettings agroup)
	{
		super(agroup);
	}
	@Override
	public String encode(String str) {
		return super.encode(prefixIssn(str));
	}
	
	public static String prefixIssn(String str) {
		String result = EanEncoding.filterChars(str, EanEncoding.DIGITS);
		if (result.length() == 8)
			result = ArrayUtil.substring(result, 0, 7);
		if (!ArrayUtil.startsWith(result, prefix) || result.length() == 7)
			result = ArrayUtil.concat(new String[] { prefix, result });
		
		result = EanEncoding.filterChars(result, EanEncoding.DIGITS, 12);
		
		return result;
	}
}
