package com.aspose.barcode.internal.qrcode;

import java.util.List;

/**
 * Strategy that turns segment text into bytes; segments compare encoders by class.
 */
interface ByteEncoder
{
    /**
     * Encode data to a list of bytes
     *
     * @param data text to encode
     * @return list of bytes
     */
    List<Byte> encode(String data);
}
