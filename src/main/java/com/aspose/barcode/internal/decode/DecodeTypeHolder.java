/*
 * Abstract base giving subclasses a public decodeType field that starts as DecodeType.NONE.
 */
package com.aspose.barcode.internal.decode;

import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;

abstract class DecodeTypeHolder {
    public SingleDecodeType decodeType = DecodeType.NONE;
}
