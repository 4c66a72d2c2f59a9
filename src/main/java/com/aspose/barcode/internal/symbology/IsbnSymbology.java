/*
 * Turns input into ISBN-style data for the Line encoder. Digits are filtered with a 12-digit
 * limit, and 978 is prepended unless already present, so 030640615 becomes 978030640615.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.internal.ean.EanEncoding;
import com.aspose.barcode.internal.settings.BaseSettings;
import com.aspose.barcode.internal.util.ArrayUtil;

/**
 * Isbn barcode.
 *
 */
public class IsbnSymbology extends Line
{
	private static final String prefix = "978";
	
	public IsbnSymbology(BaseSettings agroup)
	{
		super(agroup);
	}
	
	@Override
	public String encode(String str) {
		return super.encode(prefixIsbn(str));
	}
	
	public static String prefixIsbn(String str) {
		String result = EanEncoding.filterChars(str, EanEncoding.DIGITS, 12);
		if (!ArrayUtil.startsWith(result, prefix))
			result = ArrayUtil.concat(new String[] { prefix, result });
		
		return result;
	}
}
