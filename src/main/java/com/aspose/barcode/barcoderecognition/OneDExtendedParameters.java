/*
 * Holds the codetext and check digits of a decoded linear symbol; both stay empty when the decoder
 * reported no checksum.
 */
package com.aspose.barcode.barcoderecognition;

import com.aspose.barcode.internal.results.DecodedBarcode;

/**
 * Extended parameters of a linear symbol: its value without check digits and its check digits.
 */
public final class OneDExtendedParameters
{
	private String value = "";
	private String checkSum = "";

	OneDExtendedParameters(DecodedBarcode barcode)
	{
		// With no checksum the value is left empty as well, so isEmpty is true even when the
		// symbol carried codetext.
		if (barcode.checksum != null)
		{
			this.value = barcode.codeText;
			this.checkSum = barcode.checksum;
		}
	}

	/**
	 * Copies both fields; Strings are immutable, so sharing them keeps the copy independent.
	 */
	OneDExtendedParameters(OneDExtendedParameters other)
	{
		this.value = other.value;
		this.checkSum = other.checkSum;
	}

	public String getValue()
	{
		return value;
	}

	public String getCheckSum()
	{
		return checkSum;
	}

	public boolean isEmpty()
	{
		return value.isEmpty() && checkSum.isEmpty();
	}

	@Override
	public boolean equals(Object obj)
	{
		return obj instanceof OneDExtendedParameters && value.equals(((OneDExtendedParameters) obj).value)
				&& checkSum.equals(((OneDExtendedParameters) obj).checkSum);
	}

	@Override
	public int hashCode()
	{
		return 7 ^ value.hashCode() ^ checkSum.hashCode();
	}

	@Override
	public String toString()
	{
		return isEmpty() ? "IsEmpty: true" : "Value: " + value + ", CheckSum: " + checkSum;
	}
}
