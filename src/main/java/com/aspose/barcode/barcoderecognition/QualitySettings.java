package com.aspose.barcode.barcoderecognition;

/**
 * Recognition quality settings.
 */
public final class QualitySettings
{
	/**
	 * There are no setters, so every instance keeps these defaults. Regular and inverted reading
	 * are on, and background flattening and median smoothing are off.
	 */
	private boolean allowRegularImage = true;
	private boolean allowInvertImage = true;
	private boolean allowComplexBackground = false;
	private boolean allowMedianSmoothing = false;

	public QualitySettings()
	{
	}

	/**
	 * Whether the image is read as it is (dark symbols on a light background).
	 */
	public boolean getAllowRegularImage()
	{
		return allowRegularImage;
	}

	/**
	 * Whether the image is also read inverted, so light symbols on a dark background are found.
	 */
	public boolean getAllowInvertImage()
	{
		return allowInvertImage;
	}

	/**
	 * Whether the image is also read with its gray levels reduced to a few, which flattens a
	 * textured or shaded background.
	 */
	public boolean getAllowComplexBackground()
	{
		return allowComplexBackground;
	}

	/**
	 * Whether the image is also read after median smoothing, which removes speckle noise.
	 */
	public boolean getAllowMedianSmoothing()
	{
		return allowMedianSmoothing;
	}
}
