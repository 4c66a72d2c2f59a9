/*
 * Holds the Australia Post recognition options as plain fields with getters and setters. The
 * interpreting type starts as OTHER, the flag for ending filling patterns in the C table starts
 * true, and the customer information decoder starts null. The copy constructor carries all three
 * values across, so a copy starts equal to its source.
 */
package com.aspose.barcode.barcoderecognition;

public class AustraliaPostSettings 
{
	
	private CustomerInformationInterpretingType customerInformationInterpretingType = CustomerInformationInterpretingType.OTHER;
	private boolean ignoreEndingFillingPatternsForCTable = true;
	private AustraliaPostCustomerInformationDecoder customerInformationDecoder = null;

	public AustraliaPostSettings()
	{
	}

	public AustraliaPostSettings(AustraliaPostSettings obj)
	{
		this.customerInformationInterpretingType = obj.customerInformationInterpretingType;
		this.ignoreEndingFillingPatternsForCTable = obj.ignoreEndingFillingPatternsForCTable;
		// The decoder is copied as a reference, so the copy and its source share one decoder
		// object.
		this.customerInformationDecoder = obj.customerInformationDecoder;
	}
	
	
	public CustomerInformationInterpretingType getCustomerInformationInterpretingType()
	{
		return this.customerInformationInterpretingType;
	}
	public void setCustomerInformationInterpretingType(CustomerInformationInterpretingType value)
	{
		this.customerInformationInterpretingType = value;
	}



	public boolean getIgnoreEndingFillingPatternsForCTable()
	{
		return this.ignoreEndingFillingPatternsForCTable;
	}
	public void setIgnoreEndingFillingPatternsForCTable(boolean value)
	{
		this.ignoreEndingFillingPatternsForCTable = value;
	}


	public AustraliaPostCustomerInformationDecoder getCustomerInformationDecoder()
	{
		return this.customerInformationDecoder;
	}
	public void setCustomerInformationDecoder(AustraliaPostCustomerInformationDecoder value)
	{
		this.customerInformationDecoder = value;
	}

}
