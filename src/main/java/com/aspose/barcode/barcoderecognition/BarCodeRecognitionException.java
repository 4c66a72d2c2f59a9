package com.aspose.barcode.barcoderecognition;

import com.aspose.barcode.BarCodeException;

/**
 * Thrown when the data read from a symbol cannot be decoded.
 */
public class BarCodeRecognitionException extends BarCodeException
{
	/**
	 * A BarCodeException subclass, so one handler can catch both kinds.
	 */
	public BarCodeRecognitionException(String message)
	{
		super(message);
	}
}
