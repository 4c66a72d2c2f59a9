package com.aspose.barcode.internal.qrcode;

import com.aspose.barcode.internal.collections.ResultList;
import com.aspose.barcode.internal.text.Encoding;

/**
 * Turns a string into bytes for the charset an ECI value selects.
 */
public class EciEncoder
{
    /**
     * Converts the specified string to the encoding selected by the ECI value
     *
     * @param eciValue value of eci type
     * @param data string to encode
     * @return list of bytes that encodes data
     */
    public static ResultList<Byte> encodeForEci(int eciValue, String data)
    {
        ResultList<Byte> result;
        switch (eciValue)
        {
            // Several ECI values share one charset, e.g. 0 and 2 both use code page 437.
            case 0:
            case 2:
                result = encodeWithCharset(437, "IBM437 ", data);
                break;
            case 3:
            case 1:
            case 16:
                result = encodeWithCharset(28591, "iso-8859-1", data);
                break;
            case 4:
                result = encodeWithCharset(28592, "iso-8859-2", data);
                break;
            case 5:
            case 18:
                result = encodeWithCharset(28593, "iso-8859-3", data);
                break;
            case 6:
            case 12:
                result = encodeWithCharset(28594, "iso-8859-4", data);
                break;
            case 7:
                result = encodeWithCharset(28595, "iso-8859-5", data);
                break;
            case 8:
                result = encodeWithCharset(28596, "iso-8859-6", data);
                break;
            case 9:
                result = encodeWithCharset(28597, "iso-8859-7", data);
                break;
            case 10:
                result = encodeWithCharset(28598, "iso-8859-8", data);
                break;
            case 11:
                result = encodeWithCharset(28599, "iso-8859-9", data);
                break;
            case 13:
                result = encodeWithCharset(28601, "iso-8859-11", data);
                break;
            case 15:
                result = encodeWithCharset(28603, "iso-8859-13", data);
                break;
            case 17:
                result = encodeWithCharset(28605, "iso-8859-15", data);
                break;
            case 20:
                result = encodeWithCharset(932, "shift_jis", data);
                break;
            case 21:
                result = encodeWithCharset(1250, "windows-1250", data);
                break;
            case 22:
                result = encodeWithCharset(1251, "windows-1251", data);
                break;
            case 23:
                result = encodeWithCharset(1252, "windows-1252", data);
                break;
            case 24:
                result = encodeWithCharset(1256, "windows-1256", data);
                break;
            case 25:
                result = encodeAlternate(data);
                break;
            case 26:
                result = encodeUtf8(data);
                break;
            case 27:
            case 170:
                result = encodeWithCharset(20127, "us-ascii", data);
                break;
            case 28:
                result = encodeWithCharset(950, "big5", data);
                break;
            case 29:
                result = encodeWithCharset(54936, "GB18030", data);
                break;
            case 30:
                result = encodeWithCharset(51949, "euc-kr", data);
                break;
            // Unlisted ECI values fall back to raw char bytes rather than failing.
            default:
                result = toLatinBytes(data);
                break;
        }
        return result;
    }

    /**
     * Converts chars of data to the bytes of its binarray representation of the strings characters.
     * Note that such codepoints that consume list of 2 bytes we add into result list as 2 bytes.
     *
     * @param data string of value
     * @return list of bytes that represents data as a binarray value
     */
    protected static ResultList<Byte> toLatinBytes(String data)
    {
        ResultList<Byte> result = new ResultList<Byte>();
        for (int i = 0; i < data.length(); i++)
        {
            char ch = data.charAt(i);
            // Chars up to 0xFF give one byte; wider chars give two bytes, low byte first, e.g.
            // 0x0141 gives 0x41, 0x01.
            if (ch <= 0xff)
            {
                result.addItem((byte) ch);
            }
            else
            {
                result.addItem((byte) ch);
                result.addItem((byte) (ch >> 8));
            }
        }
        return result;
    }

    /**
     * Converts data into bytes using Encoding.getEncoding
     *
     * @param codepage number of encoding page
     * @param codecName name of codec for conversion data into bytes
     * @param data string of value
     * @return list of bytes that represents data encoded using specified codepage
     */
    protected static ResultList<Byte> encodeWithCharset(int codepage, String codecName, String data)
    {
        ResultList<Byte> result = new ResultList<Byte>();
        // The codec name is not used; the code page number alone selects the encoding.
        byte[] bytes = Encoding.getEncoding(codepage).getBytes(data);
        for (byte b : bytes)
        {
            result.addItem(b);
        }
        return result;
    }

    /**
     * Converts data into bytes by Utf 8 encoder
     *
     * @param data string of values
     * @return list of bytes that represents data in Utf 8 encoding
     */
    protected static ResultList<Byte> encodeUtf8(String data)
    {
        ResultList<Byte> result = new ResultList<Byte>();
        byte[] bytes = Encoding.getUtf8().getBytes(data);
        for (byte b : bytes)
        {
            result.addItem(b);
        }
        return result;
    }

    /**
     * Converts data into bytes using the alternate encoding
     *
     * @param data string of values
     * @return list of bytes that represents data encoded using the alternate encoding
     */
    protected static ResultList<Byte> encodeAlternate(String data)
    {
        ResultList<Byte> result = new ResultList<Byte>();
        byte[] bytes = Encoding.getAlternate().getBytes(data);
        for (byte b : bytes)
        {
            result.addItem(b);
        }
        return result;
    }
}
