package com.aspose.barcode.barcoderecognition;

import com.aspose.barcode.internal.results.DecodedBarcode;

/**
 * Extended parameters of a PDF417 symbol; empty until its reader fills them.
 */
public final class Pdf417ExtendedParameters
{
	Pdf417ExtendedParameters(DecodedBarcode barcode)
	{
	}

	Pdf417ExtendedParameters(Pdf417ExtendedParameters other)
	{
	}

	public boolean isEmpty()
	{
		return true;
	}

	@Override
	public boolean equals(Object obj)
	{
		return obj instanceof Pdf417ExtendedParameters;
	}

	@Override
	public int hashCode()
	{
		return 0;
	}
}
