/*
 * Addon13 variant that joins display text and checksum text with the + operator. The parent
 * applies its 5-digit limit last, so 5 replaces 13.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.internal.settings.BaseSettings;

/**
 * Addon5 barcode.
 *
 */
public class Addon5Symbology extends Addon13Symbology
{
	public Addon5Symbology(BaseSettings agroup)
	{
		super(agroup);
	}

	@Override
	public String combine(String lcode, String rcode)
	{
		return lcode + rcode;
	}
}
