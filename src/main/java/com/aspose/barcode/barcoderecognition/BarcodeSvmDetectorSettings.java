package com.aspose.barcode.barcoderecognition;

/**
 * Settings of the learned barcode region detector that the recognition hints carry.
 */
public final class BarcodeSvmDetectorSettings
{
	/**
	 * Has no fields, so every instance carries the same settings.
	 */
	public BarcodeSvmDetectorSettings()
	{
	}
}
