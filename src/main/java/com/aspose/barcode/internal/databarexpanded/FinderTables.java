/*
 * Holds five value-range tables, built once on the first getInstance call and shared afterwards,
 * and finds the table whose inclusive range holds a value.
 */
package com.aspose.barcode.internal.databarexpanded;

import com.aspose.barcode.internal.collections.ResultList;

/// <summary>
/// Value range tables used to encode the symbol character values.
/// </summary>
public class FinderTables {
	private final ResultList<ValueTable> tables = new ResultList<ValueTable>();

	private static FinderTables instance = null;

	public static FinderTables getInstance() {
		if (instance == null)
			instance = new FinderTables();
		return instance;
	}

	private FinderTables() {
		tables.add(new ValueTable(1, 0, 347, 0, 12, 5, 7, 2, 87, 4));
		tables.add(new ValueTable(2, 348, 1387, 348, 10, 7, 5, 4, 52, 20));
		tables.add(new ValueTable(3, 1388, 2947, 1388, 8, 9, 4, 5, 30, 52));
		tables.add(new ValueTable(4, 2948, 3987, 2948, 6, 11, 3, 6, 10, 104));
		tables.add(new ValueTable(5, 3988, 4191, 3988, 4, 13, 1, 8, 1, 204));
	}

	public ValueTable findTable(int value) {
		for (ValueTable table : tables) {
			// Tables are checked in the order they were added, and the first whose
			// minValue..maxValue contains the value wins; a value outside every range gives null.
			if ((table.minValue <= value) && (table.maxValue >= value))
				return table;
		}
		return null;
	}
}
