/*
 * Turns one internal decoded barcode into the public recognition result. The reading quality is
 * taken as is, the confidence is set from the decode type, the code text is the decoded text plus
 * any supplement, and the code bytes are derived from that text. The region and extended parts are
 * built from the same decoded barcode. The copy constructor and deepClone give a copy with copied
 * bytes and rebuilt region and extended parts. equals and hashCode cover all seven fields.
 */
package com.aspose.barcode.barcoderecognition;

import com.aspose.barcode.internal.util.ArrayUtil;
import com.aspose.barcode.internal.common.DoubleExtensions;
import com.aspose.barcode.internal.common.ObjectExtensions;
import com.aspose.barcode.internal.common.SystemArray;
import com.aspose.barcode.internal.text.Encoding;
import com.aspose.barcode.internal.common.NumberRounding;

import java.nio.charset.Charset;

/** Result of barcode recognition.   */
public final class BarCodeResult 
{
	private double readingQuality; 
    /**
     Gets an estimation of the quality of the barcode recognition.
     @return
     */
    public double getReadingQuality()
    {
        return this.readingQuality;
    }

    /**
     * Confidence is 0 for uncertain reads, 100 for the types listed in computeConfidence, and 80
     * for any other type.
     */
    private int confidence; 
    /**
     Gets an estimation of probability that the recognized barcode is correct.
     @return
     */
    public int getConfidence()
    {
        return this.confidence;
    }

    private String codeText; 
    /**
     Recognized barcode string.
     @return
     */
    public String getCodeText() 
        {
            return codeText;
        }

    /**
     * Holds one byte per code text character rather than an encoded form of the text; see
     * stringToBytes.
     */
    private byte[] codeBytes; 
    /**
     Recognized barcode string as byte array.
     @return
     */
    public byte[] getCodeBytes() 
        {
            return codeBytes;
        }

    private SingleDecodeType codeType; 
    /**
     Barcode type.
     @return
     */
    public SingleDecodeType getCodeType()
    {
        return this.codeType;
    }

    /**
     * Dereferences codeType, which both constructors set from their source.
     */
    public String getCodeTypeName()
    {
    	return this.codeType.getTypeName();
    }

    private BarCodeRegionParameters region; 
    /**
     Gets barcode location and rotation on the original image.
     @return
     */
    public BarCodeRegionParameters getRegion()
    {
        return this.region;
    }

    private BarCodeExtendedParameters extended; 
    /**
     Gets barcode extended parameters such as transmission mode, error correction level, etc.'
     @return
     */
    public BarCodeExtendedParameters getExtended()
    {
        return this.extended;
    }

    /**
     Decodes the barcode bytes to a string using the specified charset.
     Returns an empty string if decoding fails.
     @param charset
     @return
     */
    public String getCodeText(Charset charset) 
    {
        try
        {
            // Decodes codeBytes, one byte per code text character, with the given charset. Any
            // RuntimeException from the charset lookup or the decoding falls through to
            // ArrayUtil.EMPTY.
            return Encoding.fromCharset(charset).getString(this.codeBytes, 0, this.codeBytes.length);
        }
        catch (RuntimeException roex)
        {
        }

        return ArrayUtil.EMPTY;
    }

