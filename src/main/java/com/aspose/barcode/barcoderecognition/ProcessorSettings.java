package com.aspose.barcode.barcoderecognition;

/**
 * How recognition uses the processor: all cores, or the calling thread and at most
 * maxAdditionalAllowedThreads more.
 */
public final class ProcessorSettings
{
	private boolean useAllCores;
	private int maxAdditionalAllowedThreads;

	ProcessorSettings(boolean useAllCores)
	{
		this.useAllCores = useAllCores;
		// The default is the processor count, e.g. 8 on an eight-core device, on top of the
		// calling thread.
		this.maxAdditionalAllowedThreads = Runtime.getRuntime().availableProcessors();
	}

	public boolean getUseAllCores()
	{
		return useAllCores;
	}

	public void setUseAllCores(boolean value)
	{
		useAllCores = value;
	}

	public int getMaxAdditionalAllowedThreads()
	{
		return maxAdditionalAllowedThreads;
	}

	public void setMaxAdditionalAllowedThreads(int value)
	{
		// No range check is made; the value is stored as given.
		maxAdditionalAllowedThreads = value;
	}
}
