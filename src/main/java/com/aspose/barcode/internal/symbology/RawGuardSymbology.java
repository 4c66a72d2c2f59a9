/*
 * Guard-bar symbology that only supplies fixed start and stop guard strings through the overridden
 * getters.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.internal.settings.BaseSettings;

/**
 * RawGuard barcode.
 *
 */
public class RawGuardSymbology extends GuardBarSymbology
{
	public RawGuardSymbology(BaseSettings agroup)
	{
		super(agroup);
	}
	@Override
	public String getStartGuard()
	{
		return "1010";
	}
	@Override
	public String getStopGuard()
	{
		return "11010";
	}
}
