package com.aspose.barcode.barcoderecognition;

import com.aspose.barcode.internal.results.DecodedBarcode;

/**
 * Extended parameters of a Code 128 symbol; empty until its reader fills them.
 */
public final class Code128ExtendedParameters
{
	Code128ExtendedParameters(DecodedBarcode barcode)
	{
	}

	Code128ExtendedParameters(Code128ExtendedParameters other)
	{
	}

	/**
	 * Always true: the constructor ignores the barcode and fills no field.
	 */
	public boolean isEmpty()
	{
		return true;
	}

	@Override
	public boolean equals(Object obj)
	{
		// All instances are equal, which matches the constant hashCode of 0.
		return obj instanceof Code128ExtendedParameters;
	}

	@Override
	public int hashCode()
	{
		return 0;
	}
}
