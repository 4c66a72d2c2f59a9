package com.aspose.barcode.internal.readers;

import com.aspose.barcode.internal.threading.CancellationToken;

/**
 * What the passes over one page share: the token that stops them.
 */
public class DecodeContext {
    /**
     * Shared and mutable; null until a pass sets it.
     */
    public CancellationToken token;
}
