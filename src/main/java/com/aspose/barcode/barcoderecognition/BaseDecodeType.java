package com.aspose.barcode.barcoderecognition;

import com.aspose.barcode.internal.common.ApiType;

@ApiType
public abstract class BaseDecodeType 
{
	BaseDecodeType()
	{
	}

	public abstract boolean containsAny(BaseDecodeType... types);

	@Override
	public boolean equals(Object obj) 
	{
		// Always false, even for the same instance; subclasses must override to get equality.
		return false;
	}

	@Override
	public int hashCode() 
	{
		// Based on the identity hash, consistent only with reference equality.
		return 53 ^ super.hashCode();
	}

	public static SingleDecodeType tryParseSingleDecodeType(String str)
	{
		return DecodeType.tryParseSingleDecodeType(str);
	}

	public static MultyDecodeType tryParseMultyDecodeType(String str)
	{
		return DecodeType.tryParseMultyDecodeType(str);
	}

	/**
	 * Try to parse string to one of the supported barcodes types.
	 * Tries one type decoding first then array of types.
	 * @param str
	 * @return
	 */
	public static BaseDecodeType tryParseBaseDecodeType(String str)
	{
		// A single type is parsed first; the multi-type parse is tried only when the result equals
		// NONE.
		BaseDecodeType simpleType = DecodeType.parse(str);
		if (simpleType.equals(DecodeType.NONE))
		{
			BaseDecodeType multyType = DecodeType.tryParseMultyDecodeType(str);
			// If the multi-type parse also fails, NONE is returned rather than null.
			if (multyType != null)
			{
				simpleType = multyType;
			}
		}

		return simpleType;
	}
}
