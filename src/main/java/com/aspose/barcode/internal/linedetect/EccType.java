package com.aspose.barcode.internal.linedetect;

import com.aspose.barcode.internal.lang.EnumType;

public final class EccType extends EnumType
{
	private EccType()
	{

	}

	static
	{
		EnumType.register(new EnumType.Descriptor(EccType.class, Integer.class)
		{
			{
				// Numeric values must match the int constants below.
				constant("Unknown", 0);
				constant("Ecc200", 1);
				constant("Ecc0140", 2);
			}
		});
	}

	public static final int UNKNOWN = 0;

	public static final int ECC200 = 1;

	public static final int ECC0140 = 2;
}
