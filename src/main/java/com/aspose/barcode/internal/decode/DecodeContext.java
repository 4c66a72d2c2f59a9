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
    /** The decoding options of the readers. */
    public DecodeHints hints = new DecodeHints();
    /** Skip the supplement, score, area and final selection filters. */
    public boolean skipFilters;
    /** Skip the filter that drops regions small against the image. */
    public boolean skipAreaFilter;

    public DecodeContext(CancellationToken token, ChecksumValidation checksumValidation) {
        this.cancellation = token;
        // Both fields refer to the same token object.
        this.abortToken = token;
        this.checksumValidation = checksumValidation;
    }

    public DecodeContext(DecodeContext other) {
        // The copy shares the token and the hints object with other, so a change to those hints
        // shows in both.
        this(other.cancellation, other.checksumValidation);
        this.hints = other.hints;
        this.skipFilters = other.skipFilters;
        this.skipAreaFilter = other.skipAreaFilter;
    }
}
