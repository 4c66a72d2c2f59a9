package com.aspose.barcode.barcoderecognition;

/**
 * Recognition quality settings.
 */
public final class QualitySettings
{
	public QualitySettings()
	{
	}
}
