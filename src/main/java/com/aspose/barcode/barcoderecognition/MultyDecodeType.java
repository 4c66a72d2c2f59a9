/*
 * Keeps an ordered list of single types without repeats, filled once by the constructor from
 * single types and from the members of nested sets, and answers membership, equality and naming
 * from that list.
 */
package com.aspose.barcode.barcoderecognition;

import java.util.ArrayList;
import java.util.List;

/**
 * A set of barcode types to read; nested sets are flattened and repeats dropped.
 */
public final class MultyDecodeType extends BaseDecodeType
{
	private final List<SingleDecodeType> types = new ArrayList<SingleDecodeType>();

	public MultyDecodeType(BaseDecodeType... types)
	{
		for (BaseDecodeType type : types)
		{
			// A null argument matches neither branch and is skipped.
			if (type instanceof SingleDecodeType)
				add((SingleDecodeType) type);
			else if (type instanceof MultyDecodeType)
				for (SingleDecodeType single : ((MultyDecodeType) type).types)
					add(single);
		}
	}

	private void add(SingleDecodeType type)
	{
		// Duplicates are found by type index, so the first occurrence keeps its place in the
		// order.
		if (!types.contains(type))
			types.add(type);
	}

	@Override
	public boolean containsAny(BaseDecodeType... other)
	{
		for (SingleDecodeType type : types)
		{
			if (type.containsAny(other))
				return true;
		}
		return false;
	}

	@Override
	public boolean equals(Object obj)
	{
		// Equal when both hold the same types in any order; hashCode sums the indices, which is
		// order-free as well, so the two agree.
		return obj instanceof MultyDecodeType && ((MultyDecodeType) obj).types.containsAll(types)
				&& types.containsAll(((MultyDecodeType) obj).types);
	}

	@Override
	public int hashCode()
	{
		int hash = 0;
		for (SingleDecodeType type : types)
			hash += type.hashCode();
		return hash;
	}

	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		for (SingleDecodeType type : types)
			sb.append(sb.length() == 0 ? "" : ", ").append(type.getTypeName());
		return sb.toString();
	}
}
