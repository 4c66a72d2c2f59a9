package com.aspose.barcode.internal.detector;

import com.aspose.barcode.internal.readers.BitGrid;
import com.aspose.barcode.internal.threading.CancellationToken;
import com.aspose.barcode.internal.imaging.GrayImage;
import com.aspose.barcode.internal.collections.ResultList;

/**
 * Detector that samples the grid inside the alternate quad of the request.
 */
public class ScanDetector extends ScanDetectorBase
{
	/**
	 * Initializes a new instance of the {@link ScanDetector} class.
	 * @param matrix Image.
	 * @param threshold Threshold.
	 */
	public ScanDetector(GrayImage matrix, int threshold)
	{
		super(matrix, threshold);
	}

	/**
	 * Detects data matrix of Datamatrix image
	 *
	 * @param request The detection request.
	 * @param token   The cancellation token.
	 * @return Bit matrices with Datamatrix data.
	 */

	@Override
	public ResultList<BitGrid> detect(DetectionRequest request, CancellationToken token)
	{
		return super.scanWithScale(request.getAlternateQuad(), request.getModuleSize(), token);
	}
}
