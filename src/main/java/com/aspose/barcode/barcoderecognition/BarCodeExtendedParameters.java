/*
 * Groups the extended results of one decoded barcode into five parts: 1D, Code128, QR, Pdf417 and
 * DataBar. Each part is either built from the same decoded barcode or copied from another
 * instance. Equality, hash and text form all come from these five parts. Every one of those
 * methods dereferences each part, so all five must be non-null, which both constructors ensure.
 */
package com.aspose.barcode.barcoderecognition;

import com.aspose.barcode.internal.util.ArrayUtil;
import com.aspose.barcode.internal.text.TextBuilder;

public final class BarCodeExtendedParameters 
{
	private OneDExtendedParameters oneD;

	public OneDExtendedParameters getOneD()
	{
		return this.oneD;
	}

	private Code128ExtendedParameters code128;

	public Code128ExtendedParameters getCode128()
    {
		return this.code128;
	}

	private QRExtendedParameters qr;

	public QRExtendedParameters getQR()
	{
		return this.qr;
	}

	private Pdf417ExtendedParameters pdf417;

	public Pdf417ExtendedParameters getPdf417()
	{
		return this.pdf417;
	}

	private DataBarExtendedParameters dataBar;

	public DataBarExtendedParameters getDataBar()
	{
		return this.dataBar;
	}


	@Override
	public boolean equals(Object obj)
	{
		// A null or foreign-typed argument becomes null here, so both lead to the false return
		// below.
		BarCodeExtendedParameters o = (obj == null || obj instanceof BarCodeExtendedParameters ? (BarCodeExtendedParameters)obj : null);
		if (o == null)
		{
			return false;
		}

		if (! this.oneD.equals(o.oneD)
			|| ! this.code128.equals(o.code128)
			|| ! this.qr.equals(o.qr)
			|| ! this.pdf417.equals(o.pdf417)
			|| ! this.dataBar.equals(o.dataBar))
		{
			return false;
		}

		return true;
	}

	@Override
	public int hashCode()
	{
		// XOR of the five part hashes seeded with 19, covering the same five parts that equals
		// compares.
		return 19 ^ this.oneD.hashCode() ^ this.code128.hashCode()
			^ this.qr.hashCode() ^ this.pdf417.hashCode() ^ this.dataBar.hashCode();
	}

	@Override
	public String toString()
	{
		TextBuilder sb = new TextBuilder();
		if (! this.oneD.isEmpty())
		{
			sb.append(" 1D");
		}
		if (! this.code128.isEmpty())
		{
			sb.append(" Code128");
		}
		if (! this.qr.isEmpty())
		{
			sb.append(" QR");
		}
		if (! this.pdf417.isEmpty())
		{
			sb.append(" Pdf417");
		}
		if (! this.dataBar.isEmpty())
		{
			sb.append(" DataBar");
		}

		String body = sb.toString();
		// Example: with only the QR and Pdf417 parts non-empty, body is " QR Pdf417" and the
		// result joins "Extended:" with it; with every part empty the result is ArrayUtil.EMPTY.
		return ! ArrayUtil.isNullOrEmpty(body) ? ArrayUtil.concat(new String[] {"Extended:", body}) : ArrayUtil.EMPTY;
	}

	BarCodeExtendedParameters(com.aspose.barcode.internal.results.DecodedBarcode barcode)
	{
		this.oneD = new OneDExtendedParameters(barcode);
		this.code128 = new Code128ExtendedParameters(barcode);
		this.qr = new QRExtendedParameters(barcode);
		this.pdf417 = new Pdf417ExtendedParameters(barcode);
		this.dataBar = new DataBarExtendedParameters(barcode);
	}

	BarCodeExtendedParameters(BarCodeExtendedParameters obj)
	{
		// Each part is rebuilt through its own copy constructor rather than shared with the
		// source.
		this.oneD = new OneDExtendedParameters(obj.oneD);
		this.code128 = new Code128ExtendedParameters(obj.code128);
		this.qr = new QRExtendedParameters(obj.qr);
		this.pdf417 = new Pdf417ExtendedParameters(obj.pdf417);
		this.dataBar = new DataBarExtendedParameters(obj.dataBar);
	}
}
