/*
 * Interleaved 2 of 5 variant whose display text puts a dash between the digits and the checksum
 * text, so 1234 and 5 read 1234-5.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.internal.settings.BaseSettings;
import com.aspose.barcode.internal.util.ArrayUtil;

public class DashedInterleaved2Of5Symbology extends Interleaved2Of5Symbology
{
	public DashedInterleaved2Of5Symbology(BaseSettings agroup)
	{
		super(agroup);
	}

	@Override
	public String combine(String lcode, String rcode)
	{
		return ArrayUtil.concat(new String[] {lcode, "-", rcode});
	}
}
