/*
 * Encodes digits as Interleaved 2 of 5 bar modules and serves as the base for the ITF-style
 * variants. encode runs prepareData and records the display text. It then pads to an even length,
 * optionally appends a checksum, encodes digit pairs with encodePair and wraps them in guards.
 * Subclasses change only the digit limit in prepareData and how combine merges display and
 * checksum text.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.generation.EnableChecksum;
import com.aspose.barcode.generation.EncodeTypes;
import com.aspose.barcode.internal.checksum.ChecksumCalculator;
import com.aspose.barcode.internal.checksum.ChecksumResult;
import com.aspose.barcode.internal.ean.EanEncoding;
import com.aspose.barcode.internal.common.NumberRounding;
import com.aspose.barcode.internal.settings.BaseSettings;
import com.aspose.barcode.internal.util.ArrayUtil;
import com.aspose.barcode.internal.util.CharUtil;

/**
 * Interleaved2Of5 barcode. 
 *
 */
public class Interleaved2Of5Symbology extends LinearSymbology
{
	/**
	 * Width pattern for each digit, narrow or wide for each of five elements. Every entry has
	 * exactly two wide elements.
	 */
	static final String[] patterns = new String[] { 
		"nnwwn", //0
		"wnnnw", //1
		"nwnnw", //2
		"wwnnn", //3
		"nnwnw", //4
		"wnwnn", //5
		"nwwnn", //6
		"nnnww", //7
		"wnnwn", //8
		"nwnwn"}; //9

    private static final String startGuard = "1010";
    private static final String stopGuard = "201";


    public Interleaved2Of5Symbology(BaseSettings agroup)
	{
		super(agroup);
	}

	@Override
	protected String prepareData(String originalData) {
		String result = ArrayUtil.EMPTY;
		// Limits are checked in order and a later match overwrites an earlier one. An
		// Addon5Symbology is also an Addon13Symbology, so it ends with 5.
		if (NumberRounding.isInstanceOf(this, NineDigitInterleavedSymbology.class)) {
			result = EanEncoding.filterChars(originalData, EanEncoding.DIGITS, 9);
		}
		if (NumberRounding.isInstanceOf(this, Addon13Symbology.class)) {
			result = EanEncoding.filterChars(originalData, EanEncoding.DIGITS, 13);
		}
		if (NumberRounding.isInstanceOf(this, Addon5Symbology.class)) {
			result = EanEncoding.filterChars(originalData, EanEncoding.DIGITS, 5);
		}
		// Any other type, or a limited filter that kept nothing, falls back to keeping all digits
		// without a limit.
		if (ArrayUtil.areEqual(result, ArrayUtil.EMPTY)) {
			result = EanEncoding.filterChars(originalData, EanEncoding.DIGITS);
		}
		if (!ArrayUtil.areEqual(result, originalData)) {
			if (getSettings().isValidationStrict())
				throw new BarCodeException(getInvalidDataMessage());
		}

		return result;
	}
    
	@Override
	public String encode(String str) {
		str = prepareData(str);
		
		setDisplayText(str);
		
		boolean itf6 = getSettings().getEncodeType().equals(EncodeTypes.ITF_6);
		boolean itf14 = getSettings().getEncodeType().equals(EncodeTypes.ITF_14);
		boolean opc = getSettings().getEncodeType().equals(EncodeTypes.OPC);
		boolean needChecksum = getChecksumMode() == EnableChecksum.YES;
		if (getChecksumMode() == EnableChecksum.DEFAULT)
		{
			needChecksum = itf14 || itf6 || opc;
		}
		// Pairs need an even digit count, and a checksum adds one digit, so with a checksum the
		// data must be odd before it. For example, 1234 with a checksum becomes 01234 plus the
		// check digit, six digits; 123 without one becomes 0123.
		boolean oddLength = str.length() % 2 == 1;
		if ((!needChecksum && oddLength) || (needChecksum && !oddLength)) {
			str = '0' + str;
		}

		if (needChecksum) {
			ChecksumResult checksum = new ChecksumCalculator().calculate(getSettings().getEncodeType(), str);
			if (checksum != null) {
				String hr = checksum.getValue();
				if (hr != null)
				{
					setChecksumText(hr);
					str = str + hr;
				}
			}
		}

		String result = "";
		for (int i = 0; i < str.length(); i += 2) {
			int num1 = str.charAt(i) - '0';
			int num2 = str.charAt(i + 1) - '0';
			int num = num1 * 10 + num2;
			String encodedPair = encodePair(num);
			String initText = EanEncoding.convertToBars(encodedPair);
			result += initText;
		}

		result = startGuard + result;
		result += stopGuard;

		setDisplayText(combine(getDisplayText(), getChecksumText()));

		return result;
	}

    public String combine(String lcode, String rcode)
    {
    	return lcode;
    }

    /**
     * Interleaves the two digits' patterns element by element. For 38 it takes wwnnn and wnnwn and
     * gives wwwnnnnwnn.
     */
    private String encodePair(int pair)
    {
    	String result = "";
    	String p1 = patterns[pair / 10];
    	String p2 = patterns[pair % 10];
        for(int i=0; i< p1.length(); i++)
        {
        	String c1 = CharUtil.asString(p1.charAt(i));
        	String c2 = CharUtil.asString(p2.charAt(i));
            result = ArrayUtil.concat(new String[] {result, c1, c2});
        }

        return result;
    }
}
