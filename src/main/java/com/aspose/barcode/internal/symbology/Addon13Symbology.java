/*
 * Interleaved 2 of 5 variant that shows the checksum text right after the data digits. The parent
 * filters its input with a 13-digit limit.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.internal.settings.BaseSettings;
import com.aspose.barcode.internal.util.ArrayUtil;

/**
 * Addon13 barcode. 
 *
 */
public class Addon13Symbology extends Interleaved2Of5Symbology
{
	public Addon13Symbology(BaseSettings agroup)
	{
		super(agroup);
	}

	@Override
	public String combine(String lcode, String rcode)
	{
		return ArrayUtil.concat(new String[] {lcode, rcode});
	}
}
