package com.aspose.barcode.barcoderecognition;

import com.aspose.barcode.internal.util.ArrayUtil;
import com.aspose.barcode.internal.text.TextBuilder;

public final class BarCodeExtendedParameters 
{
	private OneDExtendedParameters __OneD;

	public OneDExtendedParameters getOneD()
	{
		return this.__OneD;
	}

	private Code128ExtendedParameters __Code128;

	public Code128ExtendedParameters getCode128()
    {
		return this.__Code128;
	}

	private QRExtendedParameters __QR;

	public QRExtendedParameters getQR()
	{
		return this.__QR;
	}

	private Pdf417ExtendedParameters __Pdf417;

	public Pdf417ExtendedParameters getPdf417()
	{
		return this.__Pdf417;
	}

	private DataBarExtendedParameters __DataBar;

	public DataBarExtendedParameters getDataBar()
	{
		return this.__DataBar;
	}


	@Override
	public boolean equals(Object obj)
	{
		// A non-matching type yields null, so equals returns false for null and for any other
		// class.
		BarCodeExtendedParameters o = (obj == null || obj instanceof BarCodeExtendedParameters ? (BarCodeExtendedParameters)obj : null);
		if (o == null)
		{
			return false;
		}

		// Each part is compared through its own equals; the parts are never null after either
		// constructor runs.
		if (! this.__OneD.equals(o.__OneD)
			|| ! this.__Code128.equals(o.__Code128)
			|| ! this.__QR.equals(o.__QR)
			|| ! this.__Pdf417.equals(o.__Pdf417)
			|| ! this.__DataBar.equals(o.__DataBar))
		{
			return false;
		}

		return true;
	}

	@Override
	public int hashCode()
	{
		// XOR of the part hashes, so two equal parts cancel each other out; equal objects still
		// always hash alike.
		return 19 ^ this.__OneD.hashCode() ^ this.__Code128.hashCode()
			^ this.__QR.hashCode() ^ this.__Pdf417.hashCode() ^ this.__DataBar.hashCode();
	}

	@Override
	public String toString()
	{
		TextBuilder sb = new TextBuilder();
		if (! this.__OneD.isEmpty())
		{
			sb.append(" 1D");
		}
		if (! this.__Code128.isEmpty())
		{
			sb.append(" Code128");
		}
		if (! this.__QR.isEmpty())
		{
			sb.append(" QR");
		}
		if (! this.__Pdf417.isEmpty())
		{
			sb.append(" Pdf417");
		}
		if (! this.__DataBar.isEmpty())
		{
			sb.append(" DataBar");
		}

		String body = sb.toString();
		// Returns an empty string when no part has data; otherwise the label followed by the
		// space-prefixed part names, e.g. "Extended: 1D QR".
		return ! ArrayUtil.isNullOrEmpty(body) ? ArrayUtil.concat(new String[] {"Extended:", body}) : ArrayUtil.EMPTY;
	}

	/**
	 * Every part is built from the same decoded barcode, so each one stays non-null even for types
	 * it does not describe.
	 */
	BarCodeExtendedParameters(com.aspose.barcode.internal.results.DecodedBarcode barcode)
	{
		this.__OneD = new OneDExtendedParameters(barcode);
		this.__Code128 = new Code128ExtendedParameters(barcode);
		this.__QR = new QRExtendedParameters(barcode);
		this.__Pdf417 = new Pdf417ExtendedParameters(barcode);
		this.__DataBar = new DataBarExtendedParameters(barcode);
	}

	/**
	 * Copy constructor: each part is copied through its own copy constructor rather than shared
	 * with obj.
	 */
	BarCodeExtendedParameters(BarCodeExtendedParameters obj)
	{
		this.__OneD = new OneDExtendedParameters(obj.__OneD);
		this.__Code128 = new Code128ExtendedParameters(obj.__Code128);
		this.__QR = new QRExtendedParameters(obj.__QR);
		this.__Pdf417 = new Pdf417ExtendedParameters(obj.__Pdf417);
		this.__DataBar = new DataBarExtendedParameters(obj.__DataBar);
	}
}