    @Override
    public boolean equals(Object obj)
    {
        BarCodeResult rs = (obj == null || obj instanceof BarCodeResult ? (BarCodeResult)obj : null);
        if (rs == null)
        {
            return false;
        }

        // Decode types are compared by reference here, not with equals.
        if (this.codeType != rs.codeType)
        {
            return false;
        }

        if (! ArrayUtil.areEqual(this.codeText, rs.codeText))
        {
            return false;
        }

        if (! equalBytes(this.codeBytes, rs.codeBytes))
        {
            return false;
        }

        if (this.confidence != rs.confidence)
        {
            return false;
        }

        if (this.readingQuality != rs.readingQuality)
        {
            return false;
        }

        if (! this.region.equals(rs.region))
        {
            return false;
        }

        if (! this.extended.equals(rs.extended))
        {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode()
    {
        // XOR of a 79 seed with a hash of each field. The bytes contribute their summed values, so
        // reordering the bytes leaves that term unchanged.
        return 79 ^ this.codeType.hashCode() ^ this.codeText.hashCode() ^ sumByteValues(this.codeBytes) 
        		^ this.confidence ^ DoubleExtensions.getHashCode(this.readingQuality) ^ this.region.hashCode() ^ this.extended.hashCode();
    }


    @Override
    public String toString()
    {
        return ArrayUtil.format("CodeType = {0}, CodeText = \"{1}\", Confidence = {2}, ReadingQuality = {3}", 
        		new Object[] {this.codeType, this.codeText, NumberRounding.asObject(Integer.valueOf(this.confidence)), NumberRounding.asObject(Double.valueOf(this.readingQuality))});
    }


    public Object deepClone()
    {
        // Returns a copy made by the copy constructor, typed as Object.
        return new BarCodeResult(this);
    }

    public BarCodeResult(BarCodeResult rs)
    {
        this.readingQuality = rs.readingQuality;
        this.confidence = rs.confidence;
        // Strings are immutable, so sharing the text reference is enough; the byte array and the
        // region and extended parts are copied instead.
        this.codeText = rs.codeText;
        this.codeBytes = NumberRounding.cast(SystemArray.fromObject(rs.codeBytes).copy(), byte[].class);
        this.codeType = rs.codeType;
        this.region = new BarCodeRegionParameters(rs.region);
        this.extended = new BarCodeExtendedParameters(rs.extended);
    }

    public BarCodeResult(com.aspose.barcode.internal.results.DecodedBarcode barcode)
    {
        this.readingQuality = barcode.readingQuality;
        // Order matters only for codeBytes, which is derived from codeText and so must come after
        // it.
        this.confidence = computeConfidence(barcode);
        this.codeText = buildCodeText(barcode);
        this.codeBytes = stringToBytes(this.codeText);
        this.codeType = barcode.decodeType;
        this.region = new BarCodeRegionParameters(barcode);
        this.extended = new BarCodeExtendedParameters(barcode);
    }

    private static boolean equalBytes(byte[] bytes1, byte[] bytes2)
    {
        // Covers the same-array and both-null cases; after that, a single null gives false.
        if (ObjectExtensions.referenceEquals(bytes1, bytes2))
        {
            return true;
        }
        if (bytes1 == null || bytes2 == null)
        {
            return false;
        }

        if (bytes1.length != bytes2.length)
        {
            return false;
        }
        for (int i = 0; i < bytes1.length; i++)
        {
            // Bytes are compared after NumberRounding.convertToInt with the argument 6, the same
            // conversion sumByteValues applies, so equal arrays also give equal sums.
            if (NumberRounding.convertToInt(Byte.valueOf(bytes1[i]), 6) != NumberRounding.convertToInt(Byte.valueOf(bytes2[i]), 6))
            {
                return false;
            }
        }

        return true;
    }

    private static int sumByteValues(byte[] bytes)
    {
        int sum = 0;
        for (int i = 0; i < bytes.length; i++)
        {
            sum += NumberRounding.convertToInt(bytes[i], 6);
        }
        return sum;
    }

    private int computeConfidence(com.aspose.barcode.internal.results.DecodedBarcode barcode)
    {
        // An uncertain read gets 0 before its type is looked at.
        if (barcode.uncertain)
        {
            return 0;
        }

        // Example: a QR result that is not uncertain gets 100, while a CODE_39_STANDARD result
        // gets 80.
        if (barcode.decodeType.containsAny(DecodeType.DATA_MATRIX, DecodeType.GS_1_DATA_MATRIX, DecodeType.QR, 
        		DecodeType.GS_1_QR, DecodeType.MICRO_QR, DecodeType.AZTEC, DecodeType.PDF_417, 
        		DecodeType.MACRO_PDF_417, DecodeType.MICRO_PDF_417, DecodeType.COMPACT_PDF_417, DecodeType.MAXI_CODE, DecodeType.DOT_CODE))
        {
            return 100;
        }
        else
        {
            return 80;
        }
    }

    private String buildCodeText(com.aspose.barcode.internal.results.DecodedBarcode barcode)
    {
        boolean hasEanSuppString = barcode.decodeType.containsAny(DecodeType.DATABAR_OMNI_DIRECTIONAL, DecodeType.DATABAR_TRUNCATED, DecodeType.DATABAR_STACKED_OMNI_DIRECTIONAL, 
        		DecodeType.DATABAR_STACKED, DecodeType.DATABAR_LIMITED, DecodeType.EAN_13, 
        		DecodeType.ISMN, DecodeType.ISBN, DecodeType.UPCA, 
        		DecodeType.EAN_8, DecodeType.UPCE, DecodeType.MATRIX_2_OF_5, 
        		DecodeType.CODE_39_STANDARD, DecodeType.CODE_39_EXTENDED, DecodeType.PZN, 
        		DecodeType.IATA_2_OF_5, DecodeType.INTERLEAVED_2_OF_5, DecodeType.ITALIAN_POST_25, 
        		DecodeType.ITF_14, DecodeType.ITF_6, DecodeType.OPC, 
        		DecodeType.DEUTSCHE_POST_IDENTCODE, DecodeType.DEUTSCHE_POST_LEITCODE, DecodeType.STANDARD_2_OF_5, 
        		DecodeType.MSI);
        String body = barcode.codeText;
        // Both conditions are needed. A SupplementedBarcode of an unlisted type keeps its text
        // without the supplement, and a listed type that is not a SupplementedBarcode has no
        // supplement to add.
        if (NumberRounding.isInstance(barcode, com.aspose.barcode.internal.results.SupplementedBarcode.class) && hasEanSuppString)
        {
            com.aspose.barcode.internal.results.SupplementedBarcode ean = (com.aspose.barcode.internal.results.SupplementedBarcode)barcode;
            body = ArrayUtil.concat(body, ean.supplement);
        }

        return body;
    }


    private byte[] stringToBytes(String text)
    {
        byte[] bytes = new byte[text.length()];
        for (int i = 0; i < bytes.length; i++)
        {
            // The cast keeps only the low 8 bits of each char. Example: 'A' (65) gives 65, and
            // U+0141 (321) also gives 65, since 321 - 256 = 65.
            bytes[i] = (byte)text.charAt(i);
        }

        return bytes;
    }
}
