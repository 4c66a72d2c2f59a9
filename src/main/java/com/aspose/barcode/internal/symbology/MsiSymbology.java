/*
 * Encodes a digit string as MSI module patterns. prepareData keeps only digits, and encode records
 * them as display text and appends a checksum only when the checksum mode is YES. The output is
 * the start guard, one pattern per digit and the stop guard, concatenated.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.generation.EnableChecksum;
import com.aspose.barcode.internal.checksum.ChecksumCalculator;
import com.aspose.barcode.internal.checksum.ChecksumResult;
import com.aspose.barcode.internal.ean.EanEncoding;
import com.aspose.barcode.internal.settings.BaseSettings;
import com.aspose.barcode.internal.util.ArrayUtil;

/**
 * Msi Barcode
 *
 */
public class MsiSymbology extends LinearSymbology
{
	//здесь - кодовые слова, записанные в виде строки их бит. в массиве - упорядочны в по кодам цифр
	private static final String[] digitPatterns = new String[] {
		"100100100100", //0
		"100100100110", //1
		"100100110100", //2
		"100100110110", //3
		"100110100100", //4
		"100110100110", //5
		"100110110100", //6
		"100110110110", //7
		"110100100100", //8
		"110100100110"  //9
    };

	/**
	 * Значащие стартовые и стоп коды 
	 */
	public static final String startGuard = "110"; 
	public static final String stopGuard = "1001";

    public MsiSymbology(BaseSettings agroup)
	{
		super(agroup);
	}
    
    @Override
    protected String prepareData(String originalData) {
		String result = EanEncoding.filterChars(originalData, EanEncoding.DIGITS);
		if (!ArrayUtil.areEqual(result, originalData)) {
			if (getSettings().isValidationStrict())
				throw new BarCodeException(getInvalidDataMessage());
		}
		
		return result;
	}

	@Override
	public String encode(String str) {
		str = prepareData(str);
		
    	// Set before the checksum is appended and never updated afterwards, so the display text
    	// holds only the data digits.
    	setDisplayText(str);

    	String result = startGuard;

        // DEFAULT and NO both skip the checksum here.
        if (getChecksumMode() == EnableChecksum.YES)
        {
            ChecksumResult checksum = new ChecksumCalculator().calculate(getSettings().getEncodeType(), str);
            if (checksum != null)
            {
            	String hr = checksum.getValue();
            	if (hr != null) {
	            	setChecksumText(hr);
	            	str = ArrayUtil.concat(str, hr);
            	}
            }
        }

        // Each character indexes digitPatterns by its digit value. For 12 the result is 110,
        // pattern 1, pattern 2 and 1001, 31 characters in all.
        for(int i=0; i<str.length(); i++)
        {
            result = ArrayUtil.concat(result, digitPatterns[str.charAt(i) - '0']);
        }

        result = ArrayUtil.concat(new String[] { result, stopGuard });

        return result;
    }
}
