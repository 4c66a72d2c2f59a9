package com.aspose.barcode.barcoderecognition;

/**
 * One barcode type to read. Two instances are equal when they have the same index.
 */
public final class SingleDecodeType extends BaseDecodeType
{
	private final short typeIndex;
	private final String typeName;

	/**
	 * Package-private, so only DecodeType's constants exist, and their indices stay unique.
	 */
	SingleDecodeType(short typeIndex, String typeName)
	{
		this.typeIndex = typeIndex;
		this.typeName = typeName;
	}

	public short getTypeIndex()
	{
		return typeIndex;
	}

	public String getTypeName()
	{
		return typeName;
	}

	/**
	 * True when one of the given types is this type or a set that holds it.
	 */
	@Override
	public boolean containsAny(BaseDecodeType... types)
	{
		for (BaseDecodeType type : types)
		{
			if (type instanceof SingleDecodeType && ((SingleDecodeType) type).typeIndex == typeIndex)
				return true;
			// A set is searched through its own containsAny, which calls back here with this
			// single type.
			if (type instanceof MultyDecodeType && ((MultyDecodeType) type).containsAny(this))
				return true;
		}
		return false;
	}

	@Override
	public boolean equals(Object obj)
	{
		// The name is not compared; two instances with one index are equal whatever their names.
		return obj instanceof SingleDecodeType && ((SingleDecodeType) obj).typeIndex == typeIndex;
	}

	@Override
	public int hashCode()
	{
		// Using the index as the hash agrees with the index-only equals.
		return typeIndex;
	}

	@Override
	public String toString()
	{
		return typeName;
	}
}
