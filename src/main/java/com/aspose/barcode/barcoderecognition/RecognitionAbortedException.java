package com.aspose.barcode.barcoderecognition;

/**
 * Thrown when a recognition is stopped by abort() or by its timeout.
 */
public class RecognitionAbortedException extends RuntimeException
{
	/**
	 * Not a BarCodeException, so handlers of recognition errors do not catch aborts.
	 */
	private long executionTime;

	public RecognitionAbortedException(String message, long executionTime)
	{
		super(message);
		this.executionTime = executionTime;
	}

	/**
	 * Milliseconds the recognition ran before it stopped.
	 */
	public long getExecutionTime()
	{
		return executionTime;
	}
}
