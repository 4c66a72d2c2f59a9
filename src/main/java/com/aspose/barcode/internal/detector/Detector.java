package com.aspose.barcode.internal.detector;

import com.aspose.barcode.internal.readers.BitGrid;
import com.aspose.barcode.internal.threading.CancellationToken;
import com.aspose.barcode.internal.collections.ResultList;

/**
 * Detector base class.
 */
public abstract class Detector
{
	/**
	 * Gets size of the module.
	 */
	private float moduleSize;

	/**
	 * Gets size of the module.
	 */
	public float getModuleSize()
	{
		return this.moduleSize;
	}

	/**
	 * Sets size of the module.
	 */
	public void setModuleSize(float value)
	{
		this.moduleSize = value;
	}

	/**
	 * Detect data matrix.
	 */
	public abstract ResultList<BitGrid> detect(DetectionRequest request, CancellationToken token);
}
