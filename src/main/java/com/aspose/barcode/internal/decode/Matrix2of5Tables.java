/*
 * Pattern tables for Matrix 2 of 5, kept as one shared instance. Codes of 10000 and up mark
 * non-digit patterns whose kind sits in the ten-thousands, and codes 0 to 9 are digits; guardTable
 * holds the single kind-1 pattern, firstBuffer the kind-2 and kind-3 patterns with all ten digits,
 * and secondBuffer and thirdBuffer are chosen by those kind codes.
 */
package com.aspose.barcode.internal.decode;

import com.aspose.barcode.barcoderecognition.DecodeType;

class Matrix2of5Tables extends BaseSettings {
	public static final Matrix2of5Tables instance = new Matrix2of5Tables();

	protected Matrix2of5Tables() {
		this.decodeType = DecodeType.MATRIX_2_OF_5;
		this.guardTable = new PatternTable();
		this.guardTable.addPattern(new int[] { 3, 1, 1, 1, 1, 1 }, 10000);
		this.guardTable.setDecodeType(this.decodeType);

		this.firstBuffer = new PatternTable();
		this.firstBuffer.addPattern(new int[] { 3, 1, 1, 1, 1 }, 20000);
		this.firstBuffer.addPattern(new int[] { 3, 1, 1, 1, 1, 1 }, 30000);

		// Every digit pattern has exactly two widths of 3 among its first five elements and ends
		// in 1.
		this.firstBuffer.addPattern(new int[] { 1, 1, 3, 3, 1, 1 }, 0);
		this.firstBuffer.addPattern(new int[] { 3, 1, 1, 1, 3, 1 }, 1);
		this.firstBuffer.addPattern(new int[] { 1, 3, 1, 1, 3, 1 }, 2);
		this.firstBuffer.addPattern(new int[] { 3, 3, 1, 1, 1, 1 }, 3);
		this.firstBuffer.addPattern(new int[] { 1, 1, 3, 1, 3, 1 }, 4);
		this.firstBuffer.addPattern(new int[] { 3, 1, 3, 1, 1, 1 }, 5);
		this.firstBuffer.addPattern(new int[] { 1, 3, 3, 1, 1, 1 }, 6);
		this.firstBuffer.addPattern(new int[] { 1, 1, 1, 3, 3, 1 }, 7);
		this.firstBuffer.addPattern(new int[] { 3, 1, 1, 3, 1, 1 }, 8);
		this.firstBuffer.addPattern(new int[] { 1, 3, 1, 3, 1, 1 }, 9);
		this.firstBuffer.setDecodeType(this.decodeType);

		this.secondBuffer = selectPatterns(new int[] { 10000 });
		this.thirdBuffer = selectPatterns(new int[] { 20000, 30000 });
	}

	@Override
	public float getThreshold() {
		return 0.65F;
	}

	@Override
	public boolean isEnabled() {
		return true;
	}

	@Override
	public float getCellWidth() {
		return 8.0F;
	}

	@Override
	public int getBlockSize() {
		return 6;
	}

	@Override
	public int getMinRows() {
		return 1;
	}

	@Override
	public int getOffset() {
		return 0;
	}

	@Override
	public int getQuietZone() {
		return 0;
	}
}
