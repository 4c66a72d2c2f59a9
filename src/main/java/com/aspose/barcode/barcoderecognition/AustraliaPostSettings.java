package com.aspose.barcode.barcoderecognition;

public class AustraliaPostSettings 
{
	
	/**
	 * Defaults for a new instance: interpreting type OTHER, ending filling patterns for the C
	 * table ignored, no custom decoder.
	 */
	private CustomerInformationInterpretingType __CustomerInformationInterpretingType = CustomerInformationInterpretingType.OTHER;
	private boolean __IgnoreEndingFillingPatternsForCTable = true;
	private AustraliaPostCustomerInformationDecoder __CustomerInformationDecoder = null;

	public AustraliaPostSettings()
	{
	}

	/**
	 * Copies field by field; the decoder reference is shared with obj, not duplicated, so both
	 * settings objects use the same decoder instance.
	 */
	public AustraliaPostSettings(AustraliaPostSettings obj)
	{
		this.__CustomerInformationInterpretingType = obj.__CustomerInformationInterpretingType;
		this.__IgnoreEndingFillingPatternsForCTable = obj.__IgnoreEndingFillingPatternsForCTable;
		this.__CustomerInformationDecoder = obj.__CustomerInformationDecoder;
	}
	
	
	public CustomerInformationInterpretingType getCustomerInformationInterpretingType()
	{
		return this.__CustomerInformationInterpretingType;
	}
	public void setCustomerInformationInterpretingType(CustomerInformationInterpretingType value)
	{
		this.__CustomerInformationInterpretingType = value;
	}



	public boolean getIgnoreEndingFillingPatternsForCTable()
	{
		return this.__IgnoreEndingFillingPatternsForCTable;
	}
	public void setIgnoreEndingFillingPatternsForCTable(boolean value)
	{
		this.__IgnoreEndingFillingPatternsForCTable = value;
	}


	public AustraliaPostCustomerInformationDecoder getCustomerInformationDecoder()
	{
		return this.__CustomerInformationDecoder;
	}
	public void setCustomerInformationDecoder(AustraliaPostCustomerInformationDecoder value)
	{
		this.__CustomerInformationDecoder = value;
	}

}
