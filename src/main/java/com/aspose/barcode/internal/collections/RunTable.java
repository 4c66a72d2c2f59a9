package com.aspose.barcode.internal.collections;

/**
 * A list of run length lists, one for each scanned line.
 */
public class RunTable extends ResultList<IntegerList> {
}
