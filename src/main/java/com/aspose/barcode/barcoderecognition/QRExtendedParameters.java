package com.aspose.barcode.barcoderecognition;

import com.aspose.barcode.internal.results.DecodedBarcode;

/**
 * Extended parameters of a QR symbol; empty until its reader fills them.
 */
public final class QRExtendedParameters
{
	QRExtendedParameters(DecodedBarcode barcode)
	{
	}

	QRExtendedParameters(QRExtendedParameters other)
	{
	}

	public boolean isEmpty()
	{
		return true;
	}

	@Override
	public boolean equals(Object obj)
	{
		return obj instanceof QRExtendedParameters;
	}

	@Override
	public int hashCode()
	{
		return 0;
	}
}
