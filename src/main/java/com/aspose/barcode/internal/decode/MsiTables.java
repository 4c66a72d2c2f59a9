/*
 * Pattern tables for MSI, kept as one shared instance. Ten digit patterns are combined with the
 * start sequence, code 10000, and the end sequence, code 20000: guardTable gets prependToAll of
 * the start sequence and digits, firstBuffer gets appendToAll of the end sequence plus the
 * combineAll output under code 30000, and secondBuffer gets the bare digits.
 */
package com.aspose.barcode.internal.decode;

import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.collections.Enumerable;
import com.aspose.barcode.internal.collections.ResultList;

class MsiTables extends ScanSettings {
	public static final MsiTables instance = new MsiTables();

	protected MsiTables() {
		this.decodeType = DecodeType.MSI;
		ResultList<ByteSegment> stripes = buildPatterns();
		ByteSegment startSeq = new ByteSegment(new int[] { 2, 1 }, 10000);
		ByteSegment endSeq = new ByteSegment(new int[] { 1, 2, 1 }, 20000);

		ResultList<ByteSegment> guards = prependToAll(startSeq, stripes);
		ResultList<ByteSegment> firsts = appendToAll(endSeq, stripes);
		firsts.addRange((Enumerable) combineAll(startSeq, endSeq, stripes, 30000));

		this.guardTable = new PatternTable();
		this.guardTable.addPatterns(guards);
		this.guardTable.setDecodeType(this.decodeType);

		this.secondBuffer = new PatternTable();
		this.secondBuffer.addPatterns(stripes);
		this.secondBuffer.setDecodeType(this.decodeType);

		this.firstBuffer = new PatternTable();
		this.firstBuffer.addPatterns(firsts);
		this.firstBuffer.setDecodeType(this.decodeType);
	}

	@Override
	public float getThreshold() {
		return 0.5F;
	}

	@Override
	public int getBlockSize() {
		return 12;
	}

	@Override
	public int getMinRows() {
		return 4;
	}

	@Override
	public int getMaxRows() {
		return 6;
	}

	@Override
	public int getOffset() {
		return 6;
	}

	@Override
	public int getStartIndex() {
		return 1;
	}

	@Override
	public int getStepCount() {
		return 0;
	}

	@Override
	public int getPadding() {
		return 1;
	}

	/**
	 * Each digit pattern is four pairs of widths, {1,2} or {2,1}; reading {2,1} as 1 gives the
	 * digit in binary, so 5 is 1,2 2,1 1,2 2,1, that is 0101.
	 */
	protected ResultList<ByteSegment> buildPatterns() {

		ResultList<ByteSegment> data = new ResultList<ByteSegment>();

		data.addItem(new ByteSegment(new int[] { 1, 2, 1, 2, 1, 2, 1, 2 }, 0));
		data.addItem(new ByteSegment(new int[] { 1, 2, 1, 2, 1, 2, 2, 1 }, 1));
		data.addItem(new ByteSegment(new int[] { 1, 2, 1, 2, 2, 1, 1, 2 }, 2));
		data.addItem(new ByteSegment(new int[] { 1, 2, 1, 2, 2, 1, 2, 1 }, 3));
		data.addItem(new ByteSegment(new int[] { 1, 2, 2, 1, 1, 2, 1, 2 }, 4));
		data.addItem(new ByteSegment(new int[] { 1, 2, 2, 1, 1, 2, 2, 1 }, 5));
		data.addItem(new ByteSegment(new int[] { 1, 2, 2, 1, 2, 1, 1, 2 }, 6));
		data.addItem(new ByteSegment(new int[] { 1, 2, 2, 1, 2, 1, 2, 1 }, 7));
		data.addItem(new ByteSegment(new int[] { 2, 1, 1, 2, 1, 2, 1, 2 }, 8));
		data.addItem(new ByteSegment(new int[] { 2, 1, 1, 2, 1, 2, 2, 1 }, 9));

		return data;
	}
}
