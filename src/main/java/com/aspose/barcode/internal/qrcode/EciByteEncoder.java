package com.aspose.barcode.internal.qrcode;

import java.util.List;

/**
 * ECI segments encoder.
 */
class EciByteEncoder implements ByteEncoder {

    /**
     * ECI number passed on to EciEncoder.encodeForEci for each encode call.
     */
    private final int eciValue;

    /**
     * Creates new ECI segment encoder.
     * @param eciValue ECI segment value.
     */
    public EciByteEncoder(int eciValue) {
        this.eciValue = eciValue;
    }

    @Override
    public List<Byte> encode(String str) {
        return EciEncoder.encodeForEci(eciValue, str);
    }
}
