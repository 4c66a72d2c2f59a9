package com.aspose.barcode.internal.decode;

import com.aspose.barcode.barcoderecognition.ChecksumValidation;
import com.aspose.barcode.internal.threading.CancellationToken;

/**
 * What one recognition shares with its readers: the token that stops it (read under two names)
 * and the checksum setting. A copy shares the token.
 */
class DecodeContext {
    public CancellationToken cancellation;
    public CancellationToken abortToken;
    public ChecksumValidation checksumValidation;

    public DecodeContext(CancellationToken token, ChecksumValidation checksumValidation) {
        this.cancellation = token;
        this.abortToken = token;
        this.checksumValidation = checksumValidation;
    }

    public DecodeContext(DecodeContext other) {
        this(other.cancellation, other.checksumValidation);
    }
}
