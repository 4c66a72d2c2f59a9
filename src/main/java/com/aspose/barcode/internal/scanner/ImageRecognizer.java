/*
 * Finds barcodes on one page by running ResultConverter.convert on a gray image in up to two
 * passes and gathering the results of both into one list. getProcessControl().check(true) is
 * called between the steps, and the merged list goes through removeDuplicates before it is
 * returned.
 */
package com.aspose.barcode.internal.scanner;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.internal.readers.BarcodeTypeSupport;
import com.aspose.barcode.internal.readers.ImageMode;
import com.aspose.barcode.internal.geometry2.ImageInverter;
import com.aspose.barcode.internal.imaging.GrayImage;
import com.aspose.barcode.internal.recognizers.BaseRecognizer;
import com.aspose.barcode.internal.regions.BarcodeRegion;

import java.util.ArrayList;
import java.util.List;

public class ImageRecognizer extends BaseRecognizer {
	/**
	 * Recognizes barcodes on the gray image of the given page,
	 * as it is and inverted, depending on the quality settings.
	 */
	@Override
	protected List<BarcodeRegion> performRecognition(int pageNumber) {
		getProcessControl().check(true);

		List<BarcodeRegion> resultArray = new ArrayList<BarcodeRegion>();
		GrayImage bitmapToPerformImageRecognition = null;

		// With both quality flags off no pass runs and an empty list reaches removeDuplicates.
		if (getSettings().qualitySettings.getAllowRegularImage()) {
			getProcessControl().check(true);

			// convert
			bitmapToPerformImageRecognition = getImageSource().getImage(pageNumber, ImageMode.Gray, false);

			getProcessControl().check(true);
			resultArray.addAll(ResultConverter
					.convert(bitmapToPerformImageRecognition, getProcessControl()));
		}

		if (getSettings().qualitySettings.getAllowInvertImage()) {
			getProcessControl().check(true);

			// The page is fetched again here, so this pass works even when the regular pass was
			// skipped and the variable is still null.
			bitmapToPerformImageRecognition = getImageSource().getImage(pageNumber, ImageMode.Gray, false);
			getProcessControl().check(true);

			GrayImage inverted = ImageInverter
					.invert(bitmapToPerformImageRecognition);

			getProcessControl().check(true);

			resultArray.addAll(ResultConverter
					.convert(inverted, getProcessControl()));
		}

		// eliminate duplicates results
		getProcessControl().check(true);
		List<BarcodeRegion> result = removeDuplicates(resultArray);
		getProcessControl().check(true);
		return result;
	}

	/**
	 * Whether the given decode type is handled by this recognizer
	 */
	@Override
	public boolean supports(BaseDecodeType barcodeType) {
		// Support is decided wholly by BarcodeTypeSupport, the same for every instance.
		return BarcodeTypeSupport.isSupported(barcodeType);
	}

	/**
	 * Return baseImage regions
	 */
	@Override
	public List<BarcodeRegion> getRegions() {
		getProcessControl().check(true);
		// Regions come from a RegionScanner built on this recognizer.
		List<BarcodeRegion> regions = new BaseRecognizer.RegionScanner(
				this).scan();
		getProcessControl().check(true);
		return regions;
	}

	@Override
	public List<ImageMode> getImageModes() {
		// Only Gray, the mode performRecognition requests from the image source.
		List<ImageMode> result = new ArrayList<ImageMode>();
		result.add(ImageMode.Gray);
		return result;
	}


}
