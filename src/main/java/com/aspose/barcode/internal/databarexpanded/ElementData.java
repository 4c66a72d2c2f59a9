package com.aspose.barcode.internal.databarexpanded;

import com.aspose.barcode.internal.collections.IntegerList;

/// <summary>
/// element value and width structure
/// </summary>
class ElementData {
	/// <summary>
	/// element value
	/// </summary>
	public int value;

	/// <summary>
	/// Element type (bar/space)
	/// </summary>
	public boolean flag;

	/// <summary>
	/// Width of the elements
	/// </summary>
	public int[] widths;

	/// <summary>
	/// ctor
	/// </summary>
	/// <param name="value">element value</param>
	/// <param name="flag">element type</param>
	/// <param name="widths">element width</param>
	public ElementData(int value, boolean flag, int[] widths) {
		this.value = value;
		this.flag = flag;
		this.widths = widths;
	}

	/// <summary>
	/// Widths as a list
	/// </summary>
	public IntegerList getWidths() {
		IntegerList list = new IntegerList();
		for (int width : widths)
			list.add(width);
		return list;
	}
}
