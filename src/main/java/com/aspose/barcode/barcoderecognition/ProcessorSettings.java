package com.aspose.barcode.barcoderecognition;

/**
 * How recognition uses the processor: the number of worker threads.
 */
public final class ProcessorSettings
{
	private boolean useAllCores;
	private int maxAdditionalAllowedThreads;

	ProcessorSettings(boolean useAllCores)
	{
		this.useAllCores = useAllCores;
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
		maxAdditionalAllowedThreads = value;
	}

	/**
	 * Threads one recognition may use: all cores, or one more than the main thread per allowed
	 * additional thread.
	 */
	public int getThreadCount()
	{
		int cores = Runtime.getRuntime().availableProcessors();
		return Math.max(1, useAllCores ? cores : Math.min(cores, 1 + maxAdditionalAllowedThreads));
	}
}
