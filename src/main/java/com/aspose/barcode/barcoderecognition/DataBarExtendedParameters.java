package com.aspose.barcode.barcoderecognition;

import com.aspose.barcode.internal.results.DecodedBarcode;

/**
 * Extended parameters of a DataBar symbol; empty until its reader fills them.
 */
public final class DataBarExtendedParameters
{
	DataBarExtendedParameters(DecodedBarcode barcode)
	{
	}

	DataBarExtendedParameters(DataBarExtendedParameters other)
	{
	}

	/**
	 * Always true: the constructor ignores the barcode passed in.
	 */
	public boolean isEmpty()
	{
		return true;
	}

	@Override
	public boolean equals(Object obj)
	{
		// Every instance equals every other, consistent with hashCode 0.
		return obj instanceof DataBarExtendedParameters;
	}

	@Override
	public int hashCode()
	{
		return 0;
	}
}
