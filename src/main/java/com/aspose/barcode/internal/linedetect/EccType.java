/*
 * Holds three integer ECC type codes and registers the matching name/value pairs with EnumBase in
 * a static block, so registered values must equal the public constants.
 */
package com.aspose.barcode.internal.linedetect;

import com.aspose.barcode.internal.util.EnumBase;

public final class EccType extends EnumBase
{
	private EccType()
	{

	}

	static
	{
		EnumBase.register(new EnumBase.Descriptor(EccType.class, Integer.class)
		{
			{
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
