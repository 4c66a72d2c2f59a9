package com.aspose.barcode.barcoderecognition;

/**
 * Barcode recognition settings that tune up or simplify barcode recognition
 * processes for specific cases.
 */
public class BarcodeSettings {

    /**
     * Flag that tells we perform or skip checksum validation check during recognition
     * process.
     * @return
     */
	private ChecksumValidation checksumValidation = ChecksumValidation.DEFAULT;
    public ChecksumValidation getChecksumValidation()
    {
    	return checksumValidation;
    }
    /**
     * Flag that tells we perform or skip checksum validation check during recognition
     * process.
     * @return
     */
    public void setChecksumValidation(ChecksumValidation value)
    {
    	checksumValidation = value;
    }


    /**
     * Flag that tells we exclude FNC characters from result recognized string in
     * case of Code128 decoding.
     * @return
     */
	private boolean stripFNC = false;
    public boolean getStripFNC()
    {
    	return stripFNC;
    }
    /**
     * Flag that tells we exclude FNC characters from result recognized string in
     * case of Code128 decoding.
     * @return
     */
    public void setStripFNC(boolean value)
    {
    	stripFNC = value;
    }

    /**
     * Flag that tells we decide whether result recognized string is returned in UTF8
     * or ANSI code page.
     * @return
     */
	private boolean detectEncoding = true;
    public boolean getDetectEncoding()
    {
    	return detectEncoding;
    }
    /**
     * Flag that tells we decide whether result recognized string is returned in UTF8
     * or ANSI code page.
     * @return
     */
    public void setDetectEncoding(boolean value)
    {
    	detectEncoding = value;
    }


    /**
     * Australia Post barcode recognition specific settings.
     * @return
     */
    private AustraliaPostSettings australiaPost;
    public AustraliaPostSettings getAustraliaPost()
    {
    	return australiaPost;
    }


    public BarcodeSettings()
    {
    	// The default constructor always creates the Australia Post settings, so getAustraliaPost
    	// never returns null here.
    	australiaPost = new AustraliaPostSettings();
    }

    /**
     * Copy constructor: the Australia Post settings are copied into a new object, not shared with
     * obj.
     */
    public BarcodeSettings(BarcodeSettings obj)
    {
    	checksumValidation = obj.checksumValidation;
        stripFNC = obj.stripFNC;
        detectEncoding = obj.detectEncoding;
        australiaPost = new AustraliaPostSettings(obj.getAustraliaPost());
    }
}
